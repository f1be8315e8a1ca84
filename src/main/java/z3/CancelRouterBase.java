package z3;

import cn.DorteMex.Activity.OrderRefund.view.RefundCustomerReturnView;

/**
 * Screen side of the return-cancel contract: receives the customer return list
 * ({@link RefundCustomerReturnView}).
 */
public interface CancelRouterBase extends RefundCustomerReturnView {
}
