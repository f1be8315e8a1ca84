package cn.DorteMex.ui;

import database.DbWriter;

/**
 * Listener the start tasks give to the app database (app.database.DbManager): a failure to open it
 * (for example a full disk) is reported with the database tag.
 */
public class AppTaskListener implements DbWriter.Listener {
    @Override
    public void onDbError(Throwable throwable) {
        DTReportAPI.reportError("XDB", throwable == null ? "" : String.valueOf(throwable.getMessage()));
    }
}
