/*
 * Decodes a response body as UTF-8, builds a broadcast Intent based on the action code, and sends
 * it through the context held by Jarvis. For the article list action, the body is parsed into
 * ArticleEntity objects, which are attached as a Serializable extra. Any other code sends an
 * Intent with no action or extras.
 */
package xyz.pelvitec.swlm.protocol;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

import xyz.pelvitec.swlm.ArticleEntity;
import xyz.pelvitec.swlm.Constant;
import xyz.pelvitec.swlm.HtmlParser;
import xyz.pelvitec.swlm.Jarvis;

public class ProtocolParserUtil {

    
    private static final ProtocolParserUtil mInstance = new ProtocolParserUtil();
    
    public static ProtocolParserUtil getInstance() {
        return mInstance;
    }
	
	public void parser(int action, byte[] response) {
		String resource = "";
		try {
			resource = new String(response, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		switch (action) {
			case Protocol.ACT_ARTICLE_LIST:
				List<ArticleEntity> articleList = HtmlParser.getInstance().parserArticleList(resource);
				intent.setAction(Constant.MSG_ARTICLE_LIST);
				intent.putExtra(Constant.MSG_OBJ, (Serializable)articleList);
				break;
			default:
				break;
		}
		
		Jarvis.getInstance().getContext().sendBroadcast(intent);
	}
}
