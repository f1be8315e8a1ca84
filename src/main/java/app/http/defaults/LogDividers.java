/*
 * Writes a fixed dashed divider line under the caller's tag through the given log strategy's e
 * method.
 */
package app.http.defaults;

import com.dortemex.android.lib.lanmevo.http.config.ILogStrategy;

public final class LogDividers {

    public static void printDivider(ILogStrategy logStrategy, String tag) {
        logStrategy.e(tag, "----------------------------------------");
    }

}
