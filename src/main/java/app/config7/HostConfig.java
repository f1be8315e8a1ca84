/*
 * Picks a host URL by comparing the TTClient singleton's host mode against RELEASE, MASTER, TEST
 * and WORK, but every branch, including the fallback, returns EMPTY_VALUE, so the result is the
 * same in every mode.
 */
package app.config7;

import com.dortemex.android.lib.lanmevo.sdk.TTClient;

public class HostConfig {

    public static final String EMPTY_VALUE = "";

    public static String getHostUrl() {
        if (TTClient.getInstance().getHost() == TTClient.HOST.RELEASE) {
            return EMPTY_VALUE;

        } else if (TTClient.getInstance().getHost() == TTClient.HOST.MASTER) {
            return EMPTY_VALUE;

        } else if (TTClient.getInstance().getHost() == TTClient.HOST.TEST) {
            return EMPTY_VALUE;

        } else if (TTClient.getInstance().getHost() == TTClient.HOST.WORK) {
            return EMPTY_VALUE;

        } else return EMPTY_VALUE;
    }

}
