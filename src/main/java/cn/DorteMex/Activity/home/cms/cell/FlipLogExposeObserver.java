/*
 * Observer that calls logExpose on the wrapped CmsModularFlipView on every change, ignoring the
 * emitted value.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.home.cms.view.CmsModularFlipView;

public final class FlipLogExposeObserver implements Observer {
    public final CmsModularFlipView view;

    @Override
    public final void onChanged(Object value) {
        view.logExpose();
    }

    public FlipLogExposeObserver(CmsModularFlipView cmsModularFlipView) {
        view = cmsModularFlipView;
    }
}
