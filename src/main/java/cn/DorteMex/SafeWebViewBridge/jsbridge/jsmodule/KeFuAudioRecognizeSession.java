package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.media.MediaRecorder;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;

import java.io.File;

/**
 * The one speech recognition that KeFuModule runs at a time: begin binds the JS call, startRecording
 * records the microphone into the cache, requestStop ends the recording, keeps the audio in the
 * module's cache folder and hands it to recognition. The speech recognition SDK is not part of this
 * build, so recognition answers the call with an error ("not available"); abortWithError ends the
 * session with the given error.
 */
final class KeFuAudioRecognizeSession {

    private static final String FUNC_NAME = "thbAudioRecognize";
    static final String NOT_AVAILABLE = "speech recognition not available";

    private static KeFuModule module;
    private static JBCallback callback;
    private static String params;
    private static MediaRecorder recorder;
    private static File audioFile;

    private KeFuAudioRecognizeSession() {
    }

    static synchronized boolean isActive() {
        return callback != null;
    }

    static synchronized void begin(KeFuModule kefuModule, JBCallback jbCallback, String funcParams) {
        module = kefuModule;
        callback = jbCallback;
        params = funcParams;
    }

    static synchronized void startRecording(FragmentActivity activity) {
        if (callback == null) {
            return;
        }
        try {
            audioFile = new File(activity.getCacheDir(), "kefu_audio_" + System.currentTimeMillis() + ".m4a");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            abortWithError(CallBackCode.unknown.getCode(), e.getMessage());
        }
    }

    /**
     * Stops the recording and passes the audio on to recognition, which is not available here.
     */
    static synchronized void requestStop() {
        if (callback == null) {
            return;
        }
        stopRecorder();
        if (audioFile != null && audioFile.exists() && module != null && module.getContext() != null) {
            KeFuModule.persistAudioToCacheStatic(module.getContext(), audioFile.getAbsolutePath());
            audioFile.delete();
        }
        abortWithError(CallBackCode.unknown.getCode(), NOT_AVAILABLE);
    }

    static synchronized void abortWithError(int code, String message) {
        if (callback == null) {
            return;
        }
        stopRecorder();
        if (module != null) {
            module.setErrorCallBack(callback, code, message, FUNC_NAME, params);
        }
        module = null;
        callback = null;
        params = null;
        audioFile = null;
    }

    private static void stopRecorder() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stop right after start (no audio yet) throws; the file is then empty
        }
        recorder.release();
        recorder = null;
    }
}
