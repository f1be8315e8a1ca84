package he;

/**
 * Receives the text of a pre-request script once it has been loaded; "" when none could be loaded.
 */
public interface PriviRaConverter {

    void onResult(String js);
}
