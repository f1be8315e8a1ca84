package z3;

import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.view.RefundSubmitView;

/**
 * Screen side of the return-logistics contract: the submit callbacks of {@link RefundSubmitView}
 * plus the after-sale outcomes that RefundPresenter reports.
 */
public interface LogisticsRouterBase extends RefundSubmitView {

    /** An after-sale request failed; the message is the server's or the error text. */
    void onRefundAfterSaleFailed(String message);

    /** The refund difference was closed; the message is the server's. */
    void onRefundCloseRefundDifferenceAfterSale(String message);

    /** The pre-check for creating an after-sale passed with this result. */
    void onRefundPreCheckForCreateAfterSale(RefundBaseBean baseBean);
}
