/*
 * Shows the portal in a MyWebView with a four-button toolbar and runs the self-update flow.
 * checkVersion reads a JSON version file. If its code is newer, showUpdateDialog offers an update
 * whose button creates progressDialog and calls downloadApk. DownloadThread then reports back
 * through onDownloadComplete, which posts InstallRunnable to the UI thread.
 */
package com.quabetra.aichuangyi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONObject;

public class MainActivity extends Activity {
	MyWebView webView;
	public ProgressDialog progressDialog;
	/**
	 * Set by checkVersion; reset to -1 when verCode is missing or not an integer, and in that case
	 * success stays false.
	 */
	private int latestVersionCode = 0;
	private String latestVersionName = "";
	/**
	 * Created on the UI thread when the activity is built, so runnables posted from DownloadThread
	 * run there.
	 */
	private Handler handler = new Handler();

	// 检查版本
	private boolean checkVersion() {
		// Returns true only when both verCode and verName were read; a network or JSON failure
		// keeps the previous field values and returns false.
		boolean success = false;
		try {
			String updateurl = "http://portal.example/ver.txt";
			StringBuffer updatejson = HttpUtil.getContent(updateurl);

			String strupdatejson = updatejson.toString();

			Log.i("json", strupdatejson);

			JSONObject jsonObj = new JSONObject(strupdatejson);

			try {

				latestVersionCode = Integer.parseInt(jsonObj
						.getString("verCode"));
				latestVersionName = jsonObj.getString("verName");
				success = true;
			} catch (Exception ex) {
				latestVersionCode = -1;
				latestVersionName = "";
			}
		} catch (Exception ex) {

			Log.e("加载json", ex.toString());

		}
		return success;
	}

	private void showUpdateDialog() {
		StringBuffer sb = new StringBuffer();
		String currentVersionName = VersionHelper.getVersionName(this);
		sb.append("当前版本:");
		sb.append(currentVersionName);
		sb.append(", 发现新版本:");
		sb.append(latestVersionName);
		sb.append("\n" + "是否立即更新?");
		// Not cancelable, so the user must pick Update or Not now; only Update starts the
		// download.
		Dialog dialog = new AlertDialog.Builder(MainActivity.this)
				.setTitle("软件更新").setMessage(sb.toString())
				// 设置内容
				.setCancelable(false).setPositiveButton("更新", new StartDownloadListener(MainActivity.this))
				.setNegativeButton("暂不更新", new CancelUpdateListener(MainActivity.this)).create();// 创建
		// 显示对话框
		dialog.show();
	}
	
	final void onDownloadComplete() {
		// Called from DownloadThread, so the install step is posted to the UI-thread handler and
		// not run directly.
		handler.post(new InstallRunnable(this));
	}

	/**
	 * Expects progressDialog to be assigned first, as StartDownloadListener does; it is shown here
	 * and later cancelled by other code.
	 */
	final void downloadApk(String updateurl) {
		DownloadThread downloadThread = new DownloadThread(this, updateurl);

		this.progressDialog.show();
		downloadThread.start();
	}

	final void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File apkfile = new File(getFilesDir().getAbsoluteFile(),
				"updateapksamples.apk");
		intent.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		MyImageButton myimbt;
		myimbt = findViewById(R.id.myimbt1);
		myimbt.setOnClickListener(new HomeClickListener(MainActivity.this));
		myimbt = findViewById(R.id.myimbt2);
		myimbt.setOnClickListener(new TypeClickListener(this));
		myimbt = findViewById(R.id.myimbt3);
		myimbt.setOnClickListener(new RefreshClickListener(this));
		myimbt = findViewById(R.id.myimbt4);
		myimbt.setOnClickListener(new FeedbackClickListener(this));

		webView = findViewById(R.id.webView1);
		webView.loadPage("http://portal.example/default.aspx");
		if (checkVersion()) {// 在这里还是需要对返回值进行判断
			int currentVersionCode = VersionHelper.getVersionCode(this);

			if (latestVersionCode > currentVersionCode) {// 发现新版本
				showUpdateDialog();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item IDs 2 and 3 are the ones onOptionsItemSelected handles.
		menu.add(0, 2, 1, "检查更新");
		menu.add(0, 3, 2, "退出");

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through web history first and falls back to the default behavior only when no
		// history is left.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2: {
			boolean success = checkVersion();
			if (success) {// 在这里还是需要对返回值进行判断....
				int currentVersionCode = VersionHelper.getVersionCode(this);
				if (latestVersionCode > currentVersionCode) {// 发现新版本
					showUpdateDialog();
					return true;
				}
				// Reached only when the server version is not newer, for example latest 5 against
				// installed 5, so an up-to-date notice is shown.
				StringBuffer sb = new StringBuffer();
				String currentVersionName = VersionHelper.getVersionName(this);
				sb.append("当前版本:");
				sb.append(currentVersionName);
				sb.append("\n已是最新版,无需更新!");

				Dialog dialog = new AlertDialog.Builder(MainActivity.this)
						.setTitle("检查更新").setMessage(sb.toString())
						// 设置内容
						.setPositiveButton("确定", new CheckUpdateOkListener(MainActivity.this))
						.create();// 创建
				// 显示对话框
				dialog.show();
			}

			break;
		}
		case 3: {
			finish();
			break;

		}

		}

		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume are passed to the Umeng analytics agent, which tracks sessions.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
