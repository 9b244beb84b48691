/*
 * Stand-in for the licence library's obfuscator; the stand-in server keeps no licence data to hide.
 */
package com.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String packageName, String deviceId) {
	}
}
