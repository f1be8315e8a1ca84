/*
 * Declares the tire-selection requests that ExactPeltaVikRequest implements. Each one delivers its
 * result to a MaybeObserver passed in, except the two observe methods, which return a Maybe for
 * the caller to subscribe to. Methods that take a BaseCommonActivity bind the request to it in the
 * implementation. getOptionalTireSizes, getExactPeltaVik, postTireAbTestGuide and getTirePkInfo
 * run without one. Most results arrive wrapped in Response, but getTireListKefuInfo,
 * getTireRouterData, observeTireRouterData and getOneCouponData deliver the bare data type.
 */
package cn.DorteMex.Activity.TirChoose.api;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.entity.OptionPeltaVikData;
import cn.DorteMex.Activity.TirChoose.entity.TirePkData;
import cn.DorteMex.Activity.TirChoose.entity.TirePkReq;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tire.TireFilterReq;
import cn.DorteMex.domain.tire.TireListBannerReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tireInfo.CouponRule;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.ListBarTipReq;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireRouteData;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

/**
 * Several implementations return early without subscribing, so the observer gets no callback at
 * all. This happens in getExactPeltaVik and getExactPeltaVikForActivity on an empty tid. It also
 * happens in getListBarTip, getTireFilterItem, getTireListData, submitTireQuestionnaire and
 * getTirePkInfo on a null request, and in getTireRouterData when the network is down.
 * getTireFilterItem and getTirePkInfo also overwrite the area on the request object passed in.
 * getTirePkInfo overwrites its vehicle too, when a current car exists.
 */
public interface TireChooseApi {
    /**
     * 获取备选胎型
     */
    void getOptionalTireSizes(MaybeObserver<Response<OptionPeltaVikData>> observer);

    /**
     * 通过tid和备选胎型获取精确胎型
     */
    void getExactPeltaVik(String tid, String optionalSize, MaybeObserver<Response<FifthVehiclePeltaVikData>> observer);

    /**
     * 根据pid获取客服方案
     */
    void getTireListKefuInfo(BaseCommonActivity activity, String pid, String rim, MaybeObserver<TireListKefuData> observer);

    /**
     * 轮胎列表搜索条提示
     */
    void getListBarTip(BaseCommonActivity activity, ListBarTipReq barTipReq, MaybeObserver<Response<BarTipData>> observer);

    /**
     * 获取轮胎筛选Item
     */
    void getTireFilterItem(BaseCommonActivity activity, TireFilterReq filterReq, MaybeObserver<Response<TireBrandData>> observer);

    /**
     * 获取轮胎筛选头图
     */
    void getTireBanners(BaseCommonActivity activity, TireListBannerReq tireReq, MaybeObserver<Response<TireListBannersData>> observer);

    /**
     * 获取轮胎列表数据
     */
    void getTireListData(BaseCommonActivity baseCommonActivity, TireReqParams tireReqParams, MaybeObserver<Response<TireProductData>> observer);

    /**
     * 查询是否适配该轮胎
     */
    void checkTireAdaptation(BaseCommonActivity baseCommonActivity, boolean isSpecial, String peltaVik, PriviRaDetailModel priviRaDetail, MaybeObserver<Response<TireAdaptationData>> observer);

    /**
     * 获取胎型对应的路由数据
     */
    void getTireRouterData(BaseCommonActivity baseCommonActivity, String vehicleID, boolean isSpecial, String peltaVik, MaybeObserver<TireRouteData> observer);

    /**
     * The same request as getTireRouterData, returned to the caller instead of taking an observer.
     * The implementation runs no network check and binds no activity. isSpecial sends the size as
     * specialPeltaVik instead of peltaVik.
     */
    Maybe<TireRouteData> observeTireRouterData(String vehicleID, boolean isSpecial, String peltaVik);

    /**
     * 判断用户所在的AB分组
     */
    void postTireAbTestGuide(String peltaVik, boolean isSpecial, PriviRaDetailModel priviRaDetail, MaybeObserver<Response<TireAbTestGuide>> observer);

    /**
     * The same body as postTireAbTestGuide, returned so the caller can combine it with other
     * requests. isSpecial puts the size in specialSize instead of peltaVik.
     */
    Maybe<Response<TireAbTestGuide>> observeTireAbTestGuide(String peltaVik, boolean isSpecial, PriviRaDetailModel priviRaDetail);


    /**
     * 获取轮胎列表页面调查问卷结构
     */
    void getListQuestionnaire(BaseCommonActivity baseCommonActivity, MaybeObserver<Response<TireQuestionnaireData>> observer);

    /**
     * 提交轮胎列表调查问卷
     */
    void submitTireQuestionnaire(BaseCommonActivity baseCommonActivity, TireQuestionReg tireQuestionReg, MaybeObserver<Response<String>> observer);


    /**
     * 获取轮胎列表优惠券规则
     */
    void getCouponRule(BaseCommonActivity baseCommonActivity, String ruleGuid, MaybeObserver<Response<CouponRule>> observer);


    /**
     * 优惠券一键领取接口
     */
    void getOneCouponData(BaseCommonActivity baseCommonActivity, String ruleGuid, MaybeObserver<BaseBean> observer);

    /**
     * 轮胎列表获取定金信息
     */
    void getTireDepositInfo(BaseCommonActivity activity, MaybeObserver<Response<TireDepositInfo>> observer);

    /**
     * 轮胎对比
     */
    void getTirePkInfo(TirePkReq pkReq, MaybeObserver<Response<TirePkData>> observer);


    /**
     * 获取导购入口数据
     */
    void getGuideRouter(BaseCommonActivity activity , GuideTireRouterReq req, MaybeObserver<Response<GuideTireEntryData>> observer);

    /**
     * The same body as getExactPeltaVik, but bound to the given activity. An empty tid sends
     * nothing.
     */
    void getExactPeltaVikForActivity(BaseCommonActivity baseCommonActivity, String tid, String optionalSize, MaybeObserver<Response<FifthVehiclePeltaVikData>> observer);
}
