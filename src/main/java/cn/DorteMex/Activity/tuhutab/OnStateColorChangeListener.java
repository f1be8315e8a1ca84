/*
 * Callback that receives a state color string when it changes.
 */
package cn.DorteMex.Activity.tuhutab;

public interface OnStateColorChangeListener {

    public void onStateColorChanged(String stateColor);
}
