/*
 * Declares ten request operations, each of which returns nothing and hands its result to a
 * MaybeObserver typed with the response entity. Callers therefore receive data, or the lack of it,
 * through the observer they pass in rather than through a return value.
 */
package cn.DorteMex.Activity.tireinfo.mvp.model;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.HotLineBean;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.KeFuGroupIdBean;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.VipKefuData;

import io.reactivex.MaybeObserver;

public interface TireInfoModel {

    void loadVipForProductDetail(String productId, MaybeObserver<VipKefuData> listener);

    void setSecKillRemind(String productId, String flashSaleId, MaybeObserver<ProductDetailRemind> listener);

    void getSecKillRemindState(String productId, String flashSaleId, MaybeObserver<ProductDetailRemind> listener);

    /**
     * isCollect is the current state, not the target: the implementation sends a delete when it is
     * true and an add when it is false.
     */
    void updateCollection(String productId, String variantId, String flashSaleId, String activityStatus, boolean isCollect, MaybeObserver<BaseBean> listener);

    void loadKeFuGroupId(String channel, String source, String businessSource, String pid, String vehicleId, String orderId, MaybeObserver<KeFuGroupIdBean> listener);

    void loadTireIsCollect(String productId, String variantId, String userId, MaybeObserver<CollectionData> listener);

    void notifyShare(String pid, String userId, String batchGuid, MaybeObserver<IntegralData> listener);

    /**
     * Takes the same three identifiers as notifyShare; only the endpoint and the observer type
     * differ.
     */
    void loadShareId(String pid, String userId, String batchGuid, MaybeObserver<ShareIdData> listener);

    void loadHotLine(String source, String orderId, MaybeObserver<HotLineBean> listener);

    /**
     * This is the only operation that takes a request object, and its observer receives a Response
     * wrapping a Boolean rather than a bare entity.
     */
    void autoGetCoupon(AutoCouponReq autoCouponReq, MaybeObserver<Response<Boolean>> listener);

}
