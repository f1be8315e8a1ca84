/*
 * Opens a WeChat mini program from an Activity. It builds a WXLaunchMiniProgram request and sends
 * it through the WeChat API object from ShareHelper. When WeChat is not installed or no
 * mini-program id is given, it shows a toast instead.
 */
package cn.DorteMex.util.share.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.util.share.ShareHelper;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class WxMiniProgramUtil {

    /**
     * 拉起微信开启小程序
     *
     * @param activity    上下文
     * @param userName    小程序ID
     * @param path        跳转页面
     * @param miniType    跳转类别 0 => 正式版 , 1 => 开发版 , 2 => 体验版
     */
    public static void launchMiniProgram(Activity activity, String userName, String path, int miniType) {
        if (!WeChatUtil.isWeChatInstalled(activity)) {
            NotifyMsgHelper.showToastText(activity.getApplicationContext(), "未安装微信", false);
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // This check comes after the install check, so an empty id is reported only when WeChat is
        // present.
        if (TextUtils.isEmpty(userName)) {
            NotifyMsgHelper.showToast(activity, "无效的小程序链接");
            return;
        }
        req.userName = userName;
        // An empty path leaves req.path unset.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // Any value other than 1 or 2, such as -1 or 5, falls back to type 0.
        if (miniType == 1) {
            req.miniprogramType = 1;
        } else if (miniType == 2) {
            req.miniprogramType = 2;
        } else {
            req.miniprogramType = 0;
        }
        ShareHelper.getInstance().getWeChatApi(activity).sendReq(req);
    }
}
