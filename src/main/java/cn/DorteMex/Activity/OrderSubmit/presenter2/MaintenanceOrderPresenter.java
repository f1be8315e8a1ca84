/*
 * Submits maintenance orders through a ModuleSubmitRepository and turns its raw JSON replies into
 * view callbacks. loadRecommend submits module packages. On success it builds an OrderInfo;
 * otherwise it reports an error code and message together with the extra JSONObject the repository
 * hands back through setExtra. submitRecommend submits a module product, maps the "data" object of
 * a success reply into ConfirmMaintenanceOrderData with Gson, and shows a message for any other
 * outcome. Both methods treat a code of 1 or 10000 as success.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.presenter.RecommendContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.request.ModuleSubmitRepository;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.bean.ResponseBean;

import com.google.gson.Gson;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MaintenanceOrderPresenter extends RecommendContract.Presenter {

    /**
     * This is set only through setExtra, which loadRecommend passes to the repository as a
     * callback. Nothing here resets it, so a failure report carries whatever value was last
     * stored.
     */
    private JSONObject extra;

    private void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public MaintenanceOrderPresenter(RecommendContract.Model view) {
        this.view = view;
        this.model = new ModuleSubmitRepository();
    }

    @Override
    public void loadRecommend(BaseRxActivity activity, CreateModuleRequest request) {
        if (view != null && model != null) {
            // this::setExtra lets the repository store a JSONObject in extra, which the failure
            // branches below send to the view.
            Observable<ResponseBody> observable = model.submitModulePackages(activity, request, this::setExtra);
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

                @Override
                protected void onResponse(ResponseBody pResponse) {
                    if (view == null) { pResponse.close(); return; }
                    // code stays 0 if the body cannot be parsed or has no numeric "code" field.
                    // message keeps this default unless the reply carries a non-empty "message".
                    int code = 0;
                    String message = "下单失败，请稍后重试！";
                    try {
                        JSONObject json = new ResponseBean(pResponse.string()).getJsonObject();
                        if (json != null && json.has("code")) {
                            code = json.getInt("code");
                            JSONObject data = json.optJSONObject("data");
                            if (!CarTextUtils.isEmptyOrNull(json.optString("message"))) {
                                message = json.optString("message");
                            }
                            // For example,
                            // {"code":10000,"data":{"orderId":5,"orderNo":"A1","price":9.5}} gives
                            // an OrderInfo with id "5", number "A1" and price "9.5". Absent fields
                            // become "0", "" and "NaN" through org.json's opt defaults.
                            if (data != null && (code == 1 || code == 10000)) {
                                OrderInfo order = new OrderInfo();
                                order.setOrderId(data.optInt("orderId") + "");
                                order.setOrderNO(data.optString("orderNo") + "");
                                order.setPrice(data.optDouble("price") + "");
                                view.onLoadOrderInfo(order);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Codes 30002 and 30003 are reported without extra. Every other non-success
                    // outcome, including a parse failure that leaves code 0, carries extra.
                    if (code == 30002 || code == 30003) {
                        view.onLoadErrorDetail(code, message, null);
                        return;
                    }
                    // A success code with no data object is reported as a failure.
                    view.onLoadErrorDetail(code, message, extra);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    // Transport errors use code 0, the same code as a reply that could not be
                    // parsed, and they also attach extra.
                    if (view != null) view.onLoadErrorDetail(0, errorMsg, extra);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null) view.showLoading(errResponse);
                }

            });
        }
    }

    @Override
    public void submitRecommend(BaseRxActivity activity, CreateModuleRequest request) {
        if (view != null && model != null) {
            Observable<ResponseBody> observable = model.submitModuleProduct(activity, request);
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true, false) {

                @Override
                protected void onResponse(ResponseBody pResponse) {
                    if (view == null) { pResponse.close(); return; }
                    // This default is replaced only on the non-success path, when the reply has a
                    // non-empty "message".
                    String message = "网络异常，请稍后重试！";
                    try {
                        Gson serializer = new Gson();
                        JSONObject json = new ResponseBean(pResponse.string()).getJsonObject();
                        if (json != null && json.has("code")) {
                            int code = json.getInt("code");
                            JSONObject data = json.optJSONObject("data");
                            if (code == 1 || code == 10000) {
                                // With code 1 or 10000, a missing "data" object makes
                                // data.toString() throw. The catch then runs and showError
                                // displays the default message.
                                ConfirmMaintenanceOrderData orderData = serializer.fromJson(data.toString(), ConfirmMaintenanceOrderData.class);
                                view.onLoadMaintenanceOrder(orderData);
                                return;
                            }
                        }
                        if (json != null && !CarTextUtils.isEmptyOrNull(json.optString("message"))) {
                            message = json.optString("message");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (view != null) view.showError(message);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    // Transport errors reach the same showError as a rejected reply, so the view
                    // receives only text and no code.
                    if (view != null) view.showError(errorMsg);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null) view.showLoading(errResponse);
                }

            });
        }
    }

}
