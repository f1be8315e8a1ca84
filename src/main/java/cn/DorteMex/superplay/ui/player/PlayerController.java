package cn.DorteMex.superplay.ui.player;

import cn.DorteMex.superplay.SuperPlayerDef;
import cn.DorteMex.superplay.SuperPlayerModel;

/**
 * A player's control layer (window, full screen or float): shown and hidden, told the play state,
 * type and progress, and reporting the user's actions through its ControllerCallback.
 */
public interface PlayerController {

    void setCallback(ControllerCallback callback);

    void show();

    void hide();

    void release();

    void updatePlayState(SuperPlayerDef.PlayerState playState);

    void updateVideoProgress(long current, long duration);

    void updatePlayType(SuperPlayerDef.PlayerType type);

    /**
     * The user's actions on a control layer, handled by SuperPlayerView.
     */
    interface ControllerCallback {

        void onSwitchPlayMode(SuperPlayerDef.PlayerMode playMode);

        void onBackPressed(SuperPlayerDef.PlayerMode playMode);

        void onResume();

        void onPause();

        void onSeekTo(int position);

        void onResumeLive();

        void onMuteToggle();

        void onSnapshot();

        void onHWAccelerationToggle(boolean isAccelerate);

        void onSpeedChange(float speedLevel);

        void onControlViewVisibilityChanged(boolean show);

        SuperPlayerModel getPlayerModel();

        default void onSingleTap() {
        }

        default void onDoubleTap() {
        }
    }
}
