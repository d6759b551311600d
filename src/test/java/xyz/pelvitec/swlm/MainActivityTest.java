/*
 * Drives MainActivity under Robolectric against a local HTTP server on port 80 that answers the
 * list path with two articles and /1.png with a picture, then checks the tab bar, pager cursor,
 * list rows, row pictures, row clicks, clipboard copy and double-back exit. The list reaches the
 * activity either from its own request on the pool threads, which run in real time and so need
 * waitFor, or from a broadcast sent by broadcastList. In both cases the main looper must be idled
 * before the views change. Tests that start the server keep it in the field so tearDown frees port
 * 80 before the next test binds it.
 */
package xyz.pelvitec.swlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Two articles whose item-title fills tvTitle and whose item-text fills tvTime; only the first
	 * data-original path is served, so row 0 gets a picture and row 1 keeps the placeholder.
	 */
	static final String LIST_PAGE = "<a href=\"http://mp.weixin.qq.com/s?id=1\"><img src=\"/mp_content/img/loading.gif\" data-original=\"http://mp.aiweibang.com/1.png\">"
			+ "<div class=\"item-title\">T1</div><div class=\"item-text\">D1</div></a>"
			+ "<a href=\"http://mp.weixin.qq.com/s?id=2\"><img src=\"/mp_content/img/loading.gif\" data-original=\"http://mp.aiweibang.com/none.png\">"
			+ "<div class=\"item-title\">T2</div><div class=\"item-text\">D2</div></a>";

	private HttpServer server;
	/**
	 * JUnit makes a new instance per test, so every test gets a fresh controller; setup() runs
	 * create, start, resume and visible in order.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

	/** The article site's stand-in on port 80 (the hosts file names this machine): the list page and 1.png. */
	static HttpServer serveSite() throws Exception {
		// Binding fails if port 80 is still held, which is why every server is stopped in
		// tearDown; a backlog of 0 leaves the queue length to the system.
		HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Any path other than the list page or /1.png leaves body null, which is answered with
			// 404 and a length of -1, meaning no body.
			byte[] body = path.equals("/m/u/315257/n") ? LIST_PAGE.getBytes(StandardCharsets.UTF_8) : null;
			if (path.equals("/1.png")) {
				// The path is relative to the working directory, so the tests must run from the
				// project root.
				body = Files.readAllBytes(Paths.get("stubs/site/1.png"));
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			// Closing the body stream ends the exchange, so the 404 answers are completed as well.
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
		return server;
	}

	@After
	public void tearDown() {
		// Only tests that went through startWithSite set the field; for the others it stays null.
		if (server != null) {
			server.stop(0);
		}
	}

	/** Runs the main looper, and the pool threads in real time, until the condition holds or 10 s pass. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of a 50 ms sleep, 10 s of real time, and each round also moves the
		// looper clock 100 ms so results posted from the pool threads get run.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * The server is started before setup() so it already answers when the activity requests the
	 * list during start-up.
	 */
	private MainActivity startWithSite() throws Exception {
		server = serveSite();
		return controller.setup().get();
	}

	/**
	 * getChildAt gives null until the ListView has laid out that many rows, so a non-null row 1
	 * shows that both articles arrived.
	 */
	private static View row(MainActivity activity, int i) {
		return ((ListView) activity.findViewById(R.id.listView)).getChildAt(i);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * A bitmap set by the loader was not created from a resource id, so the check turns false once
	 * the picture is in place.
	 */
	private static boolean showsPlaceholder(View row) {
		ImageView iv = (ImageView) row.findViewById(R.id.ivImg);
		return shadowOf(iv.getDrawable()).getCreatedFromResId() == R.drawable.default_img;
	}

	/**
	 * The list goes out under MSG_ARTICLE_LIST with the same Serializable extra that GetTask
	 * sends; idling the looper lets the receiver run and the list redraw.
	 */
	private static void broadcastList(Context context, ArticleEntity... list) {
		context.sendBroadcast(new Intent(Constant.MSG_ARTICLE_LIST).putExtra(Constant.MSG_OBJ,
				(Serializable) new ArrayList<ArticleEntity>(Arrays.asList(list))));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void startShowsTabBarCursorAndLoadingPage() {
		MainActivity activity = controller.setup().get();
		// The manifest's application class must be MainApplication.
		assertTrue(activity.getApplication() instanceof MainApplication);
		assertEquals("首页", text(activity.getWindow().getDecorView(), R.id.tvHostItem1));
		// One cursor per tab, so the width is a third of the screen under integer division, e.g.
		// 320 px gives 106.
		assertEquals(Util.getScreenWidth() / 3, activity.findViewById(R.id.ivCursor).getLayoutParams().width);
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
		// No list has arrived yet, so the loading text is still shown.
		assertTrue(activity.findViewById(R.id.tvLoading).isShown());
		// analytics calls on pause and resume
		controller.pause().resume();
	}

	@Test
	public void articleListFillsRowsAndRepeatedListReplacesThem() throws Exception {
		MainActivity activity = startWithSite();
		// Row 1 exists only once both articles of LIST_PAGE have been received and laid out.
		waitFor(() -> row(activity, 1) != null);
		assertEquals("T1", text(row(activity, 0), R.id.tvTitle));
		// The item-text value is shown in tvTime.
		assertEquals("D2", text(row(activity, 1), R.id.tvTime));
		assertEquals(View.GONE, activity.findViewById(R.id.tvLoading).getVisibility());

		// A later list replaces the rows rather than adding to them: one article leaves exactly
		// one child. The fifth constructor argument is the href.
		broadcastList(activity, new ArticleEntity("", "N1", "", "E1", "h"));
		assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getChildCount());
		assertEquals("N1", text(row(activity, 0), R.id.tvTitle));

		// An empty list is not shown: the previous row N1 stays in place.
		broadcastList(activity);
		assertEquals("N1", text(row(activity, 0), R.id.tvTitle));
	}

	@Test
	public void listThatComesBeforeThePageViewsIsShownWhenTheyAreMade() {
		// Only create() has run, so the list comes before the page's views exist; it must be held
		// and shown once start, resume and visible build them.
		MainActivity activity = controller.create().get();
		broadcastList(activity, new ArticleEntity("", "N1", "", "E1", "h"));
		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("N1", text(row(activity, 0), R.id.tvTitle));
		assertEquals(View.GONE, activity.findViewById(R.id.tvLoading).getVisibility());
	}

	@Test
	public void listReachesThePageThePagerRestoresAfterRecreate() throws Exception {
		startWithSite();
		waitFor(() -> row(controller.get(), 1) != null);
		// recreate() swaps in a new activity and the pager restores its page, so the lambdas call
		// controller.get() each time instead of capturing the old activity.
		controller.recreate();
		waitFor(() -> row(controller.get(), 1) != null);
		assertEquals(View.GONE, controller.get().findViewById(R.id.tvLoading).getVisibility());
	}

	@Test
	public void rowImageIsLoadedOrShowsPlaceholderOnFailure() throws Exception {
		MainActivity activity = startWithSite();
		// Row 0's placeholder being replaced shows that /1.png was fetched and set.
		waitFor(() -> row(activity, 1) != null && !showsPlaceholder(row(activity, 0)));
		// none.png answers 404: the placeholder stays
		Thread.sleep(300);
		// Lets any late result for row 1 be posted before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(showsPlaceholder(row(activity, 1)));
	}

	@Test
	public void tappingRowOpensArticlePage() {
		MainActivity activity = controller.setup().get();
		// Its href is what the WebActivity must load.
		broadcastList(activity, new ArticleEntity("", "N1", "", "E1", "http://mp.weixin.qq.com/s?id=7"));
		row(activity, 0).performClick();

		// The shadow only records the intent, so the test builds the WebActivity from it by hand,
		// carrying the ArticleEntity under MSG_OBJ.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
		assertEquals("http://mp.weixin.qq.com/s?id=7", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void tabsAndSwipeMoveCursorAndColours() {
		MainActivity activity = controller.setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		TextView tab1 = (TextView) activity.findViewById(R.id.tvHostItem1);
		TextView tab2 = (TextView) activity.findViewById(R.id.tvHostItem2);
		int main = activity.getResources().getColor(R.color.default_main);
		int normal = activity.getResources().getColor(R.color.tabbar_normal);

		tab2.performClick();
		assertEquals(1, pager.getCurrentItem());
		// The cursor moves by a third of the screen width per page, so page 1 sits at width / 3
		// and page 0 at 0.
		assertEquals(Util.getScreenWidth() / 3, activity.findViewById(R.id.ivCursor).getX(), 0);
		assertEquals(main, tab2.getCurrentTextColor());
		assertEquals(normal, tab1.getCurrentTextColor());

		// Moving the pager directly, as a swipe does, must update the cursor and tab colours the
		// same way a tab tap does.
		pager.setCurrentItem(0);
		assertEquals(0, activity.findViewById(R.id.ivCursor).getX(), 0);
		assertEquals(main, tab1.getCurrentTextColor());
		assertEquals(normal, tab2.getCurrentTextColor());
	}

	@Test
	public void tabThreeCopiesAccountName() {
		MainActivity activity = controller.setup().get();
		// The third tab both selects page 2 and copies the account name, the same text as
		// app_name, to the clipboard with a toast.
		activity.findViewById(R.id.tvHostItem3).performClick();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
		ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("SWXFLM", cmb.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("SWXFLM 已复制，请在微信中粘贴搜索", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doubleBackExitsOnlyWithinTime() throws InterruptedException {
		MainActivity activity = controller.setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// The first press is consumed and shows the hint instead of finishing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		// the app reads the real clock
		Thread.sleep(MainActivity.MAX_DOUBLE_BACK_TIME + 100);
		// This press comes after the time limit, so it does not exit; instead it opens a new
		// window, which the press 50 ms later relies on.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		// a held key repeats: not a second press
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1));
		assertFalse(activity.isFinishing());

		Thread.sleep(50);
		// Only 50 ms after the press above and inside MAX_DOUBLE_BACK_TIME, so the activity
		// finishes; this also shows that the repeat event did not reset the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());

		// Keys other than back are not consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}
}
