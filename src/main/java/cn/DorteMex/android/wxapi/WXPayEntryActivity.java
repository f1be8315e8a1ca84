/*
 * Entry point for pay results: requests from WeChat are ignored, and responses go unchanged to
 * WxPayHelper's handling.
 */
package cn.DorteMex.android.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dortemex.paysdk.pay.wx.WxPayHelper;

public class WXPayEntryActivity extends WxPayHelper {

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
    }
}
