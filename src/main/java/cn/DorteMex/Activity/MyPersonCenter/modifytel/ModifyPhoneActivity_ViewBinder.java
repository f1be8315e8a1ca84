/*
 * Butter Knife binder that builds the binding for a ModifyPhoneActivity from the target alone; the
 * finder and source arguments are not used.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPhoneActivity_ViewBinder
  implements ViewBinder<ModifyPhoneActivity>
{
  @Override
  public Unbinder bind(Finder finder, ModifyPhoneActivity target, Object source)
  {
    return new ModifyPhoneActivity_ViewBinding(target);
  }
}
