package cn.DorteMex.Activity.JaldaTia.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadIdCardHolder_ViewBinder implements ViewBinder<UploadIdCardHolder> {
    @Override
    public Unbinder bind(Finder finder, UploadIdCardHolder target, Object source) {
        return new UploadIdCardHolderBinding<>(target, finder, source);
    }
}
