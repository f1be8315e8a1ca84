package z3;

import cn.DorteMex.Activity.OrderRefund.view.RefundCancelView;

/**
 * Screen side of the multi-step return contract: the after-sale cancel, pickup cancel, courier
 * and proof-upload callbacks of {@link RefundCancelView}.
 */
public interface StepRouterBase extends RefundCancelView {
}
