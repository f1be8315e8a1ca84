/*
 * Holds one public, mutable enabled flag set at construction.
 */
package app.model;

/**
 * Simple flag model.
 */
public class EnabledFlag {

    public boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
