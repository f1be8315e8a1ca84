package scanner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.camera4.AmbientLightListener;

import cn.DorteMex.android.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import decoding.ScanResult;

import java.util.Map;

/**
 * Decodes one preview frame per MSG_DECODE on the decode thread and answers the activity's handler
 * with decode_succeeded or MSG_DECODE_FAILED.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final AmbientLightListener cameraManager;
    private final MultiFormatReader multiFormatReader;
    private boolean running = true;

    DecodeHandler(CaptureActivity activity, AmbientLightListener cameraManager, Map<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
        this.cameraManager = cameraManager;
    }

    @Override
    public void handleMessage(Message message) {
        if (message == null || !running) {
            return;
        }
        if (message.what == CaptureActivityHandler.MSG_DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == CaptureActivityHandler.MSG_QUIT) {
            running = false;
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    /**
     * The preview frame is landscape while the screen is portrait, so the luminance plane is
     * turned by 90 degrees before the framing square is cut out of it.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int target = x * height + height - y - 1;
                int source = x + y * width;
                if (target < rotatedData.length && source < data.length) {
                    rotatedData[target] = data[source];
                }
            }
        }
        int rotatedWidth = height;
        int rotatedHeight = width;
        Result rawResult = null;
        PlanarYUVLuminanceSource source = null;
        try {
            source = cameraManager.buildLuminanceSource(rotatedData, rotatedWidth, rotatedHeight);
        } catch (IllegalArgumentException e) {
            source = null;
        }
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                multiFormatReader.reset();
            }
        }
        Handler handler = activity.getHandler();
        if (rawResult != null) {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded,
                        new ScanResult(rawResult.getText(), rawResult.getBarcodeFormat()));
                message.sendToTarget();
            }
        } else if (handler != null) {
            Message message = Message.obtain(handler, CaptureActivityHandler.MSG_DECODE_FAILED);
            message.sendToTarget();
        }
    }
}
