/*
 * Backend stand-in (see BackendServer): refunds and after-sale requests of the user's orders, the
 * "refunds" table (a request per record: afterSaleId, the owner's userId, orderId, refundType,
 * reason, remark, receivedStatus, refundAmount, refundNum, statusText, applyTime and its items in the shape of
 * RefundProductItem). Serves the refund form of an order (RefundCustomerInfoActivity, through
 * CustomerReturnService: its refundable items and amount, the goods-received states, the reasons,
 * the amount of the items chosen, the submit, which saves the request), the after-sale records of
 * an order (its detail page) and of the user (the refund list) and one request (the refund
 * detail page, RefundCustomerDetailActivity), in the shapes the presenters read
 * ("code", "message", "data"). The items and prices come from the order ("orders").
 *
 * The older return form (OrderGoodsReturnEdit, "/refund/create", opened from a finished order's
 * item row with the line's id; old API, form fields, answers "Code" 1 / "Message"): the line to
 * return (what is left of it after the returns asked so far), the photos it uploads (kept in
 * "returnImages", answered with the path they are kept under) and the request, saved in "refunds"
 * as a RETURN_REFUND of that line with its reason, description, phone and photos; and its
 * progress page (OrderGoodsReturnExpr): the request's state and steps. And an order's after-sale
 * category page (AfterSaleServerCategoryActivity): what the order may ask for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RefundHandlers {

    static final String[] REASONS = {"不想要了", "商品与描述不符", "其他"};
    static final String[] RECEIVED_STATES = {"未收到货", "已收到货"};

    private RefundHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/Order/RefundableProducts", call -> withOrder(store, call, (user, order, body) -> refundable(order, null)));
        backend.route("/Order/RefundableMoney", call -> withOrder(store, call, (user, order, body) -> refundable(order, body.getAsJsonArray("items"))));
        backend.route("/Order/OrderReceivedStatusList", call -> withOrder(store, call, (user, order, body) -> texts(RECEIVED_STATES, "statusText")));
        backend.route("/Order/AfterSaleReason", call -> withOrder(store, call, (user, order, body) -> texts(REASONS, "reason")));
        backend.route("/Order/RefundSubmitCreateAfterSale", call -> withOrder(store, call, (user, order, body) -> submit(store, user, order, body)));
        backend.route("/Order/GetRefundOrderSaleGoodsInfo", call -> withOrder(store, call, (user, order, body) -> afterSales(store, user, order)));
        backend.route("/Order/GetRefundAfterSaleDetail", call -> detail(store, call));
        backend.route("/TouSu/GetAfterSaleService", call -> afterSaleService(store, call));
        backend.route("/Order/GetReturnGoodsProductDetails", call -> returnLine(store, call));
        backend.route("/Order/ShouHouImageUpLoad", call -> returnImage(store, call));
        backend.route("/Order/CreateReturnGoodsApplyTask", call -> returnRequest(store, call));
        backend.route("/Order/GetReturnGoodsOprLog", call -> returnLog(store, call));
        backend.route("/Order/GetCustomerReturnList", call -> {
            String userId = OrderListHandlers.userId(store, call);
            return userId == null ? OrderListHandlers.notLoggedIn() : afterSales(store, userId, null);
        });
    }

    private interface OrderWork {
        Object on(String userId, JsonObject order, JsonObject body);
    }

    /** Runs the work on the caller's order that the JSON body's orderId names. */
    private static Object withOrder(Store store, BackendServer.Call call, OrderWork work) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.notLoggedIn();
        }
        JsonObject body = call.json();
        JsonObject order = body.has("orderId") ? OrderListHandlers.order(store, userId, body.get("orderId").getAsString()) : null;
        if (order == null) {
            return BackendServer.error(404, "no such order");
        }
        return work.on(userId, order, body);
    }

    /**
     * The after-sale category page of an order (AfterSaleServerCategoryActivity, query orderId):
     * a paid order may ask for after-sale service, a finished one also for a return; its
     * complaints so far are none.
     */
    private static Object afterSaleService(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.notLoggedIn();
        }
        String orderId = call.query("orderId");
        JsonObject order = orderId == null ? null : OrderListHandlers.order(store, userId, orderId);
        if (order == null) {
            return BackendServer.error(404, "no such order");
        }
        int status = order.get("status").getAsInt();
        JsonObject detail = new JsonObject();
        detail.addProperty("OrderNo", order.get("orderNo").getAsString());
        detail.addProperty("OrderId", order.get("orderId").getAsString());
        detail.addProperty("Status", order.get("statusName").getAsString());
        detail.addProperty("OrderDateTime", order.get("orderDate").getAsString());
        detail.add("TousuInfo", new JsonArray());
        JsonObject data = new JsonObject();
        data.addProperty("CanTouSu", status >= 2);
        data.addProperty("CanReturn", status == 4);
        data.add("OrderDetail", detail);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Data", data);
        return reply;
    }

    /** The order's items as refund rows; with the chosen ones (orderItemId, refundNum) their amount. */
    private static Object refundable(JsonObject order, JsonArray chosen) {
        JsonArray items = new JsonArray();
        int count = 0;
        double amount = 0;
        int index = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            String orderItemId = order.get("orderId").getAsString() + (++index);
            int num = line.get("num").getAsInt();
            if (chosen != null) {
                num = 0;
                for (JsonElement pick : chosen) {
                    if (orderItemId.equals(pick.getAsJsonObject().get("orderItemId").getAsString())) {
                        num = Math.min(line.get("num").getAsInt(), pick.getAsJsonObject().get("refundNum").getAsInt());
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("orderItemId", orderItemId);
            item.addProperty("pid", line.get("pid").getAsString());
            item.addProperty("productName", line.get("productName").getAsString());
            item.addProperty("productImage", line.get("productImageUrl").getAsString());
            item.addProperty("num", line.get("num").getAsInt());
            item.addProperty("singlePrice", line.get("price").getAsDouble());
            item.addProperty("totalPrice", line.get("price").getAsDouble() * num);
            items.add(item);
            count += num;
            amount += line.get("price").getAsDouble() * num;
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("refundNum", count);
        data.addProperty("refundAmount", amount);
        return BackendServer.ok(data);
    }

    private static Object texts(String[] texts, String field) {
        JsonArray rows = new JsonArray();
        for (String text : texts) {
            JsonObject row = new JsonObject();
            row.addProperty(field, text);
            rows.add(row);
        }
        return BackendServer.ok(rows);
    }

    /** Saves the request (refused without a reason or items, or above the order's amount). */
    private static Object submit(Store store, String userId, JsonObject order, JsonObject body) {
        JsonArray items = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        String reason = body.has("reason") ? body.get("reason").getAsString() : "";
        double amount = body.has("refundAmount") ? body.get("refundAmount").getAsDouble() : 0;
        if (items.size() == 0 || reason.isEmpty() || "null".equals(reason)) {
            return BackendServer.error(422, "请选择商品和售后原因");
        }
        if (amount > order.get("sumMoney").getAsDouble()) {
            return BackendServer.error(422, "退款金额不能超过可退金额");
        }
        JsonObject refund = new JsonObject();
        long id = 7000 + store.next("refunds");
        refund.addProperty("afterSaleId", String.valueOf(id));
        refund.addProperty("userId", userId);
        refund.addProperty("orderId", order.get("orderId").getAsString());
        String refundType = body.has("refundType") ? body.get("refundType").getAsString() : "";
        refund.addProperty("refundType", refundType);
        refund.addProperty("taskType", "AFTER_SALE");
        refund.addProperty("reason", reason);
        refund.addProperty("remark", body.has("remark") ? body.get("remark").getAsString() : "");
        refund.addProperty("receivedStatus", body.has("receivedStatus") ? body.get("receivedStatus").getAsString() : "");
        refund.addProperty("refundAmount", amount);
        int count = 0;
        JsonArray rows = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            count += item.get("num").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("orderItemId", item.get("orderItemId").getAsString());
            row.addProperty("pid", item.get("pid").getAsString());
            row.addProperty("productName", item.get("productName").getAsString());
            row.addProperty("num", item.get("num").getAsInt());
            row.addProperty("totalPrice", item.get("totalPrice").getAsDouble());
            rows.add(row);
        }
        refund.addProperty("refundNum", String.valueOf(count));
        refund.addProperty("statusText", "退款申请已提交");
        refund.addProperty("applyTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        refund.addProperty("statusRemark", "等待审核");
        refund.add("productItemList", rows);
        store.table("refunds").add(refund);
        JsonObject data = new JsonObject();
        data.addProperty("code", 10000);
        data.addProperty("message", "提交成功");
        data.addProperty("success", true);
        return BackendServer.ok(data);
    }

    /** One request of the caller (RefundDetailWrap: "data" in the shape of RefundDetailData, waiting to be processed). */
    private static Object detail(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.notLoggedIn();
        }
        JsonObject body = call.json();
        JsonObject refund = body.has("afterSaleId") ? store.find("refunds", "afterSaleId", body.get("afterSaleId").getAsString()) : null;
        if (refund == null || !userId.equals(refund.get("userId").getAsString())) {
            return BackendServer.error(404, "no such after-sale request");
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", refund.get("refundType").getAsString());
        data.addProperty("orderId", refund.get("orderId").getAsString());
        data.addProperty("afterSaleId", refund.get("afterSaleId").getAsInt());
        data.addProperty("status", "WAIT_PROCESS");
        data.addProperty("statusText", refund.get("statusText").getAsString());
        data.addProperty("reason", refund.get("reason").getAsString());
        data.addProperty("remark", refund.get("remark").getAsString());
        data.addProperty("refundNum", Integer.parseInt(refund.get("refundNum").getAsString()));
        data.addProperty("refundAmount", refund.get("refundAmount").getAsDouble());
        data.addProperty("refundProductAmount", refund.get("refundAmount").getAsDouble());
        data.addProperty("applyTime", refund.get("applyTime").getAsString());
        data.add("items", refund.getAsJsonArray("productItemList"));
        JsonObject reply = BackendServer.ok(data);
        reply.addProperty("success", true);
        return reply;
    }

    /** The caller's order line of that line id (ReviewHandlers.lineId) as {order, line, index}, or null. */
    private static Object[] line(Store store, String userId, String lineId) {
        for (JsonElement element : store.table("orders")) {
            JsonObject order = element.getAsJsonObject();
            JsonArray lines = order.getAsJsonArray("items");
            for (int i = 0; userId.equals(order.get("userId").getAsString()) && i < lines.size(); i++) {
                if (String.valueOf(ReviewHandlers.lineId(order, i)).equals(lineId)) {
                    return new Object[] {order, lines.get(i).getAsJsonObject(), i};
                }
            }
        }
        return null;
    }

    /** How many of the line are left to return: bought less those in the requests so far. */
    private static int returnable(Store store, JsonObject line, String lineId) {
        int left = line.get("num").getAsInt();
        for (JsonElement refund : store.table("refunds")) {
            for (JsonElement item : refund.getAsJsonObject().getAsJsonArray("productItemList")) {
                if (lineId.equals(item.getAsJsonObject().get("orderItemId").getAsString())) {
                    left -= item.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return left;
    }

    private static JsonObject old(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", code);
        reply.addProperty("Message", message);
        return reply;
    }

    /** The line of the form's orderListId (OrderReturnEditDao: "Product"), if any is left to return. */
    private static Object returnLine(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.notLoggedIn();
        }
        String lineId = String.valueOf(call.form().get("orderListId"));
        Object[] found = line(store, userId, lineId);
        if (found == null || ((JsonObject) found[0]).get("status").getAsInt() != 4) {
            return old(0, "该商品不能退货");
        }
        JsonObject order = (JsonObject) found[0];
        JsonObject line = (JsonObject) found[1];
        int left = returnable(store, line, lineId);
        if (left <= 0) {
            return old(0, "该商品已申请退货");
        }
        JsonObject product = new JsonObject();
        product.addProperty("OrderListId", Integer.parseInt(lineId));
        product.addProperty("OrderId", order.get("orderId").getAsInt());
        product.addProperty("OrderNo", order.get("orderNo").getAsString());
        product.addProperty("PID", line.get("pid").getAsString());
        product.addProperty("Name", line.get("productName").getAsString());
        product.addProperty("ImageUrl", line.get("productImageUrl").getAsString());
        product.addProperty("TradingNum", line.get("num").getAsInt());
        product.addProperty("Num", left);
        product.addProperty("Price", line.get("price").getAsDouble());
        product.addProperty("TotalPrice", line.get("price").getAsDouble() * line.get("num").getAsInt());
        JsonObject reply = old(1, "");
        reply.add("Product", product);
        return reply;
    }

    /** Keeps an uploaded photo (the multipart body's file name) and answers the path it is kept under. */
    private static Object returnImage(Store store, BackendServer.Call call) {
        String body = call.body();
        int start = body.indexOf("filename=\"");
        if (start < 0) {
            return old(0, "没有图片");
        }
        start += "filename=\"".length();
        String name = body.substring(start, body.indexOf('"', start));
        String path = "/returnImages/" + store.next("returnImages") + "/" + name;
        JsonObject image = new JsonObject();
        image.addProperty("filePath", path);
        image.addProperty("fileName", name);
        store.table("returnImages").add(image);
        JsonObject reply = old(1, "");
        reply.addProperty("FilePath", path);
        return reply;
    }

    /**
     * Saves the return request of the form (num, orderId, orderItemId, tuiHuoReason,
     * tuiHuoDescription, telephone, filePath: the uploaded photos' paths) as a RETURN_REFUND of
     * the line, refused without a reason or photo, or above what is left to return; answers its
     * id as "TaskId".
     */
    private static Object returnRequest(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.notLoggedIn();
        }
        java.util.Map<String, String> form = call.form();
        String lineId = String.valueOf(form.get("orderItemId"));
        Object[] found = line(store, userId, lineId);
        if (found == null || !((JsonObject) found[0]).get("orderId").getAsString().equals(form.get("orderId"))) {
            return old(0, "没有这个订单商品");
        }
        JsonObject order = (JsonObject) found[0];
        JsonObject line = (JsonObject) found[1];
        String reason = form.getOrDefault("tuiHuoReason", "");
        String images = form.getOrDefault("filePath", "");
        int num = Integer.parseInt(form.getOrDefault("num", "0"));
        if (reason.isEmpty() || images.isEmpty()) {
            return old(0, "请填写退货原因并上传凭证");
        }
        if (num < 1 || num > returnable(store, line, lineId)) {
            return old(0, "退货数量超过可退数量");
        }
        JsonObject refund = new JsonObject();
        long id = 7000 + store.next("refunds");
        double amount = line.get("price").getAsDouble() * num;
        refund.addProperty("afterSaleId", String.valueOf(id));
        refund.addProperty("userId", userId);
        refund.addProperty("orderId", order.get("orderId").getAsString());
        refund.addProperty("refundType", "RETURN_REFUND");
        refund.addProperty("taskType", "AFTER_SALE");
        refund.addProperty("reason", reason);
        refund.addProperty("remark", form.getOrDefault("tuiHuoDescription", ""));
        refund.addProperty("receivedStatus", RECEIVED_STATES[1]);
        refund.addProperty("refundAmount", amount);
        refund.addProperty("refundNum", String.valueOf(num));
        refund.addProperty("statusText", "退货申请已提交");
        refund.addProperty("applyTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        refund.addProperty("statusRemark", "等待审核");
        refund.addProperty("telephone", form.getOrDefault("telephone", ""));
        JsonArray photos = new JsonArray();
        for (String path : images.split(",")) {
            photos.add(path);
        }
        refund.add("images", photos);
        JsonObject row = new JsonObject();
        row.addProperty("orderItemId", lineId);
        row.addProperty("pid", line.get("pid").getAsString());
        row.addProperty("productName", line.get("productName").getAsString());
        row.addProperty("num", num);
        row.addProperty("totalPrice", amount);
        JsonArray rows = new JsonArray();
        rows.add(row);
        refund.add("productItemList", rows);
        store.table("refunds").add(refund);
        JsonObject reply = old(1, "退货申请已提交");
        reply.addProperty("TaskId", String.valueOf(id));
        return reply;
    }

    /**
     * The progress of the caller's return request of the page's taskId (OrderGoodsReturnExpr): its
     * number as "OBTaskId", "CreateTime", "TaskStatus" and its steps ("OprLog", newest first) from
     * the saved request: its state ("statusRemark") and the step it has had, asked for (the line,
     * how many, the reason).
     */
    private static Object returnLog(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.notLoggedIn();
        }
        JsonObject refund = store.find("refunds", "afterSaleId", String.valueOf(call.form().get("taskId")));
        if (refund == null || !userId.equals(refund.get("userId").getAsString())
                || !"RETURN_REFUND".equals(refund.get("refundType").getAsString())) {
            return old(0, "没有这个退货申请");
        }
        JsonObject item = refund.getAsJsonArray("productItemList").get(0).getAsJsonObject();
        JsonObject asked = new JsonObject();
        asked.addProperty("Operation", refund.get("statusText").getAsString());
        asked.addProperty("OperationRemark", refund.get("statusText").getAsString() + "：" + item.get("productName").getAsString()
                + " x" + item.get("num").getAsInt() + "，" + refund.get("reason").getAsString());
        asked.addProperty("CreateTime", refund.get("applyTime").getAsString());
        JsonArray steps = new JsonArray();
        steps.add(asked);
        JsonObject reply = old(1, "");
        reply.addProperty("OBTaskId", refund.get("afterSaleId").getAsInt());
        reply.addProperty("CreateTime", refund.get("applyTime").getAsString());
        reply.addProperty("TaskStatus", refund.get("statusRemark").getAsString());
        reply.add("OprLog", steps);
        return reply;
    }

    /** The user's after-sale records (of one order when given), newest first ("data.afterSales"). */
    private static Object afterSales(Store store, String userId, JsonObject order) {
        JsonArray rows = new JsonArray();
        JsonArray refunds = store.table("refunds");
        for (int i = refunds.size() - 1; i >= 0; i--) {
            JsonObject refund = refunds.get(i).getAsJsonObject();
            if (userId.equals(refund.get("userId").getAsString())
                    && (order == null || order.get("orderId").getAsString().equals(refund.get("orderId").getAsString()))) {
                JsonObject row = refund.deepCopy();
                row.remove("userId");
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("afterSales", rows);
        return BackendServer.ok(data);
    }
}
