/*
 * Base for a block tied to one view. Saving or preparing an animation records the view's current
 * background in savedBackground. stopBlock hands off to restoreBackground, which does nothing here
 * and is overridden by subclasses, and duration is the animation length in milliseconds that
 * ColorBlock reads.
 */
package cn.DorteMex.Activity.colorblock.block;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * description：BaseBlock <br>
 * 实现基本的占位功能
 */
public abstract class BaseBlock<V extends View> {

    protected V view;
    protected Drawable savedBackground;
    protected int duration = 1300;

    public BaseBlock(V v) {
        view = v;
    }

    /**
     * 先收集调用
     */
    public void saveBackground() {
        savedBackground = view.getBackground();
    }

    /**
     * 占位动画
     */
    public void prepareAnimation() {
        savedBackground = view.getBackground();
    }

    /**
     * 停止占位动画
     */
    public void stopBlock() {
        restoreBackground();
    }

    /**
     * 恢复背景
     */
    protected void restoreBackground() {
    }
}
