/*
 * Presenter for an order-submit screen that forwards each request from the screen to a pre-sale
 * order model and hands the result back to a view. Every public method follows the same steps:
 * return silently if the view or model is null, ask the model for an Observable, return if none
 * comes back, then subscribe with a BaseLoadProductObserver. That observer's success, error,
 * cancel-loading and show-loading callbacks are each passed on to the view. The view field is read
 * again inside every callback, so a view cleared before the response arrives gets nothing. Method
 * names do not always match the model call they make, so the call in each body is what decides
 * which data comes back.
 */
package app.ordersubmit;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.ui.DTReportAPI;

import app.order.contract.DeliveryContract;

import app.order.submit.PreSaleOrderServiceImpl;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

public class OrderSubmitPresenter2 extends DeliveryContract.Presenter {


    /**
     * Fills the inherited view and model fields that every method checks first; the model is
     * always a new PreSaleOrderServiceImpl, so callers only choose the view.
     */
    public OrderSubmitPresenter2(DeliveryContract.Model view) {
        this.view = view;
        this.model = new PreSaleOrderServiceImpl();
    }

    /**
     * Requests the deduction amount for the order. A success goes to onLoadFirmOrderIntegral, and
     * a failure goes to onLoadFirmOrderIntegralError, which drops the error text.
     */
    @Override
    public void fetchDeductionAmount(final BaseRxActivity activity, CreateOrderRequest request) {
        // With no view there is nothing to show a result on, so no request is started at all.
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Observable<DeductionAmount> observable = model.fetchDeductionAmount(activity, request);

        // A null Observable from the model means no request is made and no loading callback fires,
        // so the view gets neither a result nor a cancelLoading.
        if (observable == null) {
            return;
        }
        // Every method in this class builds its observer with the same arguments: the activity,
        // then true, then false.
        observable.subscribe(new BaseLoadProductObserver<DeductionAmount>(activity, true, false) {
            @Override
            public void onResponse(DeductionAmount o) {
                if (view != null) {
                    view.onLoadFirmOrderIntegral(o);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void onError(String errorToastText) {
                if (view != null) {
                    view.onLoadFirmOrderIntegralError();
                }
            }

            @Override
            public void showLoading(boolean[] isShowLoading) {
                if (view != null) {
                    view.showLoading(isShowLoading);
                }
            }
        });
    }

    /**
     * Despite its name, this method loads product send dates via loadProductSendDate and reports
     * them through onLoadBookingDate.
     */
    @Override
    public void submitDelivery(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Observable<PreSaleBookingData> observable = model.loadProductSendDate(activity, request);

        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<PreSaleBookingData>(activity, true, false) {
            @Override
            public void onResponse(PreSaleBookingData o) {
                if (view != null) {
                    view.onLoadBookingDate(o);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void onError(String errorToastText) {
                if (view != null) {
                    view.onLoadBookingDate(null);
                }
            }

            @Override
            public void showLoading(boolean[] isShowLoading) {
                if (view != null) {
                    view.showLoading(isShowLoading);
                }
            }
        });
    }

    /**
     * Fetches the delivery fee as a raw ResponseBody and passes its text to the view unparsed, so
     * any parsing belongs to onLoadGradeDeliveryFee.
     */
    @Override
    public void fetchDeliveryFee(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Observable<ResponseBody> observable = model.fetchDeliveryFee(activity, request);

        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
            @Override
            public void onResponse(ResponseBody o) {
                // A null body is skipped without any view call, so in that case
                // onLoadGradeDeliveryFee is never invoked.
                if (o != null) {
                    try {
                        if (view != null) {
                            // ResponseBody.string() reads the whole body and can throw while
                            // reading, so the raw text goes to the view inside the try. A failure
                            // here is reported and printed, and the view gets the empty string
                            // used on error.
                            view.onLoadGradeDeliveryFee(o.string());
                        } else {
                            // When no view remains, the body is closed directly so the connection
                            // is released even though its text is never read.
                            o.close();
                        }
                    } catch (Exception e) {
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                        // After a read failure the view gets an empty string, the same value used
                        // on network errors, so it cannot tell the two cases apart.
                        if (view != null) {
                            view.onLoadGradeDeliveryFee("");
                        }
                    }
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void onError(String errorToastText) {
                if (view != null) {
                    view.onLoadGradeDeliveryFee("");
                }
            }

            @Override
            public void showLoading(boolean[] isShowLoading) {
                if (view != null) {
                    view.showLoading(isShowLoading);
                }
            }
        });
    }

    /**
     * Despite its name, this method loads the coupon list via loadCouponList. Success goes to
     * onLoadCouponData.
     */
    @Override
    public void refreshDelivery(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Observable<ConfirmCouponData> observable = model.loadCouponList(activity, request);

        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {
            @Override
            public void onResponse(ConfirmCouponData o) {
                if (view != null) {
                    view.onLoadCouponData(o);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void onError(String errorToastText) {
                if (view != null) {
                    view.onLoadCouponFailed(errorToastText);
                }
            }

            @Override
            public void showLoading(boolean[] isShowLoading) {
                if (view != null) {
                    view.showLoading(isShowLoading);
                }
            }
        });
    }

    /**
     * Loads estimated arrival time data for the order. A failure reaches onLoadArriveTime as null.
     */
    @Override
    public void fetchArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Observable<OrderArriveTimeData> observable = model.fetchArriveTime(activity, request);

        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(activity, true, false) {
            @Override
            public void onResponse(OrderArriveTimeData o) {
                if (view != null) {
                    view.onLoadArriveTime(o);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void onError(String errorToastText) {
                if (view != null) {
                    view.onLoadArriveTime(null);
                }
            }

            @Override
            public void showLoading(boolean[] isShowLoading) {
                if (view != null) {
                    view.showLoading(isShowLoading);
                }
            }
        });
    }

    /**
     * Despite its name, this method creates the pre-sale order via createChePinPreSaleOrder. The
     * pay info it returns goes to onLoadCreateOrder.
     */
    @Override
    public void selectDeliveryTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Observable<CreateOrderPayInfo> observable = model.createChePinPreSaleOrder(activity, request);

        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<CreateOrderPayInfo>(activity, true, false) {
            @Override
            public void onResponse(CreateOrderPayInfo o) {
                if (view != null) {
                    view.onLoadCreateOrder(o);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void onError(String errorToastText) {
                if (view != null) {
                    view.onLoadCreateFailed(errorToastText);
                }
            }

            @Override
            public void showLoading(boolean[] isShowLoading) {
                if (view != null) {
                    view.showLoading(isShowLoading);
                }
            }
        });
    }

    /**
     * Despite its name, this method confirms the products via confirmChePinProducts. The result
     * goes to onLoadProductPreSaleConfirm.
     */
    @Override
    public void selectPickupStore(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Observable<ChePinPreSaleProduct> observable = model.confirmChePinProducts(activity, request);

        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<ChePinPreSaleProduct>(activity, true, false) {
            @Override
            public void onResponse(ChePinPreSaleProduct o) {
                if (view != null) {
                    view.onLoadProductPreSaleConfirm(o);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void onError(String errorToastText) {
                if (view != null) {
                    view.onLoadProductPreSaleConfirm(null);
                }
            }

            @Override
            public void showLoading(boolean[] isShowLoading) {
                if (view != null) {
                    view.showLoading(isShowLoading);
                }
            }
        });
    }

    /**
     * Despite its name, this method resolves the region for the order's address via
     * loadRegionByAddress. The region goes to onLoadChePinRegionByAddress.
     */
    @Override
    public void selectDeliveryMethod(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Observable<RegionByAddress> observable = model.loadRegionByAddress(activity, request);

        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(activity, true, false) {
            @Override
            public void onResponse(RegionByAddress o) {
                if (view != null) {
                    view.onLoadChePinRegionByAddress(o);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void onError(String errorToastText) {
                if (view != null) {
                    view.onLoadChePinRegionByAddress(null);
                }
            }

            @Override
            public void showLoading(boolean[] isShowLoading) {
                if (view != null) {
                    view.showLoading(isShowLoading);
                }
            }
        });
    }
}
