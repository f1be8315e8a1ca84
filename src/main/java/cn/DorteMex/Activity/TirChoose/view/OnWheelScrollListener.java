/*
 * Callback told when a wheel view starts and stops scrolling.
 */
package cn.DorteMex.Activity.TirChoose.view;

public interface OnWheelScrollListener {
    void onScrollEnd(TireScaleWheelView tireScaleWheelView);

    void onScrollStart(TireScaleWheelView tireScaleWheelView);
}
