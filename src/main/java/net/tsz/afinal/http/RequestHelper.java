/*
 * Builds the User-Agent from the system http.agent property plus a fixed app marker and a version
 * name. The first result is cached in UA, so every later call returns it whatever version is
 * passed.
 */
package net.tsz.afinal.http;

import android.content.Context;
import android.text.TextUtils;

public class RequestHelper {
    /**
     * Once this is non-empty, it is returned as is and the version argument is ignored.
     */
    public static String UA;

    /**
     * User agent with the version name of the app that context belongs to.
     */
    public static String getUA(Context context) {
        String versionName = "";
        try {
            // If the lookup fails, the exception is printed and the version name stays empty.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getUA(versionName);
    }

    public static String getUA(String appVersionName) {


        if (!TextUtils.isEmpty(UA)) {

            return UA;
        } else {
            String ua = System.getProperty("http.agent");
            try {
                StringBuffer stringBuffer = new StringBuffer();
                // If the property is null, the NullPointerException here is caught and ua stays
                // null, so the cached value starts with "null".
                int length = ua.length();
                for (int i = 0; i < length; i++) {
                    char b = ua.charAt(i);
                    // Only printable ASCII, 0x20 through 0x7E, is copied unchanged; other
                    // characters go through String.format instead.
                    if (b > 0x1F && b < 0x7F) {
                        stringBuffer.append(b);
                    } else {
                        stringBuffer.append(String.format("", (int) b));
                    }

                }
                ua = stringBuffer.toString();
            } catch (Exception e) {

            }

            UA = ua + " exampleAndroid " + appVersionName;

            return UA;
        }

    }
}
