/*
 * Extends the Sensors SDK interface with app-level controls. These cover setup, turning tracking
 * on or off, callbacks and event interceptors, lists of ignored events and keys, and the whitelist
 * of bundle keys. It also exposes current-page queries and page-state reset that callers such as
 * PageTracker rely on.
 */
package app.analytics.sensors;

import com.sensorsdata.analytics.android.sdk.ISensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.List;

import track.TrackCallback;

public interface TrackApi extends ISensorsDataAPI {

    void addEventListener(SAEventListener listener);

    void init();

    void setTrackCallback(TrackCallback trackCallback);

    void setTrackEnabled(boolean isEnabled);

    /**
     * 设置忽略采集的参数
     */
    void setIgnoredKeys(String[] ignoredKeys);

    void reset();

    /**
     * 获取需要采集的 Bundle 参数
     *
     * @return 空表示不采集
     */
    List<String> getBundleKeys();

    String getDistinctId2();

    void flush2();

    String getLoginId2();

    String getCurrentPageId();

    String getCurrentPageName();

    void clearCurrentPage();

    List<String> getIgnoredEvents();

    /**
     * 监听 SDK 产生的事件，交给拦截器与事件分发器
     */
    void registerEventListener();

    void setInterceptEnabled(boolean interceptEnabled);

    void setEventInterceptor(TrackCallback eventInterceptor);

    void setIgnoredEvents(String[] ignored);

    void resetPageStatus();

}
