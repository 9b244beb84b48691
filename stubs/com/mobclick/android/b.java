/*
 * Stand-in for the analytics and update service. Events are dropped. The update check asks no
 * server: the newest published version code is read from the system property
 * mobclick.latestVersionCode (absent means none) and compared with the installed versionCode.
 */
package com.mobclick.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class b {
	private static a listener;

	public static void a() {
	}

	public static void a(a updateListener) {
		listener = updateListener;
	}

	public static void a(Context context, String event) {
	}

	public static void d(Context context) {
		int status = 1;
		String latest = System.getProperty("mobclick.latestVersionCode");
		if (latest != null) {
			try {
				int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				if (Integer.parseInt(latest) > installed) {
					status = 0;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		if (listener != null) {
			listener.a(status);
		}
	}
}
