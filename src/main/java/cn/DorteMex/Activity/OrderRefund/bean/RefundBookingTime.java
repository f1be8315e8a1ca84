package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * One pickup booking time offered for an after-sale return ("bookingTimeInfos").
 * The tree reads none of its fields yet, so it declares none.
 */
public class RefundBookingTime implements Serializable {
}
