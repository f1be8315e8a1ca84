package com.dortemex.rn.engine;

import com.dortemex.rn.host.ICreateNativeHost;
import com.dortemex.rn.host.THBaseRNHost;

/**
 * 获取 ReactNativeHost
 */

public interface THReactApplication extends ICreateNativeHost {

    /**
     * 获取 ReactNativeHost 对象
     */
    THBaseRNHost getReactNativeHost();

}
