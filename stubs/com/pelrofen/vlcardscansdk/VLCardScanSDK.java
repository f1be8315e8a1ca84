package com.pelrofen.vlcardscansdk;

import android.content.Context;

/**
 * Stand-in for the card-scan OCR SDK's VLCardScanSDK (a native recognition library): card
 * recognition is not available here. Init answers ERROR_NOT_AVAILABLE, so the scan screen closes
 * with RESULT_CANCELED and that error code; detection and recognition find nothing.
 */
public class VLCardScanSDK {

    /** Init result: the card-scan SDK is not available here. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    public int initCardScan(Context context, String appKey) {
        return ERROR_NOT_AVAILABLE;
    }

    /** No border is detected: null. */
    public int[] detectBorder(byte[] ysrc, int width, int height, int offsetx,
                              int offsety, int cropwidth, int cropheight) {
        return null;
    }

    /** No card is recognized: null. */
    public ResultData recognize(byte[] src, int width, int height, String imageFolder) {
        return null;
    }

    public void release() {
    }
}
