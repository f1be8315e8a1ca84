/*
 * Callback with no arguments, run after an engine's common bundle has finished running.
 */
package com.dortemex.rn.engine;

//用来做按照公共代码运行成功后无返回值的一个回调
public interface IRNEngineerCommonRunningCallbackListener {

    void callback();

}
