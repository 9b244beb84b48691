/*
 * Stand-in for the licence library and its licence server: the server always refuses, so every
 * check answers "don't allow".
 */
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	public LicenseChecker(Context context, ServerManagedPolicy policy, String publicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		callback.b();
	}

	public void onDestroy() {
	}
}
