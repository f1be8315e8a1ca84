/*
 * Butterknife binder for ConfirmationHolder: bind casts the source to a View and returns a new
 * ConfirmationHolder_ViewBinding as the Unbinder; the finder is unused.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmationHolder_ViewBinder implements ViewBinder<ConfirmationHolder> {
    @Override
    public Unbinder bind(Finder finder, ConfirmationHolder target, Object source) {
        return new ConfirmationHolder_ViewBinding(target, (View) source);
    }
}
