/*
 * Opens the WeChat pay-score business view for an order. When the installed WeChat's API level
 * reaches the threshold, it sends a WXOpenBusinessView request with the order number as query and
 * a fixed extInfo JSON. Otherwise it shows a short upgrade toast. A new IWXAPI is made on each
 * call, and no result is handled here.
 */
package com.dortemex.paysdk.pay.wx;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortemex.paysdk.pay.routerpay.ExtPayWayInstance;
import com.dortemex.paysdk.utils.MetaLoader;

/**
 * @description 微信支付分-先享后付
 */
public class WxPayScoreUseInstance extends ExtPayWayInstance {

    @Override
    public void doPay(Context context, String orderNo) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, MetaLoader.getInstance().getWx_app_id());
        if (msgApi.getWXAppSupportAPI() >= 0x25020500){
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = "wxpayScoreUse";
            req.query = orderNo;
            req.extInfo="{\"miniProgramType\": 0}";
            msgApi.sendReq(req);
        }else {
            Toast.makeText(context, "请升级微信到最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
