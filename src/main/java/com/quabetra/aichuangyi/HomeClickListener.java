/*
 * Toolbar handler that loads the portal home page through MyWebView.loadPage; onCreate also shows
 * this page first.
 */
package com.quabetra.aichuangyi;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {

	final MainActivity activity;
	HomeClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.webView.loadPage("http://portal.example/default.aspx");

	}

}
