/*
 * Toolbar handler that calls MyWebView.reload, which fetches portal pages again through
 * PageLoaderThread and reloads other pages normally.
 */
package com.quabetra.aichuangyi;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

	final MainActivity activity;
	RefreshClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.webView.reload();	
	}

}
