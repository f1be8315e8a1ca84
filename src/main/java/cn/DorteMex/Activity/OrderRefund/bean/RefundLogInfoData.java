package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * 操作记录
 */

public class RefundLogInfoData implements Serializable {
}
