package cn.DorteMex.Activity.OrderSubmit.Listener;

/**
 * Lets the confirmation page ask the order fragment, when the user leaves it, to show its own
 * dialog first or the flow-label dialog of a tire order.
 */
public interface OrderActionListener {

    void onShowFragmentDialog();

    void onShowFlowLabelDialog();
}
