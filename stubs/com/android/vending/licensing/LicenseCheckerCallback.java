/*
 * Stand-in for the licence library's callback: a is allow, b is don't allow, c is error.
 */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	void a();

	void b();

	void c();
}
