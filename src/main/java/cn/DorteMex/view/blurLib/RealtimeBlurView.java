package cn.DorteMex.view.blurLib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.view.blur.BlurView;
import ui.blur.RenderScriptBlurAlgorithm;

/**
 * Blur view that needs no setup call (act_search_result, item_maintenance_guarantee): when it is
 * attached it blurs its window's content behind it through the tree's BlurView and blur
 * controller. Until it is attached it draws as a plain frame.
 */
public class RealtimeBlurView extends BlurView {

    private boolean setUp;

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        View root = getRootView();
        if (!setUp && root instanceof ViewGroup && root != this) {
            setUp = true;
            setupWith((ViewGroup) root, new RenderScriptBlurAlgorithm(getContext()));
        }
        super.onAttachedToWindow();
    }
}
