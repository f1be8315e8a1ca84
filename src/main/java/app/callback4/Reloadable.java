/*
 * Single-method contract for objects that can be told to reload.
 */
package app.callback4;

public interface Reloadable {
    void reload();
}
