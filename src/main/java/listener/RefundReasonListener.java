package listener;

import cn.DorteMex.Activity.OrderRefund.bean.RefundRetentionFunctionBean;

/**
 * Choices made in the refund-reason list (RefundReasonAdaptor, RefundReasonAndRetentionDialog):
 * a reason picked, a retention offer taken, or the flow left.
 */
public interface RefundReasonListener {

    void onReasonSelected(int index, String reason);

    void onRetention(int index, RefundRetentionFunctionBean.RetentionExtraInfo retentionExtraInfo);

    void onCancel();
}
