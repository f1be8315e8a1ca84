/*
 * Click handler that opens the WeChat customer-service chat either at once or after a loading
 * animation. The animation's tip, animation url and duration come from KeFuHelper's
 * wechatLoadingConfig. The final fields are read later by ShowChatAfterDelayRunnable when the
 * delayed open runs.
 */
package cn.DorteMex.KeFu;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import cn.DorteMex.KeFu.entity.WechatLoadingConfig;
import cn.DorteMex.util.OpenChatLottieDialog;
import cn.DorteMex.util.SpUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OpenWeChatClickListener implements View.OnClickListener {

    public final KeFuHelper helper;
    public final Activity activity;
    public final Handler handler;
    public final String corpId;
    public final String url;

    public OpenWeChatClickListener(KeFuHelper keFuHelper, Activity activity,
                     Handler handler, String corpId, String url) {
        this.helper = keFuHelper;
        this.activity = activity;
        this.handler = handler;
        this.corpId = corpId;
        this.url = url;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Parses the stored wechat_loading string only when the helper holds no config or an empty
        // one.
        if (helper.wechatLoadingConfig == null || helper.wechatLoadingConfig.isEmpty()){
            helper.parseWechatLoadingConfig(SpUtil.getString(activity, "wechat_loading"));
        }
        // With no usable config, or a duration not above zero, the chat opens straight away with
        // no animation.
        if (helper.wechatLoadingConfig == null ||helper.wechatLoadingConfig.isEmpty() || !(helper.wechatLoadingConfig.getDuration() > 0)){
            helper.openWeChatCustomerService(activity, corpId, url);
        }else{
            // Duration is in seconds and the dialog takes milliseconds, e.g. 3 becomes 3000.
            OpenChatLottieDialog.show(activity,helper.wechatLoadingConfig.getTip(),helper.wechatLoadingConfig.getAeUrl(),(long)(helper.wechatLoadingConfig.getDuration()*1000));
            // open the chat half a second before a longer loading animation ends
            long dalay = (long)(helper.wechatLoadingConfig.getDuration() > 1? (helper.wechatLoadingConfig.getDuration()*1000 - 500) : (helper.wechatLoadingConfig.getDuration()*1000));
            // Example: duration 3 posts the open after 2500 ms; durations of 1 and 0.8 post after
            // 1000 and 800 ms, the full animation time.
            handler.postDelayed(new ShowChatAfterDelayRunnable(this),
                    dalay);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
