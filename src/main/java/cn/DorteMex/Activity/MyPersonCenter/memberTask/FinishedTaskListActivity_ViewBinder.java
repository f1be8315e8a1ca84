/*
 * Implements ButterKnife's ViewBinder for FinishedTaskListActivity by returning a new
 * FinishedTaskListActivity_ViewBinding built from the target alone, leaving finder and source
 * unused.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinishedTaskListActivity_ViewBinder implements ViewBinder<FinishedTaskListActivity> {
  @Override
  public Unbinder bind(Finder finder, FinishedTaskListActivity target, Object source) {
    return new FinishedTaskListActivity_ViewBinding(target);
  }
}
