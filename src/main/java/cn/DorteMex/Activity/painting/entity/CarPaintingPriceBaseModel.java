package cn.DorteMex.Activity.painting.entity;

import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;

// 喷漆基价bean类
public class CarPaintingPriceBaseModel extends SprayServiceChargeData {




}
