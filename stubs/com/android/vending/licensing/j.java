/*
 * Stand-in for the licence library: the callback type that the app implements.
 */
package com.android.vending.licensing;

public interface j extends LicenseCheckerCallback {
}
