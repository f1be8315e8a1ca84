/*
 * Implements ButterKnife's ViewBinder for TaskListViewHolder, casting the source to a View and
 * passing it with the target to a new TaskListViewHolder_ViewBinding.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListViewHolder_ViewBinder implements ViewBinder<TaskListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TaskListViewHolder target, Object source) {
    return new TaskListViewHolder_ViewBinding(target, (View) source);
  }
}
