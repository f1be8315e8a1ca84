/*
 * Defines how the tire list screen and its presenter talk to each other: the view gets result
 * callbacks and the presenter gets request methods. The presenter is tied to this view through
 * MvpContract.Presenter<TireListView>. A presenter call such as getTireList, getTireFilterItem or
 * postTireGuideAbTest starts a request, and its result reaches the view through the matching
 * callback, such as tireListDataSuccess or getTireFilterItemSuccess.
 */
package cn.DorteMex.Activity.TirChoose.contract;

import com.dortemex.arch.mvp.MvpContract;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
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

public interface TireListContract {

    interface TireListView extends MvpContract.MvpView {
        void tireListDataSuccess(TireProductData data);

        void tireRouteSuccess(TireRouteData routeData);

        /**
         * This is the only failure callback declared in the view, and it carries no data. The
         * other requests in this contract report success only.
         */
        void tireRouteFailed();

        void GetTireListKefuInfo(TireListKefuData kefuData);

        void tireIsAdaptationSuccess(TireAdaptationData adaptationData);

        void tireOneCouponSuccess(BaseBean model);

        /**
         * The orderType string is passed back here, as in getTireFilterItemSuccess and
         * postTireGuideAbTestSuccess, so the view can match the result to an order type.
         */
        void getGuideRouterSuccess(GuideTireEntryData data, String orderType);

        void getTireFilterItemSuccess(TireBrandData data, String orderType);

        void getTireDepositInfoSuccess(TireDepositInfo data);

        void getListQuestionnaireSuccess(TireQuestionnaireData data);

        /**
         * This callback returns the question and option ids instead of a response object, so the
         * view can tell which answer the success refers to.
         */
        void submitTireQuestionnaireSuccess(String questionId, String optionId);

        void getListBarTipSuccess(BarTipData data);

        void tireBannerSuccessSuccess(TireListBannersData data);

        void postTireGuideAbTestSuccess(TireAbTestGuide data, String orderType);

        void getCouponRuleSuccess(CouponRule data);

        void getExactPeltaVikSuccess(FifthVehiclePeltaVikData model);
    }

    /**
     * The generic parameter binds the presenter to TireListView, so any view attached to it must
     * implement every callback above.
     */
    interface TireListPresenter extends MvpContract.Presenter<TireListView> {

        void getPromotion(String subPromotionId, String categoryId);

        void getListBarTip(ListBarTipReq listBarTipReq);

        /**
         * requestByTid and requestByVehicle both take the isAloneTID flag and the current car.
         * This one starts from a tid and puts the flag second.
         */
        void requestByTid(String tid, boolean isAloneTID, PriviRaDetailModel currentCar);

        void postTireGuideAbTest(GuideTireRouterReq routerReq);

        void getTireBanner(TireListBannerReq postData);

        /**
         * Here the flag comes first, ahead of the vehicle id, unlike requestByTid. Swapping
         * arguments at a call site still compiles, because the types differ only in position.
         */
        void requestByVehicle(boolean isAloneTID, String vehicleID, PriviRaDetailModel currentCar);

        void submitTireQuestionnaire(TireQuestionReg reqData);

        void getListQuestionnaire();

        void getPeltaVikInfo(String peltaVik);

        void getTireList(TireReqParams reqParams);

        void getCouponRule(String subPromotionType);

        /**
         * orderType comes first and productID last, with the isAloneTID flag between them.
         */
        void requestProductInfo(String orderType, boolean isAloneTID, String productID);

        void getTireFilterItem(TireFilterReq filterReq);

        void loadTireListInfo();

        /**
         * 获取轮胎列表需要上报的BA数据
         *
         * @param subPromotionId
         * @param subTitle
         */
        void getTireListBaData(String subPromotionId, String subTitle);
    }
}
