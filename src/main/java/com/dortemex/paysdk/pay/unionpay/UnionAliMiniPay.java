/*
 * Starts a mini-program payment through the UnionPay route and turns the result, delivered back as
 * an Intent, into PayResponse callbacks. pay records outBizNum and launches through
 * DateFormatHelper with a CarHistoryHelper request. The hosting activity must later forward the
 * returning Intent to onNewIntent, which reads errCode and errStr from its URI.
 */
package com.dortemex.paysdk.pay.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.pay.PayImpl;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.callback.PayResponse;
import com.dortemex.paysdk.utils.GlobalUtils;
import com.dortemex.paysdk.utils.WLStrUtil;

import payplugin.CarHistoryHelper;
import payplugin.DateFormatHelper;

/**
 * 银联调起支付宝小程序支付
 */
public class UnionAliMiniPay extends PayImpl {

    /**
     * Set in pay and copied into every PayResultInfo built here, so results can be matched to the
     * order.
     */
    private String outBizNum;
    public UnionAliMiniPay(PayType payType, PayResponse payResponse) {
        super(payType,payResponse);
    }

    /**
     * Builds a launch request of type "03" that carries the raw order string, and passes it to the
     * DateFormatHelper instance obtained for this activity.
     */
    private void jumpToAliMiniPay(Activity activity, String orderStr) {
        CarHistoryHelper whtCarInfoRequest = new CarHistoryHelper();
        whtCarInfoRequest.type = "03";
        whtCarInfoRequest.payInfo = orderStr;
        DateFormatHelper.getInstance(activity).launch(whtCarInfoRequest);
    }

    /**
     * Maps errCode as follows: 0000 gives code 1 with status 0 and success, 1000 gives code -2
     * with status 8 and cancel, and anything else, including a missing or unreadable parameter,
     * gives code -1 with status -1 and fail. An Intent without data also fails, with a fixed
     * message.
     */
    public void onNewIntent(Intent pIntent) {
        String errcode = "";
        String errstr = "";
        PayResultInfo resultInfo = new PayResultInfo(payType.name, outBizNum);
        if (null != pIntent && null != pIntent.getData()) {
            try {
                Uri uri = pIntent.getData();
                errcode = uri.getQueryParameter("errCode");
                errstr = uri.getQueryParameter("errStr");
            } catch (Exception e) {
                e.getStackTrace();
                errcode = "";
            }
            resultInfo.setResultMessage(errstr);
            if (TextUtils.equals(
                "0000",
                errcode)) {
                payType.setCode(1);
                resultInfo.setResultStatus(String.valueOf(0));//成功
                resultInfo.setResultDesc("success");
                payResponse.onSuccess(payType, isH5Callback, resultInfo);
            } else if (TextUtils.equals(
                "1000",
                errcode)) {
                // 用户取消
                payType.setCode(-2);
                resultInfo.setResultStatus(String.valueOf(8));//用户取消
                resultInfo.setResultDesc("cancel");//用户取消状态码
                payResponse.onFailure(payType, isH5Callback, resultInfo);
            } else {
                payType.setCode(-1);
                resultInfo.setResultStatus(String.valueOf(-1));
                resultInfo.setResultDesc("fail");
                payResponse.onFailure(payType, isH5Callback, resultInfo);
            }
        } else {
            payType.setCode(-1);
            resultInfo.setResultMessage("未获取到支付状态");
            resultInfo.setResultStatus(String.valueOf(-1));
            resultInfo.setResultDesc("fail");
            payResponse.onFailure(payType, isH5Callback, resultInfo);
        }
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, boolean isH5) {
        // super.pay runs before outBizNum is recorded and before the destroyed-activity check.
        super.pay(activity, payInfo, isH5);
        outBizNum = payInfo.outBizNum;

        if (GlobalUtils.isActivityDestroyed(activity)) {
            return;
        }
        // Requires the payment app to be installed and the order string to be non-blank; otherwise
        // reports failure with code -1 and an install prompt, without launching.
        if (GlobalUtils.checkAliPayInstalled() && WLStrUtil.isNotBlank(payInfo.orderInfo)) {
            jumpToAliMiniPay(activity, payInfo.orderInfo);
        } else {
            payType.setCode(-1);
            PayResultInfo payResultInfo = new PayResultInfo(payType.name, outBizNum);
            payResultInfo.setResultMessage("请安装支付宝");
            payResultInfo.setResultStatus(String.valueOf(-1));
            payResultInfo.setResultDesc("fail");
            payResponse.onFailure(payType, isH5Callback, payResultInfo);
        }
    }
}
