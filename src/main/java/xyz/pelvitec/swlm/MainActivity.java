/*
 * Hosts three paged tabs (home, bbs, more) under a header row of labels with a sliding cursor. At
 * create it records the screen size in Util, sets up the pager, registers a broadcast receiver and
 * then asks for the article list. The list comes back as a broadcast whose Serializable extra is
 * handed to the home fragment's init. Tab taps and page swipes both run setViewPagerCurrentView,
 * which keeps the cursor, the label colours and the page in step. Back must be pressed twice
 * within two seconds to finish.
 */
package xyz.pelvitec.swlm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import xyz.pelvitec.swlm.protocol.ProtocolSendUtil;

public class MainActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Window, in milliseconds, within which a second back press finishes the activity.
	 */
	public static final int MAX_DOUBLE_BACK_TIME = 2000;

	private ImageView ivCursor;
	private ViewPager viewPager;
	private TextView tvHostItem1, tvHostItem2, tvHostItem3;

	private List<Fragment> mFragmentList;

	/**
	 * Time of the last lone back press. The value -1 means there has been none yet, and the
	 * positive check in onKeyDown turns it away.
	 */
	private long pressedBackTime = -1;
	private MyBroadcastReciver mBroadcastReciver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display dis = getWindowManager().getDefaultDisplay();
		// The size is stored first because initView sizes the cursor from this width.
		Util.setScreenSize(dis.getWidth(), dis.getHeight());

		Jarvis.getInstance().init(this);
		setContentView(R.layout.main);

		initView();

		init();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Constant.MSG_ARTICLE_LIST);
		intentFilter.addAction(Constant.MSG_CARTOON_LIST);
		intentFilter.addAction(Constant.MSG_IMG_SUCC);

		mBroadcastReciver = new MyBroadcastReciver();
		registerReceiver(mBroadcastReciver, intentFilter);

		// Results are delivered through the broadcasts registered above, not returned here, so the
		// request goes out only once the receiver is in place.
		ProtocolSendUtil.getInstance().getArticleList();

	}

	private void initView() {
		mFragmentList = new ArrayList<Fragment>();

		tvHostItem1 = (TextView) findViewById(R.id.tvHostItem1);
		tvHostItem2 = (TextView) findViewById(R.id.tvHostItem2);
		tvHostItem3 = (TextView) findViewById(R.id.tvHostItem3);
		tvHostItem1.setOnClickListener(this);
		tvHostItem2.setOnClickListener(this);
		tvHostItem3.setOnClickListener(this);

		ivCursor = (ImageView) findViewById(R.id.ivCursor);
		RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) ivCursor.getLayoutParams();
		// The cursor spans one third of the screen, one tab's width; at 1080 pixels it is 360.
		ivParams.width = Util.getScreenWidth() /3 ;
		ivCursor.setLayoutParams(ivParams);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);
		// With three pages, a limit of 3 keeps every fragment alive, so the first page keeps its
		// views once made.
		viewPager.setOffscreenPageLimit(3);
		
		
		Fragment homeFragment = new HomeFragment();
		Fragment bbsFragment = new BbsFragment();
		Fragment moreFragment = new MoreFragment();
		

		mFragmentList.add(homeFragment);
		mFragmentList.add(bbsFragment);
		mFragmentList.add(moreFragment);

		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);

	}

	private void init() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 首頁
		case R.id.tvHostItem1:
			setViewPagerCurrentView(0);
			break;

		case R.id.tvHostItem2:
			setViewPagerCurrentView(1);
			break;

		// 更多
		case R.id.tvHostItem3:
			setViewPagerCurrentView(2);
			// Besides switching page, the third tab copies a fixed search name to the clipboard
			// and shows a toast saying so. Any failure here is ignored.
			try {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText("SWXFLM");
				Util.showToast(MainActivity.this, "SWXFLM 已复制，请在微信中粘贴搜索");
			} catch (Exception e) {
			}
		
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registerReceiver call in onCreate.
		unregisterReceiver(mBroadcastReciver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Key repeats from a held back button are consumed without counting as presses.
			if (event.getRepeatCount() <= 0) {
				long curTime = System.currentTimeMillis();
				long diff = curTime - pressedBackTime;
				// diff > 0 turns away a clock set backwards. Example: a press at 10,000 ms is
				// stored; a second at 11,500 gives 1,500, within 2,000, so the activity finishes.
				// A second at 12,500 gives 2,500, which stores the new time and restarts the
				// window.
				if (pressedBackTime > 0 && diff > 0 && diff <= MAX_DOUBLE_BACK_TIME) {
					finish();
				} else {
					pressedBackTime = curTime;
					Util.showToast(MainActivity.this, "再按一次退出");
				}
			}
		} else {
			// Keys other than back get the default handling, while back is always reported as
			// handled.
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	private void setViewPagerCurrentView(int pos) {

		// The cursor sits at whole thirds of the width, and the division happens before the
		// multiply; with a width of 1080 and pos 2 it sits at 720.
		ivCursor.setX(Util.getScreenWidth()/3 * pos);

		if (pos == 0) {
			tvHostItem1.setTextColor(getResources().getColor(R.color.default_main));
			tvHostItem2.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tvHostItem3.setTextColor(getResources().getColor(R.color.tabbar_normal));
		} else if (pos == 1) {
			tvHostItem1.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tvHostItem2.setTextColor(getResources().getColor(R.color.default_main));
			tvHostItem3.setTextColor(getResources().getColor(R.color.tabbar_normal));
		} else if (pos == 2) {
			tvHostItem1.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tvHostItem2.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tvHostItem3.setTextColor(getResources().getColor(R.color.default_main));
		}

		viewPager.setCurrentItem(pos);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		// Swipes reach the same routine as taps, so the cursor and colours follow the page.
		setViewPagerCurrentView(pos);
	}

	private class FragmentListAdapter extends
			FragmentStatePagerAdapter {

		public FragmentListAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Hands back the fragment built in initView rather than creating one per call.
			return mFragmentList.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After a recreate the pager shows the fragments it restored, not getItem's; keeping
			// them in mFragmentList lets the receiver reach the page that is shown.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			mFragmentList.set(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

	}

	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				
				if (intent.getAction().equals(Constant.MSG_ARTICLE_LIST)) {
					// The extra is cast to an article list unchecked. A receiver registered
					// without a handler runs on the main thread, so init may touch views.
					@SuppressWarnings("unchecked")
					List<ArticleEntity> msg = (List<ArticleEntity>) intent.getSerializableExtra(Constant.MSG_OBJ);
					
					// Slot 0 holds the home fragment, as added in initView. Any exception here,
					// such as a failed cast, is printed and dropped.
					HomeFragment homeFragment = (HomeFragment)mFragmentList.get(0);
					if(homeFragment !=null){
						homeFragment.init(msg);
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
