/*
 * Observer that calls uploadExpose on the wrapped CmsModularFlipView on every change, ignoring the
 * emitted value.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.home.cms.view.CmsModularFlipView;

public final class FlipUploadExposeObserver implements Observer {
    public final CmsModularFlipView view;

    @Override
    public final void onChanged(Object obj) {
        view.uploadExpose();
    }

    public FlipUploadExposeObserver(CmsModularFlipView cmsModularFlipView) {
        view = cmsModularFlipView;
    }
}
