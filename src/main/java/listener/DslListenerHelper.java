package listener;

/**
 * The default handling of PopupCouponClickListener.onDslAction for listeners that override it:
 * an action tap is handled as a click without a link.
 */
public final class DslListenerHelper {

    private DslListenerHelper() {
    }

    public static void onDslAction(PopupCouponClickListener listener, String dslAction) {
        listener.onClick(null, dslAction);
    }
}
