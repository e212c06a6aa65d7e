/*
 * Loads pages for a WebView from a background thread. For portal URLs it shows a bundled loading
 * page first. It then fetches the HTML and points the jQuery references at copies in the app's
 * assets. Finally it loads the result under the original URL. Every WebView call is posted to the
 * view's thread.
 */
package com.quabetra.aichuangyi;

import android.webkit.WebView;

import java.io.IOException;

public final class PageLoaderThread extends Thread{
	private WebView webView;
	private String url;
	
	public PageLoaderThread(WebView webView, String url) {
		this.webView = webView;
		this.url = url;
	}
	
	@Override
	public final void run() {
		String pageContent = "";
		if (url.indexOf("http://portal.example/") >= 0) {
			webView.post(() -> webView.loadUrl("file:///android_asset/Loading.html"));
			try {
				// On an IOException the content stays empty, so a blank page replaces the loading
				// page.
				pageContent = HttpUtil.getContent(url).toString();
			    pageContent = pageContent.replaceAll("src=\"/js/jquery-1.8.2.min.js\"", "src=\"file:///android_asset/jquery-1.8.2.min.js\"");
			    pageContent = pageContent.replaceAll("src=\"/js/jquery.mobile-1.2.0.min.js\"", "src=\"file:///android_asset/jquery.mobile-1.2.0.min.js\"");
			    pageContent = pageContent.replaceAll("href=\"/js/jquery.mobile-1.2.0.min.css\"", "href=\"file:///android_asset/jquery.mobile-1.2.0.min.css\"");
			} catch (IOException e) {
				e.printStackTrace();
			}
			String page = pageContent;
			webView.post(() -> webView.loadDataWithBaseURL(url, page, "text/html", "utf-8", null));
		} else {
			webView.post(() -> webView.loadUrl(url));
		}
	}
}
