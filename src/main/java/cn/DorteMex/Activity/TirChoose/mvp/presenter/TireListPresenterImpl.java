/*
 * Presenter for the tire list screen that turns each view request into one TireApi call and
 * reports the unwrapped payload back through a matching TireListView callback. Every call passes
 * the stored activity along with its request arguments, and the response's getData() result, or
 * null when the response itself is null, goes to the view. The adaptation and list-with-guide
 * loads use hand-written MaybeObservers that register their subscription with addDisposable, call
 * onRequestFinished, and only touch the view while isViewAttached() is true. The other loads use
 * BaseCustomMaybeObserver built with this presenter and its onResult hook. No call depends on
 * another, so no order between them is required.
 */
package cn.DorteMex.Activity.TirChoose.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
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

import com.dortemex.arch.mvp.BasePresenter;

import contract.TireListContract.TireListPresenter;
import contract.TireListContract.TireListView;

import api.TireApi;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class TireListPresenterImpl extends BasePresenter<TireListView>
        implements TireListPresenter {

    /**
     * Host activity, used both to build the TireApi and as the first argument of every api call.
     */
    private BaseCommonActivity activity;
    private TireApi api;

    public TireListPresenterImpl(BaseCommonActivity activity) {
        this.activity = activity;
        this.api = new TireApi(activity);
    }

    @Override
    public void loadTireDeposit() {
        api.getTireDepositInfo(activity, new BaseCustomMaybeObserver<Response<TireDepositInfo>>(this) {
            @Override
            protected void onResult(boolean isCache, Response<TireDepositInfo> response, String exception) {
                // The cache flag and exception text are dropped; the view only sees the data or
                // null.
                view.getTireDepositInfoSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void loadTireAdaptation(boolean useCache, String tireConfig, PriviRaDetailModel car) {
        // useCache, tireConfig and car go straight to the api; unlike most loads here, this one
        // handles subscription, success, failure and completion itself.
        api.getTireAdaptation(activity, useCache, tireConfig, car, new MaybeObserver<Response<TireAdaptationData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the presenter through addDisposable so it is tracked
                // with the presenter's other requests.
                addDisposable(d);
            }

            @Override
            public void onSuccess(Response<TireAdaptationData> response) {
                // onRequestFinished runs before the attached check, so it is called even when the
                // view is no longer attached.
                onRequestFinished();
                if (isViewAttached()) {
                    view.tireIsAdaptationSuccess(response != null ? response.getData() : null);
                }
            }

            @Override
            public void onError(Throwable e) {
                onRequestFinished();
                e.printStackTrace();
                if (isViewAttached()) {
                    // A failure goes through the same success callback with null, so the view gets
                    // one callback for either outcome and sees null both for a failure and for a
                    // response without data.
                    view.tireIsAdaptationSuccess(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadExactPeltaVik(String brandName, String vehiclesId) {
        api.getExactPeltaVik(activity, brandName, vehiclesId, new BaseCustomMaybeObserver<Response<FifthVehiclePeltaVikData>>(this) {
            @Override
            protected void onResult(boolean isCache, Response<FifthVehiclePeltaVikData> response, String exception) {
                view.getExactPeltaVikSuccess(response != null ? response.getData() : null);
            }
        });

    }

    @Override
    public void loadBanners(TireListBannerReq req) {
        api.getTireListBanners(activity, req, new BaseCustomMaybeObserver<Response<TireListBannersData>>(this) {

            @Override
            protected void onResult(boolean isCache, Response<TireListBannersData> response, String exception) {
                view.tireBannerSuccessSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void loadTireListAndGuide(TireReqParams params) {
        // Uses the same hand-written observer pattern as loadTireAdaptation.
        api.getTireListAndGuideData(activity, params, new MaybeObserver<Response<TireListAndGuideProductData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Response<TireListAndGuideProductData> response) {
                onRequestFinished();
                if (isViewAttached()) {
                    // The getTireRof() value is read from the params captured by this observer and
                    // sent along with the result.
                    view.tireListAndGuideDataSuccess(response != null ? response.getData() : null, params.getTireRof());
                }
            }

            @Override
            public void onError(Throwable e) {
                onRequestFinished();
                e.printStackTrace();
                if (isViewAttached()) {
                    // On error the data is null, but the request's getTireRof() value still goes
                    // to the view.
                    view.tireListAndGuideDataSuccess(null, params.getTireRof());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadBarTip(ListBarTipReq req) {
        api.getListBarTip(activity, req, new BaseCustomMaybeObserver<Response<BarTipData>>(this) {

            @Override
            protected void onResult(boolean isCache, Response<BarTipData> response, String exception) {
                view.getListBarTipSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void submitMatchOption(MatchOptionReq matchOptionBind) {
        api.submitMatchOption(activity, matchOptionBind, new BaseCustomMaybeObserver<Response<MatchDegreeData>>(this) {

            @Override
            protected void onResult(boolean isCache, Response<MatchDegreeData> response, String exception) {
                view.SubmitTireListMatchOptionSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void loadTireFilter(TireFilterReq req) {
        api.getTireFilterItems(activity, req, new BaseCustomMaybeObserver<Response<TireBrandData>>(this) {

            @Override
            protected void onResult(boolean isCache, Response<TireBrandData> response, String exception) {
                // Unlike most callbacks here, this one also forwards the exception string from
                // onResult, next to the possibly null data.
                view.getTireFilterItemSuccess(response != null ? response.getData() : null, exception);
            }
        });
    }

    @Override
    public void submitQuestionnaire(TireQuestionReg tireQuestionReg) {
        api.submitTireQuestionnaire(activity, tireQuestionReg, new BaseCustomMaybeObserver<Response<String>>(this) {
            @Override
            protected void onResult(boolean isCache, Response<String> response, String exception) {
                // Also forwards the exception string; the data is the response's String payload,
                // or null when the response is null.
                view.submitTireQuestionnaireSuccess(response != null ? response.getData() : null, exception);
            }
        });
    }

    @Override
    public void loadTopCoupons(TireListTopCouponReq req) {
        api.getTopCoupons(activity, req, new BaseCustomMaybeObserver<Response<List<TireCouponInfoBean>>>(this) {
            @Override
            protected void onResult(boolean isCache, Response<List<TireCouponInfoBean>> response, String exception) {
                // A null response yields null here, not an empty list.
                view.tireTopCouponSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void loadReorderList(TireReqParams reqParams) {
        api.getTireReorderList(activity, reqParams, new BaseCustomMaybeObserver<Response<TireReorderListData>>(this) {
            @Override
            protected void onResult(boolean isCache, Response<TireReorderListData> response, String exception) {
                view.tireReorderListDataSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void loadQuestionnaire(boolean useCache, String typeNo) {
        // useCache and typeNo are passed through unchanged, and the isCache flag reported back is
        // not forwarded to the view.
        api.getListQuestionnaire(activity, useCache, typeNo, new BaseCustomMaybeObserver<Response<TireQuestionnaireData>>(this) {
            @Override
            protected void onResult(boolean isCache, Response<TireQuestionnaireData> response, String exception) {
                view.getListQuestionnaireSuccess(response != null ? response.getData() : null);
            }
        });
    }
}
