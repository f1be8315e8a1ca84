/*
 * Process-wide singleton that manages floating back-to-source-app labels, each an AppBackFloatView
 * stored in insertion order. show creates a label for an activity when the manager is enabled and
 * both sourceApp and jumpUrl are set; clicking the label opens jumpUrl, clears that state and
 * dismisses every label. removeLast dismisses the newest label and remembers its position. show
 * then passes that position as the offset of new labels, and restore reapplies it to the newest
 * label that is still showing.
 */
package cn.DorteMex.view.dragview.infloatview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TrackUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


import java.util.LinkedHashMap;
import java.util.Map;

public class InAppFloatView {

    private String jumpUrl;
    private String sourceApp;
    private boolean enabled;

    /**
     * Position of the last removed label; 0 also stands for not saved.
     */
    private int savedX;
    private int savedY;
    /**
     * Keyed by the activity's local class name; insertion order makes lastEntry the most recent
     * label.
     */
    private LinkedHashMap<String, Object> floatViews = new LinkedHashMap<>();

    private static InAppFloatView instance;

    public static synchronized InAppFloatView getInstance(){
        if (null == instance) {
            instance = new InAppFloatView();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * With no label stored it creates one through show. Otherwise it only moves the newest label,
     * and only when that label is showing and a saved coordinate is nonzero.
     */
    public void restore(Activity activity) {
        if (!enabled) {
            return;
        }
        Map.Entry<String, Object> entry = lastEntry(floatViews);
        if (entry == null) {
            show(activity);
            return;
        }

        final AppBackFloatView last = (AppBackFloatView) entry.getValue();
        if (last.isShowing()) {
            if (savedY != 0) {
                last.getLayoutParams().y = savedY;
            }
            if (savedX != 0) {
                last.getLayoutParams().x = savedX;
            }
            last.getWindowManager().updateViewLayout(last.getContentView(), last.getLayoutParams());
        }
    }

    /**
     * Saves the label's x and y before dismissing it, so a later show or restore can place a label
     * in the same spot.
     */
    public void removeLast() {
        Map.Entry<String, Object> entry = lastEntry(floatViews);
        if (entry == null) {
            return;
        }

        final AppBackFloatView last = (AppBackFloatView) entry.getValue();
        if (last != null) {
            savedY = last.getLayoutParams().y;
            savedX = last.getLayoutParams().x;
            last.dismiss();
        }
        floatViews.remove(entry.getKey());
    }

    /**
     * Dismisses every stored label and empties the map; called only from the label's click
     * handler.
     */
    private void removeAll() {
        for (Map.Entry<String, Object> entry : floatViews.entrySet()) {
            AppBackFloatView last = (AppBackFloatView) entry.getValue();
            last.dismiss();
        }
        floatViews.clear();
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }
    public String getSourceApp() {
        return sourceApp;
    }

    /**
     * Walks every entry and keeps the last one, so the cost grows with the map size; returns null
     * for an empty map.
     */
    private <K, V> Map.Entry<K, V> lastEntry(LinkedHashMap<K, V> hashMap) {
        Map.Entry<K, V> last = null;
        for (Map.Entry<K, V> entry : hashMap.entrySet()) {
            last = entry;
        }
        return last;
    }

    public void show(final Activity activity) {
        if (!enabled) {
            return;
        }
        // activity is dereferenced here, so it must be non-null; a finishing or destroyed activity
        // gets no window.
        if (TextUtils.isEmpty(sourceApp)
                || TextUtils.isEmpty(jumpUrl)
                || activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }

        AppBackFloatView view = new AppBackFloatView(activity);
        view.setData(sourceApp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TrackUtil.reportClickElementExtra("home_back_source_app",sourceApp,null,null);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                    // FLAG_ACTIVITY_NEW_TASK lets the target open in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    DTReportAPI.reportException(exception, null);
                    NotifyMsgHelper.showMessage(activity, "");
                }
                // State is cleared and the manager disabled whether or not the launch succeeded,
                // so show and restore do nothing until setEnabled(true) is called and new values
                // are set.
                jumpUrl = "";
                sourceApp = "";
                enabled = false;
                removeAll();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.setOffset(savedX, savedY);

        String key = activity.getLocalClassName();
        if (floatViews.containsKey(activity.getLocalClassName())) {
            key = key + "";
        }
        floatViews.put(key, view);

        view.show();
    }

}
