package com.tencent.rtmp;

import android.content.Context;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for Tencent LiteAV player SDK's TXLivePlayer: no video engine here: players play nothing and the video view stays empty. startPlay answers -1 and no listener event ever arrives.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
    }

    public void setRenderMode(int mode) {
    }

    public void setMute(boolean mute) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    /** Answers -1: the player cannot start (no video engine). */
    public int startPlay(String url, int playType) {
        return -1;
    }

    /** Answers -1: the player cannot start (no video engine). */
    public int startLivePlay(String url, int playType) {
        return -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }
}
