package cn.DorteMex.Activity.JaldaTia.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JaldaTiaBottomLinkHolder_ViewBinder implements ViewBinder<JaldaTiaBottomLinkHolder> {
    @Override
    public Unbinder bind(Finder finder, JaldaTiaBottomLinkHolder target, Object source) {
        return new JaldaTiaBottomLinkHolderBinding<>(target, finder, source);
    }
}
