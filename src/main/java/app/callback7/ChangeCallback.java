/*
 * Declares a callback reporting two counts plus an add-or-subtract flag.
 */
package app.callback7;

public interface ChangeCallback {
    void onChange(int smallCount, int bigCount, boolean isAddSub);
}
