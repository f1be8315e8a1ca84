package lib.db.manager;

import org.xutils.x;

/**
 * Settings of the app's database layer, which runs on xUtils.
 */
public final class DbManager {

    public static final class Config {

        /** Turns the database layer's debug logging on or off. */
        public static void setDebug(boolean debug) {
            x.Ext.setDebug(debug);
        }
    }
}
