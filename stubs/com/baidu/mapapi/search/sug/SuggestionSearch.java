package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Baidu Map SDK's SuggestionSearch: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Each request answers its listener with a RESULT_NOT_FOUND result on the main thread.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final OnGetSuggestionResultListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onGetSuggestionResult(new SuggestionResult());
                }
            });
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
