/*
 * Launches payment channels that need a server-issued pay string. goOtherPay first checks that the
 * channel's app is installed, reqOtherPay asks PayClient.getZhiMaPayment for the string, and
 * onPayResult hands it to an ExtPayWayInstance that opens the app. Every outcome goes through
 * setPayMethodStatusData, which wraps a code and message into a PayResultInfo and calls the
 * listener's onSuccess or onFailure. The codes are 0 for errors, 1 when the server needs no
 * launch, 2 just before a launch and 3 when the app is missing. Only WX_PAYSCORE is mapped to a
 * package and a launcher, so other pay ways reaching goOtherPay end at code 3.
 */
package com.dortemex.paysdk.pay.routerpay;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dortemex.paysdk.model.ApiResponseModel;
import com.dortemex.paysdk.model.PayModel;
import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.model.PaymentResponseModel;
import com.dortemex.paysdk.net.PayClient;
import com.dortemex.paysdk.net.http2.ResultCallback;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.callback.PayMethodStatusListener;
import com.dortemex.paysdk.pay.wx.WxPayScoreUseInstance;
import com.dortemex.paysdk.utils.GlobalUtils;
import com.dortemex.paysdk.utils.WLStrUtil;

import java.util.ArrayList;

/**
 * 其他支付方式调起，先请求后台获取支付串，再调起对应支付
 */

public class OtherPayHelper {

    /**
     * Shown to the user for failures that carry no message from the server.
     */
    private final String MESSAGE_DEFAULT_ERROR = "支付异常，请返回重试或联系客服人员";

    /**
     * openStatus values put into PayResultInfo: success only when the server reports that no
     * launch is needed, default in every other case.
     */
    private final String OPEN_STATUS_DEFAULT = "default";
    private final String OPEN_STATUS_SUCCESS = "success";

    /**
     * Launcher created lazily for WX_PAYSCORE and kept for later payments made through this helper
     * instance.
     */
    private ExtPayWayInstance mExtPayWayInstance;

    //根据支付方式判断对应的app是否安装
    public static boolean isPkgInstalled(PackageManager packageManager, String payWay) {
        // Maps the pay way to a package name and asks PackageManager for it; an unmapped pay way
        // or a NameNotFoundException both give false. For example WX_PAYSCORE looks up
        // com.tencent.mm, while any other pay way returns false before any lookup.
        PackageInfo info = null;
        String pkgName = "";
        if (TextUtils.equals(payWay, "WX_PAYSCORE")) {
            pkgName = "com.tencent.mm";
        }
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            info = packageManager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return false;
        }
        return true;
    }

    /**
     * A destroyed activity, an empty pay way or an empty pay string reports code 0 with the
     * default error instead of launching. A non-empty pay way other than WX_PAYSCORE passes these
     * checks but launches nothing and reports nothing.
     */
    private void onPayResult(final Activity activity, String payWay, String orderStr,
                             PayMethodStatusListener payMethodStatusListener) {
        if (GlobalUtils.isActivityDestroyed(activity) || TextUtils.isEmpty(payWay) || TextUtils.isEmpty(
            orderStr)) {
            setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT,
                MESSAGE_DEFAULT_ERROR, payMethodStatusListener);
            return;
        }

        // 微信支付分
        if (TextUtils.equals(payWay, "WX_PAYSCORE")) {
            // Created on the first WX_PAYSCORE payment and reused on later calls.
            if (mExtPayWayInstance == null) {
                mExtPayWayInstance = new WxPayScoreUseInstance();
            }
            mExtPayWayInstance.doPay(activity, orderStr);
        }
    }

    /**
     * With a null listener the result is dropped silently. The PayResultInfo carries code,
     * message, pay way and open status, with its fourth argument left null.
     */
    private void setPayMethodStatusData(boolean isSuccess, String payWay, String code,
                                        String openStatus, String message,
                                        PayMethodStatusListener payMethodStatusListener) {
        if (payMethodStatusListener != null) {
            PayType payType = new PayType(payWay);
            PayResultInfo payResultInfo = new PayResultInfo(code, message, payWay, null,
                openStatus);
            if (isSuccess) {
                payMethodStatusListener.onSuccess(payType, payResultInfo);
            } else {
                payMethodStatusListener.onFailure(payType, payResultInfo);
            }
        }
    }

    /**
     * When the channel app is missing, code 3 with an empty message is reported and no server
     * request is made.
     */
    public void goOtherPay(Activity activity, String orderNo, String payWay, String payMoney,
                           PayMethodStatusListener payMethodStatusListener) {
        boolean isPkgInstalled = isPkgInstalled(activity.getPackageManager(), payWay);
        if (isPkgInstalled) {
            reqOtherPay(activity, orderNo, payWay, payMoney, payMethodStatusListener);
        } else {
            setPayMethodStatusData(false, payWay, "3", OPEN_STATUS_DEFAULT, "",
                payMethodStatusListener);
        }
    }

    /**
     * 请求后台获取支付串，成功后调起对应支付
     */
    public void reqOtherPay(final Activity activity, String orderNo, final String payWay,
                            String payMoney, final PayMethodStatusListener payMethodStatusListener) {
        // The request carries a one-element list holding only this pay way and amount.
        ArrayList<PayModel> payList = new ArrayList<>();
        PayModel payModel = new PayModel();
        payModel.setPayWay(payWay);
        payModel.setPayMoney(payMoney);
        payList.add(payModel);
        PayClient.getInstance().getZhiMaPayment(orderNo, payList,
            new ResultCallback<ApiResponseModel<PaymentResponseModel>>() {
                @Override
                public void onFailure(Exception e) {
                    // Drops the result when the activity is gone, so the listener is never called
                    // for a page that has closed.
                    if (GlobalUtils.isActivityDestroyed(activity)) {
                        return;
                    }
                    e.printStackTrace();
                    setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT,
                        "支付异常，请返回重试或联系客服人员", payMethodStatusListener);
                }

                @Override
                public void onSuccess(ApiResponseModel<PaymentResponseModel> response) {
                    if (GlobalUtils.isActivityDestroyed(activity)) {
                        return;
                    }
                    // A failed response or one without a body falls to the else branch below with
                    // code 0.
                    if (response.isSuccess() && response.getRes() != null) {
                        try {
                            PaymentResponseModel zhiMaResponse = response.getRes();
                            if (zhiMaResponse != null) {
                                // Known return codes get a fixed user-facing message that replaces
                                // whatever the server sent; any other code keeps the server's
                                // message.
                                if (TextUtils.equals("ORDER_CANCELLED",zhiMaResponse.getReturnCode())) {
                                    zhiMaResponse.setReturnMessage("订单已取消，请勿支付。");
                                } else if (TextUtils.equals("REPEATED_PAY",
                                    zhiMaResponse.getReturnCode())) {
                                    zhiMaResponse.setReturnMessage("订单已付款，请勿重复支付。");
                                } else if (TextUtils.equals("ORDER_CHANGED",
                                    zhiMaResponse.getReturnCode())) {
                                    zhiMaResponse.setReturnMessage("订单金额变更，请重新进入收银台。");
                                }
                            }
                            // Any non-blank message, fixed or from the server, is treated as a
                            // failure and stops the flow, so a launch happens only when the
                            // message is blank.
                            if (zhiMaResponse != null && WLStrUtil.isNotBlank(
                                zhiMaResponse.getReturnMessage())) {
                                setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT,
                                    zhiMaResponse.getReturnMessage(), payMethodStatusListener);
                                return;
                            }
                            final String orderStr;
                            // An orderString in extField means a launch is needed: code 2 is
                            // reported first, then onPayResult opens the app. With no extField or
                            // an empty orderString, the payment is reported as a success with code
                            // 1 and open status success, and nothing is launched.
                            if (zhiMaResponse.getExtField() != null) {
                                orderStr = zhiMaResponse.getExtField().get("orderString");
                                if (!TextUtils.isEmpty(orderStr)) {
                                    setPayMethodStatusData(false, payWay, "2",
                                        OPEN_STATUS_DEFAULT, "", payMethodStatusListener);
                                    onPayResult(activity, payWay, orderStr, payMethodStatusListener);
                                } else {
                                    setPayMethodStatusData(true, payWay, "1", OPEN_STATUS_SUCCESS, "",
                                        payMethodStatusListener);
                                }
                            } else {
                                setPayMethodStatusData(true, payWay, "1", OPEN_STATUS_SUCCESS, "",
                                    payMethodStatusListener);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response or launching ends as code 0
                            // with the default message.
                            e.printStackTrace();
                            setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT,
                                MESSAGE_DEFAULT_ERROR, payMethodStatusListener);
                        }
                    } else {
                        setPayMethodStatusData(false, payWay, "0", OPEN_STATUS_DEFAULT,
                            MESSAGE_DEFAULT_ERROR, payMethodStatusListener);
                    }
                }

            });
    }
}
