package cn.DorteMex.util.layout;

/**
 * 监听软键盘的弹出、收回
 *
 */
public interface SoftKeyboardListener {

    /**
     * 软键盘弹出或收回回调
     *
     * @param shown true 键盘展示出来了，false 键盘消失了
     */
    void onVisibilityChanged(boolean shown);
}
