/*
 * Supplies an IExcute of a requested class, identified by a tag.
 */
package com.dortemex.paysdk.support;

public interface ISupportFactory {

    /**
     * 创建service
     * */
    <T extends IExcute> T creatService(Class<T > tClass, String tag);
}
