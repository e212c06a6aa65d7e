/*
 * Exercises the update flow. At launch and from the options menu, the activity compares the served
 * ver.txt with the installed version and offers, declines or performs an update. Accepting
 * downloads the served updateapk.apk into the files directory as updateapksamples.apk, closes the
 * progress dialog and starts a view intent for the package installer. Declining downloads nothing.
 */
package com.quabetra.aichuangyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public final Portal portal = new Portal();

	/**
	 * Asserts that the latest alert is the update offer, with both version names and the decline
	 * label, and returns it so a test can press either button.
	 */
	private static AlertDialog updateDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(dialog).getTitle());
		assertEquals("当前版本:1.0, 发现新版本:1.1\n是否立即更新?", shadowOf(dialog).getMessage());
		assertEquals("暂不更新", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		return dialog;
	}

	@Test
	public void startOffersOnlyANewerVersion() {
		Portal.launch();
		assertEquals("更新", updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// A served version that matches the current one, and text that is not JSON, must each
		// leave launch with no dialog at all.
		for (String ver : new String[] {"{\"verCode\":\"1\",\"verName\":\"1.0\"}", "not json"}) {
			// Resetting first means a null result shows that this launch raised no dialog, not
			// just that an earlier one was found.
			ShadowDialog.reset();
			Portal.put("/ver.txt", ver);
			Portal.launch();
			assertNull(ver, ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void menuChecksForUpdatesAndExits() {
		MainActivity activity = Portal.launch().get();
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		// Menu item 2 checks for updates and item 3 exits, and the test relies on those ids.
		assertEquals("退出", menu.findItem(3).getTitle());
		ShadowDialog.reset();
		activity.onOptionsItemSelected(menu.findItem(2));
		updateDialog();
		// Unlike at launch, a manual check with the current version served still shows a dialog
		// saying no update is needed.
		Portal.put("/ver.txt", "{\"verCode\":\"1\",\"verName\":\"1.0\"}");
		activity.onOptionsItemSelected(menu.findItem(2));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检查更新", shadowOf(dialog).getTitle());
		assertEquals("当前版本:1.0\n已是最新版,无需更新!", shadowOf(dialog).getMessage());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		activity.onOptionsItemSelected(menu.findItem(3));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updateDownloadsAndInstalls() throws Exception {
		MainActivity activity = Portal.launch().get();
		updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the click, which shows the progress dialog.
		ShadowLooper.idleMainLooper();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertEquals("正在下载", shadowOf(progress).getTitle());
		// Starting the installer activity marks the end of the download, so the saved file can be
		// compared only after this.
		Portal.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		File apk = new File(activity.getFilesDir(), "updateapksamples.apk");
		// The saved file must match the served apk byte for byte.
		assertArrayEquals(Portal.files.get("/updateapk.apk"), Files.readAllBytes(apk.toPath()));
		assertFalse(progress.isShowing());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(apk), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// Removing the apk makes the next download fail. The progress dialog must still close, and
		// no installer may start.
		Portal.files.remove("/updateapk.apk");
		activity.downloadApk(Portal.URL + "updateapk.apk");
		Portal.waitFor(() -> !progress.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void notNowDownloadsNothing() {
		MainActivity activity = Portal.launch().get();
		updateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling lets any work posted by the decline run before the checks that nothing was shown,
		// saved or started.
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(new File(activity.getFilesDir(), "updateapksamples.apk").exists());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
