package cn.DorteMex.Activity.tireinfo.mvp.presenter;

import cn.DorteMex.Activity.TirChoose.mvp.presenter.ITireBasePresenter;
import cn.DorteMex.Activity.tireinfo.contract.view.TireInfoView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.TireDetailReq;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerReq;
import cn.DorteMex.domain.tireInfo.TireRecommendShopReq;
import cn.DorteMex.domain.tireInfo.TireShopReq;

/**
 * Requests of the tire detail fragment; each result comes back through one TireInfoView callback.
 */
public interface TireInfoContract extends ITireBasePresenter<TireInfoView> {

    void loadProductAdWord(String productId);

    void loadFlagshopBrand(String productID, String categoryID);

    void receiveCoupon(String couponId, String userId);

    void checkCouponStatus(String userId, String carId, String couponId);

    void clearState(String carId, String productId);

    void loadTireComments(String productId, String number);

    void loadDefaultShop(TireShopReq request);

    void loadTireDetail(TireDetailReq req);

    void loadHuabeiStage(String goodsId, String price);

    /**
     * Asks whether the tire fits the car; the answer arrives in onTireAdapterChecked.
     */
    void savePriviRa(boolean isAdd, String userId, String carId, PriviRaDetailModel pCarInfo);

    void loadFloatLayer(ShowFloatLayerReq request);

    void loadRecommendShops(TireRecommendShopReq request);

    void loadNotificationStatus(String productId, String PID);

    void loadDiscount(String productId);

    void loadDeliveredPrice(String productId, String shopId, String storeType, int count);
}
