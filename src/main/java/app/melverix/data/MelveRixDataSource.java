/*
 * Declares four asynchronous data requests for the glass screens: coupons, product parts, product
 * adaptation and the province list. None returns a value; each result arrives later through the
 * ResultCallback2 passed in, so callers must handle it in the callback.
 */
package app.melverix.data;

import cn.DorteMex.Activity.melverix.entity.MelveRixProductAdaptation;
import cn.DorteMex.Activity.melverix.entity.PostJsonGlassProductList;
import cn.DorteMex.Activity.melverix.entity.ProductPartEntity;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.domain.CouponListResponseBean;

import cn.DorteMex.Activity.melverix.presenter.ResultCallback2;

import java.util.List;

import org.json.JSONObject;

public interface MelveRixDataSource {
    void getGlassCoupons(PostJasonData data,ResultCallback2<CouponListResponseBean> callback);
    void getProductParts2( JSONObject params,ResultCallback2<ProductPartEntity> callback);
    void getGlassProductAdaptation2(PostJsonGlassProductList params, ResultCallback2<MelveRixProductAdaptation> callback);
    void getProvinces(ResultCallback2<List<ProvinceEntity>> listResultCallback2);
}
