package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;

/**
 * Answer of an order-list action (delete an order, confirm receipt): the Code and Message of
 * BaseBean; success is read through isSuccessful().
 */
public class OrderInfoStatus extends OrderInfoBaseBean {
}
