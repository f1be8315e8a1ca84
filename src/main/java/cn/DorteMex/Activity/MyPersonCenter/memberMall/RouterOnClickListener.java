/*
 * Click listener that opens a router url from an activity, then notifies an optional callback and
 * reports each click to Sensors Data analytics.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.app.Activity;
import android.view.View;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.util.router.RouterUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.CenterActionListener;

public class RouterOnClickListener implements View.OnClickListener {
    private Activity activity;
    private String url;
    private CenterActionListener callback;
    private String extra;


    public RouterOnClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        // This constructor leaves extra null, and with no callback a click only navigates.
        this.callback = null;
    }

    public RouterOnClickListener(Activity activity, String url, CenterActionListener callback, String extra) {
        this.activity = activity;
        this.url = url;
        this.callback = callback;
        this.extra = extra;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (!MyCenterUtil.isEmpty(url)) {
            if (activity != null) {
                // The url goes through buildUrlWithParams, with null as the first argument, before
                // navigating.
                String finalUrl = RouterUtil.buildUrlWithParams(null, url);
                RouterUtil.navigate(activity, finalUrl);
            }
        }
        // Runs even when url is empty or activity is null, passing 3 together with extra.
        if (callback != null) {
            callback.getOneIntOneString(3, extra);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
