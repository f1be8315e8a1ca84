/*
 * Receives the load timer's finished callback and reports the elapsed value to Sensors page
 * performance under "/searchResult"; the activity is only stored.
 */
package cn.DorteMex.Activity.search;

import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.SensorsTrackUtils;

public final class SearchResultRouteCallback implements LoadTimeObserver.TimerListener {
    public final SearchResultListActivity activity;

    @Override
    public void onFinished(long j) {
        SensorsTrackUtils.trackPagePerformance("/searchResult", j);
    }

    public SearchResultRouteCallback(SearchResultListActivity activity) {
        this.activity = activity;
    }
}
