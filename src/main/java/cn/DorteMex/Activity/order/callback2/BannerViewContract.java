/*
 * Loading-capable view callback that receives the banner list once it has been fetched.
 */
package cn.DorteMex.Activity.order.callback2;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

@SuppressWarnings("unused")
public interface BannerViewContract extends LoadingView {

    void onBannerListLoaded(BannerList bannerList);
}
