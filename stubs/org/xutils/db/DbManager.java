package org.xutils.db;

/**
 * Stand-in for xUtils 3 (the 3.8.5 served artifact has this type as org.xutils.DbManager)'s DbManager: it hands on to the served org.xutils.DbManager.
 */
public interface DbManager extends org.xutils.DbManager {
    /** The served upgrade callback under the old name; a listener of this type goes straight to xUtils. */
    interface DbUpgradeListener extends org.xutils.DbManager.DbUpgradeListener {
    }
}
