/*
 * Runs five requests for the order and spray flow through CreateOrderModel, each reporting to its
 * own view callbacks: creating an order, loading a promotion, listing optional services, fetching
 * a default shop and fetching a service charge. Four of them receive a raw ResponseBody and parse
 * it the same way. Only "code" 10000 with a "data" object counts as success, and Gson maps that
 * data onto the result bean. The default-shop request receives an already typed bean and forwards
 * it unchanged. The callback used for a failure differs per request, so a change to one error path
 * does not carry over to the others.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.presenter.InsuranceContract;
import cn.DorteMex.Activity.OrderSubmit.request.CreateOrderModel;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOptionServiceListData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;
import cn.DorteMex.util.CarTextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CreateOrderPresenter extends InsuranceContract.Presenter {
    public CreateOrderPresenter(InsuranceContract.Model view) {
        this.view = view;
        // The view is the given contract model and the model is always a new CreateOrderModel.
        // Each request method checks both fields before starting.
        model = new CreateOrderModel();
    }

    @Override
    public void submitInsurance(final BaseRxActivity activity, CreateOrderRequest body) {
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> observable = model.createOrder(activity, body);
        // A null observable ends the call with no loading indicator and no callback.
        if (observable == null)
            return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

            @Override
            protected void showLoading(boolean[] pay) {
                if (view != null) {
                    view.showLoading(pay);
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
                    view.onLoadCreateFailed(msg);
                }
            }

            @Override
            protected void onResponse(ResponseBody responseBody) {
                // bean stays null unless code is exactly 10000 and data is present. Code 1, which
                // ConfirmMaintenancePresenter accepts, counts as failure here.
                OrderCreateOrderData bean = null;
                try {
                    Gson serializer = new Gson();
                    String data = responseBody.string();
                    // The body is parsed as a plain JSONObject, so text that is not JSON throws
                    // into the catch below.
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt yields 0 when "code" is missing, so such a reply takes the failure
                    // branch.
                    int code = jsonObject.optInt("code");
                    JSONObject body = jsonObject.optJSONObject("data");
                    if (code == 10000 && body != null) {
                        bean = serializer.fromJson(body.toString(), OrderCreateOrderData.class);
                    }
                    // A null bean covers both a failure code and missing data. The server message
                    // goes through CarTextUtils.emptyIfBlank before onLoadCreateFailed.
                    if (bean == null) {
                        String message = jsonObject.optString("message");
                        view.onLoadCreateFailed(CarTextUtils.emptyIfBlank(message));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        // Exceptions report failure with an empty text rather than a message. The
                        // return keeps onLoadCreateOrder from running afterwards.
                        view.onLoadCreateFailed("");
                    }
                    return;
                }

                // The success callback sits outside the try, so an exception thrown by the view's
                // handler is not turned into onLoadCreateFailed.
                if (view != null) {
                    view.onLoadCreateOrder(bean);
                }
            }

        });
    }

    @Override
    public void loadInsurance(final BaseRxActivity activity, CreateOrderRequest body) {
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> observable = model.getPromotion(activity, body);
        if (observable == null)
            return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

            @Override
            protected void showLoading(boolean[] pay) {
                if (view != null) {
                    view.showLoading(pay);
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
                    view.onLoadSprayError(msg);
                }
            }

            @Override
            protected void onResponse(ResponseBody responseBody) {
                SprayPromotionData bean = null;
                try {
                    Gson serializer = new Gson();
                    String data = responseBody.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    JSONObject body = jsonObject.optJSONObject("data");
                    // Failure here goes to onLoadSprayMessage, not onLoadSprayError.
                    // onLoadSprayError is used only for transport errors.
                    if (code != 10000 || body == null) {
                        String message = jsonObject.optString("message");
                        view.onLoadSprayMessage(CarTextUtils.emptyIfBlank(message));
                        return;
                    }
                    // Gson maps data onto SprayPromotionData. A mapping exception lands in the
                    // catch, which sends an empty text to onLoadSprayMessage.
                    bean = serializer.fromJson(body.toString(), SprayPromotionData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.onLoadSprayMessage("");
                    }
                    return;
                }

                if (view != null) {
                    // Reached only when code was 10000 and data was mapped without an exception.
                    view.onLoadSprayPromotion(bean);
                }
            }

        });
    }

    @Override
    public void checkInsurance(final BaseRxActivity activity, CreateOrderRequest body) {
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> observable = model.getOptionServiceList(activity, body);
        if (observable == null)
            return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

            @Override
            protected void showLoading(boolean[] pay) {
                if (view != null) {
                    view.showLoading(pay);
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
                    // A transport error delivers null, the same value used for every server or
                    // parse failure below. The view therefore sees null as "no options" with no
                    // error text.
                    view.onLoadSprayOptions(null);
                }
            }

            @Override
            protected void onResponse(ResponseBody responseBody) {
                // bean stays null on every failure path and is delivered as null.
                List<SprayOptionServiceListData> bean = null;
                try {
                    Gson serializer = new Gson();
                    String data = responseBody.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    JSONObject body = jsonObject.optJSONObject("data");
                    // Success needs code 10000, a data object and an array under
                    // "suiBianCengInfoList". An empty array gives an empty list, not null.
                    if (code == 10000 && body != null && body.optJSONArray("suiBianCengInfoList") != null) {
                        // TypeToken supplies the generic type List<SprayOptionServiceListData>,
                        // which a plain class literal cannot express because of erasure.
                        bean = serializer.fromJson(body.optJSONArray("suiBianCengInfoList").toString(), new TypeToken<List<SprayOptionServiceListData>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    // After an exception, execution falls through and onLoadSprayOptions still
                    // runs with null; no separate error callback is made.
                    e.printStackTrace();
                }

                if (view != null) {
                    view.onLoadSprayOptions(bean);
                }
            }

        });
    }

    @Override
    public void applyInsurance(final BaseRxActivity activity, CreateOrderRequest body) {
        if (view == null || model == null) {
            return;
        }
        // The observable already emits SprayDefaultShopData, so this method does no code check or
        // JSON parsing of its own.
        Observable<SprayDefaultShopData> observable = model.getDefaultShop(activity, body);
        if (observable == null)
            return;
        observable.subscribe(new BaseLoadProductObserver<SprayDefaultShopData>(activity, true, false) {

            @Override
            protected void showLoading(boolean[] pay) {
                if (view != null) {
                    view.showLoading(pay);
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
                    // Transport errors here go to onLoadSprayMessage, whereas loadInsurance and
                    // refreshInsurance send theirs to onLoadSprayError.
                    view.onLoadSprayMessage(msg);
                }
            }

            @Override
            protected void onResponse(SprayDefaultShopData bean) {
                if (view != null) {
                    // The bean is forwarded as received, with no null or content check.
                    view.onLoadSprayDefaultShop(bean);
                }
            }

        });
    }

    @Override
    public void refreshInsurance(final BaseRxActivity activity, CreateOrderRequest body) {
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> observable = model.getServiceCharge(activity, body);
        if (observable == null)
            return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

            @Override
            protected void showLoading(boolean[] pay) {
                if (view != null) {
                    view.showLoading(pay);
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
                    // Transport errors use onLoadSprayError. Server-side failures below
                    // use onLoadSprayMessage instead.
                    view.onLoadSprayError(msg);
                }
            }

            @Override
            protected void onResponse(ResponseBody responseBody) {
                SprayServiceChargeData bean = null;
                try {
                    Gson serializer = new Gson();
                    String data = responseBody.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    JSONObject body = jsonObject.optJSONObject("data");
                    // Same success rule as the promotion request: code 10000 with a data object.
                    // Anything else sends the server message to onLoadSprayMessage.
                    if (code != 10000 || body == null) {
                        String message = jsonObject.optString("message");
                        view.onLoadSprayMessage(CarTextUtils.emptyIfBlank(message));
                        return;
                    }
                    // A Gson mapping failure is caught below and reported to onLoadSprayMessage
                    // with an empty text.
                    bean = serializer.fromJson(body.toString(), SprayServiceChargeData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.onLoadSprayMessage("");
                    }
                    return;
                }

                if (view != null) {
                    // onLoadSprayCharge receives only a bean that was successfully mapped from
                    // data.
                    view.onLoadSprayCharge(bean);
                }
            }

        });
    }

}
