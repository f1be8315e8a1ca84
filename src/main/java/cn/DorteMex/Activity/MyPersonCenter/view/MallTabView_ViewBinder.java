/*
 * Butter Knife binder that creates a MallTabView binding from the target and the source object
 * cast to View; the finder argument is not used.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallTabView_ViewBinder
  implements ViewBinder<MallTabView>
{
  @Override
  public Unbinder bind(Finder finder, MallTabView target, Object source)
  {
    return new MallTabView_ViewBinding(target, (View) source);
  }
}
