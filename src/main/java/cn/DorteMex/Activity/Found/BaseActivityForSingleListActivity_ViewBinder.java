/*
 * Butter Knife binder for BaseActivityForSingleListActivity: bind builds a
 * BaseActivityForSingleListActivity_ViewBinding from the target alone, leaves finder and source
 * unused, and returns it as the Unbinder.
 */
package cn.DorteMex.Activity.Found;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseActivityForSingleListActivity_ViewBinder implements ViewBinder<BaseActivityForSingleListActivity> {
  @Override public Unbinder bind(final Finder finder, final BaseActivityForSingleListActivity target,
      Object source) {
    return new BaseActivityForSingleListActivity_ViewBinding(target);
  }
}
