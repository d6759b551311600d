/*
 * Checks HtmlParser, GetTask and the Util helpers under Robolectric, each test on its own with no
 * shared state. The GetTask test starts its own port 80 server and calls run() directly on the
 * test thread, so broadcasts are recorded by the time it returns. The hdpi qualifier on one test
 * fixes the density that its dp and px numbers rely on.
 */
package xyz.pelvitec.swlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import xyz.pelvitec.swlm.communication.GetTask;
import xyz.pelvitec.swlm.communication.RestMessage;
import xyz.pelvitec.swlm.protocol.Protocol;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private static String item(int i) {
		// The anchor is empty and the image and texts follow it, so a match shows that the parser
		// pairs links, titles, texts and images by their index rather than by nesting.
		return "<a href=\"http://mp.weixin.qq.com/" + i + "\"></a><img src=\"/mp_content/img/loading.gif\" data-original=\"p" + i
				+ "\"><p class=\"item-title\">t" + i + "</p><p class=\"item-text\">d" + i + "</p>";
	}

	@Test
	public void articleListPairsByIndexAndStopsAtShorterList() {
		HtmlParser parser = HtmlParser.getInstance();
		// The link to another host is dropped before pairing, so the second kept link is paired
		// with t2, d2 and p2.
		List<ArticleEntity> list = parser.parserArticleList(item(1) + "<a href=\"http://other/\"></a>" + item(2));
		assertEquals(2, list.size());
		ArticleEntity second = list.get(1);
		assertEquals("http://mp.weixin.qq.com/2 t2 d2 p2", second.href + " " + second.title + " " + second.time + " " + second.imgUrl);

		// a third link without title, time and image: the two built so far are kept
		assertEquals(2, parser.parserArticleList(item(1) + item(2) + "<a href=\"http://mp.weixin.qq.com/3\"></a>").size());
		// Null html gives an empty list, not null.
		assertEquals(0, parser.parserArticleList(null).size());
	}

	@Test
	public void articleDetailAndReplaceBlank() {
		// Only the first txtcont div is returned, pretty-printed with line breaks and a one-space
		// indent.
		assertEquals("<div class=\"txtcont\">\n <b>x</b>\n</div>",
				HtmlParser.getInstance().parserArticleDetail("<p>a</p><div class=\"txtcont\"><b>x</b></div><div class=\"txtcont\">y</div>"));
		// Spaces, tabs, CR and LF are removed anywhere in the text, not only at the ends.
		assertEquals("abc", HtmlParser.replaceBlank(" a b\tc\r\n"));
		assertEquals("", HtmlParser.replaceBlank(null));
	}

	/** Only a 200 answer to an action above 100 is parsed and broadcast. */
	@Test
	public void getTaskParsesOnlyOkAnswersToListActions() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// GetTask sends its broadcast through Jarvis's context, so init must come first; the
		// application's shadow records what is sent.
		Jarvis.getInstance().init(app);
		HttpServer server = HttpServer.create(new java.net.InetSocketAddress(80), 0);
		server.createContext("/", exchange -> {
			// Only /ok gets 200; a length of -1 sends no body, so the parsed list is empty.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, -1);
			exchange.close();
		});
		server.start();
		try {
			// A 500 answer is not parsed.
			new GetTask(new RestMessage(Protocol.ACT_ARTICLE_LIST, "http://localhost/fail")).run();
			// The image action is not parsed even on a 200.
			new GetTask(new RestMessage(Protocol.ACT_GET_IMG, "http://localhost/ok")).run();
			// A failing connection must neither throw out of run() nor broadcast.
			new GetTask(new RestMessage(Protocol.ACT_ARTICLE_LIST, "http://localhost:1/ok")).run();
			assertEquals(0, shadowOf(app).getBroadcastIntents().size());

			new GetTask(new RestMessage(Protocol.ACT_ARTICLE_LIST, "http://localhost/ok")).run();
			Intent sent = shadowOf(app).getBroadcastIntents().get(0);
			assertEquals(Constant.MSG_ARTICLE_LIST, sent.getAction());
			// An empty body parses to a list of zero articles, which is still broadcast.
			assertEquals(0, ((List<?>) sent.getSerializableExtra(Constant.MSG_OBJ)).size());
		} finally {
			server.stop(0);
		}
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dpPxRoundAndFileNames() {
		Application app = RuntimeEnvironment.getApplication();
		// At hdpi the density is 1.5: 3 dp is 4.5 px, which rounds to 5, and 5 px is 3.33 dp,
		// which rounds to 3.
		assertEquals(5, Util.dp2px(app, 3));
		assertEquals(3, Util.px2dp(app, 5));
		// The name is the text after the last slash, or the whole path when there is none; an
		// empty path gives null.
		assertEquals("b.jpg", Util.getFileNameByPath("a/b.jpg"));
		assertEquals("b.jpg", Util.getFileNameByPath("b.jpg"));
		assertNull(Util.getFileNameByPath(""));
	}

	@Test
	public void toastSkipsEmptyTextAndBadResourceIds() {
		Application app = RuntimeEnvironment.getApplication();
		Util.showToast(app, "");
		Util.showToast(app, 0);
		// Empty text and resource id 0 show no toast at all.
		assertEquals(0, ShadowToast.shownToastCount());
		Util.showToast(app, R.string.app_name);
		assertEquals("SWXFLM", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cutBitmapCropsCentreToNewSize() {
		Bitmap wide = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		// The result has exactly the asked size and the source is recycled.
		Bitmap cut = Util.cutBitmap(wide, 20, 20);
		assertEquals(20, cut.getWidth());
		assertEquals(20, cut.getHeight());
		assertTrue(wide.isRecycled());
		// the crop already has the new size: scaling hands back the same bitmap
		Bitmap tall = Util.cutBitmap(Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888), 20, 20);
		// Even when scaling returns the crop itself, the bitmap that is handed back is not
		// recycled.
		assertFalse(tall.isRecycled());
		assertEquals(20, tall.getHeight());

		Bitmap same = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// A bitmap that already has the size, or a zero target size, is returned as the same
		// instance without recycling.
		assertSame(same, Util.cutBitmap(same, 10, 10));
		assertSame(same, Util.cutBitmap(same, 0, 10));
	}
}
