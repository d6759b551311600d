/*
 * Loads one article in a WebView at create time: the starting intent must carry a Serializable
 * ArticleEntity, and only its href is used, loaded once and not reloaded later.
 */
package xyz.pelvitec.swlm;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the ArticleEntity passed under Constant.MSG_OBJ.
 */
public class WebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);

		ArticleEntity ae = (ArticleEntity) getIntent().getSerializableExtra(Constant.MSG_OBJ);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(ae.href);
	}
}
