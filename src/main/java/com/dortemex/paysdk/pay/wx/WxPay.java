/*
 * Starts a WeChat app payment for one order and turns the result, which arrives later as a local
 * broadcast, into calls on the PayResponse callback. The constructor registers mWeixinPayReceiver
 * for the WX_PAY_NOTICE action, so the result must be broadcast with that action and the code in
 * the WX_PAY_RESULT extra; clear() unregisters it. pay() saves the PayInfo and, if the installed
 * WeChat reports a high enough API level, either launches a mini program route (JSAPI mode) or
 * sends the PayReq, keeping it in payReq for reporting. Otherwise it shows a toast and opens the
 * weixin_url resource. The receiver reads the payInfo saved by pay(), so pay() must run before a
 * result is broadcast.
 */
package com.dortemex.paysdk.pay.wx;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortemex.paysdk.R;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.monitor.AccountSender;
import com.dortemex.paysdk.pay.PayImpl;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.callback.PayResponse;
import com.dortemex.paysdk.utils.MetaLoader;
import com.dortemex.paysdk.utils.WLLog;
import com.dortemex.paysdk.utils.WLToastUtil;

import java.lang.ref.WeakReference;

public class WxPay extends PayImpl {


    public static final String WX_PAY_RESULT = "wx_pay_code";//CODE: 0 成功 -1 错误 -2取消
    public static final String WX_PAY_NOTICE = "wx_pay_notify";//微信支付回调通知

    /**
     * Fallback when a broadcast carries no WX_PAY_RESULT extra; it matches no case in the
     * receiver's switch, so such a broadcast is ignored.
     */
    private static final int WX_PAY_DEFAULT_CODE = 213;

    private PayInfo payInfo;
    private PayReq payReq;

    /**
     * Registers on PayInit.context rather than on an activity, so the receiver stays registered
     * until clear() runs; each instance registers its own receiver.
     */
    public WxPay(PayResponse callBack) {
        super(new PayType("WX_APP"), callBack);
        LocalBroadcastManager.getInstance(PayInit.context).registerReceiver(mWeixinPayReceiver, new IntentFilter(WX_PAY_NOTICE));
    }

    /**
     * For each handled code it reports to AccountSender, writes a log line, stores a code on
     * payType and fires one callback. The report is sent only when payReq is set, which pay() does
     * only on the PayReq path. Example: an intent with WX_PAY_RESULT = -2 reports 取消交易, sets the
     * payType code to -2 and calls onFailure with result "-2" and message "cancel".
     */
    private final BroadcastReceiver mWeixinPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WX_PAY_NOTICE.equals(intent.getAction())) {
                int errCode = intent.getIntExtra(WX_PAY_RESULT, WX_PAY_DEFAULT_CODE);
                switch (errCode) {
                    // Success stores 1 on payType, while the failure and cancel cases store the
                    // raw WeChat code.
                    case BaseResp.ErrCode.ERR_OK:
                        if (payReq != null && payType != null) {
                            AccountSender.postInvokePay("" + payReq, "成功交易",
                                    payType.name, "" + errCode);
                        }
                        WLLog.e("paysdk", errCode + "成功交易");
                        if (payResponse != null) {
                            if (payType != null) {
                                payType.setCode(1);
                            }
                            // The two branches differ only in the boolean passed on, which mirrors
                            // isH5Callback; the PayResultInfo takes the order's outBizNum from the
                            // PayInfo saved in pay().
                            if (!isH5Callback) {
                                payResponse.onSuccess(payType, false, new PayResultInfo("0", "success", payType.name, payInfo.outBizNum));
                            } else {
                                payResponse.onSuccess(payType, true, new PayResultInfo("0", "success", payType.name, payInfo.outBizNum));
                            }
                        }
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        if (payReq != null && payType != null) {
                            AccountSender.postInvokePay("" + payReq, "失败交易",
                                    payType.name, "" + errCode);
                        }
                        WLLog.e("paysdk", errCode + "失败交易");
                        if (payResponse != null) {
                            if (payType != null) {
                                payType.setCode(BaseResp.ErrCode.ERR_COMM);
                            }
                            if (!isH5Callback) {
                                payResponse.onFailure(payType, false, new PayResultInfo("-1", "fail", payType.name, payInfo.outBizNum));
                            } else {
                                payResponse.onFailure(payType, true, new PayResultInfo("-1", "fail", payType.name, payInfo.outBizNum));
                            }
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        if (payReq != null && payType != null) {
                            AccountSender.postInvokePay("" + payReq, "取消交易",
                                    payType.name, "" + errCode);
                        }
                        WLLog.e("paysdk", errCode + "取消交易");

                        if (payResponse != null) {
                            if (payType != null) {
                                payType.setCode(BaseResp.ErrCode.ERR_USER_CANCEL);
                            }
                            if (!isH5Callback) {
                                payResponse.onFailure(payType, false, new PayResultInfo("-2", "cancel", payType.name, payInfo.outBizNum));
                            } else {
                                payResponse.onFailure(payType, true, new PayResultInfo("-2", "cancel", payType.name, payInfo.outBizNum));
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * 判断微信是否安装，是否支持微信支付
     *
     * @return 支持微信支付:true、不支持微信支付:false
     */
    public static boolean isWXAppInstalledAndSupported() {
        // A new IWXAPI is built and registered with the MetaLoader app id on each call. A device
        // counts as supported only when WeChat is installed and its supported API level reaches
        // the same threshold that pay() checks.
        IWXAPI api = WXAPIFactory.createWXAPI(PayInit.context, MetaLoader.getInstance().getWx_app_id());
        api.registerApp(MetaLoader.getInstance().getWx_app_id());
        boolean isPaySupported = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x22000001;
        return isPaySupported;
    }

    @Override
    public void clear() {
        // Pairs with the registration in the constructor; without it the receiver stays registered
        // and keeps this instance reachable through the broadcast manager.
        LocalBroadcastManager.getInstance(PayInit.context).unregisterReceiver(mWeixinPayReceiver);
        super.clear();
    }

    @Override
    public void pay(final Activity activity, PayInfo payInfo, boolean isH5Pay) {
        // The base call runs before the null check, so it still happens when activity is null and
        // the method then returns without paying.
        super.pay(payInfo, isH5Pay);
        if (activity == null) {
            return;
        }
        this.payInfo = payInfo;
        // get() is called straight away, so the API is built on the activity itself.
        final IWXAPI api = WXAPIFactory.createWXAPI(new WeakReference<>(activity).get(), MetaLoader.getInstance().getWx_app_id());
        if (api.getWXAppSupportAPI() >= 0x22000001) {
            WLLog.e("paysdk", "唤起支付");
            if (payInfo != null && payInfo.payReq != null && payType != null) {
                AccountSender.postInvokePay("" + payInfo.payReq, "唤起支付",
                        payType.name, null);
            }
            // JSAPI mode with a non-empty route goes to the mini program; any other mode, or JSAPI
            // with no route, sends the native PayReq.
            if (TextUtils.equals(this.payInfo.getWxPayMode(), "JSAPI") && !TextUtils.isEmpty(this.payInfo.getWxJSAPIRoute())) {
                startWxMiniProgramPay(api);
            } else {
                api.registerApp(MetaLoader.getInstance().getWx_app_id());
                // Keeping the request lets the receiver report it later. appId is overwritten with
                // the configured id, so the request carries this app's id whatever PayInfo held.
                payReq = payInfo.payReq;
                payInfo.payReq.appId = MetaLoader.getInstance().getWx_app_id();
                api.sendReq(payInfo.payReq);
            }
        } else {
            // WeChat is missing or too old: this branch reports and toasts the weixin_setup text
            // and fires no PayResponse callback.
            WLLog.e("paysdk", PayInit.context.getString(R.string.weixin_setup));
            if (payInfo != null && payInfo.payReq != null && payType != null) {
                AccountSender.postInvokePay("" + payInfo.payReq, PayInit.context.getString(R.string.weixin_setup),
                        payType.name, null);
            }
            api.registerApp(MetaLoader.getInstance().getWx_app_id());
            WLToastUtil.showInCenter(PayInit.context, PayInit.context.getString(R.string.weixin_setup));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The flag lets PayInit.context start the activity even when that context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(PayInit.context.getString(R.string.weixin_url)));
            PayInit.context.startActivity(intent);
        }
    }

    /**
     * Uses the payInfo saved by pay() for the route, so it may only be called after that
     * assignment. miniprogramType follows PayInit.isOnline (0 when online, 1 otherwise). payReq is
     * not set on this path, so the receiver sends no AccountSender report.
     */
    private void startWxMiniProgramPay(IWXAPI api) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = payInfo.getWxJSAPIRoute();
        if (PayInit.isOnline) {
            // 正式版
            req.miniprogramType = 0;
        } else {
            // 测试版
            req.miniprogramType = 1;
        }
        if (api != null) {
            api.sendReq(req);
        }
    }
}
