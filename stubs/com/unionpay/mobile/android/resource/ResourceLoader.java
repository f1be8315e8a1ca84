package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for UnionPay SDK's ResourceLoader: no payment here: nothing is ever paid.
 */
public class ResourceLoader {
    public static ResourceLoader getInstance(Context context) {
        return new ResourceLoader();
    }

    /** Answers null: the plugin bundled images are not here. */
    public Drawable getDrawable(int id, int width, int height) {
        return null;
    }
}
