package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Baidu Map SDK's GeoCoder: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Each request answers its listener with a RESULT_NOT_FOUND result on the main thread.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target != null) {
            GeoCodeAnswers.deliver(new Runnable() {
                @Override
                public void run() {
                    target.onGetGeoCodeResult(new GeoCodeResult());
                }
            });
        }
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target != null) {
            GeoCodeAnswers.deliver(new Runnable() {
                @Override
                public void run() {
                    target.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
                }
            });
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static final class GeoCodeAnswers {
        static void deliver(Runnable answer) {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }
}
