package deeplinks.entity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * Device facts sent with the attribution request, read once when the store is built.
 */
public class AttributionStore {
    public String modelType;
    public String osVersion;
    /** One id per store, so the primary request and its fallback carry the same value. */
    public String requestId;
    public String resolutionRatio;
    public String imei;

    public AttributionStore(Context context) {
        modelType = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        requestId = UUID.randomUUID().toString();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        resolutionRatio = metrics.widthPixels + "*" + metrics.heightPixels;
        imei = readImei(context);
    }

    // Empty without READ_PHONE_STATE or when the system refuses the read.
    private static String readImei(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
