/*
 * Connects an order-submission screen to a remote order service. Each public method takes the
 * screen context and a CreateOrderRequest, asks the service object for an RxJava Observable, and
 * subscribes an observer that forwards the result or the failure to a view callback specific to
 * that method. The view and service fields are assigned in the constructor. Every request method
 * does nothing when either field is null or when the service returns no Observable. Showing and
 * hiding loading is passed straight to the view in every observer, and no result is stored in this
 * class.
 */
package app.ordersubmit;

import app.order.submit.OrderDataApiImpl;
import app.order.contract.ProductContract;
import io.reactivex.Observable;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.ui.DTReportAPI;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

/**
 * Extends the contract's presenter base class and fills its view and service fields; the model
 * passed in becomes the view that receives every callback.
 */
public class OrderSubmitPresenter4 extends ProductContract.Presenter{
    /**
     * A new OrderDataApiImpl is created for each presenter, so presenters built here do not share
     * a service instance.
     */
    public OrderSubmitPresenter4( ProductContract.Model model) {
        view = model;
        service = new OrderDataApiImpl();
    }


    /**
     * Requests tire order data via getTireOrderData and hands it to
     * onLoadGetOptionalsForTireOrder. On failure the same callback receives null and the error
     * message is dropped, so the view must treat null as the failure signal.
     */
    @Override
    public void loadProducts(BaseRxActivity context, CreateOrderRequest createOrderRequest) {
        // If either field is null the call returns with no callback at all, so the view sees
        // neither a loading indicator nor an error.
        if (view != null && service != null) {
            Observable<TrieForTireOrderData> observable = service.getTireOrderData(context, createOrderRequest);
            // A null Observable from the service is handled the same way: nothing is subscribed
            // and no view method runs.
            if (observable != null) {
                // Every method in this class passes the same two flags, true and false, to the
                // observer base class.
                observable.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(context, true, false) {
                    @Override
                    public void onResponse(TrieForTireOrderData v) {
                        // The field is read again in each callback instead of being captured at
                        // subscribe time. Each callback therefore acts on whatever view is present
                        // when it runs, and skips the call if there is none.
                        if (view != null) {
                            view.onLoadGetOptionalsForTireOrder(v);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (view != null) {
                            view.onLoadGetOptionalsForTireOrder(null);
                        }
                    }

                    @Override
                    public void showLoading(boolean... cancelable) {
                        // The cancelable varargs array is forwarded unchanged, including when it
                        // is empty.
                        if (view != null) {
                            view.showLoading(cancelable);
                        }
                    }
                });
            }
        }
    }

    /**
     * Submits the order through createTireOrder. Unlike loadProducts, a failure is reported with
     * its error message through onLoadCreateFailed rather than as null data on the success
     * callback.
     */
    @Override
    public void refreshProducts(BaseRxActivity context, CreateOrderRequest createOrderRequest) {
        if (view != null && service != null) {
            Observable<OrderCreateOrderData> observable = service.createTireOrder(context, createOrderRequest);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(context, true, false) {
                    @Override
                    public void onResponse(OrderCreateOrderData v) {
                        if (view != null) {
                            view.onLoadCreateOrder(v);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The message supplied by the observer base class is passed on as is.
                        if (view != null) {
                            view.onLoadCreateFailed(errorMsg);
                        }
                    }

                    @Override
                    public void showLoading(boolean... cancelable) {
                        if (view != null) {
                            view.showLoading(cancelable);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches FirmOrderDataForTire via getFirmOrderForTire and reports both outcomes through one
     * callback that takes data plus a message. Success passes the data with an empty string, and
     * failure passes null with the error message.
     */
    @Override
    public void removeProduct(BaseRxActivity context, CreateOrderRequest createOrderRequest) {
        if (view != null && service != null) {
            Observable<FirmOrderDataForTire> observable = service.getFirmOrderForTire(context, createOrderRequest);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<FirmOrderDataForTire>(context, true, false) {
                    @Override
                    public void onResponse(FirmOrderDataForTire v) {
                        if (view != null) {
                            view.onLoadSelectProductServicesAndGifts(v, "");
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (view != null) {
                            view.onLoadSelectProductServicesAndGifts(null, errorMsg);
                        }
                    }

                    @Override
                    public void showLoading(boolean... cancelable) {
                        if (view != null) {
                            view.showLoading(cancelable);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads coupon data via getConfirmCoupon; success and failure go to two separate view methods,
     * and the failure method receives the error text.
     */
    @Override
    public void selectProductSku(BaseRxActivity context, CreateOrderRequest createOrderRequest) {
        if (view != null && service != null) {
            Observable<ConfirmCouponData> observable = service.getConfirmCoupon(context, createOrderRequest);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(context, true, false) {
                    @Override
                    public void onResponse(ConfirmCouponData v) {
                        if (view != null) {
                            view.onLoadCouponData(v);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (view != null) {
                            view.onLoadCouponFailed(errorMsg);
                        }
                    }

                    @Override
                    public void showLoading(boolean... cancelable) {
                        if (view != null) {
                            view.showLoading(cancelable);
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up a region through getRegionByAddress2; a failure is reported as a null
     * RegionByAddress on the success callback, and its message is discarded.
     */
    @Override
    public void showProductDetail(BaseRxActivity context, CreateOrderRequest createOrderRequest) {
        if (view != null && service != null) {
            Observable<RegionByAddress> observable = service.getRegionByAddress2(context, createOrderRequest);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(context, true, false) {
                    @Override
                    public void onResponse(RegionByAddress v) {
                        if (view != null) {
                            view.onLoadTrieRegionByAddress(v);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (view != null) {
                            view.onLoadTrieRegionByAddress(null);
                        }
                    }

                    @Override
                    public void showLoading(boolean... cancelable) {
                        if (view != null) {
                            view.showLoading(cancelable);
                        }
                    }
                });
            }
        }
    }

    /**
     * Passes a DeductionAmount to onLoadFirmOrderIntegral. On failure it calls
     * onLoadFirmOrderIntegralError, which takes no arguments, so the error message is discarded.
     */
    @Override
    public void fetchDeductionAmount(BaseRxActivity context, CreateOrderRequest createOrderRequest) {
        if (view != null && service != null) {
            Observable<DeductionAmount> observable = service.fetchDeductionAmount(context, createOrderRequest);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<DeductionAmount>(context, true, false) {
                    @Override
                    public void onResponse(DeductionAmount v) {
                        if (view != null) {
                            view.onLoadFirmOrderIntegral(v);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (view != null) {
                            view.onLoadFirmOrderIntegralError();
                        }
                    }

                    @Override
                    public void showLoading(boolean... cancelable) {
                        if (view != null) {
                            view.showLoading(cancelable);
                        }
                    }
                });
            }
        }
    }

    /**
     * isSmall and position are passed to the service, captured by the observer and echoed back to
     * the view on both paths, letting the view match the reply to its request. For example,
     * isSmall true and position 3 give onLoadSmallMaintenanceService(v, true, 3) on success and
     * (null, true, 3) on failure.
     */
    @Override
    public void changeProductCount(BaseRxActivity context, CreateOrderRequest createOrderRequest, boolean isSmall, int position) {
        if (view != null && service != null) {
            Observable<TrieForTireOrderData> observable = service.getTireOrderWithOptions(context, createOrderRequest, isSmall, position);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(context, true, false) {
                    @Override
                    public void onResponse(TrieForTireOrderData v) {
                        if (view != null) {
                            view.onLoadSmallMaintenanceService(v, isSmall, position);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (view != null) {
                            view.onLoadSmallMaintenanceService(null, isSmall, position);
                        }
                    }

                    @Override
                    public void showLoading(boolean... cancelable) {
                        view.showLoading(cancelable);
                    }
                });
            }
        }
    }

    /**
     * Loads arrival time data; as in showProductDetail, a failure reaches onLoadArriveTime as
     * null.
     */
    @Override
    public void fetchArriveTime(BaseRxActivity context, CreateOrderRequest createOrderRequest) {
        if (view != null && service != null) {
            Observable<OrderArriveTimeData> observable = service.fetchArriveTime(context, createOrderRequest);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(context, true, false) {
                    @Override
                    public void onResponse(OrderArriveTimeData v) {
                        if (view != null) {
                            view.onLoadArriveTime(v);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (view != null) {
                            view.onLoadArriveTime(null);
                        }
                    }

                    @Override
                    public void showLoading(boolean... cancelable) {
                        if (view != null) {
                            view.showLoading(cancelable);
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the delivery fee as a raw okhttp ResponseBody rather than a parsed bean, so the
     * body has to be read or closed here. The view gets the text and does any parsing itself.
     */
    @Override
    public void fetchDeliveryFee(BaseRxActivity context, CreateOrderRequest createOrderRequest) {
        if (view != null && service != null) {
            Observable<ResponseBody> observable = service.fetchDeliveryFee(context, createOrderRequest);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {
                    @Override
                    public void onResponse(ResponseBody v) {
                        // the raw response body is handed to the view as a string
                        try {
                            // Null is checked before string() is called. Any exception from
                            // reading the body is reported and printed rather than passed on, and
                            // on a read failure the view gets the same empty string as onError.
                            if (v != null && view != null) {
                                // string() reads the whole body and closes it, so no separate
                                // close is needed on this path.
                                view.onLoadGradeDeliveryFee(v.string());
                            } else if (v != null) {
                                // When there is no view to receive the text, the body is still
                                // closed, which releases the underlying connection. When v itself
                                // is null, neither branch runs and the view gets no callback.
                                v.close();
                            }
                        } catch (Exception e) {
                            // Read failures go through the app's exception reporting before being
                            // printed, even though the view receives only an empty string.
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                            if (view != null) {
                                view.onLoadGradeDeliveryFee("");
                            }
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    // A request failure passes an empty string rather than null or the message.
                    // The view therefore cannot tell a failed request from a failed body read or
                    // from a body that is genuinely empty.
                    @Override

                    public void onError(String errorMsg) {
                        if (view != null) {
                            view.onLoadGradeDeliveryFee("");
                        }
                    }

                    @Override
                    public void showLoading(boolean... cancelable) {
                        // Delegates loading display to the view exactly as the other methods do.
                        if (view != null) {
                            view.showLoading(cancelable);
                        }
                    }
                });
            }
        }
    }

}
