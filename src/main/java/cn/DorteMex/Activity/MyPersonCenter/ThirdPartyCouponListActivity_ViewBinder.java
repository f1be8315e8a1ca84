/*
 * ButterKnife ViewBinder for ThirdPartyCouponListActivity that builds its ViewBinding from the
 * target alone; the finder and source arguments are not used.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdPartyCouponListActivity_ViewBinder
  implements ViewBinder<ThirdPartyCouponListActivity>
{
  @Override
  public Unbinder bind(Finder paramFinder, ThirdPartyCouponListActivity paramThirdPartyCouponListActivity, Object paramObject)
  {
    return new ThirdPartyCouponListActivity_ViewBinding(paramThirdPartyCouponListActivity);
  }
}
