/*
 * Static navigation helpers for the person center: one opens a configured destination through
 * ActivityJumpHelper, the other opens a URL in the web-view activity.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.MyPersonCenter.domain.ActivityConfiguration;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.util.LogUtil2;

public class PersonCenterJumper {
    public static void openConfiguration(Activity activity, ActivityConfiguration configuration) {
        // Does nothing when the activity is null or finishing, or when no configuration is given.
        if (activity != null && !activity.isFinishing() && configuration != null) {
            ActivityJumpHelper.getInstance()
                    .jumpByUrl(activity, configuration.getProcessValue(), configuration.getCommunicationValue());
        }
    }

    public static void openWebUrl(Context context, String url) {
        LogUtil2.log(url);
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
        // The address travels under the extra key "Url", so the receiving activity must read that
        // same key.
        intent.putExtra("Url", url);
        context.startActivity(intent);
    }
}
