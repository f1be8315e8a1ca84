package listeners;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens the host app's order selector for an order-selector command URL.
 */
public interface OrderSelectorCallback {

    void openSelector(FragmentActivity activity, String url);
}
