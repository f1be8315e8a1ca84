/*
 * Callback interface with one no-argument cancel notification.
 */
package cn.DorteMex.Activity.OrderSubmit.widget.listener;

public interface OrderConfirmPriceListener {

    public void onCancel();

}
