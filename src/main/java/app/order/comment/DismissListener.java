/*
 * A single no-argument notification method, onDismiss.
 */
package app.order.comment;

public interface DismissListener {
    void onDismiss();
}
