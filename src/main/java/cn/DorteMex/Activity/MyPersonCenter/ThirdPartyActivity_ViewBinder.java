/*
 * ButterKnife ViewBinder for ThirdPartyActivity that builds a ThirdPartyActivity_ViewBinding from
 * the target alone, without using the finder or the source.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdPartyActivity_ViewBinder
  implements ViewBinder<ThirdPartyActivity>
{
  @Override
  public Unbinder bind(Finder paramFinder, ThirdPartyActivity paramThirdPartyActivity, Object paramObject)
  {
    return new ThirdPartyActivity_ViewBinding(paramThirdPartyActivity);
  }
}
