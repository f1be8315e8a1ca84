package cn.DorteMex.Activity.OrderInfoCore.model;

import java.io.Serializable;

/**
 * The car recorded on an order ("Car" of the order's extra columns).
 * The tree reads none of its fields yet, so it declares none.
 */
public class OrderInfoCar implements Serializable {
}
