/*
 * Returns the more layout as a fixed page with no state or listeners; the view is not attached
 * here because the fragment manager adds it to the container.
 */
package xyz.pelvitec.swlm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Third page of the main pager.
 */
public class MoreFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.more, container, false);
	}
}
