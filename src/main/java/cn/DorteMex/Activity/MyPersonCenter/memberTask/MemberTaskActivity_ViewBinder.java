/*
 * Implements ButterKnife's ViewBinder for MemberTaskActivity by returning a new
 * MemberTaskActivity_ViewBinding built from the target alone, leaving finder and source unused.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberTaskActivity_ViewBinder implements ViewBinder<MemberTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberTaskActivity target, Object source) {
    return new MemberTaskActivity_ViewBinding(target);
  }
}
