/*
 * Unchecked exception raised when the device fails the codec probe, plus the bit flags that make
 * up the failure mask.
 */
package com.dramerio.mobile.live.api;

public class LiveException extends RuntimeException {
	
	private static final long serialVersionUID = -1866132102949435675L;
	
	public final static long SUPPORT = 0x0;
	public final static long UN_SUPPORT_AVC = 0x1;
	public final static long UN_SUPPORT_AAC = 0x10;	
	public final static long UN_SUPPORT_COLORFORMAT = 0x100;
	
	public LiveException(String detailMessage) {
		super(detailMessage);
	}
}
