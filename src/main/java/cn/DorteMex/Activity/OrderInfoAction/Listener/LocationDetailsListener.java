/*
 * Carries no data, so the implementer must already hold whatever the tap concerns.
 */
package cn.DorteMex.Activity.OrderInfoAction.Listener;

/**
 * 地址点击跳转监听接口
 */
public interface LocationDetailsListener {

    void onLocationDetailsClick();
}
