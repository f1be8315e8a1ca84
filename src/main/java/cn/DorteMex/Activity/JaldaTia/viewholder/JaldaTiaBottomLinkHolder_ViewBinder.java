/*
 * Butterknife binder for JaldaTiaBottomLinkHolder: bind casts the source to a View and returns a
 * new JaldaTiaBottomLinkHolder_ViewBinding as the Unbinder; the finder is unused.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JaldaTiaBottomLinkHolder_ViewBinder implements ViewBinder<JaldaTiaBottomLinkHolder> {
    @Override
    public Unbinder bind(Finder finder, JaldaTiaBottomLinkHolder target, Object source) {
        return new JaldaTiaBottomLinkHolder_ViewBinding(target, (View) source);
    }
}
