/*
 * Listener that reports an error as a numeric code plus message text.
 */
package com.telriren.mobrisk;

public interface TDErrorCodeCallback {
	void onResult(int errorCode, String errorMsg);
}
