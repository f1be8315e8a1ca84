/*
 * Sends customer-service complaint requests. One call fetches the available after-sale complaint
 * types, and the other submits a complaint with contact details and a file path. Both do nothing
 * when the context is null. Both send through RequestSender with a ResponseHandler and report
 * results only through the given ComplaintCallback, from inside the JSON callback. Each call
 * replaces the shared params field, and trimOrNull normalizes server strings so that empty values
 * and the literal text "null" drop out.
 */
package order.api;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.OrderInfoCore.model.OrderAfterTousuModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ResponseHandler;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import callback.ComplaintCallback;
import app.json2.JsonResponse;
import app.orderinfo.ComplaintService;
import app.request.RequestSender;

/**
 * 客服中心
 *
 */
public class ComplaintApi implements ComplaintService {

    //接口请求参数
    public AjaxParams params;
    public Context context;
    public ComplaintApi(Context context) {
        this.context = context;
    }

    @Override
    public void loadComplaintTypes(Context context, String url, String userId,
                                   String serviceType, boolean cancelable, boolean showErrorToast, final ComplaintCallback callback) {
        if(context!=null) {
            params = new AjaxParams();
            // onLoadStart fires before the request is sent, ahead of any result callback.
            callback.onLoadStart();
            new RequestSender().sendParams(context, url, null,
                    true, cancelable, new ResponseHandler(context),
                    new ResponseHandler.JsonCallback() {
                        @Override
                        public void onJsonResult(JsonResponse response) {
                            // A missing AfterSaleType key, a null parsed model or an unsuccessful
                            // response each end in onError(true); a null response goes to
                            // onNetworkError(true) instead.
                            if (response != null) {
                                // onResponse receives every non-null response, successful or not,
                                // before the outcome-specific callback.
                                callback.onResponse(response);
                                if (response.isSuccess()) {
                                    if (response.hasKey("AfterSaleType")) {
                                        OrderAfterTousuModel tousuData = (OrderAfterTousuModel) response.parseNested("AfterSaleType",
                                                new OrderAfterTousuModel());
                                        // Types are gathered in a fixed order: UnReceive,
                                        // RetumGoods, ShopServiceTousu, UndateProductInfo,
                                        // Invoice, Other. A field is kept only when trimOrNull
                                        // gives a non-empty value. Example: UnReceive " x " and
                                        // Other "null", with the rest empty, yield the single
                                        // entry "x".
                                        ArrayList<String> afterSaleTypes = new ArrayList<>(0);
                                        if (tousuData != null) {
                                            if (!TextUtils.isEmpty(trimOrNull(tousuData.getUnReceive())))
                                                afterSaleTypes.add(trimOrNull(tousuData.getUnReceive()));
                                            if (!TextUtils.isEmpty(trimOrNull(tousuData.getRetumGoods())))
                                                afterSaleTypes.add(trimOrNull(tousuData.getRetumGoods()));
                                            if (!TextUtils.isEmpty(trimOrNull(tousuData.getShopServiceTousu())))
                                                afterSaleTypes.add(trimOrNull(tousuData.getShopServiceTousu()));
                                            if (!TextUtils.isEmpty(trimOrNull(tousuData.getUndateProductInfo())))
                                                afterSaleTypes.add(trimOrNull(tousuData.getUndateProductInfo()));
                                            if (!TextUtils.isEmpty(trimOrNull(tousuData.getInvoice())))
                                                afterSaleTypes.add(trimOrNull(tousuData.getInvoice()));
                                            if (!TextUtils.isEmpty(trimOrNull(tousuData.getOther())))
                                                afterSaleTypes.add(trimOrNull(tousuData.getOther()));
                                            try {
                                                // When every field is blank the list stays empty,
                                                // and neither onTypesLoaded nor onError is called.
                                                if (!afterSaleTypes.isEmpty()) {
                                                    // The array has the list's length and takes its
                                                    // entries in the same order; each entry already
                                                    // passed the non-empty check above.
                                                    String[] typeArrays = new String[afterSaleTypes.size()];
                                                    for (int index = 0; index < afterSaleTypes.size(); index++) {
                                                        if (!TextUtils.isEmpty(trimOrNull(afterSaleTypes.get(index))))
                                                            typeArrays[index] = afterSaleTypes.get(index);
                                                    }
                                                    callback.onTypesLoaded(typeArrays);
                                                }
                                            } catch (Exception e) {
                                                // Any exception while building the array is reported
                                                // and then turned into onError(true).
                                                DTReportAPI.reportException(e, null);
                                                callback.onError(true);
                                            }
                                        } else {
                                            callback.onError(true);
                                        }
                                    } else {
                                        callback.onError(true);
                                    }
                                } else {
                                    callback.onError(true);
                                }
                            } else {
                                callback.onNetworkError(true);
                            }
                        }
                    });
        }
    }

    @Override
    public void submitComplaint(Context context, String url, String orderNo,
                                String userId, String userName, String phone, String selectedType,
                                String contentTrim, String filePath, boolean cancelable,
                                boolean showErrorToast, final ComplaintCallback callback) {
        if(context!=null) {
            // Every call builds a fresh parameter set, and tousuChannel is always the fixed value
            // android.
            params = new AjaxParams();
            params.put("orderId", orderNo);
            params.put("userId", userId);
            params.put("userName", userName);
            params.put("telephone", phone);
            params.put("filePath", filePath);
            params.put("TousuTypeValue", selectedType);
            params.put("tousuDescription", contentTrim);
            params.put("tousuChannel", "android");
            new RequestSender().sendParams(context, url, params,
                    true, cancelable, new ResponseHandler(context),
                    new ResponseHandler.JsonCallback() {
                        @Override
                        public void onJsonResult(JsonResponse response) {
                            if (response != null) {
                                // Msg defaults to an empty string and Code to 0 when the keys are
                                // absent. A Msg that is present goes through trimOrNull, so an
                                // empty Msg or a Msg of "null" becomes null rather than "".
                                final String msg = response.hasKey("Msg") ?
                                        trimOrNull(response.getStringValue("Msg")) : "";
                                final int code = response.hasKey("Code") ?
                                        response.getInt("Code") : 0;
                                if(response.isSuccess()) {
                                    callback.onSubmitResult(code, msg);
                                } else {
                                    callback.onSubmitResult(code, msg);
                                }
                            } else {
                                // A null response is reported as code 0 with a null message.
                                callback.onSubmitResult(0, null);
                            }
                        }
                    });
        }
    }

    /**
     * 文本安全处理
     */
    public String trimOrNull(String from) {
        // Returns null for null, for "" and for the literal text "null", and otherwise the trimmed
        // input. Example: " abc " gives "abc", while a whitespace-only "  " gives "", not null.
        return TextUtils.equals(null, from) || TextUtils.equals("", from) || TextUtils.equals("null", from) ? null : from.trim();
    }

}
