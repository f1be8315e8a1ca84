package cn.DorteMex.Activity.OrderInfoAction.activity;

/**
 * Order detail screen ("/order", extra "OrderID"): the concrete page of {@link OrderInfoExplain},
 * which holds the layout, the views and the loading of the order. Opened for the OrderDetailJava
 * AB group; the other group opens OrderInfomation with the same extras.
 */
public class OrderDetailInfoActivity extends OrderInfoExplain {
}
