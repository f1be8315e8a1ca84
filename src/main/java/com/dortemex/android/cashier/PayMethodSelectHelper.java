package com.dortemex.android.cashier;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dortemex.android.cashier.entity.PayWayLimitInfoEntity;
import com.dortemex.android.cashier.entity.PaymentSelectedInfoEntity;
import com.dortemex.android.cashier.entity.TerminalInfoEntity;
import com.dortemex.android.cashier.fragment.PayMethodSelectDialogFragment;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.pay.alipay.Alipay;
import com.dortemex.paysdk.pay.wx.WxPay;
import com.dortemex.paysdk.utils.SharedPreferencesMgr;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.DorteMex.domain.Response;
import cn.dortemex.baseutility.util.JsonUtil;
import com.dortemex.android.cashier.entity.PayRequestEntity;
import com.dortemex.android.cashier.entity.PayWayReqEntity;
import com.dortemex.android.cashier.service.CashierService;
import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.model.PaymentResponseModel;
import com.dortemex.paysdk.pay.Pay;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.callback.PayResponse;
import com.dortemex.paysdk.pay.huabei.HuaBeiPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.scheduler.MainScheduler;
import dornerio.RouteResultCallback;
import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import schedulers.RxSchedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * Pay-method selection for the RN order pages: the default pay-method params, and the pay-method
 * dialog of the cashier. Payment itself goes through the cashier's pay SDK classes.
 */
public class PayMethodSelectHelper {

    private final Activity activity;
    /** True when the helper is made to pay (ExecutePayAction), false for selection only. */
    private final boolean forPay;
    /** The pay SDK channel of the running payment, cleared by clearData. */
    private Pay pay;
    private String payOrderId;
    private String payWay;

    public PayMethodSelectHelper(Activity activity, boolean forPay) {
        this.activity = activity;
        this.forPay = forPay;
    }

    /**
     * Terminal info, the pay ways this device supports and the last used pay way, built as
     * PayMethodSelectDialogFragment builds them for the pay-way request.
     */
    public PaymentSelectedInfoEntity getDefaultPayMethod() {
        PaymentSelectedInfoEntity info = new PaymentSelectedInfoEntity();
        info.setTerminalInfo(new TerminalInfoEntity("7.47.16", Build.VERSION.RELEASE, "android"));
        List<String> payWays = new ArrayList<>();
        if (PayInit.supportWxPay && WxPay.isWXAppInstalledAndSupported()) {
            payWays.add("wechat");
        }
        if (PayInit.supportAliPay) {
            if (Alipay.checkAliPayInstalled()) {
                payWays.add("alipay");
            }
            payWays.add("alipayH5");
        }
        if (PayInit.supportYiPay) {
            payWays.add("bestpay");
        }
        if (PayInit.supportUnPay) {
            payWays.add("unionpay");
        }
        PayWayLimitInfoEntity payWayLimitInfo = new PayWayLimitInfoEntity();
        payWayLimitInfo.setSupport(payWays);
        info.setPayWayLimitInfo(payWayLimitInfo);
        info.setLastPaymentSubCategoryCode(SharedPreferencesMgr.getString("lastpay", ""));
        return info;
    }

    /**
     * Opens the cashier's pay-method dialog with the order's data; the dialog reports the chosen
     * method back to RN itself. channel is not read by the dialog.
     */
    public void showSelectPayMethod(String channel, String orderType, String orderCategory, long needPayPrice,
                                    String productsJson, String cashierRenderExts, String businessParamInfo,
                                    String scene, String payWayInfo, String cardList, String buttonInfo) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("productList", productsJson);
        args.putString("cashierRenderExts", cashierRenderExts);
        args.putString("businessParamInfo", businessParamInfo);
        args.putString("orderType", orderType);
        args.putLong("payPrice", needPayPrice);
        args.putString("orderCategory", orderCategory);
        args.putString("scene", scene);
        args.putString("lastpay", payWayInfo);
        args.putString("selectedParamsData", cardList);
        args.putString("updateSelectPayInfo", buttonInfo);
        PayMethodSelectDialogFragment.newInstance(args)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "PayMethodSelectDialogFragment");
    }

    /**
     * Sends the pay request of the order to the cashier service, as CashierDialogFragment.goPay
     * does, and hands the returned pay string to the pay SDK channel, which answers payResponse.
     * payWayInfo is the chosen pay way (PayWayReqEntity JSON: payWay, payMoney, exts); cardList
     * carries the card deduction (payWay, payMoney and the card list under exts) when one is
     * chosen. Answers of the service itself go to routeCallback.
     */
    public void goPay(String orderId, String orderType, int needPayPrice, String cardList, String payWayInfo,
                      String extendInfo, String callbackUrl, boolean needClosePage, long closePageDelayMillis,
                      RouteResultCallback routeCallback, PayResponse payResponse) {
        payOrderId = orderId;
        List<PayWayReqEntity> payWayList = new ArrayList<>();
        String period = null;
        PayWayReqEntity selected = TextUtils.isEmpty(payWayInfo) ? null : JsonUtil.fromJson(payWayInfo, PayWayReqEntity.class);
        if (selected != null && !TextUtils.isEmpty(selected.getPayWay())) {
            if (selected.getPayMoney() <= 0) {
                selected.setPayMoney(needPayPrice);
            }
            if (selected.getExts() != null) {
                period = selected.getExts().get("hbNum");
            }
            payWayList.add(selected);
        }
        if (!TextUtils.isEmpty(cardList)) {
            try {
                JSONObject card = new JSONObject(cardList);
                if (!TextUtils.isEmpty(card.optString("payWay")) && card.has("exts")) {
                    PayWayReqEntity cardEntity = new PayWayReqEntity();
                    cardEntity.setPayWay(card.optString("payWay"));
                    cardEntity.setPayMoney(card.optLong("payMoney"));
                    Map<String, String> exts = new HashMap<>();
                    exts.put("accountNo", card.optString("exts"));
                    cardEntity.setExts(exts);
                    payWayList.add(cardEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, Object> error = getPayResultData(0, -1, "", orderId);
        if (payWayList.isEmpty()) {
            routeCallback.onError(-1, error);
            return;
        }
        PayRequestEntity payInfo = new PayRequestEntity();
        payInfo.setPeriod(period);
        payInfo.setPayWayList(payWayList);
        PaymentSelectedInfoEntity defaultPayMethod = getDefaultPayMethod();
        Map<String, Object> map = new HashMap<>();
        map.put("payInfo", payInfo);
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId);
        }
        map.put("payWayLimitInfo", defaultPayMethod.getPayWayLimitInfo());
        map.put("terminalInfo", defaultPayMethod.getTerminalInfo());
        if (!TextUtils.isEmpty(extendInfo)) {
            map.put("extendInfo", extendInfo);
        }
        if (!TextUtils.isEmpty(callbackUrl)) {
            map.put("callbackUrl", callbackUrl);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.GsonString(map));
        RetrofitManager.getInstance(9)
                .createService(CashierService.class)
                .pay(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseMaybeObserver<Response<PaymentResponseModel>>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<PaymentResponseModel> response) {
                        if (!isSuccess || response == null || !response.isSuccessful() || response.getData() == null) {
                            error.put("message", response != null && response.getMessage() != null ? response.getMessage() : "");
                            routeCallback.onError(response != null ? response.getCode() : -1, error);
                            return;
                        }
                        PaymentResponseModel paymentResponse = response.getData();
                        if (!TextUtils.isEmpty(paymentResponse.getReturnMessage())) {
                            error.put("code", paymentResponse.getReturnCode());
                            error.put("message", paymentResponse.getReturnMessage());
                            routeCallback.onError(response.getCode(), error);
                            return;
                        }
                        startPay(paymentResponse, routeCallback, payResponse, error);
                    }
                });
    }

    /** Hands the service's pay string to the SDK channel of its pay way. */
    private void startPay(PaymentResponseModel paymentResponse, RouteResultCallback routeCallback,
                          PayResponse payResponse, HashMap<String, Object> error) {
        payWay = paymentResponse.getPayWay();
        String payStr = "";
        if (paymentResponse.getExtField() != null) {
            payStr = paymentResponse.getExtField().get("orderString");
            if (TextUtils.isEmpty(payStr)) {
                payStr = JsonUtil.GsonString(paymentResponse.getExtField());
            }
        }
        SharedPreferencesMgr.setString("lastpay", payWay);
        if (pay != null) {
            pay.clear();
        }
        PayInfo payInfo;
        if ("ALIPAY_APP".equals(payWay) || "ALIPAY_HUABEI".equals(payWay)) {
            payInfo = new PayInfo(payStr);
            pay = "ALIPAY_APP".equals(payWay) ? new Alipay(payResponse) : new HuaBeiPay(payResponse);
        } else if ("WX_APP".equals(payWay)) {
            try {
                JSONObject json = new JSONObject(payStr);
                PayReq req = new PayReq();
                req.packageValue = json.optString("package");
                req.appId = json.optString("appid");
                req.sign = json.optString("sign");
                req.partnerId = json.optString("partnerid");
                req.prepayId = json.optString("prepayid");
                req.nonceStr = json.optString("noncestr");
                req.timeStamp = json.optString("timestamp");
                payInfo = new PayInfo(req);
            } catch (JSONException e) {
                routeCallback.onError(-1, error);
                return;
            }
            pay = new WxPay(payResponse);
        } else {
            // A pay way without an SDK channel here is answered as not paid.
            error.put("code", paymentResponse.getReturnCode());
            routeCallback.onError(-1, error);
            return;
        }
        payInfo.outBizNum = paymentResponse.getOutBizNo();
        pay.pay(activity, payInfo, false);
    }

    /** Drops the SDK channel and the data of the last payment. */
    public void clearData() {
        if (pay != null) {
            pay.clear();
            pay = null;
        }
        payOrderId = null;
        payWay = null;
    }

    /** Closes the RN page after the delay when the caller asks for it. */
    public void closePage(boolean needClosePage, long delayMillis) {
        if (!needClosePage || activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }, Math.max(0L, delayMillis));
    }

    /** Remembers the pay way the SDK answered for, as the last used one. */
    public void onResp(PayType payType, String orderId, String orderType) {
        if (payType != null && !TextUtils.isEmpty(payType.name)) {
            SharedPreferencesMgr.setString("lastpay", payWay != null ? payWay : payType.name);
        }
        payOrderId = orderId;
    }

    /** The result map handed to JS: status, code, message and the order id. */
    public HashMap<String, Object> getPayResultData(int status, int code, String message, String orderId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("status", status);
        data.put("code", code);
        data.put("message", message);
        data.put("orderId", TextUtils.isEmpty(orderId) ? (payOrderId != null ? payOrderId : "") : orderId);
        return data;
    }
}
