/*
 * Declares four asynchronous lookups: coupons, product parts, product adaptation and provinces.
 * Each lookup reports through a ResultCallback2 instead of returning a value. GlassDataRepository,
 * the implementation shown, passes null to that callback on any error.
 */
package cn.DorteMex.Activity.melverix.data;

import cn.DorteMex.util.ResultCallback2;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductAdaptation;
import cn.DorteMex.Activity.melverix.entity.PostJsonGlassProductList;
import cn.DorteMex.Activity.melverix.entity.ProductPartEntity;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.domain.CouponListResponseBean;

import org.json.JSONObject;

public interface GlassDataSource {
    void fetchCoupons(PostJasonData postJasonData, ResultCallback2<CouponListResponseBean> callback);

    void fetchProductParts(JSONObject jSONObject, ResultCallback2<ProductPartEntity> callback);

    void fetchProductAdaptation(PostJsonGlassProductList postJsonGlassProductList, ResultCallback2<MelveRixProductAdaptation> callback);

    /**
     * This is the only lookup that takes no request data.
     */
    void fetchProvinces(ResultCallback2<ProvinceListData> callback);

}
