package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * Car of an after-sale record, kept as delivered; no screen reads its fields yet.
 */
public class CarInfo implements Serializable {
}
