/*
 * Backend stand-in (see BackendServer): the user's orders - the "orders" table, one record per
 * order in the shape of the order list's rows (cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResults:
 * orderId, orderNo, status, statusName, orderType, orderDate, sumNumber, sumMoney, items, extraInfo,
 * invoiceInfo) plus the "userId" of its owner. status: 1 waiting for payment, 2 waiting for
 * receipt, 3 waiting for installation, 4 finished, 0 cancelled. The user is the one whose session
 * the request carries ("Authorization: Bearer", the "sessions" table). Serves the order list by
 * state tab (PurchaseOrderInfoService.onLoadingSelectOrderList), and the order detail screen's
 * header, order and cancel (OrderDetailsReturnService: the state head, the order with its items,
 * the cancel reasons and the cancel, which sets an unpaid order's state to cancelled), and the list's
 * and detail's confirm receipt (a shipped order becomes finished) and delete (a cancelled or finished
 * order is marked "deleted" and leaves the list). The detail's
 * buttons (OrderInfoExplain's ButtonValue bits) follow the state: unpaid pay 0x1 and cancel
 * 0x80, waiting for receipt confirm receipt 0x40 and refund 0x20000, waiting for installation refund
 * 0x20000 (both RefundType ONLY_REFUND), finished review 0x100 and after-sale 0x1000; a finished order's item rows carry the return form's route (RouterButton
 * 申请退货, Router /refund/create with the line's id). The detail's floating ads are none.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderListHandlers {

    static final int PAGE_SIZE = 10;

    private OrderListHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-order-site/orderList/getOrderList", call -> list(store, call));
        backend.route("/Order/GetOrderDetailStatusInfo", call -> withOrder(store, call, order -> head(store, order)));
        backend.route("/Order/FetchOrderDetialVersion1", call -> withOrder(store, call, order -> detail(store, order)));
        backend.route("/Order/GetOrderCancelReason", call -> withOrder(store, call, order -> cancelReasons()));
        backend.route("/Order/GetOrderCancel", call -> withOrder(store, call, order -> cancel(order, call.form())));
        backend.route("/Order/ConfirmReceipt", call -> withOrder(store, call, OrderListHandlers::confirmReceipt));
        backend.route("/Order/MarkDeleteOrder", call -> withOrder(store, call, OrderListHandlers::delete));
        // The detail's floating ads: none.
        backend.route("/Order/GetPopUpAds", call -> bean(BackendServer.ok(new JsonArray())));
    }

    static final String[] CANCEL_REASONS = {"不想买了", "信息填写错误", "其他"};

    private interface OrderWork {
        Object on(JsonObject order);
    }

    /** Runs the work on the caller's order named by the form's orderNo / orderId / OrderId. */
    private static Object withOrder(Store store, BackendServer.Call call, OrderWork work) {
        String userId = userId(store, call);
        if (userId == null) {
            return notLoggedIn();
        }
        java.util.Map<String, String> form = call.form();
        String key = form.containsKey("orderNo") ? form.get("orderNo") : form.containsKey("orderId") ? form.get("orderId") : form.get("OrderId");
        JsonObject order = key == null ? null : order(store, userId, key);
        if (order == null) {
            return bean(BackendServer.error(404, "no such order"));
        }
        return work.on(order);
    }

    /** The detail's header (OrderInfoHeadData: "Data" holds the state name and its description). */
    private static Object head(Store store, JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("OrderStatusName", order.get("statusName").getAsString());
        data.addProperty("Description", order.get("status").getAsInt() == 1 ? "请尽快完成支付" : "");
        // A shipped order with a trace (ReviewHandlers' "orderTraces") shows its newest entry and
        // opens the trace page.
        JsonObject trace = ReviewHandlers.trace(store, order);
        data.addProperty("IsShowArrow", trace != null);
        if (trace != null) {
            JsonObject newest = trace.getAsJsonArray("logs").get(0).getAsJsonObject();
            data.addProperty("LogInfo", newest.get("text").getAsString());
            data.addProperty("LogTime", newest.get("time").getAsString());
        }
        data.addProperty("IsRefunds", false);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Data", data);
        return reply;
    }

    /** The order (OrderInfoExplainData: "OrderDetial" with its "Items", and the buttons' bits). */
    private static Object detail(Store store, JsonObject order) {
        int status = order.get("status").getAsInt();
        JsonObject detail = new JsonObject();
        detail.addProperty("OrderType", order.get("orderType").getAsString());
        detail.addProperty("OrderNo", order.get("orderNo").getAsString());
        detail.addProperty("OrderId", order.get("orderId").getAsString());
        detail.addProperty("OrderStatus", order.get("statusName").getAsString());
        detail.addProperty("Status", String.valueOf(status));
        detail.addProperty("OrderDatetime", order.get("orderDate").getAsString());
        detail.addProperty("SumNum", order.get("sumNumber").getAsInt());
        detail.addProperty("SumMoney", order.get("sumMoney").getAsDouble());
        detail.addProperty("ProductPrice", order.get("sumMoney").getAsDouble());
        detail.addProperty("ShippingMoney", 0);
        detail.addProperty("PromotionMoney", 0);
        detail.addProperty("InstallType", order.get("installType").getAsString());
        detail.addProperty("PayStatus", status == 1 || status == 0 ? "0" : "2");
        JsonArray items = new JsonArray();
        int index = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("OrderID", order.get("orderId").getAsString());
            // The line's id, as the review and return requests name it.
            int lineId = ReviewHandlers.lineId(order, index++);
            item.addProperty("OrderListId", String.valueOf(lineId));
            item.addProperty("ProductID", line.get("pid").getAsString());
            item.addProperty("ProductName", line.get("productName").getAsString());
            item.addProperty("ProductImage", line.get("productImageUrl").getAsString());
            item.addProperty("ProductNumber", line.get("num").getAsInt());
            item.addProperty("Price", line.get("price").getAsDouble());
            item.addProperty("MarketingPrice", line.get("price").getAsDouble());
            item.addProperty("ProductType", 1); // goods (the detail lists types 1 goods, 2 services, 3 gifts)
            item.addProperty("Status", String.valueOf(status));
            item.addProperty("StatusName", order.get("statusName").getAsString());
            if (status == 4) {
                // A finished order's goods may be returned: the row's button opens the return form.
                item.addProperty("RouterButton", "申请退货");
                item.addProperty("Router", "/refund/create?orderListId=" + lineId);
            }
            items.add(item);
        }
        detail.add("Items", items);
        // The invoice (InvoiceHandlers): its data on the order and the state of its buttons.
        JsonObject invoice = InvoiceHandlers.detail(store, order);
        if (invoice != null) {
            detail.add("Invoice", invoice);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("InvoiceStatus", InvoiceHandlers.status(store, order));
        reply.addProperty("Code", "1");
        reply.add("OrderDetial", detail);
        reply.addProperty("ButtonValue", status == 1 ? 0x81 : status == 2 ? 0x20040 : status == 3 ? 0x20000 : status == 4 ? 0x1100 : 0);
        if (status == 2 || status == 3) {
            // A paid order not yet finished may be refunded: the refund button opens the refund form of this type.
            reply.addProperty("RefundType", "ONLY_REFUND");
        }
        return reply;
    }

    /** The old cancel flow's reasons ("CancelReason": OrderInfoCancelReason rows). */
    private static Object cancelReasons() {
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < CANCEL_REASONS.length; i++) {
            JsonObject reason = new JsonObject();
            reason.addProperty("PKID", i + 1);
            reason.addProperty("MenusLevel", "1");
            reason.addProperty("MenusName", CANCEL_REASONS[i]);
            reasons.add(reason);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("CancelReason", reasons);
        return reply;
    }

    /** Cancels an unpaid order with the reason given (OrderConfirmCancelData); others are refused. */
    private static Object cancel(JsonObject order, java.util.Map<String, String> form) {
        JsonObject reply = new JsonObject();
        if (order.get("status").getAsInt() != 1) {
            reply.addProperty("Code", "0");
            reply.addProperty("Result", "该订单不能取消");
            return reply;
        }
        order.addProperty("status", 0);
        order.addProperty("statusName", "已取消");
        order.addProperty("cancelReason", form.get("cancelReason"));
        order.getAsJsonObject("extraInfo").addProperty("canSubmitComment", false);
        reply.addProperty("Code", "1");
        reply.addProperty("Result", "订单已取消");
        return reply;
    }

    /**
     * Confirms the receipt of a shipped order, which becomes finished; others are refused. The list
     * reads Code and Message, the detail State (1 confirmed, 0 wrong state).
     */
    private static Object confirmReceipt(JsonObject order) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        if (order.get("status").getAsInt() != 2) {
            reply.addProperty("State", 0);
            reply.addProperty("Message", "物流状态不正确!");
            return reply;
        }
        order.addProperty("status", 4);
        order.addProperty("statusName", "已完成");
        order.getAsJsonObject("extraInfo").addProperty("canSubmitComment", true);
        reply.addProperty("State", 1);
        reply.addProperty("Message", "确认收货成功!");
        return reply;
    }

    /** Marks a cancelled or finished order deleted: it leaves the list. Others are refused. */
    private static Object delete(JsonObject order) {
        int status = order.get("status").getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", status == 0 || status == 4 ? "1" : "0");
        if (status == 0 || status == 4) {
            order.addProperty("deleted", true);
        }
        return reply;
    }

    /** The caller's user id, or null when the request carries no known session. */
    static String userId(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        return user == null ? null : user.get("userId").getAsString();
    }

    static JsonObject notLoggedIn() {
        return BackendServer.error(401, "not logged in");
    }

    /** A gateway answer read as a BaseBean (cn.DorteMex.domain.BaseBean: "Code", "Message"). */
    static JsonObject bean(JsonObject reply) {
        reply.addProperty("Code", reply.get("code").getAsString());
        reply.addProperty("Message", reply.get("message").getAsString());
        return reply;
    }

    /** The caller's order of that id or number, or null. */
    static JsonObject order(Store store, String userId, String idOrNo) {
        for (JsonElement element : store.table("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (userId.equals(order.get("userId").getAsString())
                    && (idOrNo.equals(order.get("orderId").getAsString()) || idOrNo.equals(order.get("orderNo").getAsString()))) {
                return order;
            }
        }
        return null;
    }

    /** A page of the caller's orders of the tab's state, newest first (OrderSonResponse). */
    private static Object list(Store store, BackendServer.Call call) {
        String userId = userId(store, call);
        if (userId == null) {
            return notLoggedIn();
        }
        JsonObject request = call.json();
        String type = request.has("type") ? request.get("type").getAsString() : "All";
        int page = request.has("pageIndex") ? Math.max(1, request.get("pageIndex").getAsInt()) : 1;
        int status = "WaitingPayment".equals(type) ? 1 : "WaitingSign".equals(type) ? 2 : "WaitingInstall".equals(type) ? 3 : -1;
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : store.table("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (userId.equals(order.get("userId").getAsString()) && (status < 0 || order.get("status").getAsInt() == status)
                    && !order.has("deleted")) {
                chosen.add(order);
            }
        }
        chosen.sort((a, b) -> b.get("orderDate").getAsString().compareTo(a.get("orderDate").getAsString()));
        int pageCount = (chosen.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(chosen.size(), page * PAGE_SIZE); i++) {
            JsonObject row = chosen.get(i).deepCopy();
            row.remove("userId");
            results.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNum", String.valueOf(page));
        data.addProperty("pageSize", String.valueOf(PAGE_SIZE));
        data.addProperty("total", chosen.size());
        data.addProperty("pageCount", pageCount);
        data.addProperty("currentIndex", page);
        data.addProperty("hasNext", page < pageCount);
        data.add("results", results);
        return bean(BackendServer.ok(data));
    }
}
