package app.location;

import location.LocationHelper;

public class OnlineLocationHelper extends LocationHelper {
    /**
     * Created eagerly when the class loads; getInstance returns this one object, built with the
     * flag true.
     */
    public static final OnlineLocationHelper INSTANCE = new OnlineLocationHelper();

    public OnlineLocationHelper() {
        super(true);
    }

    public static OnlineLocationHelper getInstance() {
        return INSTANCE;
    }
}
