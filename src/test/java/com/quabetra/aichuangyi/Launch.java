/*
 * Starts MainActivity through Portal the way the host would and prints what the user would see:
 * each bottom button's label, the base URL and HTML last given to the web view, and the latest
 * alert dialog if one is showing. It asserts nothing beyond the home page that launch already
 * waits for.
 */
package com.quabetra.aichuangyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The start: does the host's part for MainActivity and prints what the screen shows.
 *  With the portal stand-in running: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		MainActivity activity = Portal.launch().get();
		// The first button's parent is the row that holds every button, so the loop reaches them
		// all without listing their ids.
		LinearLayout buttons = (LinearLayout) activity.findViewById(R.id.myimbt1).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Child 0 of each button is its icon and child 1 is the label.
			TextView label = (TextView) ((LinearLayout) buttons.getChildAt(i)).getChildAt(1);
			System.out.println("button: " + label.getText());
		}
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
		System.out.println("page: " + page.baseUrl + "\n" + page.data);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
		}
	}
}
