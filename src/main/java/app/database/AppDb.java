package app.database;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The app's xUtils database, the one app.database.DbManager opens (same name and version): the
 * entity classes reach it through getDb().
 */
public final class AppDb {

    private static DbManager.DbUpgradeListener upgradeListener;

    private AppDb() {
    }

    public static void setDbUpgradeListener(DbManager.DbUpgradeListener listener) {
        upgradeListener = listener;
    }

    public static DbManager getDb() throws DbException {
        return x.getDb(new DbManager.DaoConfig()
                .setDbName("new_autoshop.db")
                .setDbVersion(23)
                .setDbUpgradeListener(upgradeListener));
    }
}
