/*
 * Callbacks through which results reach a screen: stopping pull-to-refresh, error and empty
 * messages, and delivering provinces, region info, products, product parts with a selected index,
 * coupons and coupon prices.
 */
package cn.DorteMex.Activity.melverix.view;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.melverix.entity.MelveRixEntity;
import cn.DorteMex.Activity.melverix.entity.ProductPart;
import cn.DorteMex.Activity.melverix.entity.Region;
import cn.DorteMex.Activity.battery.entity.CouponPrice;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;

import java.util.List;

public interface MelveRixView {

    void onStopPullRefresh();

    void onProductErrorState(String message);

    void emptySensor(String message);

    void onLocationData(List<ProvinceEntity> locationList);

    void onRegionInfo(Region region);

    void onProductList(List<MelveRixEntity> list);

    void onProductPartList(List<ProductPart> productPartList, int selectedPosition);

    void onGlassCoupon(List<CouponBean> couponList);

    void onCouponPriceList(List<CouponPrice> couponPriceList);
}
