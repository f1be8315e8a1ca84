/*
 * Runs an Alipay credit payment and reports each stage to a PayMethodStatusListener as a PayType
 * plus a PayResultInfo with a code and an open status. getAliaPay checks that Alipay is installed,
 * then startAliZhiMaPayment asks the server for the payment through PayClient. The reply ends in
 * one of three ways: a message reported as failure, an orderString that leads to code "2" and a
 * delayed jump into Alipay, or success with code "1". All reports go through
 * setPayMethodStatusData, which does nothing when the listener is null. The class is a lazily
 * built singleton that holds only constant strings.
 */
package com.dortemex.paysdk.pay.zhima;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dortemex.paysdk.model.ApiResponseModel;
import com.dortemex.paysdk.model.PayModel;
import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.model.PaymentResponseModel;
import com.dortemex.paysdk.net.PayClient;
import com.dortemex.paysdk.net.http2.ResultCallback;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.alipay.Alipay;
import com.dortemex.paysdk.pay.callback.PayMethodStatusListener;
import com.dortemex.paysdk.utils.GlobalUtils;
import com.dortemex.paysdk.utils.WLStrUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

//芝麻信用支付
public class ZhiMaPay {

    /**
     * volatile lets the double-checked locking in getInstance() hand other threads a fully built
     * instance.
     */
    private static volatile ZhiMaPay instance;
    private final String MESSAGE_DEFAULT_ERROR = "支付异常，请返回重试或联系客服人员";
    private final String OPEN_STATUS_DEFAULT = "default";
    private final String OPEN_STATUS_SUCCESS = "success";

    public static ZhiMaPay getInstance() {
        if (instance == null) {
            synchronized (ZhiMaPay.class) {
                if (instance == null) {
                    instance = new ZhiMaPay();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new PayType named after payWay for each report; isSuccess only chooses which
     * listener method gets it, and the PayResultInfo carries null where WxPay passes the order
     * number.
     */
    private void setPayMethodStatusData(boolean isSuccess, String payWay, String code, String openStatus, String message, PayMethodStatusListener payMethodStatusListener) {
        if (payMethodStatusListener != null) {
            PayType payType = new PayType(payWay);
            PayResultInfo payResultInfo = new PayResultInfo(code, message, payWay, null, openStatus);
            if (isSuccess) {
                payMethodStatusListener.onSuccess(payType, payResultInfo);
            } else {
                payMethodStatusListener.onFailure(payType, payResultInfo);
            }
        }
    }

    private void startToOpenAliZhiMa(final Activity activity, final String payWay, final String signStr, final PayMethodStatusListener payMethodStatusListener) {
        // A destroyed activity cannot start the link, so the default failure is reported instead;
        // on this path the listener has already received code "2" from the caller.
        if (GlobalUtils.isActivityDestroyed(activity)) {
            setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT, MESSAGE_DEFAULT_ERROR, payMethodStatusListener);
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs on its own thread, so the caller is not held; an interrupt
                    // during it skips the jump entirely.
                    Thread.sleep(1500/*1.5秒跳转*/);
                    String url = "alipays://platformapi/startapp?appId=20000067&url=";
                    String paramUrl = "https://render.alipay.com/p/yuyan/180020010000706007/index.html?signStr=";
                    String openUrl = null;
                    try {
                        openUrl = url + URLEncoder.encode(paramUrl + URLEncoder.encode(signStr, "UTF-8"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri uri = Uri.parse(openUrl);
                    intent.setData(uri);
                    activity.startActivity(intent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * When Alipay is not installed, this reports failure with code "3" and an empty message and
     * makes no server call.
     */
    public void getAliaPay(Activity activity, String orderNum, String amount, PayMethodStatusListener payMethodStatusListener) {
        if (Alipay.checkAliPayInstalled()) {
            startAliZhiMaPayment(activity, orderNum, "ALIPAY_ZHIMACREDIT", amount, payMethodStatusListener);
        } else {
            setPayMethodStatusData(false, "ALIPAY_ZHIMACREDIT", "3", OPEN_STATUS_DEFAULT, "", payMethodStatusListener);
        }
    }

    /**
     * Sends a single PayModel holding the pay way and the amount string as given.
     */
    public void startAliZhiMaPayment(final Activity activity, final String orderNum, final String payWay, final String amount, final PayMethodStatusListener payMethodStatusListener) {
        ArrayList<PayModel> pays = new ArrayList<>();
        PayModel appPayModel = new PayModel();
        appPayModel.setPayWay(payWay);
        appPayModel.setPayMoney(amount);
        pays.add(appPayModel);
        PayClient.getInstance().getZhiMaPayment(orderNum, pays, new ResultCallback<ApiResponseModel<PaymentResponseModel>>() {
            @Override
            public void onFailure(Exception reason) {
                // Both callbacks return silently once the activity is destroyed, so the listener
                // hears nothing in that case.
                if (GlobalUtils.isActivityDestroyed(activity)) {
                    return;
                }
                reason.printStackTrace();
                setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT, MESSAGE_DEFAULT_ERROR, payMethodStatusListener);
            }

            @Override
            public void onSuccess(ApiResponseModel<PaymentResponseModel> reference) {
                if (GlobalUtils.isActivityDestroyed(activity)) {
                    return;
                }
                if (reference.isSuccess() && reference.getRes() != null) {
                    try {
                        PaymentResponseModel paymentResponseModel = reference.getRes();
                        if (paymentResponseModel != null) {
                            // Three known return codes get fixed texts in place of the server
                            // message. Any non-blank message, whether replaced or not, ends the
                            // flow as a failure with that message; for example ORDER_CANCELLED
                            // with a blank message still fails, with 订单已取消，请勿支付。
                            if (TextUtils.equals("ORDER_CANCELLED", paymentResponseModel.getReturnCode())) {
                                paymentResponseModel.setReturnMessage("订单已取消，请勿支付。");
                            } else if (TextUtils.equals("REPEATED_PAY", paymentResponseModel.getReturnCode())) {
                                paymentResponseModel.setReturnMessage("订单已付款，请勿重复支付。");
                            } else if (TextUtils.equals("ORDER_CHANGED", paymentResponseModel.getReturnCode())) {
                                paymentResponseModel.setReturnMessage("订单金额变更，请重新进入收银台。");
                            }
                        }
                        if (paymentResponseModel != null && WLStrUtil.isNotBlank(paymentResponseModel.getReturnMessage())) {
                            setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT, paymentResponseModel.getReturnMessage(), payMethodStatusListener);
                        } else {
                            //芝麻信用的下单串 orderString
                            if (paymentResponseModel.getExtField() != null) {
                                // A non-empty orderString means signing must still happen in
                                // Alipay: report code "2" as a failure with the default status,
                                // then open Alipay. An empty or missing orderString, or no
                                // extField at all, counts as done and is reported as success with
                                // code "1".
                                String orderString = paymentResponseModel.getExtField().get("orderString");

                                if (!TextUtils.isEmpty(orderString)) {
                                    setPayMethodStatusData(false, payWay, "2", OPEN_STATUS_DEFAULT, "", payMethodStatusListener);
                                    startToOpenAliZhiMa(activity, payWay, orderString, payMethodStatusListener);
                                } else {
                                    setPayMethodStatusData(true, payWay, "1", OPEN_STATUS_SUCCESS, "", payMethodStatusListener);
                                }
                            } else {
                                setPayMethodStatusData(true, payWay, "1", OPEN_STATUS_SUCCESS, "", payMethodStatusListener);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply is reported as the default
                        // failure.
                        e.printStackTrace();
                        setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT, MESSAGE_DEFAULT_ERROR, payMethodStatusListener);
                    }
                } else {
                    // A response that is not successful or has no result gets the same default
                    // failure.
                    setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT, MESSAGE_DEFAULT_ERROR, payMethodStatusListener);
                }
            }
        });
    }
}
