/*
 * Bridges an order-confirmation view and a model that performs the network calls. Each public
 * method returns early unless both view and model are set, asks the model for an Observable built
 * from the activity and the CreateOrderRequest, and subscribes with a BaseLoadProductObserver
 * subclass. The observer forwards the observer's show-loading and cancel-loading hooks to the view
 * and routes the result to one view callback. Failures are routed per method: several pass null to
 * the same callback used for success, so those view methods must accept null. The view and model
 * fields come from the contract's Presenter base and are shared by every call.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.TrieHubContract;
import cn.DorteMex.Activity.OrderSubmit.product.model.TrieHubModelProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

/**
 * Holds no state of its own beyond the inherited view and model, so concurrent calls share them
 * and each subscription reports to whatever view is set when its callback fires.
 */
public class TrieHubProductPresenter extends TrieHubContract.Presenter {

    /**
     * The view is supplied by the caller, while the model is always a fresh TrieHubModelProduct
     * created here rather than passed in.
     */
    public TrieHubProductPresenter(TrieHubContract.View view) {
        this.view = view;
        this.model = new TrieHubModelProduct();
    }

    @Override
    public void selectTrieHubItem(BaseRxActivity baseRxActivity,
                                  CreateOrderRequest packing,
                                  boolean selected, int index) {
        // If either field is null, nothing is requested and no view callback runs, not even
        // showLoading or cancelLoading.
        if (view == null || model == null) {
            return;
        }
        // The selected flag and index go to the model and are also captured by the callbacks
        // below, so the view learns which item the reply belongs to.
        Observable<TrieForTireOrderData> observable = model.loadTrieTireOrder(baseRxActivity, packing, selected, index);
        // A null Observable from the model is silently ignored, leaving the view without any
        // callback for this request.
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(baseRxActivity, true, false) {
                @Override
                protected void onResponse(TrieForTireOrderData response) {
                    // The view field is checked again inside every callback because it may have
                    // been cleared between subscribing and the reply arriving.
                    if (view != null) {
                        // For example, with selected true and index 2 the view receives
                        // showTrieOrderDetail(response, true, 2).
                        view.showTrieOrderDetail(response, selected, index);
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
                        // On failure the error text is dropped and null is sent with the same
                        // selected and index, e.g. (null, true, 2), so the view can tell which
                        // item failed.
                        view.showTrieOrderDetail(null, selected, index);
                    }
                }

                @Override
                protected void showLoading(boolean[] dialog_once) {
                    if (view != null) {
                        // The dialog_once array is forwarded to the view exactly as the observer
                        // hands it over.
                        view.showLoading(dialog_once);
                    }
                }
            });
        }
    }

    /**
     * 获取抵扣金额
     */
    @Override
    public void loadNothing(BaseRxActivity baseRxActivity, CreateOrderRequest packing) {
        if (view == null || model == null) {
            return;
        }
        // Fetches the deduction amount through getDeductionAmount2 and shows it with
        // showDeductionAmount.
        Observable<DeductionAmount> observable = model.getDeductionAmount2(baseRxActivity, packing);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<DeductionAmount>(baseRxActivity, true, false) {
                @Override
                protected void onResponse(DeductionAmount response) {
                    if (view != null) {
                        view.showDeductionAmount(response);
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
                        // A failure does not call showDeductionAmount. The view only gets
                        // onLoadFinished and the error text is discarded.
                        view.onLoadFinished();
                    }
                }

                @Override
                protected void showLoading(boolean[] dialog_once) {
                    if (view != null) {
                        view.showLoading(dialog_once);
                    }
                }
            });
        }
    }

    @Override
    public void loadRawResponse(BaseRxActivity baseRxActivity, CreateOrderRequest packing) {
        if (view == null || model == null) {
            return;
        }
        // Returns the raw ResponseBody, so the body text is handed to the view unparsed rather
        // than as a typed bean.
        Observable<ResponseBody> observable = model.getGradeDeliveryFee2(baseRxActivity, packing);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(baseRxActivity, true, false) {
                @Override
                protected void onResponse(ResponseBody response) {
                    try {
                        // A null body or a cleared view skips display entirely, and in that case
                        // no empty-string fallback is sent either.
                        if (response != null && view != null) {
                            // The body can be read only once. Reading it here may throw, and the
                            // catch then sends the same empty-string failure signal as onError.
                            // Hiding the loading indicator is left to cancelLoading.
                            String responseStr = response.string();
                            view.showMessage(responseStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (view != null) {
                            view.showMessage("");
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
                    // Failure is signalled with an empty string, so the view cannot tell it apart
                    // from a reply whose body really is empty.
                    if (view != null) {
                        view.showMessage("");
                    }
                }

                @Override
                protected void showLoading(boolean[] dialog_once) {
                    if (view != null) {
                        view.showLoading(dialog_once);
                    }
                }
            });
        }
    }

    @Override
    public void loadData(BaseRxActivity baseRxActivity, CreateOrderRequest packing) {
        if (view == null || model == null) {
            return;
        }
        // Unlike selectTrieHubItem, this loads the whole order with getTrieTireOrder and reports
        // through showTrieOrder without any selection or index.
        Observable<TrieForTireOrderData> observable = model.getTrieTireOrder(baseRxActivity, packing);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(baseRxActivity, true, false) {
                @Override
                protected void onResponse(TrieForTireOrderData response) {
                    if (view != null) {
                        view.showTrieOrder(response);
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
                        // On failure showTrieOrder gets null and the error text is dropped.
                        view.showTrieOrder(null);
                    }
                }

                @Override
                protected void showLoading(boolean[] dialog_once) {
                    if (view != null) {
                        view.showLoading(dialog_once);
                    }
                }
            });
        }
    }

    /**
     * 获取轮胎确认订单数据
     */
    @Override
    public void loadCoupons(BaseRxActivity baseRxActivity, CreateOrderRequest packing) {
        if (view == null || model == null) {
            return;
        }
        // Fetches the tire confirm-order data with getFirmOrderForTire.
        Observable<FirmOrderDataForTire> observable = model.getFirmOrderForTire(baseRxActivity, packing);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<FirmOrderDataForTire>(baseRxActivity, true, false) {
                @Override
                protected void onResponse(FirmOrderDataForTire response) {
                    if (view != null) {
                        // The second argument carries an error message; on success it is an empty
                        // string.
                        view.showFirmOrder(response, "");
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
                        // On failure the view gets null data together with the error message, so
                        // the view needs to check the data before using it.
                        view.showFirmOrder(null, msg);
                    }
                }

                @Override
                protected void showLoading(boolean[] dialog_once) {
                    if (view != null) {
                        view.showLoading(dialog_once);
                    }
                }
            });
        }
    }

    /**
     * 创建订单
     */
    @Override
    public void loadPrice(BaseRxActivity baseRxActivity, CreateOrderRequest packing) {
        if (view == null || model == null) {
            return;
        }
        // Submits the request to the model's createOrder and hands the created-order data to
        // showCreateOrderData.
        Observable<OrderCreateOrderData> observable = model.createOrder(baseRxActivity, packing);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(baseRxActivity, true, false) {
                @Override
                protected void onResponse(OrderCreateOrderData response) {
                    if (view != null) {
                        view.showCreateOrderData(response);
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
                        // Order creation failure uses its own callback with the message instead of
                        // passing null to showCreateOrderData.
                        view.onLoadCreateFailed(msg);
                    }
                }

                @Override
                protected void showLoading(boolean[] dialog_once) {
                    if (view != null) {
                        view.showLoading(dialog_once);
                    }
                }
            });
        }
    }

    /**
     * 获取确认优惠券
     */
    @Override
    public void loadServices(BaseRxActivity baseRxActivity, CreateOrderRequest packing) {
        if (view == null || model == null) {
            return;
        }
        // Fetches confirmed coupon data with getConfirmCoupon.
        Observable<ConfirmCouponData> observable = model.getConfirmCoupon(baseRxActivity, packing);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(baseRxActivity, true, false) {
                @Override
                protected void onResponse(ConfirmCouponData response) {
                    if (view != null) {
                        view.showCouponData(response);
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
                        // On failure showCouponData is not called at all. The view only receives
                        // the message through showTip.
                        view.showTip(msg);
                    }
                }

                @Override
                protected void showLoading(boolean[] dialog_once) {
                    if (view != null) {
                        view.showLoading(dialog_once);
                    }
                }
            });
        }
    }

    /**
     * 获取地区
     */
    @Override
    public void loadInsurance(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        // Fetches the region for the request with getRegion and reports it through showRegion.
        Observable<RegionByAddress> observable = model.getRegion(activity, request);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(activity, true, false) {
                @Override
                protected void onResponse(RegionByAddress response) {
                    if (view != null) {
                        view.showRegion(response);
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
                        // On failure showRegion gets null and the error text is discarded.
                        view.showRegion(null);
                    }
                }

                @Override
                protected void showLoading(boolean[] dialog_once) {
                    if (view != null) {
                        view.showLoading(dialog_once);
                    }
                }
            });
        }
    }

    /**
     * 获取到达时间
     */
    @Override
    public void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        // Fetches the arrival time with getArriveTime and reports it through showArriveTime.
        Observable<OrderArriveTimeData> observable = model.getArriveTime(activity, request);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(activity, true, false) {
                @Override
                protected void onResponse(OrderArriveTimeData response) {
                    if (view != null) {
                        view.showArriveTime(response);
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
                        // On failure showArriveTime gets null and the error text is discarded,
                        // like the region and full-order loads.
                        view.showArriveTime(null);
                    }
                }

                @Override
                protected void showLoading(boolean[] dialog_once) {
                    if (view != null) {
                        view.showLoading(dialog_once);
                    }
                }
            });
        }
    }
}
