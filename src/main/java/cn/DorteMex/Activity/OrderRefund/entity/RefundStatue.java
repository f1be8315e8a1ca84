/*
 * Maps the six refund status codes to fixed display labels, with the codes declared as string
 * constants that lint checks wherever the annotation is applied.
 */
package cn.DorteMex.Activity.OrderRefund.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RefundStatue {

    public String translateStatus(String status){
        // Switching on a null String throws NullPointerException, so callers must pass a non-null
        // status; any unknown code falls through to the empty string.
        switch (status) {
            case RefundOrderStatue.WAIT_PROCESS:
                return "待处理";
            case RefundOrderStatue.PROCESSING:
                return "处理中";
            case RefundOrderStatue.REJECTED:
                return "已驳回";
            case RefundOrderStatue.FINISHED:
                return "已完成";
            case RefundOrderStatue.CLOSED:
                return "已撤销";
            case RefundOrderStatue.WAIT_CUSTOMER_CONFIRM:
                return "待客户确认";
            default:
                break;
        }
        return "";
    }

    /**
     * SOURCE retention keeps the annotation out of the class file, so it only guides static checks
     * and rejects nothing at runtime.
     */
    @StringDef({
            RefundOrderStatue.WAIT_PROCESS,
            RefundOrderStatue.PROCESSING,
            RefundOrderStatue.REJECTED,
            RefundOrderStatue.FINISHED,
            RefundOrderStatue.CLOSED,
            RefundOrderStatue.WAIT_CUSTOMER_CONFIRM,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundOrderStatue {
        String WAIT_PROCESS = "WAIT_PROCESS";
        String PROCESSING = "PROCESSING";
        String REJECTED = "REJECTED";
        String FINISHED = "FINISHED";
        String CLOSED = "CLOSED";
        String WAIT_CUSTOMER_CONFIRM = "WAIT_CUSTOMER_CONFIRM";
    }
}
