/*
 * Attaches a listener to a JCVideoPlayer that turns playback and error callbacks into EventTracker
 * events. onProgress sends startPlayVideo, or, for states 2 and 3, stopPlayVideo with duration,
 * position and percentage. onError routes codes 104 to 108 either to element show/click events or
 * to a load-time measurement. The load start time lives in the listener, so each bound player
 * keeps its own timing. A null player binds nothing.
 */
package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import fm.jiecao.jcvideoplayer_lib.JCPlayerStateListener;

public class VideoPlayerStatsBinder {

    public static void bindPlayerListener(JCVideoPlayer player) {
        if (player == null)
            return;

        JCPlayerStateListener.attach(player, new JCPlayerStateListener() {

            // Set on code 107 and read on 108; stays 0 until the first 107 arrives.
            long loadStartTime = 0;

            @Override
            public void onProgress(int stateId, int totalTimeDuration, int currentPositionWhenPlaying) {
                try {
                    JSONObject jsObject = new JSONObject();
                    // player.url is read at each callback, so it reflects the URL set at that
                    // moment.
                    jsObject.put("videoUrl", player.url);

                    // Every other state id, including 1, sends startPlayVideo with only the URL.
                    String action = "startPlayVideo";
                    // 状态 2、3 上报停止播放及播放进度
                    if (stateId != 1 && (stateId == 2 || stateId == 3)) {
                        action = "stopPlayVideo";
                        jsObject.put("totalDuration", totalTimeDuration);
                        jsObject.put("currentTime", currentPositionWhenPlaying);

                        // Example: position 30000 of total 120000 gives 0.25 for
                        // formatTwoDecimalsSafe. A position at or past the end sends "1" instead.
                        // That branch also covers a total of 0 with a non-negative position, so an
                        // infinite or NaN ratio is never sent.
                        double percent = (double)currentPositionWhenPlaying/(double)totalTimeDuration;
                        jsObject.put("currentPercent", currentPositionWhenPlaying >= totalTimeDuration ? "1" : TextUtil.formatTwoDecimalsSafe(percent));
                    }

                    EventTracker.getInstance().track2(action, jsObject);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                }
            }

            @Override
            public void onError(int type, String request_url) {
                // Codes outside 104 to 108 are ignored.
                switch (type) {
                    case 107:
                    case 108:
                        handlePerformance(type,request_url);
                        break;
                    case 106:
                        trackElementEvent("showElement", "video_nonwifi_promote");
                        break;
                    case 104:
                        trackElementEvent("clickElement", "video_nonwifi_promote_play_btn");
                        break;
                    case 105:
                        trackElementEvent("clickElement", "video_nonwifi_promote_cancel_btn");
                        break;
                }
            }

            void trackElementEvent(String action, String event){
                // An empty element id skips the event.
                if (TextUtils.isEmpty(event)) return;

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("elementId", event);
                    EventTracker.getInstance().track2(action, jsonObject);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }

            // 107 记录开始加载时间，108 上报加载耗时
            void handlePerformance(int type,String request_url){
                if (type == 107){
                    // A later 107 overwrites the start, so 108 measures from the most recent 107.
                    loadStartTime = TimeUtil.now();
                }

                if (type == 108){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("category", "视频加载时间");

                        // With no prior 107, loadStartTime is still 0 and the duration equals
                        // TimeUtil.now() itself.
                        jsonObject.put("duration", TimeUtil.now() - loadStartTime);
                        jsonObject.put("requestUrl", request_url);
                        EventTracker.getInstance().track2("performance_monitor", jsonObject);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
