package listener;

/**
 * Clicks in a marketing pop layer (coupon lists, image and link layers). onClick gets the link of the
 * tapped coupon or button and its extra data (coupon ids, a request id or a DSL action); onClose the
 * closing of the layer. The other callbacks are optional.
 */
public interface PopupCouponClickListener {

    void onClick(String url, String extra);

    void onClose();

    /** true: the listener handles the click itself and the layer neither routes the link nor closes. */
    default boolean shouldIntercept() {
        return false;
    }

    /** A tap that carries only an action (or nothing, when null); handled as a click without a link. */
    default void onDslAction(String dslAction) {
        onClick(null, dslAction);
    }

    /** An event of the layer's own content, such as a mini-game result; ignored unless overridden. */
    default void onCustomEvent(String extraData) {
    }

    /** The layer found no coupon left to show for emptyId; ignored unless overridden. */
    default void onCouponEmpty(String emptyId) {
    }

    /** true: the listener consumed the back key. */
    default boolean onBackPressed() {
        return false;
    }
}
