/*
 * Base for greying one view: the constructor keeps the view, prepareGrey and applyGrey both record
 * its current background in savedBackground, and restore calls resetView, which is empty here and
 * is overridden by GroupView.
 */
package cn.DorteMex.Activity.Preloaded.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 功能描述：统一状态灰色化处理接口
 */
public abstract class GreyState<V extends View> {
    protected int duration = 1300;
    /**
     * 原背景
     */
    protected Drawable savedBackground;
    protected V view;

    public GreyState(V greyableView) {
        this.view = greyableView;
    }

    /**
     * 变灰色重写此方法处理差异
     */
    public void applyGrey() {
        savedBackground = view.getBackground();
    }

    /**
     * 准备灰色化之前需要调用的方法
     * 注意：不要频繁的在onDraw等方法中执行此方法。可以放在OnResume等
     */
    public void prepareGrey() {
        savedBackground = view.getBackground();
    }

    public void restore() {
        resetView();
    }

    protected void resetView() {
    }

}
