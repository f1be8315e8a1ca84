package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * One pop-up window entry offered on an after-sale request ("popUpWindowInfo").
 * The tree reads none of its fields yet, so it declares none.
 */
public class OperatedPopWindowsItemData implements Serializable {
}
