/*
 * Holds one public, mutable pressed flag set at construction.
 */
package app.model;

/**
 * Simple flag model.
 */
public class PressedFlag {

    public boolean pressed;

    public PressedFlag(boolean pressed) {
        this.pressed = pressed;
    }
}
