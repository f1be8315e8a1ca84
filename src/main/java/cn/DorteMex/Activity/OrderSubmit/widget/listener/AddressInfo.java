/*
 * Declares a one-method callback interface whose implementers are notified of a cancellation.
 */
package cn.DorteMex.Activity.OrderSubmit.widget.listener;

public interface AddressInfo {

    void onCancel();
}
