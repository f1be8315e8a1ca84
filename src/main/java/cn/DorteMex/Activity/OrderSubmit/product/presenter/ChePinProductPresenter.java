/*
 * Sends order-confirmation requests and passes their results to a ChePinContract.View. Each public
 * load method asks the ChePinModelProduct built in the constructor for an Observable, subscribes a
 * BaseLoadProductObserver to it and routes that observer's four callbacks to the view. Every
 * method returns at once when view or model is null, and it makes no request when the model
 * returns a null Observable. showLoading and cancelLoading are passed straight through in all of
 * them, while each request has its own success and error handling. The methods share only the view
 * and model fields, so nothing in this class ties them to a call order.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.ChePinContract;
import cn.DorteMex.Activity.OrderSubmit.product.model.ChePinModelProduct;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class ChePinProductPresenter extends ChePinContract.Presenter {

    /**
     * Keeps the view that every callback reports to and creates the model that every load method
     * asks for its Observable; both fields are read again on each call.
     */
    public ChePinProductPresenter(ChePinContract.View view) {
        this.view = view;
        this.model = new ChePinModelProduct();
    }

    /**
     * Requests coupon confirmation through getConfirmCoupon; a result goes to showCouponData and a
     * failure's message goes to showTip.
     */
    @Override
    public void loadData(BaseRxActivity activity, CreateOrderRequest request) {

        // With no view or model the method returns before creating an observer, so the view gets
        // no loading or error callback either.
        if (view == null || model == null) {
            return;
        }

        Observable<ConfirmCouponData> o = model.getConfirmCoupon(activity, request);

        // When the model hands back a null Observable the observer is never built, so no loading
        // indicator is shown and no callback reaches the view.
        if (o != null) {
            o.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {
                @Override
                protected void onResponse(ConfirmCouponData t) {
                    // The view field is checked again inside each callback because the callback
                    // can run after the entry check, once the observer reports back.
                    if (view!=null){
                        view.showCouponData(t);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view!=null){
                        view.cancelLoading();
                    }
                }

                @Override
                protected void onError(String msg) {
                    if (view!=null){
                        view.showTip(msg);
                    }
                }

                @Override
                protected void showLoading(boolean[] loadingCancel) {
                    if (view!=null){
                        view.showLoading(loadingCancel);
                    }
                }
            });
        }
    }

    /**
     * Fetches region data through getRegionByAddress2 and passes it to showRegion; on error
     * showRegion gets null, so the view must treat a null region as a failed lookup.
     */
    @Override
    public void loadPrice(BaseRxActivity activity, CreateOrderRequest request) {

        if (view == null || model == null) {
            return;
        }

        Observable<RegionByAddress> o = model.getRegionByAddress2(activity, request);

        if (o != null) {
            o.subscribe(new BaseLoadProductObserver<RegionByAddress>(activity, true, false) {
                @Override
                protected void onResponse(RegionByAddress t) {
                    if (view!=null){
                        view.showRegion(t);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view!=null){
                        view.cancelLoading();
                    }
                }

                @Override
                protected void onError(String msg) {
                    if (view!=null){
                        view.showRegion(null);
                    }
                }

                @Override
                protected void showLoading(boolean[] loadingCancel) {
                    if (view!=null){
                        view.showLoading(loadingCancel);
                    }
                }
            });
        }
    }

    /**
     * Calls requestBaseBean and hands the resulting BaseBean to showBaseData, which receives both
     * successes and failures.
     */
    @Override
    public void loadCoupons(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        Observable<BaseBean> o = model.requestBaseBean(activity, request);

        if (o != null) {
            o.subscribe(new BaseLoadProductObserver<BaseBean>(activity, true, false) {
                @Override
                protected void onResponse(BaseBean t) {
                    if (view!=null){
                        view.showBaseData(t);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view!=null){
                        view.cancelLoading();
                    }
                }

                @Override
                protected void onError(String msg) {
                    // A failure is turned into a new BaseBean whose code is set to "0" and sent
                    // down the same showBaseData path; the error message itself is dropped, so the
                    // view can tell failure apart only by that code.
                    if (view!=null){
                        BaseBean bean = new BaseBean();
                        bean.setCode("0");
                        view.showBaseData(bean);
                    }

                }

                @Override
                protected void showLoading(boolean[] loadingCancel) {
                    if (view!=null){
                        view.showLoading(loadingCancel);
                    }
                }
            });
        }
    }

    /**
     * Loads ChePinForCarProduct data through getChePinForCarProduct for showProduct; errors go to
     * showWarning rather than to showTip as in loadData.
     */
    @Override
    public void loadServices(BaseRxActivity activity, CreateOrderRequest request) {

        if (view == null || model == null) {
            return;
        }

        Observable<ChePinForCarProduct> o = model.getChePinForCarProduct(activity, request);

        if (o != null) {
            o.subscribe(new BaseLoadProductObserver<ChePinForCarProduct>(activity, true, false) {
                @Override
                protected void onResponse(ChePinForCarProduct t) {
                    if (view!=null){
                        view.showProduct(t);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view!=null){
                        view.cancelLoading();
                    }
                }

                @Override
                protected void onError(String msg) {
                    if (view!=null){
                        view.showWarning(msg);
                    }
                }

                @Override
                protected void showLoading(boolean[] loadingCancel) {
                    if (view!=null){
                        view.showLoading(loadingCancel);
                    }
                }
            });
        }
    }

    /**
     * Runs model.createOrderData and reports the OrderCreateOrderData to showCreateOrderData, or
     * the error message to onLoadCreateFailed, so the view receives either the data or a message
     * for this request.
     */
    @Override
    public void loadInsurance(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        Observable<OrderCreateOrderData> o = model.createOrderData(activity, request);

        if (o != null) {
            o.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(activity, true, false) {
                @Override
                protected void onResponse(OrderCreateOrderData t) {
                    if (view!=null){
                        view.showCreateOrderData(t);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view!=null){
                        view.cancelLoading();
                    }
                }

                @Override
                protected void onError(String msg) {
                    if (view!=null){
                        view.onLoadCreateFailed(msg);
                    }
                }

                @Override
                protected void showLoading(boolean[] loadingCancel) {
                    if (view!=null){
                        view.showLoading(loadingCancel);
                    }
                }
            });
        }
    }

    /**
     * Looks up the arrival time through getArriveTime; like loadPrice, it signals failure by
     * passing null to the same showArriveTime used for success.
     */
    @Override
    public void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        Observable<OrderArriveTimeData> o = model.getArriveTime(activity, request);

        if (o != null) {
            o.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(activity, true, false) {
                @Override
                protected void onResponse(OrderArriveTimeData t) {
                    if (view!=null){
                        view.showArriveTime(t);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view!=null){
                        view.cancelLoading();
                    }
                }

                @Override
                protected void onError(String msg) {
                    if (view!=null){
                        view.showArriveTime(null);
                    }
                }

                @Override
                protected void showLoading(boolean[] loadingCancel) {
                    if (view!=null){
                        view.showLoading(loadingCancel);
                    }
                }
            });
        }
    }

    /**
     * Fetches a DeductionAmount through getDeductionAmount2 and passes it to showDeductionAmount.
     */
    @Override
    public void loadNothing(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        Observable<DeductionAmount> o = model.getDeductionAmount2(activity, request);

        if (o != null) {
            o.subscribe(new BaseLoadProductObserver<DeductionAmount>(activity, true, false) {
                @Override
                protected void onResponse(DeductionAmount t) {
                    if (view!=null){
                        view.showDeductionAmount(t);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view!=null){
                        view.cancelLoading();
                    }
                }

                @Override
                protected void onError(String msg) {
                    // On failure the view is only told that loading finished; it gets neither a
                    // deduction value nor the error message, so it has to keep whatever deduction
                    // it showed before.
                    if (view!=null){
                        view.onLoadFinished();
                    }
                }

                @Override
                protected void showLoading(boolean[] loadingCancel) {
                    if (view!=null){
                        view.showLoading(loadingCancel);
                    }
                }
            });
        }
    }

    /**
     * Requests getGradeDeliveryFee2 as a raw ResponseBody and passes the body's text to
     * showMessage without parsing it into a bean.
     */
    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        Observable<ResponseBody> o = model.getGradeDeliveryFee2(activity, request);

        if (o != null) {
            o.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
                @Override
                protected void onResponse(ResponseBody t) {
                    // ResponseBody.string() reads the body and can throw IOException. The catch
                    // stops that from reaching the observer and gives the view the same empty
                    // string as onError.
                    try {
                        // A null body skips showMessage entirely, so in that case the view gets no
                        // message, unlike the error and exception paths.
                        if (t != null && view!=null){
                            view.showMessage(t.string());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (view!=null){
                            view.showMessage("");
                        }
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view!=null){
                        view.cancelLoading();
                    }
                }

                @Override
                protected void onError(String msg) {
                    if (view!=null){
                        view.showMessage("");
                    }
                }

                @Override
                protected void showLoading(boolean[] loadingCancel) {
                    if (view!=null){
                        view.showLoading(loadingCancel);
                    }
                }
            });
        }
    }
}
