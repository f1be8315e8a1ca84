package app.model;

/**
 * Simple flag model.
 */
public class ActiveFlag {
    /**
     * Starts false, as there is no constructor to set it.
     */
    public boolean active;
}
