/*
 * Times HTTP calls and reports sampled results to the event tracker. createListener gives each URL
 * its own listener, whose callbacks stamp System.nanoTime values into one PerformanceData.
 * onCallEnd and onCallFailed hand that record to performanceTrack, which applies the sample rate,
 * a per-call sampling draw, a redirect check and a duration check. It then builds a JSON event
 * with millisecond timings. The connect-failure and download-failure callbacks only record data,
 * so a report goes out only when the call itself ends or fails.
 */
package net.tsz.afinal.common.performancemonitor;

import android.text.TextUtils;

import c.a.a.a.TextFormatUtil;
import c.j.b.PerformanceData;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.GlobalCache;
import cn.DorteMex.util.UserSession;

import com.airbnb.lottie.HttpPerformanceListenerBuilder;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class AEPerformanceListenerFactory implements HttpPerformanceListenerBuilder.PerformanceListenerFatory {

    private static final String TAG = "AEPerformanceLister";

    /**
     * Each call builds a new listener with its own PerformanceData, so the timings of concurrent
     * requests stay apart.
     */
    @Override
    public HttpPerformanceListenerBuilder.PerformanceListener createListener(String url) {
        return new AEPerformanceLister(url);
    }
    /**
     * The checks run cheapest first: a zero sample rate or an empty URL returns at once, then the
     * sampling draw runs, then a null record is rejected. Redirect statuses 301 and 302 are never
     * reported.
     */
    private void performanceTrack(String LABEL_TEXT_STRING,
                                         PerformanceData performance) {
        TextFormatUtil.log("performanceTrack ", LABEL_TEXT_STRING);
        if (GlobalCache.sampleRate==0.0f||TextUtils.isEmpty(LABEL_TEXT_STRING))return;
        if (!isTrack())return;
        if (performance == null) {
            return;
        }
        try {
            if (performance.httpCode == 301 || performance.httpCode == 302) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("category", "AE下载");
            double duration = getDuration(performance.callEnd,performance.callStart);
            // skip negative or implausibly long durations
            if (duration < 0 || duration > 60000) {
                return;
            }
            json.put("duration", duration);
            json.put("requestUrl", LABEL_TEXT_STRING);
            json.put("httpCode", performance.httpCode);
            json.put("requestErrorMessage", performance.errorMessage);
            // connectDuration runs from connectStart to connected, which onConnectFail also
            // stamps, so a failed connect still gets a value.
            json.put("connectDuration",getDuration(performance.connected,performance.connectStart));
            JSONObject extended = new JSONObject();
            // These offsets are measured from callStart, while responseDuration covers the
            // download phase alone. For example, downloadStart at 40 ms and downloadEnd at 90 ms
            // after callStart give responseStart 40, responseEnd 90 and responseDuration 50.
            extended.put("connectStart",getDuration(performance.connectStart,performance.callStart));
            extended.put("responseStart", getDuration(performance.downloadStart,performance.callStart));
            extended.put("responseEnd", getDuration(performance.downloadEnd,performance.callStart));
            extended.put("responseDuration",getDuration(performance.downloadEnd,performance.downloadStart));
            // Sent as a string, since the tracker drops properties whose value is a JSON object.
            json.put("extended", extended.toString());
            EventTracker.getInstance().track("performance_monitor", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a nanosecond difference to milliseconds, rounded half-up to three places. For
     * example, 1,234,567,890 ns becomes 1234.56789 and then 1234.568. A zero or negative
     * difference returns 0.
     */
    private double getDuration(long callEnd,long callStart) {
        double duration = (callEnd - callStart) * 1.0 / (1000 * 1000);
        if (duration > 0) {
            BigDecimal b1 = new BigDecimal(duration);
            duration = b1.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            duration = 0;
        }
        return duration;
    }

    /**
     * Non-static inner class so its callbacks can call the enclosing factory's performanceTrack.
     * mPerformance is never reset, so reusing an instance would carry earlier timestamps into the
     * next report.
     */
    class AEPerformanceLister implements HttpPerformanceListenerBuilder.PerformanceListener {

        PerformanceData mPerformance = new PerformanceData();
        String mUrl;

        AEPerformanceLister(String url) {
            mUrl = url;
        }

        @Override
        public void onCallStart() {
            TextFormatUtil.concat(new StringBuilder(), mUrl, " onCallStart");
            mPerformance.callStart = System.nanoTime();
        }

        @Override
        public void onConnectStart() {
            TextFormatUtil.concat(new StringBuilder(), mUrl, " onConnectStart");
            mPerformance.connectStart = System.nanoTime();
        }


        @Override
        public void onConnected(int httpCode) {
            TextFormatUtil.concat(new StringBuilder(), mUrl, " onConnected");
            mPerformance.connected = System.nanoTime();
            mPerformance.httpCode = httpCode;
        }

        @Override
        public void onDownloadStart() {
            TextFormatUtil.concat(new StringBuilder(), mUrl, " onDownloadStart");
            mPerformance.downloadStart = System.nanoTime();
        }

        @Override
        public void onDownloadEnd() {
            TextFormatUtil.concat(new StringBuilder(), mUrl, " onDownloadEnd");
            mPerformance.downloadEnd = System.nanoTime();
        }

        @Override
        public void onCallFailed(String msg) {
            TextFormatUtil.concat(new StringBuilder(), mUrl, " onCallFailed");
            mPerformance.errorMessage = msg;
            mPerformance.callEnd = System.nanoTime();
            performanceTrack(mUrl, mPerformance);

        }

        @Override
        public void onCallEnd() {
            TextFormatUtil.concat(new StringBuilder(), mUrl, " onCallEnd");
            mPerformance.callEnd = System.nanoTime();
            performanceTrack(mUrl, mPerformance);
        }

        @Override
        public void onConnectFail(String msg, int code) {
            TextFormatUtil.concat(new StringBuilder(), mUrl, " onConnectFail");
            mPerformance.errorMessage = msg;
            mPerformance.httpCode = code;
            mPerformance.connected = System.nanoTime();
        }

        @Override
        public void onDownloadFailed(String msg) {
            mPerformance.errorMessage = msg;
            mPerformance.downloadEnd = System.nanoTime();
        }
    }
    /**
     * Sampling draw: the hash of the user id plus the current millisecond, taken modulo 10000,
     * passes when it falls below sampleRate times 10000. For example, a rate of 0.05 sets the bar
     * at 500, so about 5 percent of calls are reported. A null or empty user id is treated as an
     * empty string.
     */
    public boolean isTrack() {
        String userId= UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userId))userId="";
        int r = Math.abs((userId+System.currentTimeMillis()).hashCode()) % 10000;
        return r < (GlobalCache.sampleRate *10000f);
    }
}
