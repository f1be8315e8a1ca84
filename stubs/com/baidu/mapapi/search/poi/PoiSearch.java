package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Baidu Map SDK's PoiSearch: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Each request answers its listener with a RESULT_NOT_FOUND result on the main thread.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final OnGetPoiSearchResultListener target = listener;
        if (target != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    target.onGetPoiResult(new PoiResult());
                }
            });
        }
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final OnGetPoiSearchResultListener target = listener;
        if (target != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    target.onGetPoiDetailResult(new PoiDetailSearchResult());
                }
            });
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
