/*
 * Returns the bbs layout as a fixed page with no state or listeners; attachToRoot is false because
 * the fragment manager adds the view to the container itself.
 */
package xyz.pelvitec.swlm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Second page of the main pager.
 */
public class BbsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bbs, container, false);
	}
}
