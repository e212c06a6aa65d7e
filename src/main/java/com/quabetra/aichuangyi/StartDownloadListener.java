/*
 * Positive-button handler for the update dialog. It creates a new spinner progress dialog on the
 * activity that the user cannot cancel. downloadApk shows that dialog, and DownloadThread or
 * InstallRunnable cancel it later. The handler then starts the package download.
 */
package com.quabetra.aichuangyi;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class StartDownloadListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	StartDownloadListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 开始下载
		// 显示进度条
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("正在下载");
		activity.progressDialog.setMessage("请稍候...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		activity.downloadApk("http://portal.example/updateapk.apk");
	}

}
