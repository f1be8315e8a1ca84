/*
 * Butterknife binder for UploadIdCardHolder: bind casts the source to a View and returns a new
 * UploadIdCardHolder_ViewBinding as the Unbinder; the finder is unused.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadIdCardHolder_ViewBinder implements ViewBinder<UploadIdCardHolder> {
    @Override
    public Unbinder bind(Finder finder, UploadIdCardHolder target, Object source) {
        return new UploadIdCardHolder_ViewBinding(target, (View) source);
    }
}
