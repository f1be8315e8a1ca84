/*
 * Callback interface whose single method, onSequenceClick, takes no arguments.
 */
package app.click;

public interface SequenceClickListener {
    void onSequenceClick();
}
