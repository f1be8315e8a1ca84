/*
 * Backend stand-in (see BackendServer): the signed-in user's favourites and browse history.
 * Favourites (net.tsz.afinal.common.service.CollectionCommonService, CollectionListService and
 * HubDetailService.getProductIsCollect): the product page's add and cancel, its "is it a favourite"
 * check and the favourites list (MyCollectionUI), whose cancel sends the records' ids ("idList")
 * or nothing (all). Browse history (BrowseHistoryService, MyBrowseHistory): a product viewed is
 * recorded (by BrowseHistoryService or by the tire detail's
 * TireInfoService.insertProductBrowseRecord), listed newest first, deleted by record id or
 * cleared. Both are kept per user in the "favourites" and "browseHistory" tables (the user being
 * the session the app sends); a product key is "pid|variant", its name and price come from "tires",
 * "products" or "hubs". Answers in the shapes of cn.DorteMex.domain.Response with
 * ProductCollectionBean / CollectionData, and BaseBean with ProductBrowseHistoryBean.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FavouriteHandlers {

    private FavouriteHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        String collection = "/cl-common-api/api/myCollection/";
        backend.route(collection + "takeCollectionProducts", call -> add(store, call));
        backend.route(collection + "cancelCollection", call -> cancel(store, call));
        backend.route(collection + "checkCollectionStatus", call -> status(store, call));
        backend.route(collection + "getCollectionList", call -> list(store, call));
        // BrowseHistoryService's query, or BrowseHistoryRepository.insertRecord's JSON body ("productId" "pid|variant", "activityId").
        backend.route("/User/InsertProductBrowseRecord", call -> call.query("productId") != null
                ? recordBrowse(store, call, call.query("productId"), call.query("variantId"), call.query("flashSaleId"))
                : recordBrowse(store, call, StartHandlers.text(call.json(), "productId", ""), "", StartHandlers.text(call.json(), "activityId", "")));
        // The tire detail's (TireInfoViewModel): product, variant and flash sale as the form's pid, source and json.
        backend.route("/Product/InsertProductBrowseRecord", call -> recordBrowse(store, call,
                call.form().get("pid"), call.form().get("source"), call.form().get("json")));
        backend.route("/User/GetUserBrowseHistoryList", call -> browseList(store, call));
        backend.route("/User/BatchDeleteBrowseHistory", call -> deleteBrowse(store, call));
        backend.route("/User/ClearBrowseHistory", call -> clearBrowse(store, call));
    }

    private static Object add(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        String userId = user.get("userId").getAsString();
        JsonArray added = call.json().has("addDetailList") ? call.json().getAsJsonArray("addDetailList") : new JsonArray();
        for (JsonElement element : added) {
            String key = StartHandlers.text(element.getAsJsonObject(), "productId", "");
            if (key.isEmpty() || favourite(store, userId, key) != null) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", store.next("favourites"));
            record.addProperty("userId", userId);
            record.addProperty("productId", key);
            record.addProperty("activityId", StartHandlers.text(element.getAsJsonObject(), "flashSaleId", ""));
            store.table("favourites").add(record);
        }
        return BackendServer.ok(true);
    }

    /** By product key ("productIdList", the product page), by record id ("idList", the list), or all (neither). */
    private static Object cancel(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        String userId = user.get("userId").getAsString();
        JsonObject request = call.json();
        Set<String> keys = strings(request.getAsJsonArray("productIdList"));
        Set<String> ids = strings(request.getAsJsonArray("idList"));
        boolean all = !request.has("productIdList") && !request.has("idList");
        JsonArray table = store.table("favourites");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject record = table.get(i).getAsJsonObject();
            if (!userId.equals(record.get("userId").getAsString())) {
                continue;
            }
            if (all || keys.contains(record.get("productId").getAsString()) || ids.contains(record.get("id").getAsString())) {
                table.remove(i);
            }
        }
        return BackendServer.ok(true);
    }

    private static Object status(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        String key = StartHandlers.text(call.json(), "productId", "");
        JsonObject data = new JsonObject();
        data.addProperty("code", "1");
        data.addProperty("state", favourite(store, user.get("userId").getAsString(), key) != null);
        return BackendServer.ok(data);
    }

    /** The user's favourites after the cursor "currentIndex" (the last record id the page holds), oldest first. */
    private static Object list(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        JsonObject request = call.json();
        long after = request.has("currentIndex") ? request.get("currentIndex").getAsLong() : 0;
        int size = request.has("pageSize") ? request.get("pageSize").getAsInt() : 10;
        JsonArray rows = new JsonArray();
        for (JsonElement element : store.table("favourites")) {
            JsonObject record = element.getAsJsonObject();
            if (rows.size() >= size || !user.get("userId").getAsString().equals(record.get("userId").getAsString())
                    || record.get("id").getAsLong() <= after) {
                continue;
            }
            JsonObject row = productRow(store, record.get("productId").getAsString());
            row.addProperty("id", record.get("id").getAsLong());
            row.addProperty("activityId", StartHandlers.text(record, "activityId", ""));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("favoritesList", rows);
        return BackendServer.ok(data);
    }

    /**
     * A view of the product (its pid and variant, or a key "pid|variant" as the pid); a product
     * viewed again moves to the top.
     */
    private static Object recordBrowse(Store store, BackendServer.Call call, String productId, String variantId, String flashSaleId) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return legacy("0", "Not logged in");
        }
        String pid = productId == null ? "" : productId;
        if (pid.isEmpty()) {
            return legacy("0", "No product");
        }
        String variant = variantId == null ? "" : variantId;
        String key = pid.contains("|") ? pid : pid + "|" + variant;
        String userId = user.get("userId").getAsString();
        JsonArray table = store.table("browseHistory");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject record = table.get(i).getAsJsonObject();
            if (userId.equals(record.get("userId").getAsString()) && key.equals(record.get("productId").getAsString())) {
                table.remove(i);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", store.next("browseHistory"));
        record.addProperty("userId", userId);
        record.addProperty("productId", key);
        record.addProperty("activityId", flashSaleId == null ? "" : flashSaleId);
        record.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        table.add(record);
        return legacy("1", "");
    }

    /** Newest first; "minPKID" (the last record id the page holds, 0 for the first page) pages on. */
    private static Object browseList(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return legacy("0", "Not logged in");
        }
        long before = call.query("minPKID") == null ? 0 : Long.parseLong(call.query("minPKID"));
        int size = call.query("pageSize") == null ? 10 : Integer.parseInt(call.query("pageSize"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : store.table("browseHistory")) {
            JsonObject record = element.getAsJsonObject();
            if (user.get("userId").getAsString().equals(record.get("userId").getAsString())
                    && (before == 0 || record.get("id").getAsLong() < before)) {
                mine.add(0, record);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject record : mine.subList(0, Math.min(size, mine.size()))) {
            JsonObject row = productRow(store, record.get("productId").getAsString());
            JsonObject shaped = new JsonObject();
            shaped.addProperty("Pkid", record.get("id").getAsLong());
            shaped.addProperty("Pid", row.get("productId").getAsString());
            shaped.addProperty("DisplayName", row.get("displayName").getAsString());
            shaped.addProperty("Price", row.get("price").getAsString());
            shaped.addProperty("OriginalPrice", row.get("originalPrice").getAsString());
            shaped.addProperty("ProductImages", row.get("productImages").getAsString());
            shaped.addProperty("ActivityId", StartHandlers.text(record, "activityId", ""));
            shaped.addProperty("UpdateTime", StartHandlers.text(record, "time", ""));
            shaped.addProperty("Status", 1);
            rows.add(shaped);
        }
        JsonObject answer = legacy("1", "");
        answer.add("BrowseHistory", rows);
        return answer;
    }

    private static Object deleteBrowse(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return legacy("0", "Not logged in");
        }
        Set<String> ids = strings(call.json().getAsJsonArray("recordIds"));
        removeBrowse(store, user.get("userId").getAsString(), ids);
        return legacy("1", "");
    }

    private static Object clearBrowse(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return legacy("0", "Not logged in");
        }
        removeBrowse(store, user.get("userId").getAsString(), null);
        return legacy("1", "");
    }

    /** Removes the user's records of those ids, or all of them (ids null). */
    private static void removeBrowse(Store store, String userId, Set<String> ids) {
        JsonArray table = store.table("browseHistory");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject record = table.get(i).getAsJsonObject();
            if (userId.equals(record.get("userId").getAsString()) && (ids == null || ids.contains(record.get("id").getAsString()))) {
                table.remove(i);
            }
        }
    }

    /** The number of the user's records in that table ("favourites", "browseHistory"). */
    static int count(Store store, String table, String userId) {
        int count = 0;
        for (JsonElement element : store.table(table)) {
            if (userId.equals(element.getAsJsonObject().get("userId").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject favourite(Store store, String userId, String key) {
        for (JsonElement element : store.table("favourites")) {
            JsonObject record = element.getAsJsonObject();
            if (userId.equals(record.get("userId").getAsString()) && key.equals(record.get("productId").getAsString())) {
                return record;
            }
        }
        return null;
    }

    /** The list row of a product key "pid|variant": the tire, product or wheel of that pid, its name and prices. */
    private static JsonObject productRow(Store store, String key) {
        String pid = key.split("\\|")[0];
        JsonObject product = store.find("tires", "pid", pid);
        if (product == null) {
            product = store.find("products", "pid", pid);
        }
        if (product == null) {
            product = store.find("hubs", "pid", pid);
        }
        JsonObject row = new JsonObject();
        row.addProperty("productId", key);
        row.addProperty("displayName", product == null ? pid : StartHandlers.text(product, "name", pid));
        row.addProperty("price", product == null ? "" : price(product, "price"));
        row.addProperty("originalPrice", product == null ? "" : price(product, "marketPrice"));
        row.addProperty("productImages", product == null ? "" : StartHandlers.text(product, "picture", ""));
        row.addProperty("status", 1);
        return row;
    }

    private static String price(JsonObject product, String field) {
        return product.has(field) ? String.format("%.2f", product.get(field).getAsDouble()) : "";
    }

    /** The envelope of the old API's answers (cn.DorteMex.domain.BaseBean): Code 1 is success. */
    private static JsonObject legacy(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("Message", message);
        return answer;
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> values = new HashSet<>();
        if (array != null) {
            for (JsonElement element : array) {
                values.add(element.getAsString());
            }
        }
        return values;
    }
}
