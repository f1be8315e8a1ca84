package wxpay;

import android.app.Activity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.pay.wx.WxPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat pay results that reach WXEntryActivity instead of WXPayEntryActivity (combined pay through
 * the business view, JSAPI pay through the mini program); both are passed on to the waiting WxPay
 * like a direct pay result.
 */
public final class WxPayCallback {

    private WxPayCallback() {
    }

    /** 微信合单支付回调: the business view's error code is the pay result. */
    public static void handleBusinessViewResp(BaseResp resp) {
        if (resp == null || PayInit.context == null) {
            return;
        }
        WxPayHelper.sendPayResult(PayInit.context, resp.errCode);
    }

    /**
     * 小程序支付回调: info is the mini program's decoded return message. The tree does not give its
     * keys: the code is read from "errCode" (WeChat's own field name); a message without one counts
     * as a failure (ERR_COMM). The entry activity is finished here.
     */
    public static void handleMiniProgramPay(Activity activity, String info) {
        int errCode = BaseResp.ErrCode.ERR_COMM;
        try {
            JSONObject json = JSON.parseObject(info);
            if (json != null && json.containsKey("errCode")) {
                errCode = json.getIntValue("errCode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity != null) {
            WxPayHelper.sendPayResult(activity, errCode);
            activity.finish();
        }
    }
}
