/*
 * Subclass of OrderInfoExplain that adds nothing and inherits everything unchanged.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction;

import cn.DorteMex.Activity.OrderInfoAction.activity.OrderInfoExplain;

public class OrderInfomation extends OrderInfoExplain {
}
