/*
 * Reads this app's own version code and version name from the package manager, looking the package
 * info up afresh on every call.
 */
package com.quabetra.aichuangyi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class VersionHelper {
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup yields a new empty PackageInfo instead of an exception, so both
			// getters still return whatever its fields hold.
			return new PackageInfo();
		}
	}

	static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}
}
