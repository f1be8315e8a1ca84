/*
 * Declares the five order-list actions that OrderListPresenter implements and forwards to its
 * model. The implementation renames several parameters, so arguments match by position, not by the
 * names shown here.
 */
package cn.DorteMex.Activity.OrderInfoCore.callback;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;

public interface OrderListCallback {
    void onQueryOrders(String url, String source, String extra1, int type, boolean prefix);

    void onCancelOrder(int orderID, String data, String token, String source, boolean isExpansion);

    void onOrderSelected(String url, SimpleOrderList data, int location, String source);

    void onReorder(String url, int orderId, String data, int type, boolean isTakeaways);

    void onRefresh(String channelId, String channelName, String merchant, boolean isTakeaways);
}
