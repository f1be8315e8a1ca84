/*
 * Reads the app's version name and code from the package manager and compares process names with
 * the package name. The version lookups return a placeholder instead of throwing.
 */
package com.dortemex.android.lib.dt.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class ContextUtils {
        /**
         * 获取版本
         *
         * @param context
         */
        public static String getAppVersion(Context context) {
                String version = null;
                try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        version = packageInfo.versionName;
                } catch (Exception e) {

                }
                // A failed lookup or a null or empty versionName yields "unknown".
                if (TextUtils.isEmpty(version)) {
                        version = "unknown";
                }
                return version;
        }

        public static String getAppVersionCode(Context context) {
                String version = "";
                long ver = -1;
                try {

                          ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

                } catch (Exception e) {

                }
                // -1 marks a failed lookup and yields ""; otherwise the code becomes decimal text,
                // so 42 gives "42".
                if (ver != -1) {
                  version = version + ver;
                }
                return version;
        }


        /**
         * 判断是否是当前应用进程
         *
         * @param context
         * @param processName
         * @return
         */
        public static boolean isCurrentAppProcess(Context context, String processName) {
                String packageName = context.getPackageName();
                // Only the main process is named exactly after the package, so a name such as the
                // package plus ":remote", or null, gives false.
                return packageName.equals(processName);
        }

        /**
         * 获取当前进程名称
         *
         * @param context
         * @return
         */
        public static String getProcessName(Context context) {
                String processName = ProcessUtils.getProcessName(context);
                // Null becomes "" so callers can compare without a null check.
                if (processName == null) {
                        processName = "";
                }
                return processName;
        }

}
