package xcrash;

import com.dortemex.android.lib.dt.crash.RNSourceMapList;

import java.util.List;

import org.json.JSONObject;

/**
 * Sends a white-screen report: the exception goes out like the app's other self-reported
 * exceptions (see {@link ExceptionUploader}), with the custom type fields as its extra data and the path of the
 * screenshot taken on the device.
 */
public class WhiteScreenReporter {

    private static final WhiteScreenReporter INSTANCE = new WhiteScreenReporter();

    private WhiteScreenReporter() {
    }

    public static WhiteScreenReporter getInstance() {
        return INSTANCE;
    }

    public void report(String imagePath, String exceptionType, String stackTrace, String exceptionContent,
                  String exceptionName, List<RNSourceMapList> rnMapList, JSONObject customType,
                  String exceptionDes) {
        JSONObject extra = customType == null ? new JSONObject() : customType;
        try {
            if (imagePath != null && !imagePath.isEmpty()) {
                extra.put("imagePath", imagePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Already on the task thread (the caller queues this call), so the upload runs here.
        ExceptionUploader.getInstance().upload(exceptionType, stackTrace, exceptionContent, exceptionName, rnMapList, extra, exceptionDes, true);
    }
}
