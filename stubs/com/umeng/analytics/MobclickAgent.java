// Stand-in for the analytics SDK, which is not served: it takes the two calls the app makes and
// reports nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Both bodies are empty here, while the real SDK records session timing in these calls.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
