package cn.DorteMex.view.recyclerview;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 条目刷新时不做渐隐渐显，避免 notifyItemChanged 时闪烁；增删移动动画保留
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
