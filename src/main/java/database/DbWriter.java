package database;

/**
 * Writes to the app database (app.database.DbManager); its {@link Listener} hears when opening the
 * database for a write fails (for example a full disk).
 */
public class DbWriter {

    public interface Listener {
        void onDbError(Throwable throwable);
    }
}
