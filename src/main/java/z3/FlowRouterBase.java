package z3;

import cn.DorteMex.Activity.OrderRefund.view.RefundPickupView;

/**
 * Screen side of the return-flow contract: the pickup booking callbacks of
 * {@link RefundPickupView}.
 */
public interface FlowRouterBase extends RefundPickupView {
}
