package net.tsz.afinal.http;

import android.text.TextUtils;

public class RequestHelper {
    public static String UA;

    public static String getUA(String appVersionName) {


        if (!TextUtils.isEmpty(UA)) {

            return UA;
        } else {
            String ua = System.getProperty("http.agent");
            try {
                StringBuffer stringBuffer = new StringBuffer();
                int length = ua.length();
                for (int i = 0; i < length; i++) {
                    char b = ua.charAt(i);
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
