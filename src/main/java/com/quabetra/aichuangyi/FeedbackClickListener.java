/*
 * Toolbar handler that opens the portal feedback page through MyWebView.loadPage, so the fetch
 * runs on a background thread.
 */
package com.quabetra.aichuangyi;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {

	final MainActivity activity;
	FeedbackClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.webView.loadPage("http://portal.example/Feedback.aspx");
	}
}
