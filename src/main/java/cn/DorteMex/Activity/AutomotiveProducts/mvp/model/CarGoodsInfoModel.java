package cn.DorteMex.Activity.AutomotiveProducts.mvp.model;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductTag;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBeanData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CollectState;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipStore;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuy;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.OutStandingPropertiesBean;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;

import java.util.List;

/**
 * Requests of the car goods info page. Each result goes to the observer passed in, under the
 * lifecycle rules of the provider the model was built with.
 */
public interface CarGoodsInfoModel {

    void loadOrderArriveTime(String shopId, String pids, String province, String city, String district, MaybeObserver<OrderArriveTimeData> responseThrowObserver);

    void loadGroupBuy(String pid, MaybeObserver<GroupBuy> responseThrowObserver);

    void loadDiscount(String pid, MaybeObserver<Discount> responseThrowObserver);

    void loadProductAdWord(String pid, MaybeObserver<ProductAdWordData> responseThrowObserver);

    void loadFlagshipStore(String pid, MaybeObserver<FlagShipStore> responseThrowObserver);

    void loadProductTags(String pid, String activityId, String vehicleId, String tid, MaybeObserver<AutoProductTag> responseThrowObserver);

    void loadGifts(String pid, String vehicleId, String activityId, MaybeObserver<TireGiftsData> responseThrowObserver);

    void loadRecommendProducts(String pid, String vehicleId, String tid, MaybeObserver<RecommendProduct> responseThrowObserver);

    void loadCollectState(String pid, String vid, String userId, MaybeObserver<CollectState> responseThrowObserver);

    void loadCouponList(String pids, MaybeObserver<CouponListResponseBean> responseThrowObserver);

    /**
     * unCollect true removes the product from the collection, false adds it.
     */
    void submitRequest(String pid, String vid, String flashSaleId, String type, boolean unCollect, MaybeObserver<BaseBean> responseThrowObserver);

    void loadMaintenanceRankList(String pid, String productActivityId, String vehicle, String regionId, MaybeObserver<MaintApiResBean<MaintenanceRankListInfo>> responseThrowObserver);

    /**
     * Collection state of pid with its variant, from the gateway.
     */
    void getCollectState(String pid, String vid, MaybeObserver<Response<CollectState>> responseThrowObserver);

    /**
     * 猜你喜欢: prdType is the root category, prdType2 the second category.
     */
    void getUserFeeds(String prdType, String prdType2, Observer<UserFeedsData> responseThrowObserver);

    /**
     * Adds (collected false) or cancels (collected true) the collection of pid with its variant.
     */
    void submitCollect(String pid, String vid, String flashSaleId, String source, boolean collected, MaybeObserver<Response> responseThrowObserver);

    void getOutStandingProperties(String pid, MaybeObserver<Response<List<OutStandingPropertiesBean>>> responseThrowObserver);

    void getRankList(String pid, String vehicleId, String tid, MaybeObserver<Response<AutoProductRankListInfo>> responseThrowObserver);

    void getCaseStudy(String pid, boolean carefullyChosen, MaybeObserver<Response<CaseStudyBeanData>> responseThrowObserver);
}
