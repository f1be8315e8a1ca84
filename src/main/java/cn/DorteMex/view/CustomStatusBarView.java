/*
 * A blank View whose height is forced to the status bar height, which
 * StatusBarUtil.getStatusBarHeight returns once in each constructor; its width is measured
 * normally from the parent's spec.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.imageutil.StatusBarUtil;

/**
 * 高度固定为状态栏高度的占位View
 */
public class CustomStatusBarView extends View {

    public int statusBarHeight;

    public CustomStatusBarView(Context context) {
        super(context);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
    }

    public CustomStatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an EXACTLY spec, so any layout_height from XML
        // or code has no effect on the measured height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY));
    }

}
