/*
 * Drives the maintenance order screen by turning each request into a view update. Each public
 * method gets one Observable from the model for the given CreateOrderRequest, subscribes an
 * anonymous BaseLoadProductObserver, and routes its loading, error and result callbacks to the
 * view. The view and model fields are set once in the constructor and are read by every method and
 * callback. A method does nothing when either field is null or when the model returns no
 * Observable. The methods do not depend on each other, and nothing here orders their results
 * relative to one another. Failures reach the view in different forms: a message, an empty string,
 * a null result or a bare finished call.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.MaintainContract;
import cn.DorteMex.Activity.OrderSubmit.product.model.MaintenanceModelProduct;

import com.google.gson.Gson;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

/**
 * 保养presenter
 *
 */
public class MaintenanceProductPresenter extends MaintainContract.Presenter {

    /**
     * Stores the view and builds a new MaintenanceModelProduct for each presenter, so the null
     * guards in the load methods pass whenever a non-null view was given. Every network call goes
     * through this model instance.
     */
    public MaintenanceProductPresenter(MaintainContract.View view) {
        this.view = view;
        this.model = new MaintenanceModelProduct();
    }

    /**
     * Fetches the body from getGradeDeliveryFee2 and hands it to the view as plain text through
     * showMessage. A failed call and a failed body read give the same result: showMessage with an
     * empty string. The view therefore cannot tell an empty success from an error.
     */
    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest params) {
        if (view != null && model != null) {
            // A null Observable means the model made no request, and the method then returns
            // without touching the view or showing loading.
            Observable<ResponseBody> observable = model.getGradeDeliveryFee2(activity, params);
            if (observable != null) {
                // Each override below forwards one observer hook to the view. The same block, with
                // the same constructor flags, is repeated in every method of this class.
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        // The view is checked again inside each callback, not only at subscribe
                        // time, so a callback that runs after the view field has become null does
                        // nothing.
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    // The error text in msg is dropped here; the view only gets an empty string.
                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.showMessage("");
                        }
                    }

                    @Override
                    protected void onResponse(ResponseBody resultObject) {
                        try {
                            if (resultObject != null && view != null) {
                                // The body can be read only once; its text is passed through
                                // unparsed, and a read failure below gives the view an empty
                                // message, the same as onError.
                                String data = resultObject.string();
                                view.showMessage(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (view != null) {
                                view.showMessage("");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates the order through createMaintainOrder. On success the view gets the created order;
     * on failure it gets the error text through onLoadCreateFailed.
     */
    @Override
    public void loadData(BaseRxActivity activity, CreateOrderRequest params) {
        if (view != null && model != null) {
            Observable<OrderCreateOrderData> observable = model.createMaintainOrder(activity, params);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    // This failure path is shared with loadPayment, so the view's
                    // onLoadCreateFailed handles errors from both order calls.
                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.onLoadCreateFailed(msg);
                        }
                    }

                    @Override
                    protected void onResponse(OrderCreateOrderData resultObject) {
                        if (view != null) {
                            view.showCreateOrderData(resultObject);
                        }
                    }
                });
            }
        }
    }

    /**
     * Requests the deduction amount from getDeductionAmount2 and passes the result to
     * showDeductionAmount. On failure no message or empty value is sent, only the onLoadFinished
     * signal.
     */
    @Override
    public void loadNothing(BaseRxActivity pBaseAppCompatActivity, CreateOrderRequest createOrderForTuHuCarParameters) {
        if (view != null && model != null) {
            Observable<DeductionAmount> observable = model.getDeductionAmount2(pBaseAppCompatActivity, createOrderForTuHuCarParameters);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<DeductionAmount>(pBaseAppCompatActivity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    // Unlike most methods here, an error only ends the loading state in the view.
                    // The message is discarded and showDeductionAmount is not called, so the
                    // previous deduction stays on screen.
                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.onLoadFinished();
                        }
                    }

                    @Override
                    protected void onResponse(DeductionAmount resultObject) {
                        if (view != null) {
                            view.showDeductionAmount(resultObject);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads products through loadMaintainForCar. The remark is not sent with the request; the
     * anonymous observer captures it and hands it back to the view with the product. If the call
     * fails, the remark is dropped and only the warning reaches the view.
     */
    @Override
    public void submitWithRemark(BaseRxActivity activity, CreateOrderRequest CreateOrderData, String remark) {
        if (view != null && model != null) {
            Observable<MaintainForCarProduct> observable = model.loadMaintainForCar(activity, CreateOrderData);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<MaintainForCarProduct>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.showWarning(msg);
                        }
                    }

                    @Override
                    protected void onResponse(MaintainForCarProduct resultObject) {
                        if (view != null) {
                            // The remark passed here is the same String given to submitWithRemark,
                            // so the view can pair the loaded product with the text that came with
                            // the request.
                            view.showMaintainProduct(resultObject, remark);
                        }
                    }
                });
            }
        }
    }

    /**
     * Parses the raw body here with Gson instead of using a typed observable. Malformed JSON or a
     * read failure is printed and passed to the view as a warning.
     */
    @Override
    public void loadPrice(BaseRxActivity pBaseAppCompatActivity, CreateOrderRequest params) {
        if (view != null && model != null) {
            Observable<ResponseBody> observable = model.loadMaintainResponse(pBaseAppCompatActivity, params);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(pBaseAppCompatActivity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.showWarning(msg);
                        }
                    }

                    @Override
                    protected void onResponse(ResponseBody resultObject) {
                        if (view != null) {
                            try {
                                // A new Gson is built on each response. The body text is read once
                                // and mapped onto MaintenanceEasyProduct, so fields in the JSON
                                // that the class does not declare are ignored.
                                Gson gson = new Gson();
                                String json = resultObject.string();
                                // Gson returns null for an empty body, so showEasyProduct can
                                // receive null on a successful call as well.
                                MaintenanceEasyProduct product = gson.fromJson(json, MaintenanceEasyProduct.class);
                                view.showEasyProduct(product);
                            } catch (Exception e) {
                                e.printStackTrace();
                                view.showWarning(e.getMessage());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads confirm coupons through loadConfirmCoupons. Success goes to showCouponData; on failure
     * the message is shown through showTip and no coupon data is sent.
     */
    @Override
    public void loadCoupons(BaseRxActivity pBaseAppCompatActivity, CreateOrderRequest createOrderForTuHuCarParameters) {
        if (view != null && model != null) {
            Observable<ConfirmCouponData> observable = model.loadConfirmCoupons(pBaseAppCompatActivity, createOrderForTuHuCarParameters);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(pBaseAppCompatActivity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.showTip(msg);
                        }
                    }

                    @Override
                    protected void onResponse(ConfirmCouponData resultObject) {
                        if (view != null) {
                            view.showCouponData(resultObject);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads region data through loadRegionByAddress. Both outcomes end in showRegion: the loaded
     * region on success, or null on error.
     */
    @Override
    public void loadServices(BaseRxActivity pBaseAppCompatActivity, CreateOrderRequest createOrderForTuHuCarParameters) {
        if (view != null && model != null) {
            Observable<RegionByAddress> observable = model.loadRegionByAddress(pBaseAppCompatActivity, createOrderForTuHuCarParameters);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(pBaseAppCompatActivity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            // The cast has no effect at run time. It only fixes the parameter type
                            // the compiler matches for a bare null argument. showRegion must treat
                            // null as the failure case.
                            view.showRegion((RegionByAddress) null);
                        }
                    }

                    @Override
                    protected void onResponse(RegionByAddress resultObject) {
                        if (view != null) {
                            view.showRegion(resultObject);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads optional tires through loadOptionalTires and reports both outcomes through
     * showOptionalTire, with null standing for a failed call and the error text dropped.
     */
    @Override
    public void loadInsurance(BaseRxActivity pBaseAppCompatActivity, CreateOrderRequest params) {
        if (view != null && model != null) {
            Observable<MaintainOptionalsTire> observable = model.loadOptionalTires(pBaseAppCompatActivity, params);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<MaintainOptionalsTire>(pBaseAppCompatActivity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.showOptionalTire((MaintainOptionalsTire) null);
                        }
                    }

                    @Override
                    protected void onResponse(MaintainOptionalsTire resultObject) {
                        if (view != null) {
                            view.showOptionalTire(resultObject);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads the arrival time through getArriveTime. As in loadServices and loadInsurance, one view
     * method gets either the data or null.
     */
    @Override
    public void loadArriveTime(BaseRxActivity pBaseAppCompatActivity, CreateOrderRequest createOrderForTuHuCarParameters) {
        if (view != null && model != null) {
            Observable<OrderArriveTimeData> observable = model.getArriveTime(pBaseAppCompatActivity, createOrderForTuHuCarParameters);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(pBaseAppCompatActivity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            // Passing null instead of msg means showArriveTime must clear or
                            // default its display; the error text is lost.
                            view.showArriveTime((OrderArriveTimeData) null);
                        }
                    }

                    @Override
                    protected void onResponse(OrderArriveTimeData resultObject) {
                        if (view != null) {
                            view.showArriveTime(resultObject);
                        }
                    }
                });
            }
        }
    }

    /**
     * Confirms the order through confirmMaintainOrder. It reuses the callbacks of loadData
     * exactly, so showCreateOrderData and onLoadCreateFailed cannot tell whether the create call
     * or the confirm call produced their input.
     */
    @Override
    public void loadPayment(BaseRxActivity pBaseAppCompatActivity, CreateOrderRequest CreateOrderData) {
        if (view != null && model != null) {
            Observable<OrderCreateOrderData> observable = model.confirmMaintainOrder(pBaseAppCompatActivity, CreateOrderData);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(pBaseAppCompatActivity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.onLoadCreateFailed(msg);
                        }
                    }

                    @Override
                    protected void onResponse(OrderCreateOrderData resultObject) {
                        if (view != null) {
                            view.showCreateOrderData(resultObject);
                        }
                    }
                });
            }
        }
    }

}
