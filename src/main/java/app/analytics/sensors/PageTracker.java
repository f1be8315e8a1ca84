/*
 * Turns activity lifecycle page events into analytics events sent through the SensorsTracker
 * singleton. registerPageCallbacks must be called first, and it registers one callback on the
 * Application. That callback builds a JSON object of page properties for each page enter or page
 * duration event. The two flags passed to the constructor decide which kind is sent. Page-enter
 * events also record the newest page URL and instance id, which the getters return.
 */
package app.analytics.sensors;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dortemex.android.lib.track.THTrackEvent;
import com.dortemex.android.lib.track.pageview.TrackActivityLifecycleCallbacks;
import com.dortemex.android.lib.track.pageview.TrackPage;

import org.json.JSONException;
import org.json.JSONObject;

import track.pageview.hook.PageEventListener;

/**
 * 神策采集页面类
 */

public class PageTracker {
    /**
     * Read inside the callback on each event, so changing it after registration takes effect at
     * once.
     */
    public boolean pageViewEnabled; //是否采集页面PV
    public boolean pageStayEnabled; //是否采集页面停留时长

    /**
     * Set only by page-enter events while pageViewEnabled is true, and stored as given, so it can
     * be null.
     */
    public String currentUrl; //当前页面名称
    /**
     * Set on page enter, with an empty string in place of a null id.
     */
    public String pageInstanceId; //页面ID

    public PageTracker(boolean pageViewEnabled, boolean pageStayEnabled) {
        this.pageViewEnabled = pageViewEnabled;
        this.pageStayEnabled = pageStayEnabled;
    }

    /**
     * Reads the field directly, so a null pageTracker throws a NullPointerException.
     */
    public static boolean isPageViewEnabled(PageTracker pageTracker) {
        return pageTracker.pageViewEnabled;
    }

    public static boolean isPageStayEnabled(PageTracker pageTracker) {
        return pageTracker.pageStayEnabled;
    }

    /**
     * Going through getApplicationContext lets any Context be passed. Each call registers another
     * callback, so each call adds one more send per event.
     */
    public void registerPageCallbacks(final Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new TrackActivityLifecycleCallbacks(new PageEventListener() {
            @Override
            public void onPageDuration(TrackPage trackPage, long stayDuration) {

                // A null page or a disabled flag sends nothing at all.
                if(trackPage != null && pageStayEnabled) {
                    //track 页面停留时间
                    JSONObject jsobj = new JSONObject();
                    try {
                        // Null page values become empty strings, so every base key is always
                        // present.
                        jsobj.put(TrackKeys.URL, trackPage.getCurrentUrl() != null ? trackPage.getCurrentUrl() : "");
                        jsobj.put(TrackKeys.SOURCE_URL, trackPage.getSourceUrl() != null ? trackPage.getSourceUrl() : "");
                        jsobj.put(TrackKeys.PAGE_INSTANCE_ID, trackPage.getPageInstanceId() != null ? trackPage.getPageInstanceId() : "");
                        jsobj.put(TrackKeys.SOURCE_PAGE_INSTANCE_ID, trackPage.getSourcePageInstanceId() != null ? trackPage.getSourcePageInstanceId() : "");
                        jsobj.put(TrackKeys.DURATION, stayDuration);

                        // Ext entries are put after the base keys, so an ext key such as "url"
                        // replaces the base value.
                        if(trackPage.getExts() != null && !trackPage.getExts().isEmpty()) {
                            for(String key : trackPage.getExts().keySet()) {
                                jsobj.put(key, trackPage.getExts().get(key));
                            }
                        }
                    } catch (JSONException e) {
                        // The event is still sent below with whatever keys were put before the
                        // failure.
                        e.printStackTrace();
                    }

                    SensorsTracker.getInstance().track(THTrackEvent.PAGE_STAY.getEventValue(), jsobj);
                }
            }

            @Override
            public void onPageEnter(TrackPage trackPage) {
                if(trackPage != null && pageViewEnabled) {
                    //track 页面浏览量PV
                    JSONObject jsobj = new JSONObject();
                    try {
                        jsobj.put(TrackKeys.URL, trackPage.getCurrentUrl() != null ? trackPage.getCurrentUrl() : "");
                        // Only page views carry the refer URL. Stay events do not.
                        jsobj.put(TrackKeys.REFER_URL, trackPage.getReferUrl() != null ? trackPage.getReferUrl() : "");
                        jsobj.put(TrackKeys.SOURCE_URL, trackPage.getSourceUrl() != null ? trackPage.getSourceUrl() : "");
                        jsobj.put(TrackKeys.PAGE_INSTANCE_ID, trackPage.getPageInstanceId() != null ? trackPage.getPageInstanceId() : "");
                        jsobj.put(TrackKeys.SOURCE_PAGE_INSTANCE_ID, trackPage.getSourcePageInstanceId() != null ? trackPage.getSourcePageInstanceId() : "");

                        // The virtual URL keys are left out entirely when empty, rather than sent
                        // as "".
                        if(!TextUtils.isEmpty(trackPage.getVirUrl())) {
                            jsobj.put(TrackKeys.VIR_URL, trackPage.getVirUrl());
                        }

                        if(!TextUtils.isEmpty(trackPage.getReferVirUrl())) {
                            jsobj.put(TrackKeys.REFER_VIR_URL, trackPage.getReferVirUrl());
                        }

                        // Copies only whitelisted bundle keys, and a null or empty whitelist
                        // copies none. For example, a bundle {a, b} with keys [a] adds only a.
                        if (trackPage.getCurrentBundle() != null && SensorsTracker.getInstance().getBundleKeys() != null && !SensorsTracker.getInstance().getBundleKeys().isEmpty()) {
                            for (String key : trackPage.getCurrentBundle().keySet()) {
                                if (SensorsTracker.getInstance().getBundleKeys().contains(key)) {
                                    jsobj.put(key, trackPage.getCurrentBundle().get(key));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsTracker.getInstance().track(THTrackEvent.PAGE_VIEW.getEventValue(), jsobj);

                    // Updated after the event is sent, so the properties describe the page being
                    // entered.
                    setCurrentUrl(trackPage.getCurrentUrl());
                    setPageInstanceId(trackPage.getPageInstanceId() != null ? trackPage.getPageInstanceId() : "");
                }
            }
        }));
    }

    public String getPageInstanceId() {
        return pageInstanceId;
    }


    public String getCurrentUrl() {
        return currentUrl;
    }


    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }


    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }
}
