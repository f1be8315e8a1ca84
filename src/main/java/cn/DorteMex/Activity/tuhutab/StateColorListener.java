/*
 * Single callback that receives the new color as a string value.
 */
package cn.DorteMex.Activity.tuhutab;

public interface StateColorListener {
    /**
     * tabbar颜色变化时，监听回调
     * @param state_color
     */
    void onStateColorChanged(String state_color);
}
