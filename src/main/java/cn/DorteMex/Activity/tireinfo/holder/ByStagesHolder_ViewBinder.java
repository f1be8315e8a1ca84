/*
 * Lets ButterKnife bind a ByStagesHolder to its item view by building a
 * ByStagesHolder_ViewBinding.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife 帮助类
 * 能根据ViewHolder控件中的注解，自动findViewById
 */
public final class ByStagesHolder_ViewBinder implements ViewBinder<ByStagesHolder> {
    /**
     * The finder goes unused, and the source must be a View or the cast throws ClassCastException.
     */
    @Override
    public Unbinder bind(Finder finder, final ByStagesHolder target, Object source) {
        return new ByStagesHolder_ViewBinding(target, (View) source);
    }
}
