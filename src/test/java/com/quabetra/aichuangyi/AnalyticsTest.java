/*
 * Checks that launching and then pausing MainActivity makes the analytics SDK record a session
 * start and a nonzero session end in its shared preferences.
 */
package com.quabetra.aichuangyi;

import android.content.SharedPreferences;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alone in its JVM (surefire's reuseForks): the analytics SDK keeps the first context it is given. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Rule
	public final Portal portal = new Portal();

	@Test
	public void resumeAndPauseReportTheSession() {
		SharedPreferences session = Portal.launch().pause().get().getSharedPreferences("umeng_general_config", 0);
		// The values are polled through waitFor, which idles the main looper between checks, so
		// writes queued after the pause still count.
		Portal.waitFor(() -> session.contains("session_start_time") && session.getLong("session_end_time", 0) > 0);
	}
}
