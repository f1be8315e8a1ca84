/*
 * Contract for loading store product details and beauty annual cards, each through a plain request
 * or a gateway request, with results sent to a StoreProductListener. It also reads a boolean
 * beauty configuration switch through a separate result callback.
 */
package cn.DorteMex.Activity.stores.product.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
import cn.DorteMex.Activity.stores.product.listener.StoreProductListener;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface StoreProductModel {

    void loadProductDetail(BaseRxActivity activity, int requestCode, String shopId, String pid, String vehicle, String salesStrategyType, String activityId, StoreProductListener listener);

    /**
     * The gateway variant takes a vehicle model object instead of a vehicle id string.
     */
    void loadGatewayProductDetail(BaseRxActivity activity, int requestCode, String shopId, String pid, PriviRaDetailModel vehicleModel, String salesStrategyType, String activityId, StoreProductListener listener);

    /**
     * 加载美容门店商品 年度卡
     */
    void loadGatewayBeautyAnnualCard(BaseRxActivity activity, int requestCode, String shopId, String vehicle, String pid, StoreProductListener listener);

    void loadBeautyAnnualCard(BaseRxActivity activity, int requestCode, String pid, String shopId, String vehicle, StoreProductListener listener);

    /**
     * Reports the switch value as a Boolean via the callback rather than through
     * StoreProductListener.
     */
    void loadBeautyConfigSwitch(INetResultCallBack<Boolean> callBack);
}
