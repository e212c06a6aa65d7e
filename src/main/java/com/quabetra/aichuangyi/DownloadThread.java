/*
 * Downloads the update package in the background with Apache HttpClient and writes the body to
 * updateapksamples.apk in the app's files directory. It then makes that file world-readable and
 * calls MainActivity.onDownloadComplete so that installation runs on the UI thread. On a protocol
 * or I/O failure it cancels the activity's progress dialog instead. The caller must therefore
 * create progressDialog before starting the thread.
 */
package com.quabetra.aichuangyi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadThread extends Thread{
	final MainActivity activity;
	DownloadThread(MainActivity activity, String url) {		
		this.activity = activity;
		this.url = url;
	}


	private final String url;

	@Override
	public final void run() {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(this.url);
		try {
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			if (is != null) {
				File file = new File(
						activity.getFilesDir().getAbsoluteFile()
								+ "/updateapksamples.apk");
				fileOutputStream = new FileOutputStream(file);
				// Copies in 1 KB chunks; write uses the count returned by read, so a short final
				// read of 300 bytes writes only those 300.
				byte[] buf = new byte[1024];
				int ch = -1;
				while ((ch = is.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, ch);
				}
				is.close();
			}
			fileOutputStream.flush();
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
			String cmd = "chmod 644 "
					+ activity.getFilesDir().getAbsoluteFile()
					+ "/updateapksamples.apk";
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(cmd);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			activity.onDownloadComplete();

		} catch (ClientProtocolException x) {
			x.printStackTrace();
			activity.progressDialog.cancel();
		} catch (IOException x) {
			x.printStackTrace();
			activity.progressDialog.cancel();
		}
	}
}
