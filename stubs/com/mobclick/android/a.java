/*
 * Stand-in for the update service's listener: status 0 means a newer version exists.
 */
package com.mobclick.android;

public interface a {
	void a(int status);
}
