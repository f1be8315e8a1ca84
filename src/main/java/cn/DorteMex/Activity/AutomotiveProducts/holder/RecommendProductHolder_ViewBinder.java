/*
 * Butter Knife binder for RecommendProductHolder: bind passes the target, finder and source
 * straight to a new AllCommentHolderUnbinder and returns it as the Unbinder.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RecommendProductHolder_ViewBinder implements ViewBinder<RecommendProductHolder> {
  @Override public Unbinder bind(final Finder finder, final RecommendProductHolder target,
      Object source) {
    return new AllCommentHolderUnbinder<>(target, finder, source);
  }
}
