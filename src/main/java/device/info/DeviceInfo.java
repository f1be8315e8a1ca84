/*
 * Takes a snapshot, as strings, of the display size in pixels, the device model, the OS release, a
 * generated id and the app's version name, all read once in the constructor. The getters return
 * those stored values, and the setters replace them without recalculating related fields.
 */
package device.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import cn.DorteMex.util.AppState;

public class DeviceInfo {

    public String width;

    public String height;

    public String model;

    public String osVersion;

    public String deviceId;

    public String resolution;

    public String appVersion;

    public DeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel counts are stored as decimal strings, for example "1080".
        width = formatWidth(metrics);
        height = formatHeight(metrics);

        model = readModel();

        osVersion = getOsVersion();

        // Fully qualified because this class has the same simple name as the class that generates
        // the id.
        deviceId = app.device.DeviceInfo.generateRandomId();
        // Built from the strings above, so 1080 by 2340 becomes "1080*2340"; setResolution later
        // changes only this field and leaves width and height as they are.
        resolution = width + "*" + height;

        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, appVersion is null, so getAppVersion callers must
            // handle null.
            appVersion = null;
        }
    }

    public String readModel() {
        return Build.MODEL;
    }

    public final String formatHeight(DisplayMetrics metrics) {
        return String.valueOf(metrics.heightPixels);
    }

    public final String formatWidth(DisplayMetrics metrics) {
        return String.valueOf(metrics.widthPixels);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getResolution() {
        return resolution;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

}
