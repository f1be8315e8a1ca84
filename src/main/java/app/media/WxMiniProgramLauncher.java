package app.media;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.WxInstallChecker;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import app.share4.ShareManager;

/**
 * Opens a WeChat mini program from its original id, an optional page path and a type. It shows a
 * tip and stops when WeChat is not installed or the id is empty; otherwise the request goes out
 * through ShareManager's WeChat API.
 */
public class WxMiniProgramLauncher {

    public static void launchMiniProgram(Activity activity, String originid, String path, int miniprogramType) {
        if (!WxInstallChecker.isWeChatInstalled(activity)) {
            NotifyMsgHelper.showTip(activity.getApplicationContext(), "", false);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        if (TextUtils.isEmpty(originid)) {
            NotifyMsgHelper.showMessage(activity, "无效的小程序链接");
            return;
        }
        req.userName = originid;
        if (!TextUtils.isEmpty(path))
            req.path = path;                   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Only 1 and 2 pass through; any other value is sent as 0.
        if (miniprogramType == 1) {
            req.miniprogramType = 1;
        } else if (miniprogramType == 2) {
            req.miniprogramType = 2;
        } else {
            req.miniprogramType = 0;        //正式版:0，测试版:1，体验版:2
        }
        ShareManager.getInstance().getWxApi(activity).sendReq(req);
    }

}
