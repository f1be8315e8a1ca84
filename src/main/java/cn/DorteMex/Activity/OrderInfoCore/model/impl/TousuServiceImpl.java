/*
 * Loads complaint reason labels and submits complaints by sending requests through RequestSender
 * and reporting through TousuCallback. Both methods do nothing when context is null but do not
 * check callback, so callers must pass a non-null one. loadTousuTypes turns an AfterSaleType
 * object from the response into an array of non-blank labels. submitTousu sends the complaint
 * fields and forwards Code and Msg in either outcome.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.OrderInfoCore.model.OrderAfterTousuModel;
import cn.DorteMex.Activity.OrderInfoCore.model.TousuService;
import cn.DorteMex.Activity.OrderInfoCore.model.callback.TousuCallback;
import cn.DorteMex.Activity.OrderInfoCore.request.RequestSender;
import cn.DorteMex.util.HttpRequestHelper;
import cn.dortemex.baseutility.bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class TousuServiceImpl implements TousuService {
    private Context context;

    private AjaxParams params;

    public TousuServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadTousuTypes(Context context, String url, String id, String areaId, boolean needEncrypt, boolean showLoading, final TousuCallback callback) {
        if (context != null) {
            params = new AjaxParams();
            callback.showLoading();
            RequestSender sender = new RequestSender();
            sender.sendParamsRequest(context, url, null, true, needEncrypt, new HttpRequestHelper(context), new HttpRequestHelper.TaskCallback() {

                @Override
                public void onTaskFinish(ResponseBean result) {
                    if (result != null) {
                        // onDataLoaded fires for any non-null response, successful or not, before
                        // the more specific result methods.
                        callback.onDataLoaded(result);
                        if (result.isSuccessful()) {
                            if (result.containsKey("AfterSaleType")) {
                                OrderAfterTousuModel value = result.getObject("AfterSaleType", new OrderAfterTousuModel());
                                List<String> itemList = new ArrayList<String>(0);
                                if (value != null) {
                                    // The six labels are read in a fixed order, and each is kept
                                    // only when trimValue gives non-empty text; for example
                                    // UnReceive ' A ', Invoice 'null' and the rest empty yield the
                                    // list [A].
                                    if (!TextUtils.isEmpty(trimValue(value.getUnReceive()))) {
                                        itemList.add(trimValue(value.getUnReceive()));
                                    }
                                    if (!TextUtils.isEmpty(trimValue(value.getRetumGoods()))) {
                                        itemList.add(trimValue(value.getRetumGoods()));
                                    }
                                    if (!TextUtils.isEmpty(trimValue(value.getShopServiceTousu()))) {
                                        itemList.add(trimValue(value.getShopServiceTousu()));
                                    }
                                    if (!TextUtils.isEmpty(trimValue(value.getUndateProductInfo()))) {
                                        itemList.add(trimValue(value.getUndateProductInfo()));
                                    }
                                    if (!TextUtils.isEmpty(trimValue(value.getInvoice()))) {
                                        itemList.add(trimValue(value.getInvoice()));
                                    }
                                    if (!TextUtils.isEmpty(trimValue(value.getOther()))) {
                                        itemList.add(trimValue(value.getOther()));
                                    }

                                    // Any exception while copying into the array is reported as
                                    // onLoadError(true).
                                    try {
                                        // If all six labels were blank, neither onTousuTypesLoaded
                                        // nor onLoadError is called.
                                        if (!itemList.isEmpty()) {
                                            String[] data = new String[itemList.size()];
                                            for (int i = 0; i < itemList.size(); i++) {
                                                // Every list entry already passed the same blank
                                                // check, so each slot of data is filled and its
                                                // length equals the list size.
                                                if (!TextUtils.isEmpty(trimValue(itemList.get(i)))) {
                                                    data[i] = itemList.get(i);
                                                }
                                            }
                                            // 成功获取数据
                                            callback.onTousuTypesLoaded(data);
                                        }
                                    } catch (Exception e) {
                                        callback.onLoadError(true);
                                    }
                                } else {
                                    // onLoadError(true) covers a null AfterSaleType object, a
                                    // missing AfterSaleType key and an unsuccessful response
                                    // alike; only a null response goes to onNetworkError.
                                    callback.onLoadError(true);
                                }
                            } else {
                                callback.onLoadError(true);
                            }
                        } else {
                            callback.onLoadError(true);
                        }

                    } else {
                        callback.onNetworkError(true);
                    }
                }
            });
        }
    }

    @Override
    public void submitTousu(Context context, String url, final String orderId, String userId, String userName, String userTelephone, String tousuType, String tousuText, String filePath, boolean needEncrypt, boolean showLoading, final TousuCallback callback) {

        if (context != null) {
            params = new AjaxParams();
            params.put("orderId", orderId);
            params.put("userId", userId);
            params.put("userName", userName);
            params.put("telephone", userTelephone);
            params.put("filePath", filePath);
            params.put("TousuTypeValue", tousuType);
            params.put("tousuDescription", tousuText);
            params.put("tousuChannel", "android");

            RequestSender sender = new RequestSender();
            sender.sendParamsRequest(context, url, params, true, needEncrypt, new HttpRequestHelper(context), new HttpRequestHelper.TaskCallback() {
                @Override
                public void onTaskFinish(ResponseBean result) {
                    // A null response is reported as code 0 with a null msg, which is the same
                    // result as a response that lacks Code and whose Msg is empty or the text
                    // null.
                    if (result != null) {
                        // Code defaults to 0 and msg to an empty string when absent, and trimValue
                        // may turn Msg into null.
                        int code = 0;
                        String msg = "";
                        if (result.containsKey("Code"))
                            code = result.getInt("Code");
                        if (result.containsKey("Msg"))
                            msg = trimValue(result.getString("Msg"));
                        // Success and failure call onSubmitResult the same way, so callers must
                        // tell them apart by code and msg alone.
                        if (result.isSuccessful()) {
                            callback.onSubmitResult(code, msg);
                        } else {
                            callback.onSubmitResult(code, msg);
                        }
                    } else {
                        // 网络异常
                        callback.onSubmitResult(0, null);
                    }
                }
            });
        }
    }


    /**
     * Same rule as OrderInfoServiceImpl.trimValue: null, empty and the text null become null, and
     * anything else is trimmed.
     */
    public String trimValue(String val) {
        if (TextUtils.equals(null, val) || TextUtils.equals("", val) || TextUtils.equals("null", val))
            return null;
        else return val.trim();
    }
}
