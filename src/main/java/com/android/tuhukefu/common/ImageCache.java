package com.android.tuhukefu.common;

import com.android.tuhukefu.bean.KeFuInfo;

/**
 * Holds the customer-service agent of the conversation in progress, for code that converts
 * messages outside the chat screen.
 */
public class ImageCache {

    private static final ImageCache INSTANCE = new ImageCache();

    private KeFuInfo keFuInfo;

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public KeFuInfo getKeFuInfo() {
        return keFuInfo;
    }

    public void setKeFuInfo(KeFuInfo keFuInfo) {
        this.keFuInfo = keFuInfo;
    }
}
