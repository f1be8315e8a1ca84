/*
 * Attaches a listener to a SuperPlayerView that reports when playback of an on-demand video starts
 * and ends, with each event carrying the video URL. Only the on-demand play-event callback does
 * any work. The end event also carries the total duration, the position reached and the share
 * watched.
 */
package app.track;

import android.os.Bundle;

import cn.DorteMex.superplay.SuperPlayerView;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import com.tencent.rtmp.TXVodPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import superplayer.PlayerEventListener;

public class VideoPlayTracker {
    public static void bindPlayerListener(final SuperPlayerView playerView){
        // A null view is ignored, so callers need not check it first.
        if (null == playerView) return;
        playerView.setSuperPlayerListener(new PlayerEventListener() {
            @Override
            public void onEvent(int eventCode, Bundle bundle) {

            }

            @Override
            public void onVodPlayEvent(TXVodPlayer mVodPlayer, int event, Bundle bundle) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    // A view without a player model reports an empty videoUrl instead of failing.
                    jsonObject.put("videoUrl",playerView.getSuperPlayerModel()==null?"":playerView.getSuperPlayerModel().url);
                    switch (event) {
                        // 开始播放
                        case 2004: {
                            EventTracker.getInstance().track2("startPlayVideo", jsonObject);
                            break;
                        }
                        // 播放结束
                        case 2006: {

                            jsonObject.put("totalDuration", mVodPlayer.getDuration());
                            jsonObject.put("currentTime", mVodPlayer.getCurrentPlaybackTime());
                            // Reaching or passing the duration reports "1"; otherwise the ratio
                            // goes through TextUtil.formatTwoDecimalsSafe, so 30 of 120 gives 0.25
                            // before formatting. A zero duration with position zero takes the "1"
                            // branch, so the ratio is never computed with a zero divisor in that
                            // case.
                            jsonObject.put("currentPercent", mVodPlayer.getCurrentPlaybackTime() >= mVodPlayer.getDuration()?"1":
                                    TextUtil.formatTwoDecimalsSafe((double) mVodPlayer.getCurrentPlaybackTime() / mVodPlayer.getDuration()));

                            EventTracker.getInstance().track2("stopPlayVideo", jsonObject);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                }
            }

            @Override
            public void onNetStatus(Bundle superBundle) {

            }

            @Override
            public void onVodNetStatus(TXVodPlayer mVodPlayer, Bundle videoBundle) {

            }
        });
    }
}
