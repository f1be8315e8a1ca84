/*
 * Names SprayDiscountData as the painting discount model, adding no fields or methods.
 */
package cn.DorteMex.Activity.painting.entity;

import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDiscountData;

public class CarPaintingPriceDiscountModel extends SprayDiscountData {

}
