/*
 * Receives an integer code together with a black box string.
 */
package com.telriren.android.shell.inter;

public interface FMGetBlackBoxCodeCallback {


	void onResult(int code, String blackBox);
}
