/*
 * Callback that hands an int and a string back together.
 */
package cn.DorteMex.Activity.Found.impl;

/**
 * 得到一个整型数据和一个字符串
 */

public interface IgetOneIntOneString {
    void getOneIntOneString(int intData,String strData);
}
