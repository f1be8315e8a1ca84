package z3;

import cn.DorteMex.Activity.OrderRefund.view.RefundExpressView;

/**
 * Screen side of the return-refund contract: the courier company and express-info callbacks of
 * {@link RefundExpressView}.
 */
public interface RefundRouterBase extends RefundExpressView {
}
