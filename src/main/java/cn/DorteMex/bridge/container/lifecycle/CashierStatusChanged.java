package cn.DorteMex.bridge.container.lifecycle;

/**
 * Receives the cashier (payment page) status reported to the web container, e.g. paid or closed.
 */
public interface CashierStatusChanged {

    void onEvent(String cashierStatus);
}
