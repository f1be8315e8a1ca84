/*
 * Backend stand-in (see BackendServer): invoices of orders. The data file's "invoices"
 * holds one record per invoiced order: invoiceId, userId, orderId, orderNo, type "4EInvoice" (the
 * electronic invoice; the app's InvoiceHistory type names), title, taxId (empty for a person),
 * email, listName, amount, date. An order may be invoiced when its "invoiceInfo.isCanApply" holds
 * and it has no invoice yet (OrderListHandlers answers the detail's InvoiceStatus from here: 1 may
 * apply, 2 applied, -1 neither, and the detail's "Invoice").
 * Serves the request page's other invoicable orders (/Order/SelectNoInvoiceOrdersByUser: "Orders",
 * InvoiceOrderInfoActivityModel rows), the form's last invoices (/Order/SelecttHistoryInvoice:
 * "invoiceHistory", InvoiceHistory rows), the electronic invoice's submit (/order/Invoice: the
 * form's "Orders" JSON array of {OrderId, OrderNo}, InvoiceTitle, ID (tax number), Email,
 * ListName, InvoicePrice; refused without a title or an e-mail, or for an order that may not be
 * invoiced), the state page's process (/Order/SelectInvoiceProcessByOrderId: "InvoiceProcess" with
 * CurrentStatus, InvoiceType, Email and its InvoiceProcessList) and its re-apply check
 * (/Order/GetReapplyInfo: Status 0, nothing to apply again).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class InvoiceHandlers {

    static final String SUBMITTED = "您已提交了开票信息，我们将尽快为您开具电子发票";

    private InvoiceHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/Order/SelectNoInvoiceOrdersByUser", call -> openOrders(store, call));
        backend.route("/Order/SelecttHistoryInvoice", call -> history(store, call));
        backend.route("/order/Invoice", call -> submit(store, call));
        backend.route("/Order/SelectInvoiceProcessByOrderId", call -> process(store, call));
        backend.route("/Order/GetReapplyInfo", call -> reapply(store, call));
    }

    /** The order's invoice, or null. */
    static JsonObject invoice(Store store, JsonObject order) {
        return store.find("invoices", "orderId", order.get("orderId").getAsString());
    }

    /** The order detail's InvoiceStatus: 2 invoiced, 1 may be invoiced, -1 neither. */
    static int status(Store store, JsonObject order) {
        if (invoice(store, order) != null) {
            return 2;
        }
        JsonObject info = order.getAsJsonObject("invoiceInfo");
        return info != null && info.get("isCanApply").getAsBoolean() ? 1 : -1;
    }

    /** The order detail's "Invoice" (OrderInfoInvoiceData), or null without an invoice. */
    static JsonObject detail(Store store, JsonObject order) {
        JsonObject invoice = invoice(store, order);
        if (invoice == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", invoice.get("taxId").getAsString().isEmpty() ? "个人" : "单位");
        data.addProperty("InvoiceType", "电子发票");
        data.addProperty("InvoiceTitle", invoice.get("title").getAsString());
        data.addProperty("TaxId", invoice.get("taxId").getAsString());
        data.addProperty("Email", invoice.get("email").getAsString());
        data.addProperty("ListName", invoice.get("listName").getAsString());
        data.addProperty("IsInvoiceApplied", "1");
        return data;
    }

    /** The caller's other orders that may be invoiced (the page leaves out its own). */
    private static Object openOrders(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.bean(OrderListHandlers.notLoggedIn());
        }
        JsonArray orders = new JsonArray();
        for (JsonElement element : store.table("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (userId.equals(order.get("userId").getAsString()) && status(store, order) == 1) {
                JsonObject row = new JsonObject();
                row.addProperty("OrderId", order.get("orderId").getAsString());
                row.addProperty("OrderNo", order.get("orderNo").getAsString());
                row.addProperty("SumMoney", order.get("sumMoney").getAsString());
                row.addProperty("OrderDateTime", order.get("orderDate").getAsString());
                row.addProperty("Status", order.get("statusName").getAsString());
                orders.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Orders", orders);
        return reply;
    }

    /** The caller's invoices, newest first, as the form's history rows. */
    private static Object history(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.bean(OrderListHandlers.notLoggedIn());
        }
        JsonArray rows = new JsonArray();
        JsonArray invoices = store.table("invoices");
        for (int i = invoices.size() - 1; i >= 0; i--) {
            JsonObject invoice = invoices.get(i).getAsJsonObject();
            if (userId.equals(invoice.get("userId").getAsString())) {
                JsonObject row = new JsonObject();
                row.addProperty("InvoiceType", invoice.get("type").getAsString());
                row.addProperty("InvoiceTitle", invoice.get("title").getAsString());
                row.addProperty("ID", invoice.get("taxId").getAsString());
                row.addProperty("Email", invoice.get("email").getAsString());
                row.addProperty("ListName", invoice.get("listName").getAsString());
                row.addProperty("OrderID", invoice.get("orderId").getAsString());
                rows.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("invoiceHistory", rows);
        return reply;
    }

    /** Makes the electronic invoice of each order the form names. */
    private static Object submit(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.bean(OrderListHandlers.notLoggedIn());
        }
        Map<String, String> form = fields(call);
        String title = form.getOrDefault("InvoiceTitle", "").trim();
        String email = form.getOrDefault("Email", "").trim();
        if (title.isEmpty() || email.isEmpty()) {
            return refused("请填写发票抬头和邮箱");
        }
        JsonArray named;
        try {
            named = JsonParser.parseString(form.getOrDefault("Orders", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            named = new JsonArray();
        }
        JsonArray orders = new JsonArray();
        for (JsonElement element : named) {
            JsonObject entry = element.getAsJsonObject();
            String key = entry.has("OrderId") ? entry.get("OrderId").getAsString() : entry.get("OrderNo").getAsString();
            JsonObject order = OrderListHandlers.order(store, userId, key);
            if (order == null || status(store, order) != 1) {
                return refused("订单" + key + "不能开票");
            }
            orders.add(order);
        }
        if (orders.isEmpty()) {
            return refused("请选择开票订单");
        }
        String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonArray invoices = store.table("invoices");
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoiceId", "INV" + order.get("orderId").getAsString());
            invoice.addProperty("userId", userId);
            invoice.addProperty("orderId", order.get("orderId").getAsString());
            invoice.addProperty("orderNo", order.get("orderNo").getAsString());
            invoice.addProperty("type", "4EInvoice");
            invoice.addProperty("title", title);
            invoice.addProperty("taxId", form.getOrDefault("ID", "").trim());
            invoice.addProperty("email", email);
            invoice.addProperty("listName", form.getOrDefault("ListName", "明细"));
            invoice.addProperty("amount", order.get("sumMoney").getAsDouble());
            invoice.addProperty("date", date);
            invoices.add(invoice);
            order.getAsJsonObject("invoiceInfo").addProperty("isApplied", true);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.addProperty("Message", "提交成功");
        return reply;
    }

    /** The state page's process of the caller's invoiced order. */
    private static Object process(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        String orderId = param(call, "OrderId");
        JsonObject order = userId == null || orderId == null ? null : OrderListHandlers.order(store, userId, orderId);
        JsonObject invoice = order == null ? null : invoice(store, order);
        if (invoice == null) {
            return refused("该订单没有发票");
        }
        JsonObject step = new JsonObject();
        step.addProperty("Title", "已提交");
        step.addProperty("Content", SUBMITTED);
        step.addProperty("DateTime", invoice.get("date").getAsString());
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject process = new JsonObject();
        process.addProperty("CurrentStatus", SUBMITTED);
        process.addProperty("InvoiceType", invoice.get("type").getAsString());
        process.addProperty("Email", invoice.get("email").getAsString());
        process.add("InvoiceProcessList", steps);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("InvoiceProcess", process);
        return reply;
    }

    /** Nothing to apply again: an invoice here is never refused. */
    private static Object reapply(Store store, BackendServer.Call call) {
        JsonObject info = new JsonObject();
        info.addProperty("Status", 0);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.addProperty("ReapplyInfo", info.toString());
        return reply;
    }

    /** The request's fields: the form's, else the query's (the app's task sends them either way). */
    private static Map<String, String> fields(BackendServer.Call call) {
        Map<String, String> form = call.form();
        if (form.isEmpty()) {
            for (String name : new String[] {"InvoiceTitle", "Email", "Orders", "ID", "ListName", "InvoicePrice", "Type"}) {
                if (call.query(name) != null) {
                    form.put(name, call.query(name));
                }
            }
        }
        return form;
    }

    private static String param(BackendServer.Call call, String name) {
        String value = call.form().get(name);
        return value != null ? value : call.query(name);
    }

    private static JsonObject refused(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "0");
        reply.addProperty("Message", message);
        return reply;
    }
}
