/*
 * Toolbar handler that loads the portal type page through MyWebView.loadPage, which fetches it on
 * a background thread.
 */
package com.quabetra.aichuangyi;

import android.view.View;

final class TypeClickListener implements View.OnClickListener {
	final MainActivity activity;
	TypeClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.webView.loadPage("http://portal.example/type.aspx");

	}

}
