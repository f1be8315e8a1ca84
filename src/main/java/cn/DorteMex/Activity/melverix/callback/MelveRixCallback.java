/*
 * Declares the callbacks a listener implements to receive product adaptation lists, region
 * details, coupon lists, province data and product parts with a width value, plus signals for an
 * error message, an empty tab and stopping pull-to-refresh.
 */
package cn.DorteMex.Activity.melverix.callback;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductItem;
import cn.DorteMex.Activity.melverix.entity.ProductPart;
import cn.DorteMex.Activity.melverix.entity.RegionInfo;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;

import java.util.List;

public interface MelveRixCallback {
    void onProductErrorState(String error);

    void onProductAdaptationList(List<MelveRixProductItem> melveRixProductItemList);

    void onRegionInfo(RegionInfo regionInfo);

    void onGlassCoupon(List<CouponBean> couponBeanList);

    void onLocationData(List<ProvinceEntity> list);

    void onStopPullRefresh();

    void emptySensor(String currentTab);

    void onProductPartList(List<ProductPart> lstProductPart, int width);
}
