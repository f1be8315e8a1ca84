package cn.DorteMex.Activity.TirChoose.view;

/**
 * 滚轮选择器的值变化回调：滚轮、变化前与变化后的位置。
 * 滚轮调用 onChanged；它默认转给 onValueChanged，实现方覆写两者之一即可。
 */
public interface WheelChangeListener {

    default void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
        onValueChanged(wheel, oldValue, newValue);
    }

    /** Called through onChanged unless an implementation overrides onChanged itself. */
    default void onValueChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
        // Listeners that override neither method do not react to changes.
    }
}
