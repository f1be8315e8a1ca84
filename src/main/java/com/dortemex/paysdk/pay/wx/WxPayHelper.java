package com.dortemex.paysdk.pay.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortemex.paysdk.utils.MetaLoader;
import com.dortemex.paysdk.utils.WLLog;

/**
 * Base of the app's WXPayEntryActivity: hands WeChat's pay result to {@link WxPay}'s receiver as the
 * {@link WxPay#WX_PAY_NOTICE} broadcast (code under {@link WxPay#WX_PAY_RESULT}) and closes.
 */
public class WxPayHelper extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MetaLoader.getInstance().getWx_app_id());
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null && baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WLLog.e("paysdk", "wx pay resp " + baseResp.errCode);
            sendPayResult(this, baseResp.errCode);
        }
        finish();
    }

    /** Delivers a WeChat pay result code to the waiting {@link WxPay}. */
    public static void sendPayResult(android.content.Context context, int errCode) {
        Intent intent = new Intent(WxPay.WX_PAY_NOTICE);
        intent.putExtra(WxPay.WX_PAY_RESULT, errCode);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
