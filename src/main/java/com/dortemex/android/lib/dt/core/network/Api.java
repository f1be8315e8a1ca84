package com.dortemex.android.lib.dt.core.network;

/**
 * Report hosts of the monitoring SDK. Dt.init calls initApi before any module builds its URLs,
 * because the *Api classes read HOST once when they load.
 */
public class Api {
    public static final String HOST_RELEASE = "https://prism.example";
    public static final String HOST_WORK = "https://prism-work.example";
    public static final String HOST_86 = "https://prism-86.example";
    public static final String HOST_UPGRADE_RELEASE = "https://prism-upgrade.example";
    public static final String HOST_UPGRADE_WORK = "https://prism-upgrade-work.example";

    public static String HOST = HOST_RELEASE;
    public static String HOST_UPGRADE = HOST_UPGRADE_RELEASE;

    /**
     * isWork selects the work environment; otherwise is86 selects the 86 host.
     */
    public static void initApi(boolean isWork, boolean is86) {
        if (isWork) {
            HOST = HOST_WORK;
            HOST_UPGRADE = HOST_UPGRADE_WORK;
        } else if (is86) {
            HOST = HOST_86;
            HOST_UPGRADE = HOST_UPGRADE_RELEASE;
        } else {
            HOST = HOST_RELEASE;
            HOST_UPGRADE = HOST_UPGRADE_RELEASE;
        }
    }
}
