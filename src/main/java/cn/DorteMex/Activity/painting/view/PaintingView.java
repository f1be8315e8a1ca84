/*
 * Callbacks through which painting data and request state reach the screen. There is one callback
 * per kind of loaded result, plus onStart and onFailed keyed by requestCode and onNetWorkError.
 */
package cn.DorteMex.Activity.painting.view;

import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.painting.entity.CarPaintingBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceAllModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.painting.entity.PaintingInfo;
import cn.DorteMex.domain.BaseBean;

import java.util.List;

public interface PaintingView {

    void onClickForPromotion(BaseBean data);

    void onFailed(int requestCode);

    void onLoadCouponActivityConfigActivity(CouponActivityData model);

    void onLoadPaintPriceAll(CarPaintingPriceAllModel model);

    void onLoadPaintPriceByShopId(String shopId, CarPaintingPriceBaseModel model);

    void onLoadPaintingArea(CarPaintingBaseModel models);

    void onLoadPaintingProduct(List<PaintingInfo> model);

    void onLocationData(ProvinceListData province);

    /**
     * Carries no requestCode, so an implementation cannot tell which request hit the network
     * error.
     */
    void onNetWorkError();

    void onStart(int requestCode);
}
