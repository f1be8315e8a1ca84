/*
 * Callback interface that delivers one int count through its get method.
 */
package cn.DorteMex.Activity.Coupon.callback;

public interface IntCallback {
    void get(int count);
}
