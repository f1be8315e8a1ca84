package com.pelrofen.vlcardscansdk.bigkey;

import android.app.Activity;

/**
 * Stand-in for the card-scan OCR SDK's camera scan screen base: the SDK's camera preview and frame
 * loop are not available here, so no frames reach detectBorder or recognizeCard.
 */
public abstract class ISBaseScanActivity extends Activity {

    /** Border of the card in the frame, or null when none is found. */
    public abstract int[] detectBorder(byte[] ysrc, int width, int height, int offsetx,
                                       int offsety, int cropwidth, int cropheight);

    /** 1 when a card was recognized, -1 to keep scanning. */
    public abstract int recognizeCard(byte[] src, int imgwidth, int imgheight);
}
