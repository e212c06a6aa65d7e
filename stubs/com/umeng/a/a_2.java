// Stand-in for the analytics SDK, which is not rebuilt here: it only logs the session events
// that MainActivity reports from onResume (b) and onPause (a).
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public final class a_2 {
	public static void a(Context context) {
		Log.i("analytics", "session end: " + context.getClass().getName());
	}

	public static void b(Context context) {
		Log.i("analytics", "session start: " + context.getClass().getName());
	}
}
