/*
 * Callback given the wheel view with its previous and new values.
 */
package cn.DorteMex.Activity.TirChoose.view;

public interface OnWheelChangedListener {
    void onChanged(TireScaleWheelView tireScaleWheelView, int oldValue, int newValue);
}
