package cn.DorteMex.Activity.OrderInfoCore;

import cn.DorteMex.Activity.OrderCenterCore.activity.PurchaseOrderInfoList;

/**
 * 在线订单详情
 */
@Deprecated
public class MyOrderInfoUl extends PurchaseOrderInfoList {

}
