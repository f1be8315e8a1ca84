/*
 * Callback that hands two strings and a boolean flag back.
 */
package cn.DorteMex.Activity.Found.impl;

/**
 * 得到两个字符串数一个布尔类型的数据
 */

public interface IgetTwoStringOneBoolean {
    void onStringsResult(String one, String tow, boolean isAtTion);
}
