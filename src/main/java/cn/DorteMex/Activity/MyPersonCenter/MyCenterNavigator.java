/*
 * Static helpers for leaving personal-center screens: one hands a configuration's two values to
 * the shared navigator, the other opens the in-app web view on a URL.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.MyPersonCenter.domain.ActivityConfiguration;
import navigation.ActivityNavigator;

public class MyCenterNavigator {

    /**
     * 处理配置信息
     * @param activity 当前activity
     * @param configuration 配置信息
     */
    public static void dispatchConfiguration(Activity activity, ActivityConfiguration configuration){
        // Does nothing when the activity is null or finishing, or when no configuration is given.
        if (activity != null && !activity.isFinishing() && configuration != null) {
            ActivityNavigator.getInstance().dispatch(activity, configuration.getProcessValue(), configuration.getCommunicationValue());
        }
    }

    public static void openWebUrl(Context context,String url){
        Intent intent =new Intent(context, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url",url);
        context.startActivity(intent);
    }
}
