package cn.DorteMex.Activity.OrderSubmit.Listener;

/**
 * Callback for the order price view and an end-time value.
 */
public interface OrderInfoConfirmListener {

    /**
     *
     * @param text  价格
     * @param orderPrice 是否显示 待支付
     */
    void onFragmentView(boolean orderPrice, String text);

    /**
     * endTimeObserver is passed through as given; no unit is set here.
     */
    void onLoadTimeObserver(long endTimeObserver);
}
