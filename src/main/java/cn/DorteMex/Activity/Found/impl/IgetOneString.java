/*
 * Callback that hands one string result back to its caller.
 */
package cn.DorteMex.Activity.Found.impl;

/**
 * 得到一个字符串
 */
public interface IgetOneString {
    void onStringResult(String result);
}
