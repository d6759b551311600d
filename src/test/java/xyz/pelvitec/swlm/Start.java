/*
 * Has no assertions, so it passes whatever the screen shows; its result is only what it prints to
 * standard output. The wait is 200 rounds of a 100 ms sleep plus 100 ms of looper time, and it
 * ends early once every row shows a loaded picture. The tab labels, the loading text state and
 * each row's title, tvTime text and picture state are then printed in row order.
 */
package xyz.pelvitec.swlm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher: Robolectric is the app's host here. It starts MainActivity, runs the main looper
 * as a device would until the list and its pictures have come or 20 s have passed, and prints what
 * the screen shows. Left out of the plain test run; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView listView = (ListView) activity.findViewById(R.id.listView);
		// The loop may end at the limit with some pictures missing; what was shown by then is
		// printed anyway.
		for (int i = 0; i < 200 && !allPicturesSet(listView); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		for (int id : new int[] { R.id.tvHostItem1, R.id.tvHostItem2, R.id.tvHostItem3 }) {
			System.out.println("tab: " + ((TextView) activity.findViewById(id)).getText());
		}
		System.out.println("loading text shown: " + activity.findViewById(R.id.tvLoading).isShown());
		for (int i = 0; i < listView.getChildCount(); i++) {
			System.out.println("row " + (i + 1) + ": " + text(listView, i, R.id.tvTitle) + " | "
					+ text(listView, i, R.id.tvTime) + " | picture set: " + pictureSet(listView, i));
		}
	}

	private static boolean allPicturesSet(ListView listView) {
		for (int i = 0; i < listView.getChildCount(); i++) {
			if (!pictureSet(listView, i)) {
				return false;
			}
		}
		// With no rows yet this counts as not done, so the wait goes on instead of ending at once.
		return listView.getChildCount() > 0;
	}

	/** True once the loader has put a picture in place of the default_img placeholder. */
	private static boolean pictureSet(ListView listView, int row) {
		ImageView iv = (ImageView) listView.getChildAt(row).findViewById(R.id.ivImg);
		// The instanceof test comes first, so a missing drawable gives false before its shadow is
		// read.
		return iv.getDrawable() instanceof BitmapDrawable
				&& shadowOf(iv.getDrawable()).getCreatedFromResId() != R.drawable.default_img;
	}

	private static CharSequence text(ListView listView, int row, int id) {
		return ((TextView) listView.getChildAt(row).findViewById(id)).getText();
	}
}
