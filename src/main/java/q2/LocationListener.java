package q2;

/**
 * An order page that takes part in the confirm page's location step: whether it has its location
 * flag set (the scene order page sets it once a distance location has answered).
 */
public interface LocationListener {

    boolean isLocationFlag();
}
