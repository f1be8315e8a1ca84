/*
 * Runs an Alipay payment through the SDK's PayTask and reports the outcome through PayResponse.
 * pay first logs the invocation with AccountSender. It then runs the blocking PayTask.pay on a new
 * thread and posts the result back to the activity's UI thread. There the resultStatus picks the
 * outcome: 9000 is success, 6001 is cancel, 8000 only shows a "result being confirmed" toast, and
 * anything else or an empty result is failure. Each branch logs again, sets payType's code and
 * hands the stored isH5Callback flag to the callback.
 */
package com.dortemex.paysdk.pay.alipay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.monitor.AccountSender;
import com.dortemex.paysdk.pay.PayImpl;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.callback.PayResponse;
import com.dortemex.paysdk.utils.WLToastUtil;

import java.lang.ref.WeakReference;

public class Alipay extends PayImpl {

    public Alipay(PayResponse payResponse) {
        super(new PayType(PayType.AilPay), payResponse);
    }

    public Alipay(PayType payType, PayResponse payResponse) {
        super(payType, payResponse);
    }


    /**
     * 支付宝检测
     */
    public static boolean checkAliPayInstalled() {
        // Resolves a view intent for the alipays: URI against the package manager; a non-null
        // component means some installed app handles that scheme. PayInit.context must be set
        // before this is called.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(PayInit.context.getPackageManager());
        boolean result = componentName != null;
        return result;
    }

    @Override
    public void clear() {
        super.clear();
    }


    @Override
    public void pay(Activity activity, final PayInfo payInfo, final boolean isH5Callback) {
        // Must run first: the base call stores isH5Callback, which the result handler below reads
        // through Alipay.this.
        super.pay(activity, payInfo, isH5Callback);

        if (payInfo != null && payType != null && payInfo.orderInfo != null) {
            // This first report passes a null status, which marks the start of a call before any
            // result exists.
            AccountSender.postInvokePay(payInfo.orderInfo, "", payType.name, null);
        }



        // Without an activity no payment is started and no callback fires; only the report above
        // is sent.
        if (activity == null) {
            return;
        }

        final WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activityRef.get());
                // PayTask.pay blocks until the Alipay flow returns, which is why it runs off the
                // UI thread.
                final String resultStatus = alipay.pay(payInfo.orderInfo, true);

                // Switches back to the UI thread, so the callbacks, the toast and AccountSender
                // reports all run there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(resultStatus)) {
                            // Result parses the raw string, and its resultStatus selects the
                            // branch. For example, "9000" goes to success and "6001" goes to
                            // cancel.
                            Result resultstr = new Result(resultStatus);
                            String p_stat = resultstr.resultStatus;
                            if (TextUtils.equals(p_stat, "9000")) {
                                if (payInfo != null && payInfo.orderInfo != null && payType != null && null != p_stat) {
                                    AccountSender.postInvokePay(payInfo.orderInfo, "", payType.name, p_stat);
                                }
                                if (payResponse != null) {
                                    if (payType != null) {
                                        // The code is set before the callback, so the listener
                                        // already sees CODE_SUCCESS on the PayType it is given.
                                        payType.setCode(PayType.CODE_SUCCESS);
                                    }
                                    // Both branches differ only in the boolean given to onSuccess,
                                    // which equals isH5Callback; the cancel and failure branches
                                    // follow the same pattern.
                                    if (!Alipay.this.isH5Callback) {
                                        payResponse.onSuccess(payType, false, new PayResultInfo(p_stat, "success", payType.name, payInfo.outBizNum));
                                    } else {
                                        payResponse.onSuccess(payType, true, new PayResultInfo(p_stat, "success", payType.name, payInfo.outBizNum));
                                    }
                                }
                            } else if (TextUtils.equals(p_stat, "6001")) {
                                if (payInfo != null && payInfo.orderInfo != null && payType != null && null != p_stat) {
                                    AccountSender.postInvokePay(payInfo.orderInfo, "", payType.name, p_stat);
                                }
                                if (payResponse != null) {
                                    if (payType != null) {
                                        // A cancel is still reported through onFailure; listeners
                                        // tell it apart by CODE_CANCEL or the "cancel" message.
                                        payType.setCode(PayType.CODE_CANCEL);
                                    }
                                    if (!Alipay.this.isH5Callback) {
                                        payResponse.onFailure(payType, false, new PayResultInfo(p_stat, "cancel", payType.name, payInfo.outBizNum));
                                    } else {
                                        payResponse.onFailure(payType, true, new PayResultInfo(p_stat, "cancel", payType.name, payInfo.outBizNum));
                                    }
                                }
                            } else if (TextUtils.equals(p_stat, "8000")) {
                                if (payInfo != null && payInfo.orderInfo != null && payType != null && null != p_stat) {
                                    AccountSender.postInvokePay(payInfo.orderInfo, "支付结果确认中", payType.name, p_stat);
                                }
                                // For 8000 only a toast is shown. Neither payType.code nor
                                // payResponse is touched, so the caller gets no callback from this
                                // call.
                                WLToastUtil.showInBottom(PayInit.context, "支付结果确认中");
                            } else {
                                // Any non-empty status not matched above ends as a failure with
                                // the message "fail" and CODE_FAILURE.
                                if (payInfo != null && payInfo.orderInfo != null && payType != null && null != p_stat) {
                                    AccountSender.postInvokePay(payInfo.orderInfo, "", payType.name, p_stat);
                                }
                                if (payResponse != null) {
                                    if (payType != null) {
                                        payType.setCode(PayType.CODE_FAILURE);
                                    }
                                    if (!Alipay.this.isH5Callback) {
                                        payResponse.onFailure(payType, false, new PayResultInfo(p_stat, "fail", payType.name, payInfo.outBizNum));
                                    } else {
                                        payResponse.onFailure(payType, true, new PayResultInfo(p_stat, "fail", payType.name, payInfo.outBizNum));
                                    }
                                }
                            }
                        } else {
                            // An empty or null result string is reported with status "unknown" and
                            // message "invalid". The AccountSender report for it carries a null
                            // status.
                            if (payInfo != null && payInfo.orderInfo != null && payType != null) {
                                AccountSender.postInvokePay(payInfo.orderInfo, "支付结果返回空！无有效状态码！", payType.name, null);
                            }
                            if (payResponse != null) {
                                if (payType != null) {
                                    payType.setCode(PayType.CODE_FAILURE);
                                }
                                if (!Alipay.this.isH5Callback) {
                                    payResponse.onFailure(payType, false, new PayResultInfo("unknown", "invalid", payType.name, payInfo.outBizNum));
                                } else {
                                    payResponse.onFailure(payType, true, new PayResultInfo("unknown", "invalid", payType.name, payInfo.outBizNum));
                                }
                            }
                        }
                    }
                });
            }
        };

        // One plain thread per call, never joined or cancelled, so the result arrives
        // asynchronously after pay has returned.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
