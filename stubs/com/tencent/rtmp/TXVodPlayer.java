package com.tencent.rtmp;

import android.content.Context;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for Tencent LiteAV player SDK's TXVodPlayer: no video engine here: players play nothing and the video view stays empty. startPlay answers -1 and no listener event ever arrives.
 */
public class TXVodPlayer {
    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void setRenderMode(int mode) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setMute(boolean mute) {
    }

    public void setStartTime(float seconds) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    /** Answers -1: the player cannot start (no video engine). */
    public int startPlay(String url) {
        return -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seek(float seconds) {
    }

    public float getDuration() {
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return 0;
    }

    /** seek with whole seconds. */
    public void seek(int seconds) {
    }

    public void setLoop(boolean loop) {
    }

    /** Playback speed, 1.0 normal. */
    public void setRate(float rate) {
    }

    public boolean isLoop() {
        return false;
    }

    public void setRequestAudioFocus(boolean request) {
    }

    /** Answers -1: the player cannot start (no video engine). */
    public int startVodPlay(String url) {
        return -1;
    }
}
