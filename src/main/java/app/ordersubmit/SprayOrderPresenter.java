/*
 * Drives a spray-paint order screen by turning each contract call into one request on
 * SprayOrderServiceImpl and routing the result back to the view. Every public method follows the
 * same path. It returns early if the view or model is null, or if the model yields no observable.
 * Otherwise it subscribes a BaseLoadProductObserver and forwards loading state, then either the
 * data or a failure message, to a view callback. Each callback rechecks the view for null, so
 * results that arrive after it becomes null are dropped. Apart from removeCoupon, which parses a
 * raw body itself, results arrive wrapped in Response or as a plain bean.
 */
package app.ordersubmit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOptionServiceListData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOrderDetailAllData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;

import java.util.List;

import io.reactivex.Observable;

import app.order.contract.CouponContract;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import app.order.submit.SprayOrderServiceImpl;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

public class SprayOrderPresenter extends CouponContract.Presenter {

    /**
     * Binds the given view and creates a new SprayOrderServiceImpl, so each presenter gets its own
     * model instance; if the view passed in is null, every public method returns at its first
     * guard.
     */
    public SprayOrderPresenter(CouponContract.Model view) {
        this.view = view;
        this.model = new SprayOrderServiceImpl();
    }

    /**
     * Requests order product and discount details. A successful response with data goes to
     * onOrderProductAndDiscountDetails, and a failed or empty one goes to
     * onLoadSprayPaintDefaultFailed with its message. An error reported through onError goes to
     * onLoadSprayServiceChargeFailed instead, and a null response calls nothing on the view.
     */
    @Override
    public void loadCoupons(BaseRxActivity act, CreateOrderRequest request) {
        if (view == null || model == null) return;
        Observable<Response<SprayOrderDetailAllData>> observable = model.getOrderProductAndDiscountDetails(act, request);
        // The model may hand back null instead of an observable; returning here avoids a
        // NullPointerException on subscribe and leaves the view with no callback at all, not even
        // a loading change.
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<Response<SprayOrderDetailAllData>>(act, true, false) {
            @Override
            public void onResponse(Response<SprayOrderDetailAllData> response) {
                // Rechecked because the response arrives later than the guard at the top of the
                // method.
                if (view == null) return;
                if (response != null) {
                    if (response.isSuccessful() && response.getData() != null) {
                        view.onOrderProductAndDiscountDetails(response.getData());
                    } else {
                        view.onLoadSprayPaintDefaultFailed(response.getMessage());
                    }
                }
            }

            @Override
            public void showLoading(boolean[] isShow) {
                // Loading start and cancel are forwarded unchanged so the view owns the indicator;
                // the same pair is repeated in every observer below.
                if (view != null) view.showLoading(isShow);
            }

            @Override
            public void onError(String message) {
                if (view != null) view.onLoadSprayServiceChargeFailed(message);
            }

            @Override
            public void cancelLoading() {
                if (view != null) view.cancelLoading();
            }
        });
    }

    /**
     * Submits createPaintOrder. Both a failed response and onError go to onLoadCreateFailed, so
     * order creation has a single failure callback, while success delivers the created order data
     * through onLoadCreateOrder.
     */
    @Override
    public void refreshCoupons(BaseRxActivity act, CreateOrderRequest request) {
        if (view == null || model == null) return;
        Observable<Response<OrderCreateOrderData>> observable = model.createPaintOrder(act, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<Response<OrderCreateOrderData>>(act, true, false) {
            @Override
            public void onResponse(Response<OrderCreateOrderData> response) {
                if (view == null) return;
                if (response != null) {
                    if (response.isSuccessful() && response.getData() != null) {
                        view.onLoadCreateOrder(response.getData());
                    } else {
                        view.onLoadCreateFailed(response.getMessage());
                    }
                }
            }

            @Override
            public void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }

            @Override
            public void onError(String message) {
                if (view != null) view.onLoadCreateFailed(message);
            }

            @Override
            public void cancelLoading() {
                if (view != null) view.cancelLoading();
            }
        });
    }

    /**
     * Selects a promotion via selectPaintPromotion. Success goes to onLoadCouponData, a failed or
     * empty response to onLoadSprayPaintDefaultFailed, and onError to onLoadCouponFailed, so the
     * two failure kinds reach different callbacks.
     */
    @Override
    public void applyCoupon(BaseRxActivity act, CreateOrderRequest request) {
        if (view == null || model == null) return;
        Observable<Response<SprayPromotionData>> observable = model.selectPaintPromotion(act, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<Response<SprayPromotionData>>(act, true, false) {
            @Override
            public void onResponse(Response<SprayPromotionData> response) {
                if (view == null) return;
                if (response != null) {
                    if (response.isSuccessful() && response.getData() != null) {
                        view.onLoadCouponData(response.getData());
                    } else {
                        view.onLoadSprayPaintDefaultFailed(response.getMessage());
                    }
                }
            }

            @Override
            public void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }

            @Override
            public void onError(String message) {
                if (view != null) view.onLoadCouponFailed(message);
            }

            @Override
            public void cancelLoading() {
                if (view != null) view.cancelLoading();
            }
        });
    }

    /**
     * Fetches the optional service charge list as a raw ResponseBody and decodes it by hand rather
     * than through a typed Response. The view gets onLoadSprayOptionService in every outcome. It
     * receives the parsed list, or null when the code differs, data or the array is missing,
     * parsing throws, or onError fires.
     */
    @Override
    public void removeCoupon(BaseRxActivity act, CreateOrderRequest request) {
        if (view == null || model == null) return;
        Observable<ResponseBody> observable = model.getPaintOptionServiceChargeList(act, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(act, true, false) {
            @Override
            public void onResponse(ResponseBody response) {
                List<SprayOptionServiceListData> data = null;
                try {
                    Gson gson = new Gson();
                    // string() reads the whole body, so it is called once and the text reused; a
                    // null response throws here and is caught below, leaving data null.
                    String oStr = response.string();
                    JSONObject jsonObject = new JSONObject(oStr);
                    int code = jsonObject.optInt("code");
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    // The list is only read when the body reports code 10000
                    if (10000 == code && null != jsonData) {
                        // Example: {"code":10000,"data":{"suiBianCengInfoList":[]}} yields an
                        // empty list, whereas {"code":10000,"data":{}} skips this branch and data
                        // stays null.
                        if (null != jsonData.optJSONArray("suiBianCengInfoList")) {
                            // The array is turned back into text and given to Gson with a
                            // TypeToken so the generic List element type is known despite erasure.
                            data = gson.fromJson(jsonData.optJSONArray("suiBianCengInfoList").toString(), new TypeToken<List<SprayOptionServiceListData>>() {}.getType());
                        }
                    }
                } catch (Exception e) {
                    // Any exception, JSON syntax errors included, is reported through DTReportAPI
                    // and swallowed so the view still receives its callback below.
                    DTReportAPI.s(e,null);
                    e.printStackTrace();
                }
                if (view != null) view.onLoadSprayOptionService(data);
            }

            @Override
            public void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }

            @Override
            public void onError(String message) {
                // A failed request is reported the same way as a failed parse, as a null list.
                if (view != null) view.onLoadSprayOptionService(null);
            }

            @Override
            public void cancelLoading() {
                if (view != null) view.cancelLoading();
            }
        });
    }

    /**
     * Loads the default shop. The observable emits the bean directly with no Response wrapper, so
     * there is no success check, and the value is passed to onLoadSprayPaintDefaultShop as it
     * arrives.
     */
    @Override
    public void selectBestCoupon(BaseRxActivity act, CreateOrderRequest request) {
        if (view == null || model == null) return;
        Observable<SprayDefaultShopData> observable = model.getPaintDefaultShop(act, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<SprayDefaultShopData>(act, true, false) {
            @Override
            public void onResponse(SprayDefaultShopData response) {
                if (view != null) view.onLoadSprayPaintDefaultShop(response);
            }

            @Override
            public void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }

            @Override
            public void onError(String message) {
                if (view != null) view.onLoadSprayPaintDefaultFailed(message);
            }

            @Override
            public void cancelLoading() {
                if (view != null) view.cancelLoading();
            }
        });
    }

    /**
     * Requests the service charge. Success delivers onLoadSprayServiceChargeData, a failed or
     * empty response goes to onLoadSprayPaintDefaultFailed, and onError goes to
     * onLoadSprayServiceChargeFailed.
     */
    @Override
    public void showCouponRules(BaseRxActivity act, CreateOrderRequest request) {
        if (view == null || model == null) return;
        Observable<Response<SprayServiceChargeData>> observable = model.getServiceCharge(act, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<Response<SprayServiceChargeData>>(act, true, false) {
            @Override
            public void onResponse(Response<SprayServiceChargeData> response) {
                if (view == null) return;
                if (response != null) {
                    if (response.isSuccessful() && response.getData() != null) {
                        view.onLoadSprayServiceChargeData(response.getData());
                    } else {
                        view.onLoadSprayPaintDefaultFailed(response.getMessage());
                    }
                }
            }

            @Override
            public void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }

            @Override
            public void onError(String message) {
                if (view != null) view.onLoadSprayServiceChargeFailed(message);
            }

            @Override
            public void cancelLoading() {
                if (view != null) view.cancelLoading();
            }
        });
    }

}
