/*
 * Singleton client for the cashier's network calls. Each public method fills a MonitorParams
 * record, builds GoRequestParams with an ACCESSTOKEN header and usually a JSON body, and runs the
 * request asynchronously through GoRequest with H5ResponseRequestAdapter. The response callback
 * rejects blank bodies and the literal text "No Authorization!". It parses the remaining JSON with
 * GsonUtils into the caller's callback.mType, then goes to sendSuccessCallBack or
 * sendFailCallback. Both of those send a tracking event through AccountSender before notifying the
 * caller. The only state read across calls is the singleton reference and the static
 * PayInit.deviceFingerprinting.
 */
package com.dortemex.paysdk.net;

import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.dortemex.gohttp.exception.GoHttpException;
import cn.dortemex.gohttp.request.GoRequestParams;
import cn.dortemex.gohttp.request.GoRequest;

import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.model.ApiResponseModel;
import com.dortemex.paysdk.model.ApiResponseModelV2;
import com.dortemex.paysdk.model.CashierModel;
import com.dortemex.paysdk.model.HuaBeiPeriodsResponseModel;
import com.dortemex.paysdk.model.HuaBeiResponseModel;
import com.dortemex.paysdk.model.PayModel;
import com.dortemex.paysdk.model.PayRequestModel;
import com.dortemex.paysdk.model.PaymentResponseModel;
import com.dortemex.paysdk.model.RenderRequestModel;
import com.dortemex.paysdk.monitor.AccountSender;
import com.dortemex.paysdk.monitor.MonitorParams;
import com.dortemex.paysdk.net.adapter.H5ResponseRequestAdapter;
import com.dortemex.paysdk.net.http2.ResultCallback;
import com.dortemex.paysdk.utils.GsonUtils;
import com.dortemex.paysdk.utils.TerminalInfo;
import com.dortemex.paysdk.utils.WLLog;
import com.dortemex.paysdk.utils.WLStrUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;


/**
 * Has no per-request fields: every call creates its own MonitorParams, request model and
 * GoRequestParams, and the anonymous callbacks capture those locals. Concurrent calls therefore do
 * not share request data.
 */
public class PayClient {
    /**
     * volatile makes a thread that reads a non-null instance outside the lock also see a fully
     * constructed PayClient, which double-checked locking depends on.
     */
    private static volatile PayClient instance;

    public static PayClient getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PayClient.class) {
                if (instance == null) {
                    instance = new PayClient();
                }
            }
        }
        return instance;
    }


    /**
     * 将 bundle 中 headerExtendInfo 的键值对作为请求头加入请求参数
     */
    private void getAddHeader(Bundle bundle, GoRequestParams requestParams) {
        // A null bundle or null requestParams makes this a no-op, so callers may pass a Bundle
        // they did not check.
        if (bundle != null && requestParams != null) {
            if (bundle.containsKey("headerExtendInfo")) {
                if (bundle.getSerializable("headerExtendInfo") != null) {
                    // The map is used raw. Its keys must be Strings: the assignment of
                    // entry.getKey() to a String casts each key, so any other key type throws
                    // ClassCastException partway through, after earlier headers were added.
                    Map itemMap = (Map) bundle.getSerializable("headerExtendInfo");
                    if (itemMap != null) {
                        Set<Map.Entry<String, Object>> s = itemMap.entrySet();
                        for (Map.Entry<String, Object> entry : s) {
                            String key = entry.getKey();
                            // Entries with an empty key or a null value are skipped. Other values
                            // are turned into text with String.valueOf, so an Integer 5 becomes
                            // the header value "5".
                            if (!TextUtils.isEmpty(key) && entry.getValue() != null) {
                                requestParams.addHeader(key, String.valueOf(entry.getValue()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取花呗信息
     *
     * @param token  访问令牌
     * @param reqNo  请求id
     * @param money  订单金额
     * @param callback 回调
     */
    @Deprecated
    public void getHuaBeiInfo(String token, String reqNo, String money, final ResultCallback<HuaBeiResponseModel> callback) {
        // Collects the tracking data for this call (action, URL, request, response, status). It is
        // handed to AccountSender once, on whichever outcome is reached.
        final MonitorParams monitorParams = new MonitorParams();
        monitorParams.event_action = "cashier_huabei";
        monitorParams.invokeUrl = PAYSDKURLConstants.GET_HUA_BEI_INFO;
        final Map<String, String> addMap = SingleEntryMapFactory.create("money", money);
        // String.format fills the template's placeholders in order: money first, then reqNo. This
        // mirrors the argument order given to apiWithArgs below.
        monitorParams.invokeUrl = String.format(PAYSDKURLConstants.GET_HUA_BEI_INFO, money, reqNo);
        // The money map is serialized only for the tracking record; the HTTP request gets money as
        // a parameter instead.
        monitorParams.req = GsonUtils.toJson(addMap);
        GoRequestParams requestParams = new GoRequestParams();
        requestParams.addParam("money", money);
        requestParams.addHeader("ACCESSTOKEN",token);
        // The endpoint gets money and reqNo as path arguments. The requestParams built above,
        // with the ACCESSTOKEN header, are attached to this call.
        GoRequest.create(H5ResponseRequestAdapter.class).params(requestParams).apiWithArgs(4, money, reqNo).callback(new cn.dortemex.gohttp.callback.ResultCallback<String>() {

            @Override
            public void onSuccess(Call call, Response result, String response) {
                // A blank body goes straight to failure without recording resp or status in the
                // tracking data.
                if (WLStrUtil.isNotBlank(response)) {
                    try {
                        WLLog.d(call.request().url() + "请求返回的结果是----" + response);
                        monitorParams.resp = response;
                        monitorParams.status = result.code() + "";
                        if (TextUtils.isEmpty(response)) {
                            sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                        } else if (TextUtils.equals(response, "No Authorization!")) {
                            sendFailCallback(callback, new Exception(response), monitorParams);
                        } else {
                            // Gson parses into callback.mType, the type the caller's
                            // ResultCallback carries. A body that parses to null, such as the JSON
                            // literal null, is reported as a failure.
                            HuaBeiResponseModel model = GsonUtils.fromJson(response, callback.mType);
                            if (model != null) {
                                WLLog.d("getHuaBeiInfo onSuccess response" + GsonUtils.toJson(model));
                                sendSuccessCallBack(callback, model, monitorParams);
                            } else {
                                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                            }

                        }
                    } catch (Exception s) {
                        s.printStackTrace();
                        monitorParams.resp = s.toString();
                        sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                    }

                } else {
                    sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                }
            }

            @Override
            public void onFailure(GoHttpException e) {
                // The failure hook may get a null exception; resp is then left unset in the
                // tracking record.
                if (e != null) {
                    monitorParams.resp = e.toString();
                }
                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
            }
        }).execute();
    }

    /**
     * 获取花呗分期信息
     *
     * @param token  访问令牌
     * @param reqNo  请求id
     * @param money  订单金额
     * @param callback 回调
     */
    public void getHuaBeiInstallmentInfo(String token, final String reqNo, final String money, final ResultCallback<HuaBeiPeriodsResponseModel> callback) {
        final MonitorParams monitorParams = new MonitorParams();
        monitorParams.event_action = "cashier_huabei";
        monitorParams.invokeUrl = PAYSDKURLConstants.GET_HUA_BEI_INSTALLMENT;
        // The same two values (cashierReqNo and money) go out three ways: as the JSON body, as
        // request parameters, and as path arguments.
        final Map<String, String> addMap = DoubleEntryMapFactory.create("cashierReqNo", reqNo,
                "money", money);
        // The template takes reqNo first and money second, the reverse of the order in
        // getHuaBeiInfo. apiWithArgs below uses the same order.
        monitorParams.invokeUrl = String.format(PAYSDKURLConstants.GET_HUA_BEI_INSTALLMENT, reqNo, money);
        monitorParams.req = GsonUtils.toJson(addMap);
        GoRequestParams requestParams = new GoRequestParams();
        requestParams.jsonBody = GsonUtils.toJson(addMap);
        requestParams.addParam("cashierReqNo", reqNo);
        requestParams.addParam("money", money);
        requestParams.addHeader("ACCESSTOKEN",token);
        // Path arguments are reqNo and then money, matching the invokeUrl format above. The params
        // with the JSON body and ACCESSTOKEN header are attached before execution.
        GoRequest.create(H5ResponseRequestAdapter.class).params(requestParams).apiWithArgs(1, reqNo, money).callback(new cn.dortemex.gohttp.callback.ResultCallback<String>() {

            @Override
            public void onSuccess(Call call, Response result, String response) {
                if (WLStrUtil.isNotBlank(response)) {
                    try {
                        WLLog.d(call.request().url() + "请求返回的结果是----" + response);
                        monitorParams.resp = response;
                        monitorParams.status = result.code() + "";
                        if (TextUtils.isEmpty(response)) {
                            sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                        } else if (TextUtils.equals(response, "No Authorization!")) {
                            sendFailCallback(callback, new Exception(response), monitorParams);
                        } else {
                            // Parsing and validation match getHuaBeiInfo, but the result is a
                            // HuaBeiPeriodsResponseModel. A non-null parse is enough for success;
                            // no inner field is checked.
                            HuaBeiPeriodsResponseModel model = GsonUtils.fromJson(response, callback.mType);
                            if (model != null) {
                                WLLog.d("getHuaBeiInfo onSuccess response" + GsonUtils.toJson(model));
                                sendSuccessCallBack(callback, model, monitorParams);
                            } else {
                                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                            }

                        }
                    } catch (Exception s) {
                        s.printStackTrace();
                        monitorParams.resp = s.toString();
                        sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                    }

                } else {
                    sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                }

            }

            @Override
            public void onFailure(GoHttpException e) {
                if (e != null) {
                    monitorParams.resp = e.toString();
                }
                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
            }

        }).execute();
    }


    /**
     * 获取支付管道列表
     *
     * @param token            访问令牌
     * @param payType  收银台使用的支付方式
     * @param callback        回调
     */

    public void getPayWayList(final Bundle extendInfo, String token, String payType, final TerminalInfo terminalInfo, final ResultCallback<ApiResponseModel<CashierModel>> callback) {
        // Builds the render request and sends it with api(0). Besides the parsed model, the result
        // carries two values read from response headers.
        final MonitorParams monitorParams = new MonitorParams();
        monitorParams.event_action = "cashier_render";
        monitorParams.invokeUrl = PAYSDKURLConstants.GET_PAY_WAY_LIST;
        // A null or empty token fails at once with "No Authorization!", the same text a server
        // rejection gives, and no network request is made.
        if (TextUtils.isEmpty(token)) {
            monitorParams.msg = "token isEmpty";
            sendFailCallback(callback, new Exception("No Authorization!"), monitorParams);
            return;
        }
        RenderRequestModel requestModel = new RenderRequestModel();
        // lastPayWay and the tracked payChannel are set only when a payType is given; otherwise
        // the model leaves them unset.
        if (!TextUtils.isEmpty(payType)) {
            requestModel.setLastPayWay(payType);
            monitorParams.payChannel = payType;
        }
        requestModel.setTerminalInfo(terminalInfo);
        HashMap<String, String> ext = new HashMap<>();
        ext.put("showInfo", "HONGHUAPP");
        // exts always carries the single fixed entry showInfo=HONGHUAPP.
        requestModel.setExts(ext);
        monitorParams.req = GsonUtils.toJson(requestModel);
        GoRequestParams requestParams = new GoRequestParams();
        requestParams.jsonBody = GsonUtils.toJson(requestModel);
        requestParams.addHeader("ACCESSTOKEN",token);
        // Extra headers from the Bundle's headerExtendInfo are added after ACCESSTOKEN.
        getAddHeader(extendInfo, requestParams);
        GoRequest.create(H5ResponseRequestAdapter.class).params(requestParams).api(0).callback(new cn.dortemex.gohttp.callback.ResultCallback<String>() {

            @Override
            public void onSuccess(Call call, Response result, String response) {
                // Unlike the other methods, this checks the OkHttp Response and its body rather
                // than the string. An empty string therefore gets past this check and is rejected
                // by the isEmpty test below.
                if (result == null || result.body() == null) {
                    monitorParams.resp = "response body is null";
                    sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                    return;
                }
                try {
                    WLLog.d(call.request().url() + "请求返回的结果是----" + response);
                    monitorParams.resp = response;
                    monitorParams.status = result.code() + "";
                    if (TextUtils.isEmpty(response)) {
                        sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                    } else if (TextUtils.equals(response, "No Authorization!")) {
                        sendFailCallback(callback, new Exception(response), monitorParams);
                    } else {
                        ApiResponseModel<CashierModel> model = GsonUtils.fromJson(response, callback.mType);
                        // Success requires both a parsed wrapper and a non-null res payload; a
                        // wrapper without res is reported as "数据异常".
                        if (model != null && model.getRes() != null) {
                            monitorParams.msg = model.getMsg();
                            // cashierReqNo and SESSIONID come from response headers, not from the
                            // JSON. OkHttp's header() returns null when a header is absent, so
                            // these fields may be null. getPayment fails early on an empty
                            // sessionId, so a missing SESSIONID header passed on from here ends in
                            // that "No Authorization!" failure.
                            model.getRes().setCashierReqNo(result.header("cashierReqNo"));
                            model.getRes().setSESSIONID(result.header("SESSIONID"));
                            WLLog.d("getPayWayList onSuccess response" + GsonUtils.toJson(model));
                            sendSuccessCallBack(callback, model, monitorParams);
                        } else {
                            sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                        }
                    }
                } catch (Exception s) {
                    s.printStackTrace();
                    monitorParams.resp = s.toString();
                    sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                }
            }

            @Override
            public void onFailure(GoHttpException e) {
                if (e != null) {
                    monitorParams.resp = e.toString();
                }
                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
            }

        }).execute();
    }

    /**
     * 支付方式下单
     *
     * @param sessionId        sessionId
     * @param cashierRequestNo 请求订单号
     * @param payList          支付方式
     * @param callback         回调
     */

    public void getPayment(final Bundle bundle, String token, final String sessionId, final String cashierRequestNo, List<PayModel> payList, final ResultCallback<ApiResponseModel<PaymentResponseModel>> callback) {
        // Places the order for the chosen pay list. The session id is part of the path, and device
        // fingerprint data is added when it is available.
        final MonitorParams monitorParams = new MonitorParams();
        monitorParams.event_action = "cashier_pay";
        monitorParams.invokeUrl = PAYSDKURLConstants.GET_PAYMENT;
        // Only sessionId is checked before sending; an empty token is still sent in the
        // ACCESSTOKEN header.
        if (TextUtils.isEmpty(sessionId)) {
            monitorParams.msg = "SESSIONID isEmpty";
            sendFailCallback(callback, new Exception("No Authorization!"), monitorParams);
            return;
        }
        final PayRequestModel pay = new PayRequestModel();
        pay.setCashierReqNo(cashierRequestNo);
        pay.setPayList(payList);
        // The fingerprint and blackbox entries are added only when PayInit.deviceFingerprinting
        // has been set. Each value goes through WLStrUtil.parseEmpty before it is put into exts.
        if (PayInit.deviceFingerprinting != null) {
            HashMap<String, String> ext = new HashMap<>();
            ext.put("fingerprint", WLStrUtil.parseEmpty(PayInit.deviceFingerprinting.getFingerprinting()));
            ext.put("blackbox", WLStrUtil.parseEmpty(PayInit.deviceFingerprinting.getBlackBox()));
            pay.setExts(ext);
        }
        // The tracked URL is the GET_PAYMENT template with sessionId as its only argument,
        // matching apiWithArgs(2, sessionId) below.
        monitorParams.invokeUrl = String.format(PAYSDKURLConstants.GET_PAYMENT, sessionId);
        monitorParams.req = GsonUtils.toJson(pay);
        GoRequestParams requestParams = new GoRequestParams();
        requestParams.jsonBody = GsonUtils.toJson(pay);
        requestParams.addHeader("ACCESSTOKEN",token);
        getAddHeader(bundle, requestParams);
        // Here the path arguments are set before params, the reverse of the HuaBei calls. Both are
        // set before execute, so the request carries both.
        GoRequest.create(H5ResponseRequestAdapter.class).apiWithArgs(2, sessionId).params(requestParams).callback(new cn.dortemex.gohttp.callback.ResultCallback<String>() {
            @Override
            public void onSuccess(Call call, Response result, String response) {
                if (WLStrUtil.isNotBlank(response)) {
                    try {
                        WLLog.d(call.request().url() + "请求返回的结果是----" + response);
                        monitorParams.resp = response;
                        monitorParams.status = result.code() + "";
                        if (TextUtils.isEmpty(response)) {
                            sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                        } else if (TextUtils.equals(response, "No Authorization!")) {
                            sendFailCallback(callback, new Exception(response), monitorParams);
                        } else {
                            ApiResponseModel<PaymentResponseModel> model = GsonUtils.fromJson(response, callback.mType);
                            // On success the tracking record gets the server message, pay
                            // instruction id, out biz no and pay way from res. The success event
                            // can then be matched to the payment.
                            if (model != null && model.getRes() != null) {
                                monitorParams.msg = model.getMsg();
                                monitorParams.paymentInsId = model.getRes().getPayInstructionId();
                                monitorParams.outBizNo = model.getRes().getOutBizNo();
                                monitorParams.payChannel = model.getRes().getPayWay();
                                WLLog.d("getPayment onSuccess response" + GsonUtils.toJson(model));
                                sendSuccessCallBack(callback, model, monitorParams);
                            } else {
                                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                            }
                        }
                    } catch (Exception s) {
                        monitorParams.resp = s.toString();
                        s.printStackTrace();
                        sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                    }
                } else {
                    sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                }
            }

            @Override
            public void onFailure(GoHttpException e) {
                if (e != null) {
                    monitorParams.resp = e.toString();
                }
                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
            }
        }).execute();
    }

    /**
     * 芝麻下单
     *
     * @param payList  支付方式
     * @param callback 回调
     */
    public void getZhiMaPayment(String token, List<PayModel> payList, final ResultCallback<ApiResponseModel<PaymentResponseModel>> callback) {
        final MonitorParams monitorParams = new MonitorParams();
        monitorParams.event_action = "cashier_pay";
        monitorParams.invokeUrl = PAYSDKURLConstants.GET_ZHI_MA_PAY_URL;
        PayRequestModel pay = new PayRequestModel();
        // cashierReqNo is sent as an empty string rather than left unset, so it appears in the
        // JSON body with an empty value.
        pay.setCashierReqNo("");
        pay.setPayList(payList);
        if (PayInit.deviceFingerprinting != null) {
            HashMap<String, String> ext = new HashMap<>();
            ext.put("fingerprint", WLStrUtil.parseEmpty(PayInit.deviceFingerprinting.getFingerprinting()));
            ext.put("blackbox", WLStrUtil.parseEmpty(PayInit.deviceFingerprinting.getBlackBox()));
            pay.setExts(ext);
        }
        monitorParams.invokeUrl = String.format(PAYSDKURLConstants.GET_ZHI_MA_PAY_URL);
        monitorParams.req = GsonUtils.toJson(pay);
        GoRequestParams requestParams = new GoRequestParams();
        requestParams.jsonBody = GsonUtils.toJson(pay);
        requestParams.addHeader("ACCESSTOKEN",token);
        // Uses api(6) with no path arguments, and only ACCESSTOKEN as header; no headerExtendInfo
        // is applied here.
        GoRequest.create(H5ResponseRequestAdapter.class).api(6).params(requestParams).callback(new cn.dortemex.gohttp.callback.ResultCallback<String>() {
            @Override
            public void onSuccess(Call call, Response result, String response) {
                if (WLStrUtil.isNotBlank(response)) {
                    try {
                        WLLog.d(call.request().url() + "请求返回的结果是----" + response);
                        // This path never records resp or status. The tracking event carries only
                        // the action, URL and request JSON.
                        if (TextUtils.isEmpty(response)) {
                            sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                        } else if (TextUtils.equals(response, "No Authorization!")) {
                            sendFailCallback(callback, new Exception(response), monitorParams);
                        } else {
                            ApiResponseModel<PaymentResponseModel> model = GsonUtils.fromJson(response, callback.mType);
                            if (model != null && model.getRes() != null) {
                                sendSuccessCallBack(callback, model, monitorParams);
                            } else {
                                // When res is missing, the server's msg is used if it is
                                // non-empty. For example, a body that parses with res null and msg
                                // "X" fails with "X". A null model or empty msg gives "数据异常".
                                sendFailCallback(callback, new Exception(model == null || TextUtils.isEmpty(model.getMsg()) ? "数据异常" : model.getMsg()), monitorParams);
                            }
                        }
                    } catch (Exception s) {
                        monitorParams.resp = s.toString();
                        s.printStackTrace();
                        sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                    }
                } else {
                    sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                }
            }

            @Override
            public void onFailure(GoHttpException e) {
                // The exception detail is not written to the tracking record, so only the generic
                // failure is tracked.
                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
            }
        }).execute();
    }

    /**
     * 查询银联支付状态
     *
     * @param reqNo    请求的订单id
     * @param callback callback
     */
    public void queryPayStatus(String token, final String reqNo, final ResultCallback<ApiResponseModelV2<PaymentResponseModel>> callback) {
        final MonitorParams monitorParams = new MonitorParams();
        monitorParams.event_action = "cashier_query";
        monitorParams.invokeUrl = PAYSDKURLConstants.QUERY_UNION_PAY_STATUS;
        // The request body holds only the fingerprint exts when PayInit.deviceFingerprinting is
        // set, and is otherwise the JSON of an empty PayRequestModel.
        PayRequestModel pay = new PayRequestModel();
        if (PayInit.deviceFingerprinting != null) {
            HashMap<String, String> ext = new HashMap<>();
            ext.put("fingerprint", WLStrUtil.parseEmpty(PayInit.deviceFingerprinting.getFingerprinting()));
            ext.put("blackbox", WLStrUtil.parseEmpty(PayInit.deviceFingerprinting.getBlackBox()));
            pay.setExts(ext);
        }
        // reqNo fills the template here and is also the single path argument to apiWithArgs(7,
        // reqNo), so the tracked URL and the called path use the same value.
        monitorParams.invokeUrl = String.format(PAYSDKURLConstants.QUERY_UNION_PAY_STATUS, reqNo);
        monitorParams.req = GsonUtils.toJson(pay);
        GoRequestParams requestParams = new GoRequestParams();
        requestParams.jsonBody = GsonUtils.toJson(pay);
        requestParams.addHeader("ACCESSTOKEN",token);
        // onFailure is declared before onSuccess here. Order has no effect; the library dispatches
        // by method.
        GoRequest.create(H5ResponseRequestAdapter.class).apiWithArgs(7, reqNo).params(requestParams).callback(new cn.dortemex.gohttp.callback.ResultCallback<String>() {
            @Override
            public void onFailure(GoHttpException e) {
                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
            }

            @Override
            public void onSuccess(Call call, Response result, String response) {
                if (WLStrUtil.isNotBlank(response)) {
                    try {
                        WLLog.d(call.request().url() + "请求返回的结果是----" + response);
                        if (TextUtils.isEmpty(response)) {
                            sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                        } else if (TextUtils.equals(response, "No Authorization!")) {
                            sendFailCallback(callback, new Exception(response), monitorParams);
                        } else {
                            ApiResponseModelV2<PaymentResponseModel> model = GsonUtils.fromJson(response, callback.mType);
                            // The V2 wrapper is checked through getData() rather than getRes().
                            // Success needs a parsed wrapper with non-null data.
                            if (model != null && model.getData() != null) {
                                sendSuccessCallBack(callback, model, monitorParams);
                            } else {
                                sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                            }
                        }
                    } catch (Exception s) {
                        monitorParams.resp = s.toString();
                        s.printStackTrace();
                        sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                    }
                } else {
                    sendFailCallback(callback, new Exception("数据异常"), monitorParams);
                }
            }
        }).execute();
    }

    /**
     * Success is tracked under "cashier_event" before the caller is notified. An exception from
     * the caller's onSuccess therefore cannot stop the event from being sent. A null callback only
     * skips the notification.
     */
    private void sendSuccessCallBack(ResultCallback callback, Object model, MonitorParams monitorParams) {
        if (monitorParams != null) {
            AccountSender.track("cashier_event", monitorParams);
        }
        if (callback != null) {
            callback.onSuccess(model);
        }
    }

    /**
     * Failures are tracked under "cashier_error" with whatever resp, status and msg the caller
     * filled in so far. The exception is then passed to the callback, if there is one.
     */
    private void sendFailCallback(ResultCallback callback, Exception e, MonitorParams monitorParams) {
        if (monitorParams != null) {
            AccountSender.track("cashier_error", monitorParams);
        }
        if (callback != null) {
            callback.onFailure(e);
        }
    }

}
