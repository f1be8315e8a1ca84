package cn.DorteMex.Activity.order.presenter;

import android.text.TextUtils;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelDataNew;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderInfoAction.model.DetailsProductModel;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeKt;
import cn.DorteMex.Activity.order.contract.OrderInfoContract;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.HotLineBean;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.bean.ResponseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.common.service.OrderDetailsReturnService;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Presenter of the order detail screen (OrderInfoExplain). Each request skips silently when the
 * view or its observable is missing, shows the screen's loading state while it runs, and hands the
 * answer to the view method of the contract (as BaseDetailsPresenter and the order info presenter
 * do). The order requests go through DetailsProductModel; expect time, delay, the new cancel and
 * the after-sale list go to their services directly.
 */
public class OrderInfoPresenterImpl extends OrderInfoContract.Presenter {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public OrderInfoPresenterImpl(OrderInfoContract.View view) {
        this.view = view;
        this.model = new DetailsProductModel();
    }

    /**
     * Observer that drives the screen's loading state and, unless overridden, reports failures
     * through showFailed.
     */
    private abstract class ViewObserver<T> extends BaseLoadProductObserver<T> {
        ViewObserver(BaseRxActivity activity, boolean... flags) {
            super(activity, flags);
        }

        @Override
        protected void onError(String message) {
            if (view instanceof LoadingView) {
                ((LoadingView) view).showFailed(message == null ? "" : message);
            }
        }

        @Override
        protected void showLoading(boolean[] definition) {
            if (view instanceof LoadingView) {
                ((LoadingView) view).showLoading(definition);
            }
        }

        @Override
        protected void cancelLoading() {
            if (view instanceof LoadingView) {
                ((LoadingView) view).cancelLoading();
            }
        }
    }

    private static RequestBody jsonBody(JSONObject object) {
        return RequestBody.create(JSON, object.toString());
    }

    @Override
    public void loadOrderHead(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<OrderInfoHeadData> observable = model.fetchStatusHead(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<OrderInfoHeadData>(activity, true, false) {
            @Override
            protected void onResponse(OrderInfoHeadData result) {
                if (view != null) view.onLoadOrderInfoHeadData(result);
            }
        });
    }

    @Override
    public void loadOrderFetch(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<ResponseBody> observable = model.fetchOrderDetails(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<ResponseBody>(activity, true, false) {
            @Override
            protected void onResponse(ResponseBody result) {
                if (view != null) view.onLoadOrderFetchDetailsData(result);
            }
        });
    }

    @Override
    public void loadPopUpAds(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<OrderPopUpAds> observable = model.fetchPopUpAds(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<OrderPopUpAds>(activity, false, false) {
            @Override
            protected void onResponse(OrderPopUpAds result) {
                if (view != null) view.onLoadOrderPopUpAds(result);
            }

            // No ads on failure: the screen gets null instead of an error message.
            @Override
            protected void onError(String message) {
                if (view != null) view.onLoadOrderPopUpAds(null);
            }
        });
    }

    @Override
    public void loadHotLine(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<HotLineBean> observable = model.fetchHotLine(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<HotLineBean>(activity, true, false) {
            @Override
            protected void onResponse(HotLineBean result) {
                if (view != null) view.onLoadOrderHotLine(result);
            }

            @Override
            protected void onError(String message) {
                if (view != null) view.onLoadOrderHotLine(null);
            }
        });
    }

    /** The order's after-sale records (data.afterSales), handed to customerReturnGoodsInfo. */
    @Override
    public void loadCustomerInfo(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || activity == null || base == null) return;
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", base.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitManager.getInstance(9).createService(CustomerReturnService.class)
                .getRefundOrderSaleGoodsInfo(jsonBody(object))
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new ViewObserver<ResponseBody>(activity, true, true) {
                    @Override
                    protected void onResponse(ResponseBody result) {
                        if (view == null) return;
                        List<RefundCustomerSales> list = null;
                        try {
                            JSONObject json = new ResponseBean(result.string()).getJsonObject();
                            if (json != null && json.has("data")) {
                                JSONObject data = json.getJSONObject("data");
                                if (data.has("afterSales")) {
                                    list = new Gson().fromJson(data.optJSONArray("afterSales").toString(),
                                            new TypeToken<List<RefundCustomerSales>>() {
                                            }.getType());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.customerReturnGoodsInfo(list);
                    }
                });
    }

    @Override
    public void loadCarService(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<OrderListExtendData> observable = model.fetchExtendInfo(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<OrderListExtendData>(activity, true, false) {
            @Override
            protected void onResponse(OrderListExtendData result) {
                if (view != null) view.onLoadCarProductOrderExtendInfo(result);
            }

            @Override
            protected void onError(String message) {
                if (view != null) view.onLoadCarProductOrderExtendInfo(null);
            }
        });
    }

    /** Contacts of the pick-up / delivery drivers. */
    @Override
    public void loadReceiveUpSendCar(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<OrderContactInfo> observable = model.fetchContactInfo(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<OrderContactInfo>(activity, true, false) {
            @Override
            protected void onResponse(OrderContactInfo result) {
                if (view != null) view.onLoadOrderContact(result);
            }
        });
    }

    /** Expect-time choices for the products of the order at its address (battery service). */
    @Override
    public void loadUserExpectTime(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || activity == null || base == null) return;
        JSONObject object = new JSONObject();
        try {
            object.put("channel", "8手机");
            object.put("districtId", base.districtId + "");
            object.put("cityId", base.cityId);
            object.put("provinceId", base.provinceId);
            object.put("pids", new JSONArray(base.product));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getUserExpectTimeConfig(jsonBody(object))
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new ViewObserver<Response<BatteryUserExpectTime>>(activity, true, false) {
                    @Override
                    protected void onResponse(Response<BatteryUserExpectTime> result) {
                        if (view == null) return;
                        BatteryUserExpectTime data = result != null ? result.getData() : null;
                        view.onLoadUserExpectTimeData(data != null ? UserExpectTimeKt.convertToUserExpectTimeData(data) : null);
                    }

                    @Override
                    protected void onError(String message) {
                        if (view != null) view.onLoadUserExpectTimeFailed(message);
                    }
                });
    }

    /** Saves the expect time the user picked (orderId, expectDateTime). */
    @Override
    public void updateExpectTime(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || activity == null || base == null) return;
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", base.orderId + "");
            object.put("expectDateTime", base.expectDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getModiyfyExpectTimeConfig(jsonBody(object))
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new ViewObserver<OrderEditorExpectTime>(activity, true, false) {
                    @Override
                    protected void onResponse(OrderEditorExpectTime result) {
                        if (view != null) view.onModifyExpectTimeData(result);
                    }

                    @Override
                    protected void onError(String message) {
                        if (view != null) view.onLoadUserExpectTimeFailed(message);
                    }
                });
    }

    /** Loads the cancel reasons; base.afterSaleSwitch tells the screen which answer field to read. */
    @Override
    public void cancelOrder(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null || base == null) return;
        Observable<ResponseBody> observable = model.fetchCancelReasons(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<ResponseBody>(activity, true, false) {
            @Override
            protected void onResponse(ResponseBody result) {
                if (view != null) view.onLoadCancelReason(result, base.afterSaleSwitch);
            }
        });
    }

    /**
     * Cancels the order with the reason the user chose (base.cancelReason, base.otherRemark). The
     * old flow (afterSaleSwitch 0) posts the form request of the model and answers
     * onLoadOrderCancel; the new flow posts to the order site and answers onLoadOrderCancelNew.
     */
    public void submitCancelOrder(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null || base == null) return;
        if (base.afterSaleSwitch == 0) {
            Observable<OrderConfirmCancelData> observable = model.fetchCancelOrder(activity, base);
            if (observable == null) return;
            observable.subscribe(new ViewObserver<OrderConfirmCancelData>(activity, true, false) {
                @Override
                protected void onResponse(OrderConfirmCancelData result) {
                    if (view != null) view.onLoadOrderCancel(result);
                }
            });
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", base.orderId);
            object.put("orderNo", base.orderNo + "");
            object.put("lat", base.latBegin + "");
            object.put("lng", base.lngBegin + "");
            object.put("cancelReason", base.cancelReason + "");
            if (("其他".equals(base.cancelReason) || "其它".equals(base.cancelReason)) && !TextUtils.isEmpty(base.otherRemark)) {
                object.put("cancelRemark", base.otherRemark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitManager.getInstance(9).createService(OrderDetailsReturnService.class)
                .getExplainOrderCancelNew(ApiUrls.clGatewayHost + "/cl-order-site/order/cancelOrder", jsonBody(object))
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new ViewObserver<OrderConfirmCancelDataNew>(activity, true, false) {
                    @Override
                    protected void onResponse(OrderConfirmCancelDataNew result) {
                        if (view != null) view.onLoadOrderCancelNew(result);
                    }
                });
    }

    /** Moves the installation time of the order back (延期到店); answers onLoadDelayOrder. */
    public void delayOrder(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || activity == null || base == null) return;
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", base.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitManager.getInstance(9).createService(OrderDetailsReturnService.class)
                .getDelayByOrderId(jsonBody(object))
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new ViewObserver<OrderDelayData>(activity, true, false) {
                    @Override
                    protected void onResponse(OrderDelayData result) {
                        if (view != null) view.onLoadDelayOrder(result);
                    }
                });
    }

    /**
     * Reports the vehicle hand-over of a pick-up / delivery order (base.type is the operation:
     * 1 car handed to the driver, 2 car returned); answers onLoadUpdateOrderStatus.
     */
    public void updateVehicleStatus(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<BaseBean> observable = model.fetchUpdateStatus(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<BaseBean>(activity, true, false) {
            @Override
            protected void onResponse(BaseBean result) {
                if (view != null) view.onLoadUpdateOrderStatus(result);
            }
        });
    }

    @Override
    public void confirmReceive(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<OrderConfirmCancelData> observable = model.fetchConfirmReceipt(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<OrderConfirmCancelData>(activity, false, false) {
            @Override
            protected void onResponse(OrderConfirmCancelData result) {
                if (view != null) view.onLoadOrderConfirm(result);
            }
        });
    }

    @Override
    public void remindShipment(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<BaseBean> observable = model.fetchRemind(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<BaseBean>(activity, true, false) {
            @Override
            protected void onResponse(BaseBean result) {
                if (view != null) view.onLoadOrderRemind(result);
            }
        });
    }

    @Override
    public void urgeOrder(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<BaseBean> observable = model.fetchUrge(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<BaseBean>(activity, true, false) {
            @Override
            protected void onResponse(BaseBean result) {
                if (view != null) view.onLoadOrderUrge(result);
            }
        });
    }

    /**
     * Price protection: the raw answer carries Code (1 = success), Url and Message; a blank
     * message becomes the network fallback text.
     */
    @Override
    public void applyPriceProtection(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null || model == null) return;
        Observable<ResponseBody> observable = model.fetchPriceProtection(activity, base);
        if (observable == null) return;
        observable.subscribe(new ViewObserver<ResponseBody>(activity, true, false) {
            @Override
            protected void onResponse(ResponseBody result) {
                if (view == null) return;
                try {
                    JSONObject json = new ResponseBean(result.string()).getJsonObject();
                    if (json != null && json.has("Code")) {
                        if (CarTextUtils.parseIntegerSafe(json.getString("Code")) == 1) {
                            String url = json.optString("Url");
                            view.onLoadPriceProtection(CarTextUtils.isEmptyOrNull(url) ? "" : url);
                        } else {
                            String message = json.optString("Message");
                            view.onLoadPriceProtectionErrorMessage(CarTextUtils.isEmptyOrNull(message) ? "网络异常，请稍后重试！" : message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onLoadPriceProtectionErrorMessage("网络异常，请稍后重试！");
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.onLoadPriceProtectionErrorMessage(CarTextUtils.isEmptyOrNull(message) ? "网络异常，请稍后重试！" : message);
                }
            }
        });
    }
}
