/*
 * Posted to the UI thread after the download ends; it closes the progress dialog, then opens the
 * package installer through installApk.
 */
package com.quabetra.aichuangyi;

final class InstallRunnable implements Runnable {
	final MainActivity activity;
	InstallRunnable(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.progressDialog.cancel();		
        activity.installApk();
	}
}
