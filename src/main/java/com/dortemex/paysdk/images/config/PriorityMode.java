package com.dortemex.paysdk.images.config;

/**
 * File     : PriorityMode.java
 * Desc     : 请求图片的优先级
 * Project  : WLImageLoader
 *
 */
public interface PriorityMode {


    /**
     * 从上而下优先级递减
     */
    int PRIORITY_IMMEDIATE = 0x04;
    /**
     * Higher value means higher priority, so comparisons must use numeric order and keep IMMEDIATE
     * greatest.
     */
    int PRIORITY_HIGH = 0x03;
    int PRIORITY_NORMAL = 0x02;
    int PRIORITY_LOW = 0x01;

}
