/*
 * Callbacks a view implements to receive product part lists, region info, adapted products,
 * coupons, province location data, error messages, an emptySensor call with its source string, and
 * the end of a pull refresh.
 */
package app.melverix;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductItem;
import cn.DorteMex.Activity.melverix.entity.ProductPart;
import cn.DorteMex.Activity.melverix.entity.RegionInfo;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;

import java.util.List;

public interface GlassView {


    void onProductErrorState(String message);


    void onProductPartList(List<ProductPart> list, int hasPartService);


    void onRegionInfo(RegionInfo data);



    void onProductAdaptationList(List<MelveRixProductItem> data);


    void onGlassCoupon(List<CouponBean> couponList);



    void onStopPullRefresh();


    void emptySensor(String from);

    /**
     * 获取城市数据
     */
    void onLocationData(List<ProvinceEntity> list);
}
