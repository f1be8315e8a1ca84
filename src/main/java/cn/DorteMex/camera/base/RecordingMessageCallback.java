/*
 * Adapts Handler.Callback to CameraRecording: every message is passed to handleCameraMessage, and
 * returning true stops Handler from running its own handleMessage.
 */
package cn.DorteMex.camera.base;

import android.os.Handler;
import android.os.Message;

public final class RecordingMessageCallback implements Handler.Callback {

    public final CameraRecording recording;

    public RecordingMessageCallback(CameraRecording recording) {
        this.recording = recording;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        recording.handleCameraMessage(msg);
        return true;
    }

}
