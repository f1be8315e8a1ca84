package cn.DorteMex.view.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ui.blur.BlurAlgorithm;
import ui.blur.BlurController;
import ui.blur.BlurViewFacade;
import ui.blur.NoOpBlurController;
import ui.blur.ViewBlurController;

/**
 * 模糊背景视图：把 rootView 的内容模糊后画在自身背景上，其上仍可放子视图。
 * setupWith 之前不模糊（NoOpBlurController）。
 */
public class BlurView extends FrameLayout {

    BlurController blurController = new NoOpBlurController();

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        boolean shouldDraw = blurController.draw(canvas);
        if (shouldDraw) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        blurController.updateSize();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        blurController.setBlurEnabled(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isHardwareAccelerated()) {
            setWillNotDraw(true);
        } else {
            blurController.setBlurEnabled(true);
        }
    }

    /**
     * 以 rootView 为模糊来源、blurAlgorithm 为模糊算法开始模糊，替换之前的设置。
     *
     * @param rootView 模糊来源，一般是页面的根布局；BlurView 须在其中
     * @return 继续设置半径、覆盖色等
     */
    public BlurViewFacade setupWith(@NonNull ViewGroup rootView, BlurAlgorithm blurAlgorithm) {
        this.blurController.destroy();
        BlurController blurController = new ViewBlurController(this, rootView, ViewBlurController.DEFAULT_OVERLAY_COLOR, blurAlgorithm);
        this.blurController = blurController;
        return blurController;
    }
}
