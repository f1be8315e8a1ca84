/*
 * Hands ButterKnife binding of WeiZhangListActivity to a new WeiZhangListHolderUnbinder built from
 * the target, finder and source, which is returned as the Unbinder.
 */
package cn.DorteMex.Activity.WeiZhang;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeiZhangListActivity_ViewBinder implements ViewBinder<WeiZhangListActivity> {
  @Override public Unbinder bind(Finder finder, WeiZhangListActivity target, Object source) {
    return new WeiZhangListHolderUnbinder<>(target, finder, source);
  }

}
