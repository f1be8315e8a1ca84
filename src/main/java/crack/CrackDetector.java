package crack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Tamper check: compares the SHA-1 fingerprint of the app's signing certificate with
 * {@link Config#secretKey} (the manifest meta-data SHA_KEY). A mismatch, or no key at all, is
 * reported through {@link CrackCallback#onCrackDetected}; a match through onCheckPassed. The
 * comparison ignores case and ':' separators.
 */
public class CrackDetector {

    public static final String TYPE_SIGNATURE = "signature";
    private static final String TAG = "CrackDetector";

    public static class Config {
        public Context context;
        public boolean enableDebug;
        public boolean enableLog;
        public CrackCallback callback;
        public String secretKey;
    }

    private final Config config;

    public CrackDetector(Config config) {
        this.config = config;
    }

    /**
     * Runs the check on a background thread; the callback is called on that thread.
     */
    public void start() {
        if (config == null || config.context == null) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                check();
            }
        }, TAG);
        thread.start();
    }

    private void check() {
        String fingerprint = signingFingerprint(config.context);
        boolean passed = fingerprint != null && config.secretKey != null
                && normalize(config.secretKey).length() > 0
                && normalize(config.secretKey).equals(normalize(fingerprint));
        if (config.enableLog) {
            Log.d(TAG, "signature check " + (passed ? "passed" : "failed"));
        }
        if (config.callback == null) {
            return;
        }
        if (passed) {
            config.callback.onCheckPassed();
        } else {
            config.callback.onCrackDetected(TYPE_SIGNATURE);
        }
    }

    private static String normalize(String value) {
        return value.replace(":", "").trim().toUpperCase();
    }

    @SuppressLint("PackageManagerGetSignatures")
    private static String signingFingerprint(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
