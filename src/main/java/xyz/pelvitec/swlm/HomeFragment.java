/*
 * Shows the article list on the home page. Articles arrive through init, which may run before or
 * after onCreateView. Both paths copy them into the fragment's own mItemList, which the inner
 * adapter reads for every row. The loading text hides once a non-empty list is held. Tapping a row
 * opens WebActivity with that row's ArticleEntity as a Serializable extra.
 */
package xyz.pelvitec.swlm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

	/**
	 * The fragment owns this copy of the latest list. init replaces its contents rather than the
	 * reference, so the adapter keeps reading the same object.
	 */
	private List<ArticleEntity> mItemList = new ArrayList<ArticleEntity>();
	private ItemAdapter mItemAdapter;
	
	private ListView listView;
	
	private TextView tvLoading;
	
	private DisplayImageOptions options;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.home, container, false);
		listView = (ListView)v.findViewById(R.id.listView);
		mItemAdapter = new ItemAdapter();
		listView.setAdapter(mItemAdapter);
		
		tvLoading = (TextView)v.findViewById(R.id.tvLoading);
		// A list that came before the views is already in mItemList and shown by the new adapter.
		if(mItemList.size() > 0){
			tvLoading.setVisibility(View.GONE);
		}
		
		// Loading and failed images both fall back to default_img. RGB_565 stores two bytes per
		// pixel, half of ARGB_8888, and images are cached both in memory and on disc.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_img)
		.showImageOnFail(R.drawable.default_img)
		.delayBeforeLoading(0)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		
		return v;
	}

	/**
	 * May be called before onCreateView: the list is kept and shown when the views are made. An
	 * empty list is ignored, so the loading text and any earlier items stay.
	 */
	public void init(List<ArticleEntity> list) {
		if(list.size() > 0){
			
			mItemList.clear();
			mItemList.addAll(list);
			// tvLoading is null until onCreateView runs. Once it is set, the adapter also exists
			// and must be told that the data changed.
			if(tvLoading != null){
				tvLoading.setVisibility(View.GONE);
				mItemAdapter.notifyDataSetChanged();
			}
		}
	}

	private class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mItemList.size();
		}

		@Override
		public Object getItem(int position) {
			return mItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ArticleEntity item = mItemList.get(position);
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.main_list_item, parent, false);
			RelativeLayout rlItem = (RelativeLayout)convertView.findViewById(R.id.rlItem);
			
			TextView tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
			tvTitle.setText(item.title);
			TextView tvTime = (TextView)convertView.findViewById(R.id.tvTime);
			tvTime.setText(item.time);
			ImageView ivImg = (ImageView)convertView.findViewById(R.id.ivImg);
			ImageLoader.getInstance().displayImage(item.imgUrl, ivImg, options);
			
			// The row's item rides on the view as its tag, so the click handler reads it from the
			// clicked view rather than from a position.
			rlItem.setTag(item);
			rlItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ArticleEntity ae = (ArticleEntity)v.getTag();
					// A failure to start the activity is swallowed, so the tap then does nothing.
					try {
						Intent i = new Intent(getActivity(),WebActivity.class);
						i.putExtra(Constant.MSG_OBJ, ae);
						startActivity(i);
					} catch (Exception e) {
					}
				}
			});
			
			return convertView;
		}
	}
}
