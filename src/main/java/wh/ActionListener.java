package wh;

/**
 * Actions of the coupon inflation popup: confirm (take the coupon), dismiss (close), and whether
 * an award request is still pending, which keeps the popup open.
 */
public interface ActionListener {

    void onConfirm();

    void onDismiss();

    boolean isAwardPending();
}
