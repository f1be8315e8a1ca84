/*
 * Launches a WeChat mini program from an activity. It checks that WeChat is installed, builds a
 * launch request, and sends it through the WeChat API held by CommonShareManager.
 */
package cn.DorteMex.util.share.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.WXProxy;
import cn.DorteMex.util.share.CommonShareManager;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * @Content 分享微信小程序工具类
 */

public class ShareMiniProgramUtil {

    public static void launchMiniProgram(Activity activity, String userName, String path, int programType) {
        // This runs before the request is built, so nothing is sent when WeChat is absent.
        if (!WXProxy.isWeChatInstalled(activity)) {
            NotifyMsgHelper.show(activity.getApplicationContext(), "未安装微信", false);
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // A null or empty userName aborts with a notice, while an empty path is allowed.
        if (TextUtils.isEmpty(userName)) {
            NotifyMsgHelper.show(activity, "无效的小程序链接", false);
            return;
        }
        req.userName = userName; // 填小程序原始id
        if (!TextUtils.isEmpty(path)) {
            req.path = path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        // Types 1 and 2 pass through unchanged, and any other value, e.g. 5 or -1, becomes 0.
        if (programType == 1) {
            req.miniprogramType = 1;// 可选打开 开发版，体验版和正式版
        } else if (programType == 2) {
            req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
        } else {
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        }

        CommonShareManager.getInstance().getWXApi((Context) activity).sendReq(req);
    }
}
