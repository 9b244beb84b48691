/*
 * Stand-in for the analytics service: session starts, pauses and resumes are not recorded.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}
}
