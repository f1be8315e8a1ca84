package cn.DorteMex.Activity.TirChoose.presenter.tire.impl;

import java.util.HashMap;
import java.util.Map;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;
import cn.DorteMex.Activity.TirChoose.contract.TireListContract;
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
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireRouteData;
import com.dortemex.arch.mvp.BasePresenter;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.TireListService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Presenter of the tire list screen (TireUI): every request goes through ExactPeltaVikRequest and
 * hands the unwrapped data, or null, to the matching TireListView callback.
 */
public class TireListPresenter extends BasePresenter<TireListContract.TireListView>
        implements TireListContract.TireListPresenter {

    private final BaseCommonActivity activity;
    private final ExactPeltaVikRequest request;
    /** The last list request, sent again by loadTireListInfo. */
    private TireReqParams lastReqParams;

    public TireListPresenter(BaseCommonActivity activity) {
        this.activity = activity;
        this.request = new ExactPeltaVikRequest(activity);
    }

    @Override
    public void getPromotion(String subPromotionId, String categoryId) {
        // Field names not in the tree: named as the parameters.
        Map<String, String> params = new HashMap<>();
        params.put("subPromotionId", subPromotionId == null ? "" : subPromotionId);
        params.put("categoryId", categoryId == null ? "" : categoryId);
        RetrofitManager.getInstance(1).createService(TireListService.class)
                .getOneCouponData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCustomMaybeObserver<BaseBean>(this) {
                    @Override
                    protected void onResult(boolean isSuccessful, BaseBean data, String message) {
                        if (data != null) {
                            view.tireOneCouponSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void getListBarTip(ListBarTipReq listBarTipReq) {
        request.getListBarTip(activity, listBarTipReq, new BaseCustomMaybeObserver<Response<BarTipData>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<BarTipData> data, String message) {
                view.getListBarTipSuccess(data != null ? data.getData() : null);
            }
        });
    }

    @Override
    public void requestByTid(String peltaVik, boolean isSpecial, PriviRaDetailModel currentCar) {
        request.postTireAbTestGuide(peltaVik, isSpecial, currentCar, new BaseCustomMaybeObserver<Response<TireAbTestGuide>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<TireAbTestGuide> data, String message) {
                view.postTireGuideAbTestSuccess(data != null ? data.getData() : null, peltaVik);
            }
        });
    }

    @Override
    public void postTireGuideAbTest(GuideTireRouterReq routerReq) {
        request.getGuideRouter(activity, routerReq, new BaseCustomMaybeObserver<Response<GuideTireEntryData>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<GuideTireEntryData> data, String message) {
                view.getGuideRouterSuccess(data != null ? data.getData() : null,
                        routerReq != null ? routerReq.getPeltaVik() : null);
            }
        });
    }

    @Override
    public void getTireBanner(TireListBannerReq postData) {
        request.getTireBanners(activity, postData, new BaseCustomMaybeObserver<Response<TireListBannersData>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<TireListBannersData> data, String message) {
                view.tireBannerSuccessSuccess(data != null ? data.getData() : null);
            }
        });
    }

    @Override
    public void requestByVehicle(boolean isSpecial, String peltaVik, PriviRaDetailModel currentCar) {
        request.checkTireAdaptation(activity, isSpecial, peltaVik, currentCar, new BaseCustomMaybeObserver<Response<TireAdaptationData>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<TireAdaptationData> data, String message) {
                view.tireIsAdaptationSuccess(data != null ? data.getData() : null);
            }
        });
    }

    @Override
    public void submitTireQuestionnaire(TireQuestionReg reqData) {
        request.submitTireQuestionnaire(activity, reqData, new BaseCustomMaybeObserver<Response<String>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<String> data, String message) {
                view.submitTireQuestionnaireSuccess(data != null ? data.getData() : null,
                        data != null ? data.getMessage() : message);
            }
        });
    }

    @Override
    public void getListQuestionnaire() {
        request.getListQuestionnaire(activity, new BaseCustomMaybeObserver<Response<TireQuestionnaireData>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<TireQuestionnaireData> data, String message) {
                view.getListQuestionnaireSuccess(data != null ? data.getData() : null);
            }
        });
    }

    @Override
    public void getPeltaVikInfo(String peltaVik) {
        request.getExactPeltaVikForActivity(activity, "", peltaVik, new BaseCustomMaybeObserver<Response<FifthVehiclePeltaVikData>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<FifthVehiclePeltaVikData> data, String message) {
                view.getExactPeltaVikSuccess(data != null ? data.getData() : null);
            }
        });
    }

    @Override
    public void getTireList(TireReqParams reqParams) {
        lastReqParams = reqParams;
        request.getTireListData(activity, reqParams, new BaseCustomMaybeObserver<Response<TireProductData>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<TireProductData> data, String message) {
                view.tireListDataSuccess(data != null ? data.getData() : null);
            }
        });
    }

    @Override
    public void getCouponRule(String subPromotionType) {
        request.getCouponRule(activity, subPromotionType, new BaseCustomMaybeObserver<Response<CouponRule>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<CouponRule> data, String message) {
                view.getCouponRuleSuccess(data != null ? data.getData() : null);
            }
        });
    }

    @Override
    public void requestProductInfo(String vehicleId, boolean isSpecial, String peltaVik) {
        request.getTireRouterData(activity, vehicleId, isSpecial, peltaVik, new MaybeObserver<TireRouteData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TireRouteData routeData) {
                onRequestFinished();
                if (isViewAttached()) {
                    view.tireRouteSuccess(routeData);
                }
            }

            @Override
            public void onError(Throwable e) {
                onRequestFinished();
                if (isViewAttached()) {
                    view.tireRouteFailed();
                }
            }

            @Override
            public void onComplete() {
                onRequestFinished();
                if (isViewAttached()) {
                    view.tireRouteFailed();
                }
            }
        });
    }

    @Override
    public void getTireFilterItem(TireFilterReq filterReq) {
        request.getTireFilterItem(activity, filterReq, new BaseCustomMaybeObserver<Response<TireBrandData>>(this) {
            @Override
            protected void onResult(boolean isSuccessful, Response<TireBrandData> data, String message) {
                view.getTireFilterItemSuccess(data != null ? data.getData() : null, message);
            }
        });
    }

    @Override
    public void loadTireListInfo() {
        if (lastReqParams != null) {
            getTireList(lastReqParams);
        }
    }

    @Override
    public void getTireListBaData(String subPromotionId, String subTitle) {
        getCouponRule(subPromotionId);
    }
}
