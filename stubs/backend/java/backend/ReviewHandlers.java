/*
 * Backend stand-in (see BackendServer): reviews of finished orders. The review list of an
 * order (CommentSuccessService.postSelectOrderComments, SelectOrderCommentsModelData: "Order" with
 * its "Items", one per order line, ProductCommentStatus 1 awaiting a review, 3 reviewed), the review
 * of a line (submitProductCommentOrder: the stars "Rate1" and the text of "ProductCommentRate",
 * kept in the data file's "productComments" with the product, the order line, the user and his
 * nick name) and a product's top comments on the native product page
 * (CarGoodsInfoFMService.getSelectProductTopNComments, CommentResponseBean: the rows of
 * "productComments" of the product, newest first; ProductCommentService.getProductComments, the
 * car-type experience list, is not served). An order line's id (OrderDetailID) is the
 * order id times 10 plus the line's place (90031: order 9003, line 1). Only the owner of a
 * finished order (status 4, OrderListHandlers) may review it.
 * Also the logistics trace of a shipped order (OrderInfoAllLoadService.getLoadDeliveryOrderTracking,
 * ExpressOrderTracking: "Order" with the estimated time and the state, "TrackingLogs" with the
 * parcel's company, number and entries), from the data file's "orderTraces" (orderId, company,
 * deliveryCode, estimatedTime, state, logs newest first); the order detail's head shows the newest
 * entry (OrderListHandlers).
 * Also the photo upload of a review (FileUploadService, BaseFileUpload): the authorization
 * ("/FileUpload/UploadAuthorization": a file key of the field and the extension asked, a token and
 * the address to post to), the form upload to that address (the part "file" named with the key,
 * and the token; kept in the data file's "reviewUploads" with its size) and the report of the
 * upload ("/FileUpload/SelectReportUploadResult": the body the address answered, its "key"; the
 * answer is the picture's URL, which the review then sends in "Images").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class ReviewHandlers {

    private ReviewHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/Comment/SelectOrderCommentsByOrderId", call -> orderComments(store, call));
        backend.route("/Comment/SubmitProductCommentOrder", call -> submit(store, call));
        backend.route("/Order/GetLoadDeliveryOrderTracking", call -> tracking(store, call));
        backend.route("/cl-carproduct-api/Comment/SelectProductTopNComments", call -> topComments(store, call));
        backend.route("/FileUpload/UploadAuthorization", call -> authorize(store, call));
        backend.route("/FileUpload/ReviewPhoto", call -> upload(store, call));
        backend.route("/FileUpload/SelectReportUploadResult", call -> report(store, call));
    }

    /** An authorization for one file: its key (field/number.extension), a token, where to post it. */
    private static Object authorize(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String extension = StartHandlers.text(request, "Extensions", "");
        String md5 = StartHandlers.text(request, "Md5", "");
        if (!extension.startsWith(".") || md5.isEmpty()) {
            return error("no file type or checksum");
        }
        long number = store.next("reviewUploads");
        JsonObject upload = new JsonObject();
        upload.addProperty("fileKey", StartHandlers.text(request, "FieldId", "file") + "/" + number + extension);
        upload.addProperty("token", md5 + "-" + number);
        upload.addProperty("width", request.has("Width") ? request.get("Width").getAsInt() : 0);
        upload.addProperty("height", request.has("Height") ? request.get("Height").getAsInt() : 0);
        upload.addProperty("size", 0);
        store.table("reviewUploads").add(upload);
        JsonObject form = new JsonObject();
        form.addProperty("token", upload.get("token").getAsString());
        JsonObject authorization = new JsonObject();
        authorization.addProperty("Method", "POST");
        authorization.addProperty("Uri", "/FileUpload/ReviewPhoto");
        authorization.addProperty("FileKey", upload.get("fileKey").getAsString());
        authorization.add("Form", form);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Authorization", authorization);
        return reply;
    }

    /** Keeps the posted file of the token's authorization (its part "file", named with the key). */
    private static Object upload(Store store, BackendServer.Call call) {
        String body = call.body();
        JsonObject upload = store.find("reviewUploads", "token", String.valueOf(part(body, "token")));
        String file = part(body, "file");
        if (upload == null || file == null || file.isEmpty()
                || !body.contains("filename=\"" + upload.get("fileKey").getAsString() + "\"")) {
            return error("no file of an authorized upload");
        }
        upload.addProperty("size", file.length());
        JsonObject reply = new JsonObject();
        reply.addProperty("key", upload.get("fileKey").getAsString());
        return reply;
    }

    /** The URL of the uploaded file whose key the report carries (the upload's answer, in "Body"). */
    private static Object report(Store store, BackendServer.Call call) {
        JsonElement answer = call.json().get("Body");
        JsonObject body = answer != null && answer.isJsonObject() ? answer.getAsJsonObject() : new JsonObject();
        if (body.has("nameValuePairs")) { // an org.json.JSONObject as the app's Gson writes it
            body = body.getAsJsonObject("nameValuePairs");
        }
        JsonObject upload = store.find("reviewUploads", "fileKey", StartHandlers.text(body, "key", ""));
        if (upload == null || upload.get("size").getAsInt() == 0) {
            return error("no such uploaded file");
        }
        JsonObject info = new JsonObject();
        info.addProperty("Path", "http://" + call.header("Host") + "/reviewImages/" + upload.get("fileKey").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("FileInfo", info);
        return reply;
    }

    /** The value of the multipart body's part of that name, or null. */
    private static String part(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        int start = at < 0 ? -1 : body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n--", start + 4);
        return end < 0 ? null : body.substring(start + 4, end);
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "0");
        reply.addProperty("Message", message);
        return reply;
    }

    /** The product's reviews, newest first (the page sends "pid" or "pid|variant"). */
    private static Object topComments(Store store, BackendServer.Call call) {
        String pid = StartHandlers.text(call.json(), "productId", "").split("\\|")[0];
        JsonArray rows = new JsonArray();
        JsonArray table = store.table("productComments");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject comment = table.get(i).getAsJsonObject();
            if (pid.equals(comment.get("pid").getAsString())) {
                JsonObject row = new JsonObject();
                row.addProperty("CommentId", comment.get("commentId").getAsInt());
                row.addProperty("UserName", comment.get("nickName").getAsString());
                row.addProperty("CommentRate", comment.get("score").getAsInt());
                row.addProperty("CommentContent", comment.get("content").getAsString());
                row.addProperty("CreateTime", comment.get("time").getAsString());
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("Comments", rows);
        return BackendServer.ok(data);
    }

    /** The trace of the order, when it was shipped and has one, else null. */
    static JsonObject trace(Store store, JsonObject order) {
        int status = order.get("status").getAsInt();
        return status == 2 || status == 4 ? store.find("orderTraces", "orderId", order.get("orderId").getAsString()) : null;
    }

    /** The caller's order's trace: its state (TrackingOrderType 1, delivery to an address) and entries. */
    private static Object tracking(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        JsonObject request = call.json();
        JsonObject order = userId == null ? null : OrderListHandlers.order(store, userId, StartHandlers.text(request, "orderId", ""));
        JsonObject trace = order == null ? null : trace(store, order);
        if (trace == null) {
            return OrderListHandlers.bean(BackendServer.error(404, "no trace"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("EstimatedTime", trace.get("estimatedTime").getAsString());
        info.addProperty("TrackingOrderType", 1);
        info.addProperty("OrderTransStatus", trace.get("state").getAsDouble());
        info.addProperty("ShowMap", false);
        JsonArray entries = new JsonArray();
        for (JsonElement element : trace.getAsJsonArray("logs")) {
            JsonObject log = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("CreateTime", log.get("time").getAsString());
            entry.addProperty("Description", log.get("text").getAsString());
            entries.add(entry);
        }
        JsonObject delivery = new JsonObject();
        delivery.addProperty("CompanyName", trace.get("company").getAsString());
        delivery.addProperty("DeliveryCode", trace.get("deliveryCode").getAsString());
        delivery.addProperty("PackageStatus", "运输中");
        delivery.add("TrackInfos", entries);
        delivery.add("Deliveries", entries);
        JsonArray deliveries = new JsonArray();
        deliveries.add(delivery);
        JsonObject log = new JsonObject();
        log.addProperty("DeliveryStatus", "运输中");
        log.add("DeliveryInfos", deliveries);
        JsonArray logs = new JsonArray();
        logs.add(log);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Order", info);
        reply.add("TrackingLogs", logs);
        return reply;
    }

    /** The order's lines with their review state (SelectOrderCommentsModel / SelectShopItemsModel). */
    private static Object orderComments(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.bean(OrderListHandlers.notLoggedIn());
        }
        String orderId = call.form().get("orderId");
        JsonObject order = orderId == null ? null : OrderListHandlers.order(store, userId, orderId);
        if (order == null || order.get("status").getAsInt() != 4) {
            return OrderListHandlers.bean(BackendServer.error(404, "no finished order " + orderId));
        }
        JsonObject model = new JsonObject();
        model.addProperty("OrderID", order.get("orderId").getAsString());
        model.addProperty("OrderNo", order.get("orderNo").getAsString());
        model.addProperty("OrderType", order.get("orderType").getAsString());
        model.addProperty("SumMoney", order.get("sumMoney").getAsString());
        model.addProperty("InstallShopID", 0);
        model.addProperty("ShopCommentStatus", 0);
        JsonArray items = new JsonArray();
        JsonArray lines = order.getAsJsonArray("items");
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            int lineId = lineId(order, i);
            JsonObject item = new JsonObject();
            item.addProperty("OrderDetailID", lineId);
            item.addProperty("OrderID", order.get("orderId").getAsInt());
            item.addProperty("ProductID", line.get("pid").getAsString());
            item.addProperty("ProductName", line.get("productName").getAsString());
            item.addProperty("ProductImage", line.get("productImageUrl").getAsString());
            item.addProperty("ProductNumber", line.get("num").getAsInt());
            item.addProperty("Price", line.get("price").getAsDouble());
            item.addProperty("ProductCommentStatus",
                    store.find("productComments", "orderListId", String.valueOf(lineId)) == null ? 1 : 3);
            items.add(item);
        }
        model.add("Items", items);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Order", model);
        reply.add("ProductComments", new JsonArray());
        reply.addProperty("IsShowLogisticsComment", false);
        return reply;
    }

    /** Saves the review of one line of the caller's finished order, once. */
    private static Object submit(Store store, BackendServer.Call call) {
        String userId = OrderListHandlers.userId(store, call);
        if (userId == null) {
            return OrderListHandlers.bean(OrderListHandlers.notLoggedIn());
        }
        JsonObject request = call.json();
        String orderId = StartHandlers.text(request, "OrderId", "");
        JsonObject order = OrderListHandlers.order(store, userId, orderId);
        JsonObject rate = request.has("ProductCommentRate") ? request.getAsJsonObject("ProductCommentRate") : null;
        if (order == null || order.get("status").getAsInt() != 4 || rate == null) {
            return OrderListHandlers.bean(BackendServer.error(400, "no finished order " + orderId));
        }
        String lineId = StartHandlers.text(rate, "OrderListId", "");
        JsonObject line = null;
        JsonArray lines = order.getAsJsonArray("items");
        for (int i = 0; i < lines.size(); i++) {
            if (String.valueOf(lineId(order, i)).equals(lineId)) {
                line = lines.get(i).getAsJsonObject();
            }
        }
        int score = rate.has("Rate1") ? rate.get("Rate1").getAsInt() : 0;
        String content = StartHandlers.text(rate, "CommentContent", "").trim();
        if (line == null || score < 1 || score > 5) {
            return OrderListHandlers.bean(BackendServer.error(400, "no such order line or no stars"));
        }
        if (store.find("productComments", "orderListId", lineId) != null) {
            return OrderListHandlers.bean(BackendServer.error(400, "already reviewed"));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", String.valueOf(store.next("productComment")));
        comment.addProperty("pid", line.get("pid").getAsString());
        comment.addProperty("orderId", order.get("orderId").getAsString());
        comment.addProperty("orderListId", lineId);
        comment.addProperty("userId", userId);
        comment.addProperty("nickName", StartHandlers.text(request, "NickName", ""));
        comment.addProperty("score", score);
        comment.addProperty("content", content);
        comment.add("images", rate.has("Images") ? rate.get("Images") : new JsonArray());
        comment.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        store.table("productComments").add(comment);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.addProperty("Title", "评价成功");
        reply.addProperty("Content", "感谢您的评价");
        JsonArray ids = new JsonArray();
        ids.add(comment.get("commentId").getAsString());
        reply.add("productCommentIdList", ids);
        return reply;
    }

    static int lineId(JsonObject order, int index) {
        return order.get("orderId").getAsInt() * 10 + index + 1;
    }
}
