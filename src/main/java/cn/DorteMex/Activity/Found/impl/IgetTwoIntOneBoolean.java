/*
 * Callback that hands two ints and an isUp flag back.
 */
package cn.DorteMex.Activity.Found.impl;

/**
 * 得到两个整型数一个布尔类型的数据
 */

public interface IgetTwoIntOneBoolean {
    void getTwoIntOneBoolean(int one, int two, boolean isUp);
}
