package superplayer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.superplay.SuperPlayerDef;
import cn.DorteMex.superplay.SuperPlayerModel;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * {@link SuperPlayer} over the LiteAV on-demand player: plays the model's url, turns the player's
 * events into the observer's state callbacks and passes them on to the raw event listener.
 */
public class SuperPlayerImpl implements SuperPlayer, ITXVodPlayListener {

    // Event codes and bundle keys of the LiteAV player.
    private static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_EVT_PLAY_LOADING = 2007;
    private static final int PLAY_EVT_CHANGE_RESOLUTION = 2009;
    private static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    private static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    private static final String EVT_PARAM1 = "EVT_PARAM1";
    private static final String EVT_PARAM2 = "EVT_PARAM2";
    private static final String EVT_MSG = "EVT_MSG";

    private final TXVodPlayer mVodPlayer;
    private TXCloudVideoView mVideoView;
    private SuperPlayerListenerAdapter mObserver;
    private PlayerEventListener mPlayerEventListener;
    private SuperPlayerModel mCurrentModel;

    private SuperPlayerDef.PlayerMode mPlayerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private SuperPlayerDef.PlayerState mPlayerState = SuperPlayerDef.PlayerState.INIT;
    private final SuperPlayerDef.PlayerType mPlayerType = SuperPlayerDef.PlayerType.VOD;

    private boolean mAutoPlay = true;
    private boolean mNeedToPause;
    private boolean mPausedByHost;

    public SuperPlayerImpl(Context context, TXCloudVideoView videoView) {
        mVideoView = videoView;
        mVodPlayer = new TXVodPlayer(context);
        mVodPlayer.setPlayerView(videoView);
        mVodPlayer.setVodListener(this);
    }

    @Override
    public void play(SuperPlayerModel model) {
        if (model == null || TextUtils.isEmpty(model.url)) {
            return;
        }
        mCurrentModel = model;
        mVodPlayer.stopPlay(true);
        mVodPlayer.setPlayerView(mVideoView);
        mVodPlayer.setAutoPlay(mAutoPlay);
        if (model.startPos > 0) {
            mVodPlayer.setStartTime(model.startPos);
        }
        updateState(SuperPlayerDef.PlayerState.INIT);
        int result = mVodPlayer.startVodPlay(model.url);
        if (result != 0) {
            if (mObserver != null) {
                mObserver.onError(result, "");
            }
            return;
        }
        updateState(SuperPlayerDef.PlayerState.LOADING);
    }

    @Override
    public void reset() {
        mVodPlayer.stopPlay(true);
        mPausedByHost = false;
        updateState(SuperPlayerDef.PlayerState.INIT);
    }

    @Override
    public void pause() {
        mVodPlayer.pause();
        updateState(SuperPlayerDef.PlayerState.PAUSE);
    }

    @Override
    public void resume() {
        mPausedByHost = false;
        mVodPlayer.resume();
        updateState(SuperPlayerDef.PlayerState.PLAYING);
    }

    @Override
    public void replay() {
        if (mCurrentModel != null) {
            play(mCurrentModel);
        }
    }

    @Override
    public void stop() {
        mVodPlayer.stopPlay(false);
        updateState(SuperPlayerDef.PlayerState.END);
    }

    @Override
    public void onPause() {
        if (mPlayerState == SuperPlayerDef.PlayerState.PLAYING
                || mPlayerState == SuperPlayerDef.PlayerState.LOADING) {
            mPausedByHost = true;
            pause();
        }
    }

    @Override
    public void seek(int position) {
        mVodPlayer.seek(position);
    }

    @Override
    public void setMute(boolean mute, int volume) {
        mVodPlayer.setMute(mute);
    }

    @Override
    public void setLoop(boolean loop) {
        mVodPlayer.setLoop(loop);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        mVodPlayer.setAutoPlay(autoPlay);
    }

    @Override
    public void setNeedToPause(boolean needToPause) {
        mNeedToPause = needToPause;
    }

    @Override
    public void setStartTime(float startTime) {
        mVodPlayer.setStartTime(startTime);
    }

    @Override
    public void setRate(float rate) {
        mVodPlayer.setRate(rate);
    }

    @Override
    public void enableHardwareDecode(boolean enable) {
        mVodPlayer.enableHardwareDecode(enable);
    }

    @Override
    public void setPlayerView(TXCloudVideoView videoView) {
        mVideoView = videoView;
        mVodPlayer.setPlayerView(videoView);
    }

    @Override
    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        if (playerMode != null) {
            mPlayerMode = playerMode;
        }
    }

    @Override
    public void setObserver(SuperPlayerListenerAdapter observer) {
        mObserver = observer;
    }

    @Override
    public void setSuperPlayerListener(PlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    @Override
    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mPlayerMode;
    }

    @Override
    public SuperPlayerDef.PlayerState getPlayerState() {
        return mPlayerState;
    }

    @Override
    public SuperPlayerDef.PlayerType getPlayerType() {
        return mPlayerType;
    }

    private void updateState(SuperPlayerDef.PlayerState state) {
        mPlayerState = state;
        if (mObserver == null) {
            return;
        }
        switch (state) {
            case INIT:
                mObserver.onInit();
                break;
            case LOADING:
                mObserver.onLoading();
                break;
            case PLAYING:
                mObserver.onPlayStarted(mCurrentModel == null ? "" : mCurrentModel.url);
                break;
            case PAUSE:
                mObserver.onPaused();
                break;
            case END:
                mObserver.onEnd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        switch (event) {
            case PLAY_EVT_RCV_FIRST_I_FRAME:
                if (mObserver != null) {
                    mObserver.onCoverHidden();
                }
                break;
            case PLAY_EVT_PLAY_BEGIN:
                // A pause asked for before the start (or by the host) wins over the autoplay.
                if (mNeedToPause || mPausedByHost) {
                    mNeedToPause = false;
                    pause();
                } else {
                    updateState(SuperPlayerDef.PlayerState.PLAYING);
                }
                break;
            case PLAY_EVT_PLAY_PROGRESS:
                if (mObserver != null && param != null) {
                    mObserver.onProgress(param.getInt(EVT_PLAY_PROGRESS), param.getInt(EVT_PLAY_DURATION));
                }
                break;
            case PLAY_EVT_PLAY_LOADING:
                updateState(SuperPlayerDef.PlayerState.LOADING);
                break;
            case PLAY_EVT_PLAY_END:
                updateState(SuperPlayerDef.PlayerState.END);
                break;
            case PLAY_EVT_CHANGE_RESOLUTION:
                if (mObserver != null && param != null) {
                    mObserver.onVideoSizeChanged(param.getInt(EVT_PARAM1), param.getInt(EVT_PARAM2));
                }
                break;
            default:
                if (event < 0 && mObserver != null) {
                    mVodPlayer.stopPlay(true);
                    updateState(SuperPlayerDef.PlayerState.END);
                    mObserver.onError(event, param == null ? "" : param.getString(EVT_MSG));
                }
                break;
        }
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onVodPlayEvent(player, event, param);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onVodNetStatus(player, status);
        }
    }
}
