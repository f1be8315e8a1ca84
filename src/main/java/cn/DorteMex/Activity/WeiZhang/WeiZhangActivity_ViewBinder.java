package cn.DorteMex.Activity.WeiZhang;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds WeiZhangActivity views through WeiZhangActivity_ViewBinding, which handles both binding and
 * unbinding.
 */
public final class WeiZhangActivity_ViewBinder implements ViewBinder<WeiZhangActivity> {
  @Override public Unbinder bind(Finder finder, WeiZhangActivity target, Object source) {
    return new WeiZhangActivity_ViewBinding(target);
  }

}
