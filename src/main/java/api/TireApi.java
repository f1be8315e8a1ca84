package api;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tire.TireCouponInfoBean;
import cn.DorteMex.domain.tire.TireFilterReq;
import cn.DorteMex.domain.tire.TireListBannerReq;
import cn.DorteMex.domain.tire.TireListTopCouponReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tireInfo.MatchDegreeData;
import cn.DorteMex.domain.tireInfo.MatchOptionReq;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.ListBarTipReq;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireListAndGuideProductData;
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.domain.tireList.TireReorderListData;
import cn.DorteMex.util.ObservableTransformers;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.common.service.TireListAndGuideService;
import net.tsz.afinal.common.service.TireListService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Tire list requests of TireListPresenterImpl. The operations the tire choose API already has go
 * through ExactPeltaVikRequest; the others post their request as JSON to the tire services.
 */
public class TireApi {

    private final ExactPeltaVikRequest request;

    public TireApi(BaseCommonActivity activity) {
        this.request = new ExactPeltaVikRequest(activity);
    }

    public void getTireDepositInfo(BaseCommonActivity activity, MaybeObserver<Response<TireDepositInfo>> observer) {
        request.getTireDepositInfo(activity, observer);
    }

    /**
     * The tire size goes out as a normal (not special) size; the service has no cached variant, so
     * useCache does not change the request.
     */
    public void getTireAdaptation(BaseCommonActivity activity, boolean useCache, String tireConfig, PriviRaDetailModel car,
                                  MaybeObserver<Response<TireAdaptationData>> observer) {
        request.checkTireAdaptation(activity, false, tireConfig, car, observer);
    }

    public void getExactPeltaVik(BaseCommonActivity activity, String brandName, String vehiclesId,
                                 MaybeObserver<Response<FifthVehiclePeltaVikData>> observer) {
        request.getExactPeltaVikForActivity(activity, brandName, vehiclesId, observer);
    }

    public void getTireListBanners(BaseCommonActivity activity, TireListBannerReq req, MaybeObserver<Response<TireListBannersData>> observer) {
        request.getTireBanners(activity, req, observer);
    }

    public void getTireListAndGuideData(BaseCommonActivity activity, TireReqParams params,
                                        MaybeObserver<Response<TireListAndGuideProductData>> observer) {
        RetrofitManager.getInstance(12).createService(TireListAndGuideService.class)
                .getTireListAndGuideData(JsonUtils.toRequestBody(params))
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }

    public void getListBarTip(BaseCommonActivity activity, ListBarTipReq req, MaybeObserver<Response<BarTipData>> observer) {
        request.getListBarTip(activity, req, observer);
    }

    public void submitMatchOption(BaseCommonActivity activity, MatchOptionReq req, MaybeObserver<Response<MatchDegreeData>> observer) {
        RetrofitManager.getInstance(12).createService(TireInfoService.class)
                .submitMatchOption(JsonUtils.toRequestBody(req))
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }

    public void getTireFilterItems(BaseCommonActivity activity, TireFilterReq req, MaybeObserver<Response<TireBrandData>> observer) {
        request.getTireFilterItem(activity, req, observer);
    }

    public void submitTireQuestionnaire(BaseCommonActivity activity, TireQuestionReg req, MaybeObserver<Response<String>> observer) {
        request.submitTireQuestionnaire(activity, req, observer);
    }

    public void getTopCoupons(BaseCommonActivity activity, TireListTopCouponReq req,
                              MaybeObserver<Response<List<TireCouponInfoBean>>> observer) {
        RetrofitManager.getInstance(12).createService(TireListService.class)
                .getTopCoupons(JsonUtils.toRequestBody(req))
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }

    public void getTireReorderList(BaseCommonActivity activity, TireReqParams params,
                                   MaybeObserver<Response<TireReorderListData>> observer) {
        RetrofitManager.getInstance(12).createService(TireListService.class)
                .getTireReorderList(JsonUtils.toRequestBody(params))
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }

    /**
     * Posts the questionnaire type as the body; like getTireAdaptation, useCache does not change
     * the request.
     */
    public void getListQuestionnaire(BaseCommonActivity activity, boolean useCache, String typeNo,
                                     MaybeObserver<Response<TireQuestionnaireData>> observer) {
        Map<String, String> body = new HashMap<>();
        // Body field not in the tree: named after the parameter.
        body.put("typeNo", typeNo);
        RetrofitManager.getInstance(12).createService(TireInfoService.class)
                .getListQuestionnaire(JsonUtils.toRequestBody(body))
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }
}
