/*
 * Keeps the timestamps of one deep-link landing flow in a lazily created singleton and reports
 * each step as a deepLinkWF event through EventTracker, with a matching log line. Callers set the
 * url, link type, first-time flag and times through the setters, then call trackStep, or setStep,
 * recordStep or reportStep, which forward to it, once per step. A step is sent only while a link
 * type is set and the url contains /webView or /enhancedWebView; clearing the url turns reporting
 * off, and both setTracking(false) and a completed or canceled load step do that. Only getInstance
 * is synchronized; the fields are plain and unguarded.
 */
package cn.DorteMex.ui.timestatistics.deeplink;

import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 深度链接工程化统计
 */
public class DeepLinkTracker {
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed instance.
     */
    private volatile static DeepLinkTracker instance;


    public static DeepLinkTracker getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (null == instance) {
            synchronized (DeepLinkTracker.class) {
                if (null == instance) {
                    instance = new DeepLinkTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Times come from callers and are only subtracted here, so they must share one clock; a time
     * never set stays 0.
     */
    private long startTime;
    private DeepLinkTypeEnum linkType;
    private long deepLinkedTime;
    private boolean isFirstTime;
    private long landingPageCreatedTime;
    private long loadCanceledTime;
    private long loadCompletedTime;
    private long loadStartTime;
    private long firstTimeStartTime;
    /**
     * The url doubles as the on/off switch for reporting: empty or null means trackStep returns at
     * once.
     */
    private String url;

    public long getStartTime() {
        return startTime;
    }

    public DeepLinkTypeEnum getLinkType() {
        return linkType;
    }

    public long getDeepLinkedTime() {
        return deepLinkedTime;
    }

    public long getLandingPageCreatedTime() {
        return landingPageCreatedTime;
    }

    public long getLoadCanceledTime() {
        return loadCanceledTime;
    }

    public long getLoadCompletedTime() {
        return loadCompletedTime;
    }

    public long getFirstTimeStartTime() {
        return firstTimeStartTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLinkType(DeepLinkTypeEnum linkType) {
        this.linkType = linkType;
    }

    public void setDeepLinkedTime(long deepLinkedTime) {
        this.deepLinkedTime = deepLinkedTime;
    }

    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    public void setLandingPageCreatedTime(long landingPageCreatedTime) {
        this.landingPageCreatedTime = landingPageCreatedTime;
    }

    public void setLoadCanceledTime(long loadCanceledTime) {
        this.loadCanceledTime = loadCanceledTime;
    }

    public void setLoadCompletedTime(long loadCompletedTime) {
        this.loadCompletedTime = loadCompletedTime;
    }

    public void setFirstTimeStartTime(long firstTimeStartTime) {
        this.firstTimeStartTime = firstTimeStartTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the same field as getUrl.
     */
    public String getCurrentLink() {
        return url;
    }

    /**
     * This and the three page setters below are aliases that write the same fields as
     * setFirstTimeStartTime, setLandingPageCreatedTime, setLoadCanceledTime and
     * setLoadCompletedTime.
     */
    public void setLaunchTime(long launchTime) {
        this.firstTimeStartTime = launchTime;
    }

    public void setPageCreatedTime(long pageCreatedTime) {
        this.landingPageCreatedTime = pageCreatedTime;
    }

    public void setPageLoadCanceledTime(long pageLoadCanceledTime) {
        this.loadCanceledTime = pageLoadCanceledTime;
    }

    /**
     * 离开落地页（如退到后台）的时间，按加载取消计。
     */
    public void setLeaveTime(long leaveTime) {
        this.loadCanceledTime = leaveTime;
    }

    /**
     * 落地页开始加载的时间。
     */
    public void setStartLoadTime(long startLoadTime) {
        this.loadStartTime = startLoadTime;
    }

    /**
     * 停止跟踪（如退到后台）时清空当前链接，之后的步骤不再上报；开始跟踪由 setUrl 设置链接。
     */
    public void setTracking(boolean tracking) {
        // setTracking(true) changes nothing; reporting resumes only after setUrl gives a matching
        // url.
        if (!tracking) {
            setUrl("");
        }
    }

    public void setPageLoadCompletedTime(long pageLoadCompletedTime) {
        this.loadCompletedTime = pageLoadCompletedTime;
    }

    /**
     * setStep、recordStep、reportStep 与 trackStep 相同：按步骤上报耗时。
     */
    public void setStep(DeepLinkStepEnum dlse) {
        trackStep(dlse);
    }

    public void recordStep(DeepLinkStepEnum dlse) {
        trackStep(dlse);
    }

    public void reportStep(DeepLinkStepEnum dlse) {
        trackStep(dlse);
    }

    /**
     * 标记本次链接是否为应用直达。
     */
    public void setAppDirect(boolean appDirect) {
        this.linkType = appDirect ? DeepLinkTypeEnum.应用直达 : DeepLinkTypeEnum.非应用直达;
    }


    public void trackStep(DeepLinkStepEnum dlse) {
        // For example a url containing "/webView" with linkType set is reported, while a url
        // without either path, an empty url or a null linkType is dropped silently.
        if (linkType == null || TextUtils.isEmpty(url) || !(url.contains("/webView") || url.contains("/enhancedWebView") )) return;

        try {
            JSONObject props = new JSONObject();
            props.put("$is_first_time", isFirstTime);
            props.put("type", linkType.getValue());
            props.put("step", dlse.getValue());
            // For app-direct links the base is deepLinkedTime, so their DEEP_LINKED step always
            // reports 0; otherwise the first launch counts from firstTimeStartTime and later ones
            // from startTime.
            long startTime = linkType == DeepLinkTypeEnum.应用直达
                    ? deepLinkedTime
                    : isFirstTime ? firstTimeStartTime : this.startTime;
            // A step not listed in this switch is still sent, just without duration fields.
            switch (dlse) {
                case DEEP_LINKED:
                    props.put("duration", (deepLinkedTime - startTime));
                    props.put("totalDuration", (deepLinkedTime - startTime));
                    break;
                case LANDING_PAGE_CREATED:
                    // duration is measured from the previous stamp and totalDuration from the
                    // base: with base 100, deepLinkedTime 400 and landingPageCreatedTime 650,
                    // DEEP_LINKED gives 300 and 300, and this step gives 250 and 550.
                    props.put("duration", (landingPageCreatedTime - deepLinkedTime));
                    props.put("totalDuration", (landingPageCreatedTime - startTime));
                    break;
                case LANDING_PAGE_START_LOAD:
                    props.put("duration", (loadStartTime - landingPageCreatedTime));
                    props.put("totalDuration", (loadStartTime - startTime));
                    break;
                case LANDING_PAGE_LOAD_CANCELED:
                    // Cancel and completion durations are measured from page creation, not from
                    // loadStartTime.
                    props.put("duration", (loadCanceledTime - landingPageCreatedTime));
                    props.put("totalDuration", (loadCanceledTime - startTime));
                    break;
                case LANDING_PAGE_LOAD_COMPLETED:
                    props.put("duration", (loadCompletedTime - landingPageCreatedTime));
                    props.put("totalDuration", (loadCompletedTime - startTime));
                    break;
            }
            props.put("targetUrl", CarTextUtils.emptyIfBlank(url));
            LogUtil2.info("deepLinkWF：" + props.toString());
            EventTracker.getInstance().track("deepLinkWF", props);

            // 加载完成或取消后重置 url
            if (dlse == DeepLinkStepEnum.LANDING_PAGE_LOAD_COMPLETED || dlse == DeepLinkStepEnum.LANDING_PAGE_LOAD_CANCELED) {
                // Clearing the url drops any further steps of this flow until setUrl starts a new
                // one.
                setUrl("");
            }
        } catch (JSONException e) {
            // A failed put skips both the event and the url reset, so the flow stays active.
            LogUtil2.debugWithThrowable("deepLinkWF", e);
        }
    }
}
