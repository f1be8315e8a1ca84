/*
 * Attaches a JCPlayerStateListener to a video player and reports playback and loading events to
 * EventTracker. Progress callbacks become start or stop events carrying the player's URL, and stop
 * events also carry durations and a completion fraction. Error-state callbacks with specific codes
 * either time video loading, using a field kept on the listener between calls, or report element
 * show and click events through reportClickEvent.
 */
package cn.DorteMex.util;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;

import fm.jiecao.jcvideoplayer_lib.JCPlayerStateListener;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackVideoPlayerUtil {

    public static void setupPlayerStateListener(final JCVideoPlayer vp) {
        if (vp == null) {
            return;
        }

        JCPlayerStateListener.attach(vp, new JCPlayerStateListener() {
            @Override
            public void onProgress(int state, int totalDuration, int currentTime) {
                String eventName;
                JSONObject params;
                try {
                    params = new JSONObject();
                    params.put("videoUrl", vp.url);

                    // 状态为 2 或 3 时上报停止播放及播放进度，其余状态上报开始播放
                    if (state == 1 || state != 2 && state != 3) {

                        eventName = "startPlayVideo";
                    } else {

                        eventName = "stopPlayVideo";

                        params.put("totalDuration", totalDuration);
                        params.put("currentTime", currentTime);

                        String progress;
                        if (currentTime >= totalDuration) {
                            progress = "1";
                        } else {
                            // Example: currentTime 30 and totalDuration 120 give 0.25, which is
                            // passed to StringUtil.formatMoney2. The branch above takes
                            // currentTime at or past the end, including 0 of 0, so this division
                            // runs only when totalDuration exceeds currentTime.
                            progress = StringUtil.formatMoney2((double) currentTime / (double) totalDuration);
                        }

                        params.put("currentPercent", progress);
                    }

                    EventTracker.getInstance().trackEvent(eventName, params);

                } catch (JSONException e) {
                    // A JSON failure is only logged, and no event is sent for that callback.
                    LogUtil.log(ApiHelper.newBuilder(">>> ").append(e.getMessage()).toString());
                }
            }

            // Held per listener, so each player keeps its own load start time between the 107 and
            // 108 callbacks.
            long loadStartTime = 0;

            @Override
            public void onError(int state, String url) {

                switch (state) {

                    case 107:
                        loadStartTime = System.currentTimeMillis();
                        break;
                    // Duration is measured from the last 107 callback on this listener. 108 needs
                    // a preceding 107 for the value to be an elapsed time.
                    case 108:
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("category", "视频加载时间");
                            jsonObject.put("duration", System.currentTimeMillis() - loadStartTime);
                            jsonObject.put("requestUrl", url);
                            EventTracker.getInstance()
                                    .trackEvent("performance_monitor", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 106:
                        reportClickEvent("showElement", "video_nonwifi_promote");
                        break;
                    case 105:
                        reportClickEvent("clickElement", "video_nonwifi_promote_cancel_btn");
                        break;
                    case 104:
                        reportClickEvent("clickElement", "video_nonwifi_promote_play_btn");
                        break;
                    default:
                        break;
                }
            }

            // Sends a one-field event holding elementId. An empty id sends nothing.
            private void reportClickEvent(String eventName, String elementId) {
                if (TextUtils.isEmpty(elementId))
                    return;

                JSONObject params = new JSONObject();
                try {
                    params.put("elementId", elementId);
                    EventTracker.getInstance().trackEvent(eventName, params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
