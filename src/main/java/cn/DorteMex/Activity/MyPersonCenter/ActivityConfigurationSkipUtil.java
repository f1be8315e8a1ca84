/*
 * Static helpers that move the user to another screen: one starts the web-view activity with the
 * URL as an extra, and the other passes a configuration's process and communication values to the
 * home jump helper.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.MyPersonCenter.domain.ActivityConfiguration;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.util.LogUtil;

public class ActivityConfigurationSkipUtil {



    /**
     * 在网页中打开链接
     *
     * @param context
     * @param url
     */
    public static void jumpToWebView(Context context, String url) {
        LogUtil.logDebug(url);
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        context.startActivity(intent);
    }


    public static void jumpToConfiguration(Activity context, ActivityConfiguration activityConfiguration) {
        // Does nothing when the activity is missing or finishing, or when there is no
        // configuration, so no jump starts from a closing screen.
        if (context == null || context.isFinishing() || activityConfiguration == null) {
            return;
        }
        MyHomeJumpUtil.getInstance().jumpWithJsonParams(context, activityConfiguration.getProcessValue(),activityConfiguration.getCommunicationValue());

    }

}
