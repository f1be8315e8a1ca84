/*
 * Drives an order-details screen. Every public method follows one pattern: it asks
 * DetailsProductModel for an Observable, subscribes a BaseLoadProductObserver bound to the calling
 * activity, and routes that observer's four callbacks to DetailsContract.View. The view and the
 * model are set in the constructor and shared by all calls, and nothing here orders the calls
 * relative to one another. Most failures go to showFailed, but the extend-info, hot-line and
 * pop-up-ads loads report failure by passing null to their own result callback. The
 * price-protection load parses its JSON body here instead of leaving that to the view.
 */
package cn.DorteMex.Activity.OrderInfoAction.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderInfoAction.contract.DetailsContract;
import cn.DorteMex.Activity.OrderInfoAction.model.DetailsProductModel;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.HotLineBean;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.bean.Response;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BaseDetailsPresenter extends DetailsContract.Presenter {

    /**
     * The presenter builds its own DetailsProductModel. The view is whatever the caller passes; if
     * it is null, every method returns at its first guard.
     */
    public BaseDetailsPresenter(DetailsContract.View view) {
        this.view = view;
        this.model = new DetailsProductModel();
    }

    @Override
    public void loadOrderDetails(BaseRxActivity from, DetailsReturnBase actionBase) {
        // Every method opens with this guard, so no request is made while either the view or the
        // model is missing.
        if (view == null || model == null) {
            return;
        }
        // Requests cancel reasons and hands the unparsed body to onLoadCancelReason, leaving the
        // JSON handling to the view.
        Observable<ResponseBody> fetchLoadOrderInfo = model.fetchCancelReasons(from, actionBase);
        // A null Observable ends the call without any loading, cancel or error callback, so the
        // view is never told that nothing happened.
        if (fetchLoadOrderInfo == null) {
            return;
        }
        fetchLoadOrderInfo.subscribe(new BaseLoadProductObserver<ResponseBody>(from, true, false) {
            @Override
            protected void onResponse(ResponseBody bean) {
                // Each callback checks the view again because it runs after subscribe, when the
                // field may already have been set to null.
                if (view != null) {
                    view.onLoadCancelReason(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.showFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void loadStatusHead(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Fetches the extend info, and a successful reply goes to onLoadCarProductOrderExtendInfo.
        Observable<OrderListExtendData> observable = model.fetchExtendInfo(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderListExtendData>(from, true, false) {
            @Override
            protected void onResponse(OrderListExtendData bean) {
                if (view != null) {
                    view.onLoadCarProductOrderExtendInfo(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                // A failure is not shown as an error. Null goes through the same callback, so
                // onLoadCarProductOrderExtendInfo must accept null as the failed case.
                if (view != null) {
                    view.onLoadCarProductOrderExtendInfo(null);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void urgeOrder(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Sends the model's cancel-order request and passes the OrderConfirmCancelData reply to
        // onLoadOrderCancel.
        Observable<OrderConfirmCancelData> observable = model.fetchCancelOrder(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderConfirmCancelData>(from, true, false) {
            @Override
            protected void onResponse(OrderConfirmCancelData bean) {
                if (view != null) {
                    view.onLoadOrderCancel(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.showFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void updateOrderStatus(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Uses the confirm-receipt request. Its reply has the same OrderConfirmCancelData type as
        // the cancel call, but it is routed to onLoadOrderConfirm, so the view can tell the two
        // apart.
        Observable<OrderConfirmCancelData> observable = model.fetchConfirmReceipt(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderConfirmCancelData>(from, true, false) {
            @Override
            protected void onResponse(OrderConfirmCancelData bean) {
                if (view != null) {
                    view.onLoadOrderConfirm(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.showFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void loadHotLine(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Loads the contact info for onLoadOrderContact; errors go to showFailed with the
        // observer's message.
        Observable<OrderContactInfo> observable = model.fetchContactInfo(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderContactInfo>(from, true, false) {
            @Override
            protected void onResponse(OrderContactInfo bean) {
                if (view != null) {
                    view.onLoadOrderContact(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.showFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void loadExtendInfo(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Loads the order details as a raw ResponseBody, which onLoadOrderFetchDetailsData has to
        // read and parse itself.
        Observable<ResponseBody> fetchLoadOrderInfo = model.fetchOrderDetails(from, actionBase);
        if (fetchLoadOrderInfo == null) {
            return;
        }
        fetchLoadOrderInfo.subscribe(new BaseLoadProductObserver<ResponseBody>(from, true, false) {
            @Override
            protected void onResponse(ResponseBody bean) {
                if (view != null) {
                    view.onLoadOrderFetchDetailsData(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.showFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void cancelOrder(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Requests the status head and delivers the OrderInfoHeadData reply to
        // onLoadOrderInfoHeadData.
        Observable<OrderInfoHeadData> observable = model.fetchStatusHead(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderInfoHeadData>(from, true, false) {
            @Override
            protected void onResponse(OrderInfoHeadData bean) {
                if (view != null) {
                    view.onLoadOrderInfoHeadData(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.showFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void confirmReceipt(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Loads the hot line for onLoadOrderHotLine.
        Observable<HotLineBean> observable = model.fetchHotLine(from, actionBase);
        if (observable == null) {
            return;
        }
        // Here and in the pop-up-ads load the observer gets false as its second argument, where
        // every other call passes true.
        observable.subscribe(new BaseLoadProductObserver<HotLineBean>(from, false, false) {
            @Override
            protected void onResponse(HotLineBean bean) {
                if (view != null) {
                    view.onLoadOrderHotLine(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    // A failed hot-line load sends null rather than calling showFailed, so
                    // onLoadOrderHotLine must handle a null HotLineBean.
                    view.onLoadOrderHotLine(null);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void loadPopUpAds(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Loads the pop-up ads, built the same way as the hot-line load.
        Observable<OrderPopUpAds> observable = model.fetchPopUpAds(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<OrderPopUpAds>(from, false, false) {
            @Override
            protected void onResponse(OrderPopUpAds bean) {
                if (view != null) {
                    view.onLoadOrderPopUpAds(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    // A failure gives onLoadOrderPopUpAds a null value and shows no error message.
                    view.onLoadOrderPopUpAds(null);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void loadContactInfo(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Sends the urge request; the BaseBean reply goes to onLoadOrderUrge and errors go to
        // showFailed.
        Observable<BaseBean> observable = model.fetchUrge(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<BaseBean>(from, true, false) {
            @Override
            protected void onResponse(BaseBean bean) {
                if (view != null) {
                    view.onLoadOrderUrge(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.showFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void remindOrder(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Sends the remind request; the BaseBean reply goes to onLoadOrderRemind.
        Observable<BaseBean> observable = model.fetchRemind(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<BaseBean>(from, true, false) {
            @Override
            protected void onResponse(BaseBean bean) {
                if (view != null) {
                    view.onLoadOrderRemind(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.showFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void loadCancelReasons(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Requests price protection as a raw body. The response callback below turns it into
        // either a URL or an error message for the view.
        Observable<ResponseBody> observable = model.fetchPriceProtection(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(from, true, false) {
            @Override
            protected void onResponse(ResponseBody bean) {
                if (view != null) {
                    // One try block covers reading the body, parsing it and every getString, so
                    // any of them failing ends in the catch.
                    try {
                        // string() reads the whole body, so the body is consumed here and cannot
                        // be read again.
                        String res = bean.string();
                        Response response = new Response(res);
                        JSONObject json = response.parseJson();
                        // A reply without a Code key fits neither branch, so the view gets no
                        // price-protection callback at all.
                        if (json.has("Code")) {
                            // Only a Code that parses to 1 counts as success. For example,
                            // {"Code":"1","Url":"  "} yields onLoadPriceProtection with an empty
                            // string, and {"Code":"0","Message":""} yields the fallback error
                            // text.
                            if (StringUtil.parseIntSafe(json.getString("Code")) == 1) {
                                // If Code is 1 but Url is missing, getString throws and the catch
                                // sends the fallback error text instead of a URL.
                                String url = json.getString("Url");
                                if (!StringUtil.isBlank(url)) {
                                    view.onLoadPriceProtection(url);
                                } else {
                                    // A blank URL is passed on as an empty string, so the view
                                    // gets a non-null value it can test for emptiness.
                                    view.onLoadPriceProtection("");
                                }
                            } else {
                                // A missing Message key throws here as well and ends in the catch,
                                // which sends the same fallback text.
                                String message = json.getString("Message");
                                view.onLoadPriceProtectionErrorMessage(StringUtil.isBlank(message) ? "网络异常，请稍后重试！" : message);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or read failure is logged and reported to the view with the
                        // fixed network-error text.
                        e.printStackTrace();
                        view.onLoadPriceProtectionErrorMessage("网络异常，请稍后重试！");
                    }
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            // Like the other callbacks, this one checks the view first, and uses the same
            // fallback text as the parse path for a blank message.
            @Override
            protected void onError(String message) {
                if (view != null)
                    view.onLoadPriceProtectionErrorMessage(StringUtil.isBlank(message) ? "网络异常，请稍后重试！" : message);
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void applyPriceProtection(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Sends the status update; the BaseBean reply goes to onLoadUpdateOrderStatus.
        Observable<BaseBean> observable = model.fetchUpdateStatus(from, actionBase);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<BaseBean>(from, true, false) {
            @Override
            protected void onResponse(BaseBean bean) {
                if (view != null) {
                    view.onLoadUpdateOrderStatus(bean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                // Errors here use the shared showFailed path, unlike the price-protection load
                // just above.
                if (view != null) {
                    view.showFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }
}
