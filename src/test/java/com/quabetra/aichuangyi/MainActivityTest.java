package com.quabetra.aichuangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void serve() throws Exception {
		Portal.start();
	}

	@After
	public void close() {
		Portal.stop();
	}

	@Test
	public void startShowsButtonsAndHomePage() throws Exception {
		MainActivity activity = Portal.launch().get();
		int[] ids = {R.id.myimbt1, R.id.myimbt2, R.id.myimbt3, R.id.myimbt4};
		String[] labels = {"首页", "分类", "刷新", "反馈"};
		for (int i = 0; i < 4; i++) {
			LinearLayout button = (LinearLayout) activity.findViewById(ids[i]);
			assertEquals(labels[i], ((TextView) button.getChildAt(1)).getText().toString());
		}
		ShadowWebView.LoadDataWithBaseURL shown = Portal.shows(activity, "default.aspx");
		String expected = Portal.page("default.aspx")
				.replace("src=\"/js/jquery-1.8.2.min.js\"", "src=\"file:///android_asset/jquery-1.8.2.min.js\"")
				.replace("src=\"/js/jquery.mobile-1.2.0.min.js\"", "src=\"file:///android_asset/jquery.mobile-1.2.0.min.js\"")
				.replace("href=\"/js/jquery.mobile-1.2.0.min.css\"", "href=\"file:///android_asset/jquery.mobile-1.2.0.min.css\"");
		assertEquals(expected, shown.data);
		assertEquals("file:///android_asset/Loading.html", shadowOf(activity.webView).getLastLoadedUrl());
		for (String asset : new String[] {"Loading.html", "jquery-1.8.2.min.js", "jquery.mobile-1.2.0.min.js", "jquery.mobile-1.2.0.min.css"}) {
			assertTrue(asset, activity.getAssets().open(asset).read() >= 0);
		}
	}
}
