package scanner;

import android.os.Handler;
import android.os.Message;

import app.camera4.AmbientLightListener;

import cn.DorteMex.android.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import decoding.ScanResult;

import java.util.Collection;
import java.util.Map;

/**
 * Runs the scan loop of CaptureActivity on the main thread: it starts the preview, hands one
 * preview frame at a time to the decode thread, asks for the next frame after a failed decode and
 * passes a decoded code to the activity.
 */
public final class CaptureActivityHandler extends Handler {

    static final int MSG_DECODE = 1;
    static final int MSG_DECODE_FAILED = 2;
    static final int MSG_RESTART_PREVIEW = 3;
    static final int MSG_QUIT = 4;

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final AmbientLightListener cameraManager;
    private State state;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                           Map<DecodeHintType, ?> baseHints, String characterSet, AmbientLightListener cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, cameraManager, decodeFormats, baseHints, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        // Start ourselves capturing previews and decoding.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            activity.handleDecode((ScanResult) message.obj, null, 1.0f);
        } else if (message.what == MSG_DECODE_FAILED) {
            // We're decoding as fast as possible, so when one decode fails, start another.
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
        } else if (message.what == MSG_RESTART_PREVIEW) {
            restartPreviewAndDecode();
        }
    }

    /**
     * Stops the preview and the decode thread, waiting up to half a second for the thread, and
     * drops any pending results.
     */
    public void quit() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), MSG_QUIT);
        quit.sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(MSG_DECODE_FAILED);
    }

    /**
     * Asks for a new frame to decode once the previous scan has ended.
     */
    public void restartPreview() {
        restartPreviewAndDecode();
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
            activity.drawViewfinder();
        }
    }
}
