/*
 * Fetches the data a tire product page shows from a CouponReceiver repository and hands each
 * result to the attached TireInfoView. Every request method follows one pattern: it builds a
 * one-shot observer, then passes that observer and the stored fragment to one repository call.
 * When the observer's callback runs, it forwards the result to a matching view method, but only if
 * isViewAttached() is still true at that moment. Raw MaybeObserver callbacks register their
 * Disposable with addDisposable from the base class, while CommonMaybeObserver subclasses override
 * only onResponse. The requests are independent of one another and share only the repository and
 * fragment set in the constructor, so callers may issue them in any order.
 */
package cn.DorteMex.Activity.tireinfo.mvp.presenter;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.ITireBasePresenterImpl;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.Activity.tireinfo.contract.view.TireInfoView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.tire.TireDetailReq;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerReq;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TireRecommendShopReq;
import cn.DorteMex.domain.tireInfo.TireShopReq;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;

import io.reactivex.MaybeObserver;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * The view field comes from the base class and can be detached while a request is still running.
 * That is why each callback checks isViewAttached() before touching view.
 */
public class TireInfoPresenter extends ITireBasePresenterImpl<TireInfoView>
        implements TireInfoContract {

    /**
     * Built once from the activity in the constructor. Every load method in this class goes
     * through it.
     */
    private CouponReceiver repository;
    /**
     * Passed as the first argument to every repository call.
     */
    private BaseRxFragment fragment;

    public TireInfoPresenter(BaseCommonActivity activity, BaseRxFragment fragment) {
        this.fragment = fragment;
        repository = new CouponReceiver(activity);
    }

    @Override
    public void loadProductAdWord(String productId) {
        MaybeObserver<ProductAdWordData> observer = new MaybeObserver<ProductAdWordData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Gives the subscription to the base presenter's addDisposable. Every raw
                // MaybeObserver here does the same thing in onSubscribe.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(ProductAdWordData data) {
                // If the view has detached by the time the data arrives, the result is dropped
                // silently.
                if (isViewAttached()) {
                    view.onAdWordLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view still gets its callback, with null, so a missing ad word and
                // a failed request reach the view the same way. The stack trace is printed
                // afterwards.
                if (isViewAttached()) {
                    view.onAdWordLoaded(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        repository.getProductAdWordInfo2(fragment, productId, observer);
    }

    @Override
    public void loadFlagshopBrand(String productID, String categoryID) {
        MaybeObserver<FlagshopBrandData> observer = new MaybeObserver<FlagshopBrandData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(FlagshopBrandData data) {
                // Success sends the brand data as received, and error sends null to the same
                // callback.
                if (isViewAttached()) {
                    view.onFlagshipBrandLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onFlagshipBrandLoaded(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        repository.getTireFlagShip2(fragment, productID, categoryID, observer);
    }

    // region 优惠券
    @Override
    public void receiveCoupon(String couponId, String userId) {
        // Sends the result of the coupon claim to tireOneCouponSuccess.
        MaybeObserver<BaseBean> observer = new MaybeObserver<BaseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseBean value) {
                if (isViewAttached()) {
                    view.tireOneCouponSuccess(value);
                }
            }

            // Unlike the load methods that report null, this failure path only prints the error,
            // so the view gets no callback when a coupon claim fails.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        repository.getOneCouponData3(fragment, couponId, userId, observer);
    }

    @Override
    public void checkCouponStatus(String userId, String carId, String couponId) {
        MaybeObserver<BaseBean> observer = new MaybeObserver<BaseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseBean valueResult) {
                // Success and failure both arrive at onBaseBeanResult. A null argument there means
                // the status request failed.
                if (isViewAttached()) {
                    view.onBaseBeanResult(valueResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onBaseBeanResult(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        // The three IDs are passed through in the order userId, carId, couponId. That differs from
        // this method's own parameter order only in name, not in position.
        repository.getCouponStatus(fragment, userId, carId, couponId, observer);
    }

    @Override
    public void clearState(String carId, String productId) {

    }

// endregion

    // 商品评价
    @Override
    public void loadTireComments(String productId, String number) {
        // The number argument is passed to getCommentStatistic unchanged.
        MaybeObserver<TireCommentData> observer = new MaybeObserver<TireCommentData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(TireCommentData data) {
                if (isViewAttached()) {
                    view.onCommentDataLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed comment load only prints the error, and the view is never told.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };

        repository.getCommentStatistic(fragment, productId, number, observer);
    }

    @Override
    public void loadDefaultShop(TireShopReq request) {
        CommonMaybeObserver<Response<TireDefaultShopData>> observer = new CommonMaybeObserver<Response<TireDefaultShopData>>() {
            @Override
            protected void onResponse(Response<TireDefaultShopData> response) {
                // A null response leads to no view call at all. This is unlike loadTireDetail,
                // which forwards null instead.
                if (isViewAttached() && response != null) {
                    // Data and message are forwarded together, so the view can show the server
                    // message even when the data is null.
                    view.onDefaultShopLoaded(response.getData(),response.getMessage());
                }
            }

        };
        repository.getDefaultShop2(fragment, request, observer);
    }

    @Override
    public void loadTireDetail(TireDetailReq req) {
        CommonMaybeObserver<Response<TireDetailData>> observer = new CommonMaybeObserver<Response<TireDetailData>>() {
            @Override
            protected void onResponse(Response<TireDetailData> response) {
                // The view is called whether or not a response arrived. A null response becomes a
                // null detail.
                if (isViewAttached()) {
                    view.onTireDetailLoaded(response !=null ? response.getData() : null);
                }
            }
        };
        repository.getTireDetail2(fragment,req ,observer);
    }

    @Override
    public void loadHuabeiStage(String goodsId, String price) {
        MaybeObserver<HuabeiStageData> observer = new MaybeObserver<HuabeiStageData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(HuabeiStageData data) {
                // Success and error share onHuabeiStageLoaded, and null marks the error case.
                if (isViewAttached()) {
                    view.onHuabeiStageLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onHuabeiStageLoaded(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        // goodsId and price are forwarded as strings, with no parsing here.
        repository.selectHuabeiInfo(fragment,goodsId,price,observer);
    }

    @Override
    public void savePriviRa(boolean isAdd, String userId, String carId, PriviRaDetailModel pCarInfo) {
        // isAdd, userId, carId and pCarInfo go straight to getTireAdapterStatus2. The result is
        // reduced to a primitive boolean before it reaches the view.
        repository.getTireAdapterStatus2(fragment, isAdd, userId, carId, pCarInfo, new CommonMaybeObserver<Response<Boolean>>() {
            @Override
            protected void onResponse(Response<Boolean> response) {
                if (isViewAttached()){
                    // A null response, or a response with null data, maps to false.
                    view.onTireAdapterChecked(response !=null ? Boolean.TRUE.equals(response.getData()) : false);
                }
            }

        });
    }

    @Override
    public void loadFloatLayer(ShowFloatLayerReq request) {
        CommonMaybeObserver<Response<ShowFloatLayerData>> observer = new CommonMaybeObserver<Response<ShowFloatLayerData>>() {
            @Override
            protected void onResponse(@Nullable Response<ShowFloatLayerData> response) {
                // The parameter is marked @Nullable, which matches the null check below.
                if (isViewAttached()) {
                    // A null response becomes a null float layer, so the view is called in either
                    // case.
                    view.onFloatLayerLoaded(response !=null ? response.getData() : null);
                }
            }
        };
        repository.getShowFloatLayer2(fragment,request,observer);
    }

    @Override
    public void loadRecommendShops(TireRecommendShopReq request) {
        CommonMaybeObserver<Response<List<TireDefaultShopData>>> observer = new CommonMaybeObserver<Response<List<TireDefaultShopData>>>() {
            @Override
            protected void onResponse(Response<List<TireDefaultShopData>> response) {
                // As in loadDefaultShop, a null response skips the view entirely rather than
                // sending an empty list.
                if (isViewAttached() && response != null) {
                    view.onShopListLoaded(response.getData(), response.getMessage());
                }
            }
        };
        repository.getShopInfos2(fragment,request,observer);
    }

    @Override
    public void loadNotificationStatus(String productId, String PID) {
        CommonMaybeObserver<Response<NotificationStatus>> observer = new CommonMaybeObserver<Response<NotificationStatus>>() {
            @Override
            protected void onResponse(Response<NotificationStatus> response) {
                if (isViewAttached()){
                    // A null response becomes a null status, so the view is still called.
                    view.onNotificationStatusLoaded(response !=null ? response.getData() : null);
                }
            }
        };
        repository.getNotificationStatus(fragment, productId, PID,observer);
    }

    @Override
    public void loadDiscount(String productId) {
        MaybeObserver<Discount> observer = new MaybeObserver<Discount>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Discount data) {
                // A successful discount reaches onDiscountLoaded as is, and error passes null
                // there.
                if (isViewAttached()) {
                    view.onDiscountLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onDiscountLoaded(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        repository.getDiscountInfo2(fragment, productId, observer);
    }

    @Override
    public void loadDeliveredPrice(String productId, String shopId, String storeType, int count) {
        MaybeObserver<Response<TireDeliveredPriceData>> observer = new MaybeObserver<Response<TireDeliveredPriceData>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Response<TireDeliveredPriceData> valueResult) {
                if (isViewAttached()) {
                    // A successful call always sends an empty message string. A null response
                    // becomes null data with that same empty message.
                    view.onDeliveredPriceLoaded(valueResult != null ? valueResult.getData() : null, "");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // Failure sends null data plus the exception's message, which lets the view
                    // tell failure from an empty result. Unlike the other error paths, no stack
                    // trace is printed here.
                    view.onDeliveredPriceLoaded(null, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        };
        // count is passed through as an int. For example, a call with count 4 asks the repository
        // to price four units for the given shop and storeType.
        repository.getTireProductDeliveredPrice2(fragment, productId, shopId, storeType, count, observer);
    }
}
