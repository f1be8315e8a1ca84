/*
 * Passes each MediaPlayer error, with its what and extra codes, to the recording view given at
 * construction.
 */
package cn.DorteMex.camera.view;

import android.media.MediaPlayer;

/**
 * 功能描述：CameraPhoneRecordingView 的 MediaPlayer 错误监听
 */
public final class RecordingErrorListener implements MediaPlayer.OnErrorListener {

    public final CameraPhoneRecordingView recordingView;

    public RecordingErrorListener(CameraPhoneRecordingView recordingView) {
        this.recordingView = recordingView;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        recordingView.onVideoError(player, what, extra);
        // Returning true marks the error handled, so MediaPlayer does not also call its completion
        // listener.
        return true;
    }
}
