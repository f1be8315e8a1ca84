package com.dortemex.paysdk.images.config;

/**
 * File     : ScaleMode.java
 * Desc     : 缩放方式
 * Project  : WLImageLoader
 *
 */
public interface ScaleMode {
    /**
     * These are plain int flags; callers compare by value, so each constant must stay distinct.
     */
    int CENTER_CROP = 0X01;
    int FIT_CENTER = 0X02;
}
