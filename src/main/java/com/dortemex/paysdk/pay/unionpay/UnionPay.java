/*
 * Wraps the UnionPay SDK class UPPayAssistEx for two jobs. getSupportPayInfo asks which SE payment
 * is available and runs the query through a ToExcute timeout executor, which delivers the answer
 * to a PayInfoCallback. The two pay overloads record the launch through AccountSender, then start
 * either a normal payment or an SE payment for a named SE, both in server mode 00. Launch
 * exceptions appear as a toast rather than going to a callback.
 */
package com.dortemex.paysdk.pay.unionpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dortemex.paysdk.model.BaseToModel;
import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.monitor.AccountSender;
import com.dortemex.paysdk.pay.PayImpl;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.support.Action;
import com.dortemex.paysdk.support.timeout.ToExcute;
import com.dortemex.paysdk.support.timeout.ToFactory;
import com.dortemex.paysdk.utils.WLLog;
import com.dortemex.paysdk.utils.WLStrUtil;
import com.dortemex.paysdk.utils.WLToastUtil;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.lang.ref.WeakReference;

import io.reactivex.ObservableEmitter;

import uithread.MainScheduler;

/**
 * 银联支付
 */

public class UnionPay extends PayImpl {

    /**
     * 银联支付服务模式
     */
    public final String serverMode = "00";

    /**
     * 查询SE支付信息的回调
     */
    public interface PayInfoCallback {
        /**
         * 成功回调
         * @param seName SE名称
         * @param type SE类型
         * @param cardNum 卡数量
         * @param reserved 保留字段 备用。
         */
        void onSuccess(String seName, String type, int cardNum, Bundle reserved);
        /**
         * 失败回调
         * @param seName SE名称
         * @param type SE类型
         * @param error_code 错误码
         * @param error_desc 错误描述
         */
        void onFailure(String seName, String type, String error_code, String error_desc);

        /**
         * Called from the action's timeOut when the ToExcute run stops waiting for the query.
         */
        void onTimeOutError(Throwable throwable);
    }

    /**
     * Built without a PayResponse; the methods shown here report no payment result, only launch
     * errors as a toast.
     */
    public UnionPay(PayType payType) {
        super(payType);
        WLLog.d("##UnionPay##SDK类型:02 SDK版本号:3.5.15");
    }

    /**
     * 获取SE支付支持信息
     *
     * @param activity 上下文
     * @param callback 回调方法
     */
    public static void getSupportPayInfo(Activity activity, PayInfoCallback callback) {
        // A null activity returns without calling the callback at all.
        if (activity == null) return;
        // The query holds only a weak reference, so a pending query does not keep the activity
        // reachable; if the activity has been collected, getSEPayInfo receives null.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        Action<UnionEntity> action = new Action<UnionEntity>() {
            @Override
            public void excute(final ObservableEmitter<UnionEntity> emitter) {
                UPPayAssistEx.getSEPayInfo(
                    activityRef.get(),
                    new UPQuerySEPayInfoCallback() {
                        /**
                         * 获取可用支持信息
                         *
                         * @param seName 要查询的SE名称
                         * @param type 要查询的SE类型
                         * @param cardNum 卡数量
                         * @param reserved 保留字段 备用。
                         */
                        @Override
                        public void onResult(String seName, String type, int cardNum, Bundle reserved) {
                            // The success and error handlers each emit one UnionEntity and
                            // complete, setting state to 1 for a result and 0 for an error.
                            UnionEntity unionEntity = new UnionEntity();
                            unionEntity.seName = seName;
                            unionEntity.setype = type;
                            unionEntity.cardNum = cardNum;
                            unionEntity.reserved = reserved;
                            unionEntity.setState(1);
                            emitter.onNext(unionEntity);
                            emitter.onComplete();
                        }

                        /**
                         * 获取失败
                         *
                         * @param seName 要查询的SE名称
                         * @param type 要查询的SE类型
                         * @param error_code 错误码
                         * @param error_desc 错误描述
                         */
                        @Override
                        public void onError(
                            String seName,
                            String type,
                            String error_code,
                            String error_desc) {
                            UnionEntity unionEntity = new UnionEntity();
                            unionEntity.seName = seName;
                            unionEntity.setype = type;
                            unionEntity.errorCode = error_code;
                            unionEntity.errorDesc = error_desc;
                            unionEntity.setState(0);
                            emitter.onNext(unionEntity);
                            emitter.onComplete();
                        }
                    }
                );
            }

            @Override
            public void timeOut(Throwable throwable) {
                if (callback != null) {
                    callback.onTimeOutError(throwable);
                }
            }

            // Dispatches on countDown: 1 goes to onSuccess with the SE name, type and card count,
            // 0 goes to onFailure with the error code and description, and any other value calls
            // nothing.
            @Override
            public void callback(int countDown, UnionEntity t) {
                if (countDown == 1) {
                    if (callback != null) {
                        callback.onSuccess(t.seName, t.setype, t.cardNum, t.reserved);
                    }
                } else if (countDown == 0) {
                    if (null != callback) {
                        if (null != callback) {
                            callback.onFailure(t.seName, t.setype, t.errorCode, t.errorDesc);
                        }
                    }
                }
            }

        };

        // Creates the ToExcute service named "to", binds the activity and action, and runs it with
        // 3 as the first argument and MainScheduler for both scheduler arguments.
        ToFactory.getInstance().<ToExcute>creatService(ToExcute.class, "to")
            .init(activity, action)
            .run(3, MainScheduler.get(), MainScheduler.get());
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, boolean isH5) {
        // super.pay runs even when activity is null; only the SDK call is skipped.
        super.pay(activity, payInfo, isH5);
        if (null == activity) {
            return;
        }
        try {
            if (payInfo != null && payType != null) {
                // The launch is recorded only when both payInfo and payType are present.
                AccountSender.postInvokePay(payInfo.orderInfo, "唤起支付", payType.name, null);
            }
            // The WeakReference is read straight away while activity is still strongly held, so
            // the SDK receives the same activity.
            UPPayAssistEx.startPay((Context) new WeakReference(activity).get(), null, null,
                payInfo.orderInfo, serverMode);
        } catch (Exception e) {
            WLToastUtil.showInBottom(activity, "union pay error:" + e.getMessage());
        }
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, String seName, boolean isH5) {
        super.pay(activity, payInfo, seName, isH5);
        if (null == activity) {
            return;
        }
        try {
            if (payInfo != null && payType != null) {
                AccountSender.postInvokePay(payInfo.orderInfo, "唤起支付", payType.name, null);
            }
            WeakReference<Activity> activityRef = new WeakReference(activity);
            // A non-blank seName starts an SE payment on that SE. Otherwise the call falls back to
            // the plain pay overload, which runs its own super.pay and posts the launch record
            // again.
            if (WLStrUtil.isNotBlank(seName)) {// 调用指定se包名。
                UPPayAssistEx.startSEPay((Context) activityRef.get(), null, null, payInfo.orderInfo,
                    serverMode, seName);
            } else {
                pay(activityRef.get(), payInfo, isH5);
            }

        } catch (Exception e) {
            WLToastUtil.showInBottom(activity, "union pay error:" + e.getMessage());
        }
    }

    /**
     * Holds either the result fields or the error fields from the SE query, depending on which
     * handler filled it.
     */
    public static class UnionEntity extends BaseToModel {
        public Bundle reserved;
        public String errorDesc;
        public String errorCode;
        public String setype;
        public String seName;
        public int cardNum;
    }
}
