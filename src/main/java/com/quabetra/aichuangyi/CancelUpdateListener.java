/*
 * Negative-button handler for the update dialog; the click only closes the dialog, so no download
 * starts.
 */
package com.quabetra.aichuangyi;

import android.content.DialogInterface;

final class CancelUpdateListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	CancelUpdateListener(MainActivity activity){
		this.activity = activity;		
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 不做处理
        
	}
}
