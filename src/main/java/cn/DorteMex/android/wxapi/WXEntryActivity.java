/*
 * Receives callbacks from the WeChat app and routes them to the matching part of the app. onCreate
 * and onNewIntent pass the launching intent to the shared WeChatUtil.api, which calls back onReq
 * or onResp on this activity. Login responses go to the current auth object, and mini-program and
 * business-view responses go to payment, transfer or deep-link handling. Every other response is
 * treated as a share result and reported once to ShareManager's listener. goToShowMsg decodes a
 * Base64 JSON payload, records tracking events and opens Welcome, carrying the decoded url as
 * intent data when its scheme is one of two accepted ones.
 */
package cn.DorteMex.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import app.listener.ShareListener;

import app.albedor.PageTracker;

import app.share4.ShareManager;

import app.wechat.WeChatLoginAuth;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Welcome;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ThirdPartyConfig;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.util.WxMerchantTransfer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.auth.QQAuthManager;

import authbase.WeChatAuthBase;

import wxpay.WxPayCallback;

import org.json.JSONException;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * Set in onCreate from the ShareManager singleton. The share branch of onResp reads manager,
     * so onCreate must have got past the WeChat-installed check first.
     */
    public ShareManager manager;
    public ShareListener listener;
    /**
     * Makes sure the listener gets at most one share result per activity instance. It is never
     * reset, so a later response arriving through onNewIntent on the same instance is not reported
     * again.
     */
    private boolean mShareListened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is static and shared, so it is created and registered with the configured
        // app ID only on the first entry where none exists yet.
        if (WeChatUtil.api == null) {
            ThirdPartyConfig.initInstance(this);
            WeChatUtil.api = WXAPIFactory.createWXAPI(this, ThirdPartyConfig.instance.getWxAppId(), false);
            ThirdPartyConfig.initInstance(this);
            WeChatUtil.api.registerApp(ThirdPartyConfig.instance.getWxAppId());
        }
        // When WeChat is absent, the method shows a notice and returns without handing the intent
        // to the API.
        if (!WeChatUtil.api.isWXAppInstalled()) {
            NotifyMsgHelper.showMessage(getApplicationContext(), "您还没有安装微信", false);
            return;
        }
        // Both are fetched before handleIntent, which dispatches to onReq or onResp, and those
        // callbacks read these fields.
        manager = ShareManager.getInstance();
        listener = manager.getShareCallback();
        // handleIntent returns false when it cannot handle the intent, and the activity then
        // closes itself.
        if (!WeChatUtil.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one, not the one
        // the activity was created with.
        setIntent(intent);
        WeChatUtil.api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Only a type 4 request is acted on. When its message carries no WXAppExtendObject,
        // extInfo becomes an empty string, and goToShowMsg just finishes.
        switch (req.getType()) {
        case 4:
            WXMediaMessage message = ((ShowMessageFromWX.Req)req).message;
            WXAppExtendObject obj = (WXAppExtendObject)message.mediaObject;
            String extInfo = obj == null ? "" : obj.extInfo;
            goToShowMsg(extInfo, 4);
            break;
        default:
            break;
        }
    }

    /**
     * 微信第三方回调（包括：登录、分享、支付等）
     *
     * @param resp : 微信第三方回调返回的数据包
     */
    @Override
    public void onResp(BaseResp resp) {
        // 微信登录回调
        if (resp instanceof SendAuth.Resp && resp.getType() == 1) {
            // The response is forwarded only when the current auth is a WeChatLoginAuth. Otherwise
            // it is dropped, and the activity finishes either way.
            WeChatAuthBase auth = QQAuthManager.currentAuth;
            if (auth != null && auth instanceof WeChatLoginAuth)
                ((WeChatLoginAuth) auth).onResp(resp);
            finish();
            return;
        }
        //小程序
        if (resp instanceof WXLaunchMiniProgram.Resp && resp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            // Passes type 19 so that goToShowMsg also records the extra source/target tracking
            // event for mini-program launches.
            goToShowMsg(launchMiniProgramResp.extMsg, 19);
            return;
        }
        if (resp instanceof WXOpenBusinessView.Resp) {
            if (resp.getType() == 26) {
                WXOpenBusinessView.Resp businessViewResp = (WXOpenBusinessView.Resp) resp;
                // 商家转账回调
                if (TextUtils.equals("requestMerchantTransfer", businessViewResp.businessType)) {
                    WxMerchantTransfer.handleResponse(businessViewResp);
                    finish();
                    return;
                }
                // 微信合单支付回调
                WxPayCallback.handleBusinessViewResp(resp);
                finish();
                return;
            }
        }


        // Responses that reach this point are share results. A mediaFlag of 8 is reported as
        // WEIXIN and 16 as WEIXIN_CIRCLE. Other flags send no report event, but the listener is
        // still told.
        int mediaFlag = manager.getMediaFlag();
        // Error codes other than these three fall through without any notice or listener call, and
        // the activity just finishes.
        switch (resp.errCode) {
        case ErrCode.ERR_SENT_FAILED:
            if (listener != null && !mShareListened) {
                NotifyMsgHelper.showMessage(getApplicationContext(), "分享失败", false);
                if (8 == mediaFlag) {
                    manager.reportShareEvent(getApplicationContext(), "WEIXIN", "sharepanel_callback", "fail");
                }
                if (16 == mediaFlag) {
                    manager.reportShareEvent(getApplicationContext(), "WEIXIN_CIRCLE", "sharepanel_callback", "fail");
                }
                listener.onShare(mediaFlag, false, "微信回调:ERR_SENT_FAILED");
                mShareListened = true;
            }
            break;
        case ErrCode.ERR_USER_CANCEL:
            if (listener != null && !mShareListened) {
                NotifyMsgHelper.showMessage(getApplicationContext(), "取消分享", false);
                if (8 == mediaFlag) {
                    manager.reportShareEvent(getApplicationContext(), "WEIXIN", "sharepanel_callback", "cancel");
                }
                if (16 == mediaFlag) {
                    manager.reportShareEvent(getApplicationContext(), "WEIXIN_CIRCLE", "sharepanel_callback", "cancel");
                }
                listener.onShare(mediaFlag, false, "微信回调:ERR_USER_CANCEL");
                mShareListened = true;
            }
            break;
        case ErrCode.ERR_OK:
            if (listener != null && !mShareListened) {
                NotifyMsgHelper.showMessage(getApplicationContext(), "分享成功", false);
                if (8 == mediaFlag) {
                    manager.reportShareEvent(getApplicationContext(), "WEIXIN", "sharepanel_callback", "success");
                }
                if (16 == mediaFlag) {
                    manager.reportShareEvent(getApplicationContext(), "WEIXIN_CIRCLE", "sharepanel_callback", "success");
                }
                listener.onShare(mediaFlag, true, "");
                mShareListened = true;
            }
            break;
        }
        finish();
    }

    private void goToShowMsg(String encodedInfo, int type) {
        // An empty payload has nothing to route, so the activity closes without opening Welcome.
        if (TextUtils.isEmpty(encodedInfo)) {
            finish();
            return;
        }
        Uri uri = null;
        try {
            // Decodes with flag 0, the default Base64 mode. A payload whose decoded text contains
            // "wx_miniprogram_pay" goes to the payment handler, and the method returns here
            // without finishing or opening Welcome.
            String info = new String(Base64.decode(encodedInfo, 0));
            if (!TextUtils.isEmpty(info) && info.contains("wx_miniprogram_pay")) {
                WxPayCallback.handleMiniProgramPay(this, info);
                return;
            }

            JSONObject json = JSON.parseObject(info);
            doTrackWxJump(JSON.toJSONString(json));

            if (type == 19) {
                doTrackWxJumpCheche(json);
            }
            // Any failure on the way here, such as bad Base64, text that is not JSON or a missing
            // url, is reported and leaves uri null. Control then falls to the else branch, which
            // opens Welcome without data.
            uri = Uri.parse(json.getString("url"));
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);

            e.getLocalizedMessage();
        }
        if (uri != null && (TextUtils.equals("tuhumlink", uri.getScheme()) || TextUtils.equals("tuhu",
                uri.getScheme()))) {
            uri.toString();
            // A deep link whose text contains aduniqueid or utm_id is also reported as a direct ad
            // deep link before it is opened.
            if (uri.toString().contains("aduniqueid") || uri.toString().contains("utm_id"))
                TrackUtil.reportAppDirectDeepLink(uri.toString());
            // An accepted deep link opens Welcome with the uri as data and CLEAR_TOP. Any other
            // case opens Welcome with SINGLE_TOP and no data. Both finish this activity before
            // starting the next one.
            Intent intent = new Intent(this, Welcome.class);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, Welcome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finish();
            startActivity(intent);
        }
    }

    private void doTrackWxJump(String jsonStr) {
        // Wraps the whole re-serialized payload under the single key "json" before sending it to
        // the page tracker.
        JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("json", jsonStr);
        PageTracker.getInstance().reportPageEvent("miniProgramOpenApp", JSON.toJSONString(jsonObject));
    }

    private void doTrackWxJumpCheche(JSONObject json) {
        try {
            // Copies url and sourceUrl from the payload into an org.json object. A missing key
            // reads as null, and org.json put with a null value leaves that key out.
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("targetUrl", json.getString("url"));
            object.put("sourceUrl", json.getString("sourceUrl"));
            EventTracker.getInstance().track2("wxminiprogramOpenApp", object);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);

            e.getMessage();
        }
    }

}
