/*
 * Handler for the OK button of the up-to-date notice; the click only lets the dialog close and
 * does nothing else.
 */
package com.quabetra.aichuangyi;

import android.content.DialogInterface;

final class CheckUpdateOkListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	CheckUpdateOkListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 不做任何处理
	}
}
