/*
 * Callback that hands one int result back to its caller.
 */
package cn.DorteMex.Activity.Found.impl;

/**
 * 得到一个整型数据
 */

public interface IgetOneInt {
    void getOneInt(int intData);
}
