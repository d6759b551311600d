/*
 * Process-wide singleton built at class load; init must run before getContext, which returns null
 * until then, and the tests pass the application because the instance lives as long as the
 * process.
 */
package xyz.pelvitec.swlm;

import android.content.Context;

/**
 * Holds the context that the protocol layer sends its broadcasts through.
 */
public class Jarvis {

	private static final Jarvis mInstance = new Jarvis();

	private Context mContext;

	public static Jarvis getInstance() {
		return mInstance;
	}

	public void init(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}
}
