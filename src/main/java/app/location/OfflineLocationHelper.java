package app.location;

import location.LocationHelper;

public class OfflineLocationHelper extends LocationHelper {
    /**
     * Created eagerly when the class loads; getInstance returns this one object, built with the
     * flag false.
     */
    public static final OfflineLocationHelper INSTANCE = new OfflineLocationHelper();

    public OfflineLocationHelper() {
        super(false);
    }

    public static OfflineLocationHelper getInstance() {
        return INSTANCE;
    }
}
