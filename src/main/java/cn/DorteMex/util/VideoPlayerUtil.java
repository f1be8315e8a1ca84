/*
 * Attaches a listener to a JCVideoPlayer that turns its callbacks into analytics events sent
 * through EventTracker. onError codes pick element show/click events or time a video load: code
 * 107 stores the start time that code 108 reports. onProgress reports the start or stop of
 * playback together with the player's url. A JSON failure is logged and that event is dropped.
 */
package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.ui.EventTracker;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCPlayerStateListener;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerUtil {

    public static void bindPlayerStateListener(final JCVideoPlayer player) {
        if (player == null) return;
        JCPlayerStateListener.attach(player, new JCPlayerStateListener() {
            // Starts at 0, so a 108 with no earlier 107 reports the whole current epoch time in ms
            // as the duration.
            long startTime = 0;

            @Override
            public void onError(int what, String url) {
                // Codes not listed here are ignored.
                switch (what) {
                    case 106:
                        //显示Wi-Fi提示
                        trackElement("showElement", "video_nonwifi_promote");
                        break;
                    case 105:
                        //Wi-Fi提示：取消播放
                        trackElement("clickElement", "video_nonwifi_promote_cancel_btn");
                        break;
                    case 104:
                        //Wi-Fi提示：继续播放
                        trackElement("clickElement", "video_nonwifi_promote_play_btn");
                        break;
                    case 107:
                        // 记录加载开始时间
                        startTime = System.currentTimeMillis();
                        break;
                    case 108:
                        // 上报视频加载耗时
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("category", "视频加载时间");
                            obj.put("duration", System.currentTimeMillis() - startTime);
                            obj.put("requestUrl", url);
                            EventTracker.getInstance().trackEvent("performance_monitor", obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            private void trackElement(String event, String element) {
                // An empty element id sends nothing, so an event name is never tracked without its
                // element.
                if (TextUtils.isEmpty(element)) return;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("elementId", element);
                    EventTracker.getInstance().trackEvent(event, obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onProgress(int state, int duration, int position) {
                // This default covers state 1 and any state other than 2 or 3, which send
                // startPlayVideo with only the url.
                String action = "startPlayVideo";
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("videoUrl", player.url);
                    switch (state) {
                        case 1:
                            break;
                        case 2:
                        case 3:
                            action = "stopPlayVideo";
                            jsonObject.put("totalDuration", duration);// 总时长
                            jsonObject.put("currentTime", position);// 当前播放进度（以时长）
                            // Testing position >= duration first yields "1" when both are 0, so no
                            // division by zero happens. The 1.0 factor avoids integer division,
                            // which would give 0 for 30 of 120 instead of passing 0.25 to
                            // formatDecimalTwo.
                            jsonObject.put("currentPercent", position >= duration ? "1" : CarTextUtils.formatDecimalTwo((position * 1.0) / duration)); // 当前播放进度（以百分比）
                            break;
                    }
                    EventTracker.getInstance().trackEvent(action, jsonObject);
                } catch (JSONException e) {
                    StringUtils.logJsonException(e, StringUtils.newBuilderString(">>> "));
                }
            }
        });
    }
}
