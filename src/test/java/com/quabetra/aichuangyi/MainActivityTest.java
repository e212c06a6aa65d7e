/*
 * Drives MainActivity through Portal to check its bottom buttons, the pages they fetch, the
 * refresh button, link handling in the web view client and the back key. Portal pages arrive
 * through loadDataWithBaseURL with the portal URL as base, while other URLs and the bundled
 * loading page go through plain URL loads. Tests tell the two apart with the shadow's last data
 * load and last loaded URL.
 */
package com.quabetra.aichuangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public final Portal portal = new Portal();

	@Test
	public void startShowsButtonsAndHomePage() throws Exception {
		MainActivity activity = Portal.launch().get();
		// Ids and expected labels are paired by index, and each label is the button's second
		// child.
		int[] ids = {R.id.myimbt1, R.id.myimbt2, R.id.myimbt3, R.id.myimbt4};
		String[] labels = {"首页", "分类", "刷新", "反馈"};
		for (int i = 0; i < 4; i++) {
			LinearLayout button = activity.findViewById(ids[i]);
			assertEquals(labels[i], ((TextView) button.getChildAt(1)).getText().toString());
		}
		ShadowWebView.LoadDataWithBaseURL shown = Portal.shows(activity, "default.aspx");
		// The served home page with its three root-relative jQuery references rewritten to bundled
		// android_asset URLs is exactly what the web view must receive.
		String expected = Portal.page("default.aspx")
				.replace("src=\"/js/jquery-1.8.2.min.js\"", "src=\"file:///android_asset/jquery-1.8.2.min.js\"")
				.replace("src=\"/js/jquery.mobile-1.2.0.min.js\"", "src=\"file:///android_asset/jquery.mobile-1.2.0.min.js\"")
				.replace("href=\"/js/jquery.mobile-1.2.0.min.css\"", "href=\"file:///android_asset/jquery.mobile-1.2.0.min.css\"");
		assertEquals(expected, shown.data);
		// The data load does not replace the last plain URL load, so the bundled loading page is
		// still recorded there.
		assertEquals("file:///android_asset/Loading.html", shadowOf(activity.webView).getLastLoadedUrl());
		for (String asset : new String[] {"Loading.html", "jquery-1.8.2.min.js", "jquery.mobile-1.2.0.min.js", "jquery.mobile-1.2.0.min.css"}) {
			// read() returns -1 at end of stream, so a result of 0 or more shows that each asset
			// exists and is not empty.
			assertTrue(asset, activity.getAssets().open(asset).read() >= 0);
		}
	}

	@Test
	public void buttonsLoadTheirPages() {
		MainActivity activity = Portal.launch().get();
		activity.findViewById(R.id.myimbt2).performClick();
		Portal.shows(activity, "type.aspx");
		activity.findViewById(R.id.myimbt4).performClick();
		Portal.shows(activity, "Feedback.aspx");
		activity.findViewById(R.id.myimbt1).performClick();
		Portal.shows(activity, "default.aspx");
	}

	@Test
	public void refreshFetchesPortalPageAgainAndReloadsOthers() {
		MainActivity activity = Portal.launch().get();
		ShadowWebView web = shadowOf(activity.webView);
		// Changing the served home page shows that refresh fetches it again instead of reusing the
		// HTML from launch.
		Portal.put("/default.aspx", "changed");
		activity.findViewById(R.id.myimbt3).performClick();
		Portal.waitFor(() -> "changed".equals(web.getLastLoadDataWithBaseURL().data));
		// Once a plain URL is current, refresh must call reload rather than fetch a portal page,
		// and the count of 1 shows it did so exactly once.
		activity.webView.loadPage("http://www.example.org/");
		Portal.waitFor(() -> "http://www.example.org/".equals(web.getLastLoadedUrl()));
		activity.findViewById(R.id.myimbt3).performClick();
		assertEquals(1, web.getReloadInvocations());
	}

	@Test
	public void linksLoadThroughTheClient() {
		MainActivity activity = Portal.launch().get();
		WebView view = activity.webView;
		ShadowWebView web = shadowOf(view);
		// A portal link returns true from shouldOverrideUrlLoading, and its page then arrives as
		// data with the asset references rewritten.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, Portal.URL + "type.aspx"));
		assertTrue(Portal.shows(activity, "type.aspx").data.contains("src=\"file:///android_asset/jquery-1.8.2.min.js\""));
		// A link to another host ends up as a plain URL load.
		web.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.example.org/");
		Portal.waitFor(() -> "http://www.example.org/".equals(web.getLastLoadedUrl()));
		// A file the server lacks makes the connection close with no answer. The activity then
		// loads empty data under that base URL, and the loading page stays the last plain load.
		web.getWebViewClient().shouldOverrideUrlLoading(view, Portal.URL + "missing.aspx");
		assertEquals("", Portal.shows(activity, "missing.aspx").data);
		assertEquals("file:///android_asset/Loading.html", web.getLastLoadedUrl());
	}

	/**
	 * Sends both the down and the up event, so the activity sees one complete key press.
	 */
	private static void pressBack(MainActivity activity) {
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		}
	}

	@Test
	public void backGoesBackInHistoryThenLeaves() {
		MainActivity activity = Portal.launch().get();
		// Two history entries let the web view go back once. After that goBack there is no earlier
		// entry, so the second press finishes the activity.
		shadowOf(activity.webView).pushEntryToHistory(Portal.URL + "default.aspx");
		shadowOf(activity.webView).pushEntryToHistory(Portal.URL + "type.aspx");
		pressBack(activity);
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		assertTrue(!activity.isFinishing());
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}
}
