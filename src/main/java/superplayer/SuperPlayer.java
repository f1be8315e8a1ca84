package superplayer;

import cn.DorteMex.superplay.SuperPlayerDef;
import cn.DorteMex.superplay.SuperPlayerModel;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The player behind SuperPlayerView: plays a {@link SuperPlayerModel} into a video view and keeps
 * the play state, type and display mode.
 */
public interface SuperPlayer {

    void play(SuperPlayerModel model);

    void reset();

    void pause();

    void resume();

    void replay();

    void stop();

    /** Pauses for the host's onPause, remembering to resume when it comes back. */
    void onPause();

    /** Position in seconds. */
    void seek(int position);

    void setMute(boolean mute, int volume);

    void setLoop(boolean loop);

    void setAutoPlay(boolean autoPlay);

    void setNeedToPause(boolean needToPause);

    void setStartTime(float startTime);

    void setRate(float rate);

    void enableHardwareDecode(boolean enable);

    void setPlayerView(TXCloudVideoView videoView);

    void switchPlayMode(SuperPlayerDef.PlayerMode playerMode);

    void setObserver(SuperPlayerListenerAdapter observer);

    void setSuperPlayerListener(PlayerEventListener listener);

    SuperPlayerDef.PlayerMode getPlayerMode();

    SuperPlayerDef.PlayerState getPlayerState();

    SuperPlayerDef.PlayerType getPlayerType();
}
