/*
 * Implements ButterKnife's ViewBinder for MemberMallActivity by returning a new
 * MemberMallActivity_ViewBinding built from the target alone, leaving finder and source unused.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberMallActivity_ViewBinder implements ViewBinder<MemberMallActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberMallActivity target, Object source) {
    return new MemberMallActivity_ViewBinding(target);
  }
}
