package xyz.pelvitec.swlm;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's screens; a FragmentActivity so that pages can be support fragments.
 */
public class BaseActivity extends FragmentActivity {
}
