package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * One product or service price line of a car-product order price detail. No code reads a field of
 * it yet, so none is declared here.
 */
public class ChePinOrderPriceItemData implements Serializable {
}
