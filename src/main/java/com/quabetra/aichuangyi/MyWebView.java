/*
 * WebView that records the last URL it was given so that reload can repeat it. Portal URLs go
 * through PageLoaderThread, and other URLs use the normal loader.
 */
package com.quabetra.aichuangyi;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {
	private String currentUrl = "";
	 public MyWebView(Context context, AttributeSet attributeSet) {
		 super(context, attributeSet);
		 super.setWebViewClient(new AppWebViewClient());
		 super.getSettings().setJavaScriptEnabled(true);
	 }
	 
	 public final void loadPage(String url) {
		 currentUrl = url;
		 new PageLoaderThread(this, url).start();
	 }
	 
	 @Override
	 public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		 currentUrl = baseUrl;
		 super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	 }
	 
	 @Override
	 public void loadUrl(String url) {
		 currentUrl= url;
		 super.loadUrl(url);
	 }
	 
	 @Override
	 public void reload() {
		 // The check is a substring match, so the portal prefix anywhere in the URL picks the
		 // thread path; an empty currentUrl calls super.reload.
		 if (currentUrl.indexOf("http://portal.example/") >= 0) {
			 new PageLoaderThread(this, currentUrl).start();
		 } else {
			 super.reload();
		 }
	 }
}
