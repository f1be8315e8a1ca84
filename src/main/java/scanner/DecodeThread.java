package scanner;

import android.os.Handler;
import android.os.Looper;

import app.camera4.AmbientLightListener;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames; its handler exists once the thread's looper runs.
 */
final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final AmbientLightListener cameraManager;
    private final Map<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch;
    private Handler handler;

    DecodeThread(CaptureActivity activity, AmbientLightListener cameraManager, Collection<BarcodeFormat> decodeFormats,
                 Map<DecodeHintType, ?> baseHints, String characterSet) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        handlerInitLatch = new CountDownLatch(1);
        hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // Without a requested set, every supported format is tried.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = DecodeFormatManager.allFormats();
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue?
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, cameraManager, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
