/*
 * Sends each order-submission request for a screen and passes the outcome back to that screen.
 * Each public method takes an activity and a CreateOrderRequest, casts the inherited api to
 * PaymentContract.View2 and starts one request. It then subscribes a BaseLoadProductObserver that
 * forwards loading state, results and failures to the inherited model. The constructor sets both
 * model and api, and every request method depends on both. loadPaymentMethods, retryPayment and
 * confirmPaymentSuccess share the public responseJson field: their api lambdas write it and their
 * error paths read it. retryPayment is the one method that turns a raw body into order results
 * itself.
 */
package app.ordersubmit;

import app.json2.JsonResponse;
import app.order.contract.PaymentContract;
import app.order.submit.OrderSubmitApiImpl;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.google.gson.Gson;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The only field declared here is responseJson; model and api come from the Presenter base class.
 */
public class OrderSubmitPresenter3 extends PaymentContract.Presenter {

    /**
     * Written only by the lambdas passed to submitOrderWithExtra, fetchTireDefaultInfo and
     * createOrderWithExtra, and never cleared in this class. Because the three methods share one
     * field, an error handler reads whatever JSON was written last. That can be null, or a value
     * from an earlier request if no lambda ran for the current one.
     */
    public JSONObject responseJson;

    /**
     * Stores the given view as model and creates the api implementation. Every request method
     * returns early with no callback while model is null.
     */
    public OrderSubmitPresenter3(PaymentContract.Model view) {
        model =view;
        api= new OrderSubmitApiImpl();
    }

    @Override
    public void fetchDeductionAmount(BaseRxActivity context, CreateOrderRequest paymentRequest) {
        // Every request method uses this guard order. With no view, no request is made. The cast
        // to View2 throws ClassCastException if api does not implement it, and gives null only
        // when api itself is null. A null Observable from the api also ends the call silently,
        // with no loading shown and no view callback.
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // A result goes to onLoadFirmOrderIntegral. A failure goes to
        // onLoadFirmOrderIntegralError, which takes no arguments, so the observer's errorMsg is
        // dropped here.
        Observable<DeductionAmount> observable = api.fetchDeductionAmount(context, paymentRequest);
        if (observable == null) {
            return;
        }
        observable
                .subscribe(new BaseLoadProductObserver<DeductionAmount>(context, true, false) {
                    // These callbacks run only when the request reports progress or finishes, so
                    // each one checks model again and skips the view call when it is null at that
                    // moment.
                    @Override
                    public void showLoading(boolean[] objects) {
                        if (model != null) {
                            model.showLoading(objects);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (model != null) {
                            model.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (model != null) {
                            model.onLoadFirmOrderIntegralError();
                        }
                    }

                    @Override
                    public void onResponse(DeductionAmount deductionAmount) {
                        if (model != null) {
                            model.onLoadFirmOrderIntegral(deductionAmount);
                        }
                    }
                });
    }

    @Override
    public void loadPaymentMethods(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // the callback keeps the JSON that is handed back on failure
        Observable<OrderCreateOrderData> observable = api.submitOrderWithExtra(context, request, json -> responseJson = json);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(context, true, false) {
            @Override
            public void showLoading(boolean[] objects) {
                if (model != null) {
                    model.showLoading(objects);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (model != null) {
                    // A failure is reported with code 0, the observer's message, and whatever
                    // responseJson holds at this moment.
                    model.onLoadErrorResponse(0, errorMsg, responseJson);
                }
            }

            @Override
            public void onResponse(OrderCreateOrderData orderCreateOrderData) {
                if (model != null) {
                    // A successful result is forwarded unchanged. Building order data from a raw
                    // body is done only in retryPayment.
                    model.onLoadCreateOrder(orderCreateOrderData);
                }
            }
        });
    }

    @Override
    public void fetchDeliveryFee(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // The delivery fee arrives as a raw body, and the view gets its text as a string, not a
        // parsed object.
        Observable<ResponseBody> observable = api.fetchDeliveryFee(context, request);
        if (observable == null) {
            return;
        }
        observable
                .subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {
                    @Override
                    public void showLoading(boolean[] objects) {
                        model.showLoading(objects);
                    }

                    @Override
                    public void cancelLoading() {
                        if (model != null) {
                            model.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (model != null) {
                            // An error from the request and a failure to read the body both give
                            // the view an empty string. The view therefore cannot tell these cases
                            // apart from a body that is itself empty.
                            model.onLoadGradeDeliveryFee("");
                        }
                    }

                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        // A null body leads to no view callback at all, so the view gets neither a
                        // fee nor the empty-string failure value.
                        if (responseBody != null) {
                            try {
                                if (model != null) {
                                    // OkHttp's string() reads the whole body and closes it. The
                                    // else branch closes the body only because nothing reads it
                                    // when the view is gone.
                                    model.onLoadGradeDeliveryFee(responseBody.string());
                                } else {
                                    responseBody.close();
                                }
                            } catch (Exception e) {
                                // An exception while reading is reported, and the view gets the
                                // same empty string used on error.
                                DTReportAPI.reportError(e, null);
                                e.printStackTrace();
                                if (model != null) {
                                    model.onLoadGradeDeliveryFee("");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void refreshPaymentStatus(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // Fetches maintenance insurance data. The result and the failure both go through
        // onLoadMaintenanceInsurance, with null standing for failure, so that callback must accept
        // null.
        Observable<MaintenanceInsurance> observable = api.fetchMaintenanceInsurance(context, request);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<MaintenanceInsurance>(context, true, false) {
            @Override
            public void showLoading(boolean[] objects) {
                if (model != null) {
                    model.showLoading(objects);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (model != null) {
                    model.onLoadMaintenanceInsurance(null);
                }
            }

            @Override
            public void onResponse(MaintenanceInsurance maintenanceInsurance) {
                if (model != null) {
                    model.onLoadMaintenanceInsurance(maintenanceInsurance);
                }
            }
        });
    }

    @Override
    public void fetchArriveTime(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // Fetches arrival time data. As with insurance, a failure reaches the same
        // onLoadArriveTime callback as null, not a separate error callback.
        Observable<OrderArriveTimeData> observable = api.fetchArriveTime(context, request);
        if (observable == null) {
            return;
        }
        observable
                .subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(context, true, false) {
                    @Override
                    public void showLoading(boolean[] objects) {
                        if (model != null) {
                            model.showLoading(objects);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (model != null) {
                            model.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (model != null) {
                            model.onLoadArriveTime(null);
                        }
                    }

                    @Override
                    public void onResponse(OrderArriveTimeData orderArriveTimeData) {
                        if (model != null) {
                            model.onLoadArriveTime(orderArriveTimeData);
                        }
                    }
                });
    }

    @Override
    public void selectBankCard(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // Fetches a raw body and parses it here with Gson into MaintenanceEasyProduct. A network
        // error and a parse error both end in onLoadFirmOrderDataForCarProductFailed: the first
        // carries the observer's message, the second the exception's message.
        Observable<ResponseBody> observable = api.fetchTireShopDefaultInfo(context, request);
        if (observable == null) {
            return;
        }
        observable
                .subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {
                    @Override
                    public void showLoading(boolean[] objects) {
                        if (model != null) {
                            model.showLoading(objects);
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (model != null) {
                            model.cancelLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (model != null) {
                            model.onLoadFirmOrderDataForCarProductFailed(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        // If responseBody is null, string() throws inside the try. That exception
                        // is caught, reported and sent to the failure callback like a parse error.
                        if (model != null) {
                            try {
                                Gson gson = new Gson();
                                // Gson returns null for an empty body, so onLoadEasyProduct can
                                // receive null. Malformed JSON throws and is reported, and the
                                // view gets the failure callback.
                                MaintenanceEasyProduct maintenanceEasyProduct = gson.fromJson(responseBody.string(), MaintenanceEasyProduct.class);
                                model.onLoadMaintenanceEasyProduct(maintenanceEasyProduct);
                            } catch (Exception e) {
                                DTReportAPI.reportError(e, null);
                                e.printStackTrace();
                                model.onLoadFirmOrderDataForCarProductFailed(e.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void selectWallet(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // Fetches confirm-coupon data. The result goes to onLoadCouponData and a failure to
        // onLoadCouponFailed with the observer's message.
        Observable<ConfirmCouponData> observable = api.fetchConfirmCouponData(context, request);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(context, true, false) {
            @Override
            public void showLoading(boolean[] objects) {
                if (model != null) {
                    model.showLoading(objects);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (model != null) {
                    model.onLoadCouponFailed(errorMsg);
                }
            }

            @Override
            public void onResponse(ConfirmCouponData confirmCouponData) {
                if (model != null) {
                    model.onLoadCouponData(confirmCouponData);
                }
            }
        });
    }

    @Override
    public void selectInstallment(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // Shares onLoadCouponData and onLoadCouponFailed with selectWallet, so the view gets no
        // sign of which request a coupon result came from.
        Observable<OrderCouponData> observable = api.fetchOrderCouponData(context, request);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderCouponData>(context, true, false) {
            @Override
            public void showLoading(boolean[] objects) {
                if (model != null) {
                    model.showLoading(objects);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (model != null) {
                    model.onLoadCouponFailed(errorMsg);
                }
            }

            @Override
            public void onResponse(OrderCouponData orderCouponData) {
                if (model != null) {
                    // Only the coupon data inside the wrapper reaches the view. A null wrapper
                    // becomes a null argument rather than being skipped.
                    model.onLoadCouponData(orderCouponData != null ? orderCouponData.getCouponData() : null);
                }
            }
        });
    }

    @Override
    public void payByChannel(BaseRxActivity context, CreateOrderRequest request, String channel) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // channel is not sent with the request. The observer captures it and passes it back with
        // the product, so the view receives the same channel value this method was called with.
        Observable<MaintainForCarProduct> observable = api.fetchMaintainForCarProduct(context, request);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<MaintainForCarProduct>(context, true, false) {
            @Override
            public void showLoading(boolean[] objects) {
                if (model != null) {
                    model.showLoading(objects);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (model != null) {
                    model.onLoadFirmOrderDataForCarProductFailed(errorMsg);
                }
            }

            @Override
            public void onResponse(MaintainForCarProduct maintainForCarProduct) {
                if (model != null) {
                    model.onLoadMaintainForCarProduct(maintainForCarProduct, channel);
                }
            }
        });
    }

    @Override
    public void checkPaymentResult(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // Fetches the region for an address. A failure reaches onLoadRegionByAddress as null, the
        // same callback used for success.
        Observable<RegionByAddress> observable = api.fetchRegionByAddress(context, request);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(context, true, false) {
            @Override
            public void showLoading(boolean[] objects) {
                if (model != null) {
                    model.showLoading(objects);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (model != null) {
                    model.onLoadRegionByAddress(null);
                }
            }

            @Override
            public void onResponse(RegionByAddress regionByAddress) {
                if (model != null) {
                    model.onLoadRegionByAddress(regionByAddress);
                }
            }
        });
    }

    @Override
    public void cancelPayment(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // Fetches optional tire data for maintenance. A failure reaches
        // onLoadMaintainOptionalsTire as null, so null is the only failure signal the view gets.
        Observable<MaintainOptionalsTire> observable = api.fetchMaintainOptionalsTire(context, request);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<MaintainOptionalsTire>(context, true, false) {
            @Override
            public void showLoading(boolean[] objects) {
                if (model != null) {
                    model.showLoading(objects);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (model != null) {
                    model.onLoadMaintainOptionalsTire(null);
                }
            }

            @Override
            public void onResponse(MaintainOptionalsTire maintainOptionalsTire) {
                if (model != null) {
                    model.onLoadMaintainOptionalsTire(maintainOptionalsTire);
                }
            }
        });
    }

    @Override
    public void retryPayment(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // Requests the raw body and maps it by hand onto onLoadCreateOrder or onLoadErrorResponse
        // below. Meanwhile the lambda stores JSON in the shared field, as the other order-creating
        // methods do.
        Observable<ResponseBody> observable = api.fetchTireDefaultInfo(context, request, json -> responseJson = json);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {
            @Override
            public void showLoading(boolean[] objects) {
                if (model != null) {
                    model.showLoading(objects);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (model != null) {
                    // A request-level failure passes code 0, unlike the body-level path below,
                    // which can pass the parsed code.
                    model.onLoadErrorResponse(0, errorMsg, responseJson);
                }
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                // Defaults used when the body has no usable code or message: code 0 and this fixed
                // failure text.
                String message = "下单失败，请稍后重试！";
                int code = 0;
                try {
                    // This return is inside the try, so it also skips the final
                    // onLoadErrorResponse. With no view, nothing is reported at all.
                    if (model == null) {
                        return;
                    }
                    // A null body or a failed read throws here. The catch reports it, and control
                    // falls through to onLoadErrorResponse with code 0 and the default message.
                    String s = responseBody.string();
                    JsonResponse response = new JsonResponse(s);
                    // This local hides the presenter field only inside the try block. Later lines
                    // in the block use the parsed object.
                    JSONObject responseJson = response.toJsonObject();
                    JSONObject bodyJson = null;
                    // The branches below run only for a parsed object that has a code key.
                    // Otherwise code stays 0 and the default message may still be replaced further
                    // down.
                    if (responseJson != null && responseJson.has("code")) {
                        OrderCreateOrderData orderCreateOrderData = new OrderCreateOrderData();
                        bodyJson = responseJson.optJSONObject("data");
                        // getInt throws if the code value cannot be read as an int. In that case
                        // the assignment never happens and the catch path reports code 0.
                        code = responseJson.getInt("code");
                        // A missing or blank message keeps the default. For example, a message
                        // field holding a blank string leaves the fixed text in place, while "Out
                        // of stock" replaces it.
                        message = TextUtil.isBlankText(responseJson.optString("message")) ? message : responseJson.optString("message");
                        // Codes 30002 and 30003 go to the view as an order result, not an error.
                        // For example, 30002 is stored on the data object as the string "30002".
                        // messageTmp always equals message, because it repeats the same blank test
                        // on the same field.
                        if (code == 30002 || code == 30003) {
                            orderCreateOrderData.setCode(code + "");
                            String messageTmp = TextUtil.isBlankText(responseJson.optString("message")) ? message : responseJson.optString("message");
                            orderCreateOrderData.setMessage(messageTmp);
                            model.onLoadCreateOrder(orderCreateOrderData);
                            return;
                        } else if (code == 1 || code == 10000) {
                            OrderInfo orderInfo = new OrderInfo();
                            if (bodyJson != null) {
                                orderInfo.setOrderId(bodyJson.optString("orderId"));
                                orderInfo.setOrderNO(bodyJson.optString("orderNo"));
                                orderInfo.setPrice(bodyJson.optDouble("orderPrice") + "");
                            }
                            orderCreateOrderData.setPayInfo(orderInfo);
                            model.onLoadCreateOrder(orderCreateOrderData);
                            return;
                        }
                    }
                    // Any other code lands here. The message is overwritten with the raw response
                    // text only when that text is not blank.
                    message = responseJson != null && !TextUtil.isBlankText(responseJson.optString("message")) ? responseJson.optString("message") : message;
                } catch (Exception e) {
                    // Parsing errors are reported but not rethrown, so the view still gets
                    // onLoadErrorResponse below with whatever code and message were set before the
                    // exception.
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
                // This line is outside the try block, so responseJson here is the presenter field
                // written by the lambda, not the object parsed above.
                model.onLoadErrorResponse(code, message, responseJson);
            }
        });
    }

    @Override
    public void confirmPaymentSuccess(BaseRxActivity context, CreateOrderRequest request) {
        if (model == null) {
            return;
        }
        final PaymentContract.View2 api = (PaymentContract.View2) this.api;
        if (api == null) {
            return;
        }
        // Creates the order through createOrderWithExtra, which already yields
        // OrderCreateOrderData, so no manual parsing is needed. Failures report code 0 with the
        // shared responseJson, as in loadPaymentMethods.
        Observable<OrderCreateOrderData> observable = api.createOrderWithExtra(context, request, json -> responseJson = json);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(context, true, false) {
            @Override
            public void showLoading(boolean[] objects) {
                if (model != null) {
                    model.showLoading(objects);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (model != null) {
                    model.onLoadErrorResponse(0, errorMsg, responseJson);
                }
            }

            @Override
            public void onResponse(OrderCreateOrderData responseBody) {
                if (model != null) {
                    // The created-order data goes to the view as is. Code checks such as 30002 or
                    // 10000 are applied by hand only in retryPayment, not here.
                    model.onLoadCreateOrder(responseBody);
                }
            }
        });
    }}
