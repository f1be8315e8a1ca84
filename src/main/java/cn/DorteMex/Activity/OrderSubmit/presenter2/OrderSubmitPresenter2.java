/*
 * Sends the order-submit screen's requests to a model and reports each result to a view. Each
 * public method checks that the view and the model both exist. It then asks the model for an
 * RxJava Observable built from the activity and a CreateOrderRequest, and subscribes a
 * BaseLoadProductObserver that passes the loading, cancel, success and failure events to the view.
 * The view and model fields come from ExtraContract.Presenter and are set in the constructor, and
 * each observer callback checks the view again before using it. On failure, most methods send null
 * or an empty string through the same view callback used for success. Only loadExtra, checkExtra
 * and refreshExtra pass the error message on.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.presenter.ExtraContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.mvp.request.rankId;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

/**
 * Keeps no state of its own beyond the inherited view and model. Each method call starts a new,
 * independent subscription, and nothing here orders, combines or cancels earlier ones.
 */
public class OrderSubmitPresenter2 extends ExtraContract.Presenter {

    /**
     * The argument becomes the view that receives every callback, and a new rankId instance
     * becomes the model. Because of this, the model is non-null right after construction.
     */
    public OrderSubmitPresenter2(ExtraContract.Model mModel) {
        this.view = mModel;
        this.model = new rankId();
    }

    @Override
    public void submitExtra(BaseRxActivity context, CreateOrderRequest mOrderRequest) {
        // If either the view or the model is null, no request is made and the view gets no
        // callback at all, not even a null result. Every other method uses the same guard.
        if (view != null && model != null) {
            Observable<TrieForTireOrderData> submitDataBottomNotice = this.model.getTireOrderData(context, mOrderRequest);
            // A null Observable from the model is skipped the same way, with no loading indicator
            // and no callback.
            if (submitDataBottomNotice != null) {
                // Every method here passes the same (activity, true, false) arguments to the
                // observer, so all requests in this presenter share one loading and error
                // behaviour.
                submitDataBottomNotice.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(context, true, false) {

                    @Override
                    protected void onResponse(TrieForTireOrderData s) {
                        // The view may be detached between subscribing and the response arriving,
                        // so each callback checks it again instead of relying on the earlier
                        // check.
                        if (view != null) {
                            view.onLoadTrieOrder(s);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }

                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            // A failed request reaches the view as a null result through the
                            // success callback. onLoadTrieOrder must therefore treat null as the
                            // failure case, and the error message is dropped.
                            view.onLoadTrieOrder(null);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] objects) {
                        if (view != null) {
                            view.showLoading(objects);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void loadDeductionAmount(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // The deduction amount comes from getDeductionAmount3 and follows the same pattern as
            // submitExtra: the result on success, null on failure.
            Observable<DeductionAmount> deductionBottom = this.model.getDeductionAmount3(activity, request);
            if (deductionBottom != null) {
                deductionBottom.subscribe(new BaseLoadProductObserver<DeductionAmount>(activity, true, false) {
                    @Override
                    protected void onResponse(DeductionAmount s) {
                        if (view != null) {
                            view.onLoadDeduction(s);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            // Failure is again reported as onLoadDeduction(null), so the view
                            // cannot tell a failed request from a missing value.
                            view.onLoadDeduction(null);
                        }


                    }

                    @Override
                    protected void showLoading(boolean[] objects) {
                        if (view != null) {
                            view.showLoading(objects);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // The model's answer is a raw ResponseBody rather than a parsed bean. onResponse reads
            // it into a String, and the view is responsible for parsing it.
            Observable<ResponseBody> rawBottomNotice = this.model.getDeliveryFee(activity, request);
            if (rawBottomNotice != null) {
                rawBottomNotice.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

                    @Override
                    protected void onResponse(ResponseBody value) {
                        // ResponseBody.string() reads and consumes the body, so it can be called
                        // only once per response. If reading fails, the exception is printed and
                        // the view gets the empty-string error signal.
                        try {
                            if (value != null && view != null) {
                                view.onLoadGradeDeliveryFee(value.string());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (view != null) {
                                view.onLoadGradeDeliveryFee("");
                            }
                        } finally {
                            // Closes a body that was not read, for example after the view was
                            // detached, so its connection is released.
                            if (value != null) {
                                value.close();
                            }
                        }

                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            // A failed request, a failed read and a successful but empty body all
                            // reach onLoadGradeDeliveryFee as an empty string. For example, if the
                            // body is "", value.string() returns "", which looks exactly like the
                            // error signal.
                            view.onLoadGradeDeliveryFee("");
                        }

                    }

                    @Override
                    protected void showLoading(boolean[] objects) {
                        if (view != null) {
                            view.showLoading(objects);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void loadExtra(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // Creating the order is the only request whose failure goes to a separate view
            // callback. onLoadCreateOrder receives only real responses, and onLoadCreateFailed
            // receives the error message.
            Observable<OrderCreateOrderData> createNotice = this.model.createOrder(activity, request);
            if (createNotice != null) {
                createNotice.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(activity, true, false) {
                    @Override
                    protected void onResponse(OrderCreateOrderData value) {
                        if (view != null) {
                            view.onLoadCreateOrder(value);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }

                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            // The message comes from BaseLoadProductObserver and is passed
                            // unchanged, so whatever text it produces is what the view shows or
                            // handles.
                            view.onLoadCreateFailed(msg);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] objects) {
                        if (view != null) {
                            view.showLoading(objects);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void loadArriveTime(BaseRxActivity context, CreateOrderRequest mOrderRequest) {
        if (view != null && model != null) {
            // The arrival-time request follows the null-on-failure pattern, so onLoadArriveTime
            // must accept null.
            Observable<OrderArriveTimeData> arriveNotice = this.model.getArriveTime(context, mOrderRequest);
            if (arriveNotice != null) {
                arriveNotice.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(context, true, false) {

                    @Override
                    protected void onResponse(OrderArriveTimeData s) {
                        if (view != null) {
                            // The response object is passed on as is; no field of it is checked
                            // here.
                            view.onLoadArriveTime(s);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.onLoadArriveTime(null);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] objects) {
                        if (view != null) {
                            view.showLoading(objects);
                        }
                    }
                });
            }
        }
    }


    @Override
    public void checkExtra(BaseRxActivity context, CreateOrderRequest mOrderRequest) {
        if (view != null && model != null) {
            // The firm-order check reports both outcomes through onLoadFirmOrderMessage, with a
            // data object and a message.
            Observable<FirmOrderDataForTire> firmOrderDataForTireBottomNotice = this.model.getFirmOrderData(context, mOrderRequest);
            if (firmOrderDataForTireBottomNotice != null) {
                firmOrderDataForTireBottomNotice.subscribe(new BaseLoadProductObserver<FirmOrderDataForTire>(context, true, false) {

                    @Override
                    protected void onResponse(FirmOrderDataForTire s) {
                        if (view != null) {
                            // On success the message is an empty string, and on failure the data
                            // is null and the message is the error text. The view can tell the two
                            // apart by whether the data is null, for example (data, "") on success
                            // and (null, msg) on failure.
                            view.onLoadFirmOrderMessage(s,"");
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.onLoadFirmOrderMessage(null,msg);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] objects) {
                        if (view != null) {
                            view.showLoading(objects);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void applyExtra(BaseRxActivity activity, CreateOrderRequest csOrderRequest, boolean isCs, int eventType) {
        if (view != null && model != null) {
            // isCs and eventType are passed to the model and also captured by the anonymous
            // observer, since they are effectively final. They are sent back unchanged with the
            // reply, so the view knows which request it belongs to. For example, a call with
            // isCs=true and eventType=2 ends in onLoadTireOrder(s, true, 2) on success or
            // onLoadTireOrder(null, true, 2) on failure.
            Observable<TrieForTireOrderData> dataBottomNotice = this.model.getTireMainPackages(activity, csOrderRequest, isCs, eventType);
            if (dataBottomNotice != null) {
                dataBottomNotice.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(activity, true, false) {

                    @Override
                    protected void onResponse(TrieForTireOrderData s) {
                        if (view != null) {
                            view.onLoadTireOrder(s, isCs, eventType);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            // Failure keeps the same isCs and eventType values, so the view can
                            // still send the null result to the right handler.
                            view.onLoadTireOrder(null, isCs, eventType);
                        }

                    }

                    @Override
                    protected void showLoading(boolean[] objects) {
                        view.showLoading(objects);

                    }
                });
            }
        }
    }

    @Override
    public void refreshExtra(BaseRxActivity activity, CreateOrderRequest mOrderRequest) {
        if (view != null && model != null) {
            // Coupon loading is the only method whose failure does not call its own result
            // callback. onLoadCoupon runs only on success.
            Observable<ConfirmCouponData> couponDataBottomNotice = this.model.getCouponList(activity, mOrderRequest);
            if (couponDataBottomNotice != null) {
                couponDataBottomNotice.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {

                    @Override
                    protected void onResponse(ConfirmCouponData s) {
                        if (view != null) {
                            view.onLoadCoupon(s);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            // On failure the error text is shown through showMessage instead of
                            // being passed as a null result, so the view's coupon handling never
                            // receives null from a failed request.
                            view.showMessage(msg);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] objects) {
                        if (view != null) {
                            view.showLoading(objects);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void confirmExtra(BaseRxActivity activity, CreateOrderRequest csOrderRequest) {
        if (view != null && model != null) {
            // The region lookup uses getRegionByAddress2 with the order request and follows the
            // null-on-failure pattern through onLoadRegion.
            Observable<RegionByAddress> dataBottomNotice = this.model.getRegionByAddress2(activity, csOrderRequest);
            if (dataBottomNotice != null) {
                dataBottomNotice.subscribe(new BaseLoadProductObserver<RegionByAddress>(activity, true, false) {

                    @Override
                    protected void onResponse(RegionByAddress s) {
                        if (view != null) {
                            view.onLoadRegion(s);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            // A null region is the only failure signal here; the error message is
                            // not passed to the view.
                            view.onLoadRegion(null);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] objects) {
                        if (view != null) {
                            view.showLoading(objects);
                        }
                    }
                });
            }
        }
    }
}
