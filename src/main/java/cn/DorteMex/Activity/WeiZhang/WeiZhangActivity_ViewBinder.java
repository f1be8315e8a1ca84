package cn.DorteMex.Activity.WeiZhang;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds WeiZhangActivity views through Ask2RidersHolderUnbinder, which handles both binding and
 * unbinding.
 */
public final class WeiZhangActivity_ViewBinder implements ViewBinder<WeiZhangActivity> {
  @Override public Unbinder bind(Finder finder, WeiZhangActivity target, Object source) {
    return new Ask2RidersHolderUnbinder<>(target, finder, source);
  }

}
