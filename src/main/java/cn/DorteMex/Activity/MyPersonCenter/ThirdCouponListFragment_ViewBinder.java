/*
 * ButterKnife ViewBinder that binds the fragment by building a ThirdCouponListFragment_ViewBinding
 * from the target and the source object, cast to View. The Finder is not used.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdCouponListFragment_ViewBinder
  implements ViewBinder<ThirdCouponListFragment>
{
  @Override
  public Unbinder bind(Finder paramFinder, ThirdCouponListFragment paramThirdCouponListFragment, Object paramObject)
  {
    return new ThirdCouponListFragment_ViewBinding(paramThirdCouponListFragment, (View) paramObject);
  }
}
