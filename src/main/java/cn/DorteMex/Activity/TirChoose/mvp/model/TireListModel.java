/*
 * Declares the tire-list data calls: brands, products, fit check, activities and their tires,
 * banners, routing, an A/B-test guide, promotion code, coupon, customer-service info and a guide
 * router. Most methods start a request and report to the MaybeObserver they are given. The two
 * fetch methods instead return the Maybe, so the caller subscribes. Where a boolean flag appears,
 * true sends the size as a special size and false as a normal one.
 */
package cn.DorteMex.Activity.TirChoose.mvp.model;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.PromotionData;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireActivityData;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireListBannerData;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireRouteData;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

public interface TireListModel {

    /**
     * 加载轮胎品牌
     *
     * @param vehicleId 车型id
     * @param flag      true 特殊轮胎规格  false 普通轮胎规格
     */
    void loadTireBrands(BaseCommonActivity activity,
                        String vehicleId,
                        boolean flag,
                        String peltaVik,
                        String tid,
                        String tireRof,
                        MaybeObserver<TireBrandData> observer);

    /**
     * Takes every filter, sort, page and vehicle value in one TireReqParams object instead of
     * separate arguments.
     */
    void loadTireProducts(BaseCommonActivity activity, TireReqParams param, MaybeObserver<TireProductData> observer);

    /**
     * 查询是否适配
     *
     * @param flag      true 特殊轮胎规格  false 普通轮胎规格
     */
    void loadAdaptation(BaseCommonActivity activity,
                        String vehicleId,
                        boolean flag,
                        String peltaVik,
                        String tid,
                        MaybeObserver<TireAdaptationData> observer);

    void loadTireActivity(BaseCommonActivity activity,
                          String vehicleId,
                          boolean flag,
                          String peltaVik,
                          MaybeObserver<TireActivityData> observer);

    /**
     * Lists the tires of the activity given by activityId, for the given vehicle and size.
     */
    void loadActivityTires(BaseCommonActivity activity,
                           String activityId,
                           String vehicleId,
                           boolean flag,
                           String peltaVik,
                           MaybeObserver<TireProductData> observer);

    void loadTireBanners(BaseCommonActivity activity,
                         String vehicleId,
                         boolean flag,
                         String peltaVik,
                         MaybeObserver<TireListBannerData> observer);

    void loadTireRoute(BaseCommonActivity activity,
                       String vehicleId,
                       boolean flag,
                       String peltaVik,
                       MaybeObserver<TireRouteData> observer);

    /**
     * Same request as fetchTireAbTestGuide, but the observer is subscribed by the implementation,
     * and no activity is taken.
     */
    void loadTireAbTestGuide(String vehicleId,
                             boolean flag,
                             PriviRaDetailModel historyDetailModel,
                             MaybeObserver<Response<TireAbTestGuide>> observer);

    /**
     * Returns the request unsubscribed; nothing is sent until the caller subscribes.
     */
    Maybe<Response<TireAbTestGuide>> fetchTireAbTestGuide(String vehicleId,
                                                          boolean flag,
                                                          PriviRaDetailModel historyDetailModel);

    /**
     * Counterpart of loadTireRoute that returns the request and leaves subscription to the caller;
     * it takes no activity.
     */
    Maybe<TireRouteData> fetchTireRoute(String vehicleId,
                                        boolean flag,
                                        String peltaVik);

    void loadPromotionCode(BaseCommonActivity activity,
                           MaybeObserver<PromotionData> observer);

    /**
     * Claims the coupon for the given rule id; the result is a plain BaseBean, not a Response
     * wrapper.
     */
    void receiveCoupon(BaseCommonActivity activity,
                       String ruleGuid,
                       MaybeObserver<BaseBean> observer);

    /**
     * Fetches customer-service info for the given pid and rim.
     */
    void loadKefuInfo(BaseCommonActivity activity,
                      String pid,
                      String rim,
                      MaybeObserver<TireListKefuData> observer);

    /**
     * Sends the whole GuideTireRouterReq as the request body and reports the wrapped Response.
     */
    void loadGuideRouter(BaseCommonActivity activity, GuideTireRouterReq routerReq,
            MaybeObserver<Response<GuideTireEntryData>> observer);
}
