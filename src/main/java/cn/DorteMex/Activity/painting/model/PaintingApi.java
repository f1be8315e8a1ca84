package cn.DorteMex.Activity.painting.model;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.painting.entity.CarPaintingBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;
import cn.DorteMex.Activity.painting.entity.PaintingCategoryBaseModel;
import cn.DorteMex.Activity.painting.view.PaintingView;

import net.tsz.afinal.common.observable.BaseObserver;

/**
 * 喷漆接口
 */
public interface PaintingApi {

    // 喷漆 获取定位城市、省份
    void loadLocationData(BaseRxActivity target, int requestId, PaintingView view);

    //喷漆 获取喷漆区域
    void requestPaintingArea(BaseRxActivity target, int requestId, String vehicleId, String province, String city, String lon,
                             PaintingView view, BaseObserver<CarPaintingBaseModel> observer);

    // 喷漆 上报促销点击
    void clickForPromotion(BaseRxActivity target, int requestId, String paintingguid, PaintingView view);

    //喷漆 喷漆商品列表
    void loadPaintingProducts(BaseRxActivity target, BaseRxV4DialogFragment targetV4DialogFragment, int requestId, String vehicleId, boolean entirecarpaint,
                              PaintingView view, BaseObserver<PaintingCategoryBaseModel> observer);

    //喷漆 获取喷漆总价
    void loadPaintingPriceAll(BaseRxActivity target, int requestId, @NonNull CarPaintingRequestParams params,
                              PaintingView view);

    // 喷漆 获取优惠券活动配置
    void loadCouponActivityConfig(BaseRxActivity target, int requestId, String activityId, PaintingView view);
}
