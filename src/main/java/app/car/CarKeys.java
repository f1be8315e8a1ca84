package app.car;

/**
 * Bundle / JSON keys for the car a page works on.
 */
public final class CarKeys {

    /** Id of the user's car, the same key as ModelsManager.CAR_ID. */
    public static final String CAR_ID = "carId";

    private CarKeys() {
    }
}
