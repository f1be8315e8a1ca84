/*
 * Backend stand-in (see BackendServer): the shopping cart - a cart per user in the "carts" table
 * (the user is the session that the app sends as "Authorization: Bearer <usersession>"): list,
 * add, check/uncheck, change quantity, delete, and the check before settling, under the paths of
 * net.tsz.afinal.common.service.ShoppingCartService (the three-part cart of ShoppingCartActThree)
 * and AutomotiveProductsService.addCartItem. Prices, names and stock come from the "products" and
 * "tires" tables; the totals are computed from the checked items. Answers in the shapes of
 * ThreeCartDataBean, CheckCartData and BaseResponseBean.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

final class CartHandlers {

    private CartHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        String site = "/cl-cart-site/api/v3/cart/";
        backend.route(site + "getThreeCartListData", call -> withCart(store, call, cart -> answer(store, cart)));
        backend.route(site + "getThreeCartCheckAll", call -> withCart(store, call, cart -> checkAll(store, cart, call.json())));
        backend.route(site + "getThreeCartCheckSingle", call -> withCart(store, call, cart -> checkSome(store, cart, call.json())));
        backend.route(site + "getThreeCartUpdateItems", call -> withCart(store, call, cart -> update(store, cart, call.json())));
        backend.route(site + "getThreeCartRemoveItems", call -> withCart(store, call, cart -> remove(store, cart, call.json())));
        backend.route(site + "checkCartBeforeSubmit", call -> withCart(store, call, cart -> checkBeforeSubmit(store, cart, call.json())));
        backend.route("/cl-product-components/GoodsDetail/addCartItem", call -> withCart(store, call, cart -> add(store, cart, call.json())));
    }

    private interface CartWork {
        Object on(JsonObject cart);
    }

    /** Runs the work on the caller's cart (made on first use); a caller with no session is not logged in. */
    private static Object withCart(Store store, BackendServer.Call call, CartWork work) {
        String session = session(call);
        if (session == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 401);
            reply.addProperty("message", "not logged in");
            return reply;
        }
        JsonObject cart = store.find("carts", "session", session);
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("session", session);
            cart.addProperty("cartId", store.next("cart"));
            cart.add("items", new JsonArray());
            store.table("carts").add(cart);
        }
        return work.on(cart);
    }

    /** The bearer token of the request, or null when there is none (the app sends "Bearer null" logged out). */
    static String session(BackendServer.Call call) {
        String authorization = call.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String token = authorization.substring("Bearer ".length()).trim();
        return token.isEmpty() || "null".equals(token) ? null : token;
    }

    /** The add below on the caller's cart: its answer's data, or null for a caller not logged in. */
    static JsonObject addFor(Store store, BackendServer.Call call, JsonObject request) {
        JsonObject reply = (JsonObject) withCart(store, call, cart -> add(store, cart, request));
        return reply.has("data") ? reply.getAsJsonObject("data") : null;
    }

    /** Adds a product (CartItemModel: pid, amount, activityId) or raises the quantity of its line. */
    private static Object add(Store store, JsonObject cart, JsonObject request) {
        String pid = StartHandlers.text(request, "pid", "");
        int amount = request.has("amount") ? request.get("amount").getAsInt() : 1;
        JsonObject reply = new JsonObject();
        JsonObject product = product(store, pid);
        if (product == null || amount < 1) {
            reply.addProperty("success", false);
            reply.addProperty("message", product == null ? "no such product: " + pid : "the quantity must be at least 1");
            return BackendServer.ok(reply);
        }
        JsonObject line = null;
        for (JsonElement row : cart.getAsJsonArray("items")) {
            if (pid.equals(row.getAsJsonObject().get("pid").getAsString())) {
                line = row.getAsJsonObject();
            }
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("itemId", store.next("cartItem"));
            line.addProperty("pid", pid);
            line.addProperty("num", 0);
            line.addProperty("checked", true);
            line.addProperty("activityId", StartHandlers.text(request, "activityId", ""));
            cart.getAsJsonArray("items").add(line);
        }
        int num = line.get("num").getAsInt() + amount;
        if (num > product.get("stock").getAsInt()) {
            reply.addProperty("success", false);
            reply.addProperty("message", "only " + product.get("stock").getAsInt() + " in stock");
            return BackendServer.ok(reply);
        }
        line.addProperty("num", num);
        reply.addProperty("success", true);
        reply.addProperty("itemId", line.get("itemId").getAsString());
        return BackendServer.ok(reply);
    }

    /** Checks (operationType 1) or unchecks (0) every line. */
    private static Object checkAll(Store store, JsonObject cart, JsonObject request) {
        boolean checked = request.has("operationType") && request.get("operationType").getAsInt() == 1;
        for (JsonElement row : cart.getAsJsonArray("items")) {
            row.getAsJsonObject().addProperty("checked", checked);
        }
        return answer(store, cart);
    }

    /** Checks (operationType 1) or unchecks (0) the lines given as items [{itemId, skuId}]. */
    private static Object checkSome(Store store, JsonObject cart, JsonObject request) {
        boolean checked = request.has("operationType") && request.get("operationType").getAsInt() == 1;
        for (JsonElement item : array(request, "items")) {
            JsonObject line = line(cart, item.getAsJsonObject().get("itemId").getAsLong());
            if (line != null) {
                line.addProperty("checked", checked);
            }
        }
        return answer(store, cart);
    }

    /** Changes the quantity of the lines given as items [{itemId, num}]; 1 up to the stock. */
    private static Object update(Store store, JsonObject cart, JsonObject request) {
        JsonArray messages = new JsonArray();
        for (JsonElement element : array(request, "items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = line(cart, item.get("itemId").getAsLong());
            if (line == null || !item.has("num") || item.get("num").isJsonNull()) {
                continue;
            }
            int num = item.get("num").getAsInt();
            int stock = product(store, line.get("pid").getAsString()).get("stock").getAsInt();
            if (num < 1 || num > stock) {
                JsonObject message = new JsonObject();
                message.addProperty("text", num < 1 ? "the quantity must be at least 1" : "only " + stock + " in stock");
                messages.add(message);
                continue;
            }
            line.addProperty("num", num);
        }
        JsonObject reply = answer(store, cart);
        reply.getAsJsonObject("data").add("message", messages);
        return reply;
    }

    /** Deletes the lines whose ids are given as itemIds. */
    private static Object remove(Store store, JsonObject cart, JsonObject request) {
        JsonArray ids = array(request, "itemIds");
        for (Iterator<JsonElement> rows = cart.getAsJsonArray("items").iterator(); rows.hasNext(); ) {
            long itemId = rows.next().getAsJsonObject().get("itemId").getAsLong();
            for (JsonElement id : ids) {
                if (id.getAsLong() == itemId) {
                    rows.remove();
                    break;
                }
            }
        }
        return answer(store, cart);
    }

    /**
     * The check before settling (CheckCartData): every item (CartGoodsReq: itemId, amount) must be
     * a line of the cart with that quantity in stock.
     */
    private static Object checkBeforeSubmit(Store store, JsonObject cart, JsonObject request) {
        JsonObject result = new JsonObject();
        JsonArray items = array(request, "items");
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = line(cart, Long.parseLong(StartHandlers.text(item, "itemId", "0")));
            String limitInfo = null;
            if (line == null) {
                limitInfo = "the item is no longer in the cart";
            } else {
                int stock = product(store, line.get("pid").getAsString()).get("stock").getAsInt();
                if (line.get("num").getAsInt() > stock) {
                    limitInfo = "only " + stock + " in stock";
                }
            }
            if (limitInfo != null) {
                JsonObject limit = new JsonObject();
                limit.addProperty("itemId", StartHandlers.text(item, "itemId", ""));
                limit.addProperty("pid", StartHandlers.text(item, "pid", ""));
                limit.addProperty("status", 1);
                limit.addProperty("limitInfo", limitInfo);
                result.addProperty("success", false);
                result.add("limitItem", limit);
                return BackendServer.ok(result);
            }
        }
        result.addProperty("success", !items.isEmpty());
        return BackendServer.ok(result);
    }

    /** The cart as ThreeCartDataBean: one seller, one group of lines, the totals of the checked lines. */
    private static JsonObject answer(Store store, JsonObject cart) {
        JsonArray items = new JsonArray();
        double total = 0;
        int checkedNum = 0;
        for (JsonElement row : cart.getAsJsonArray("items")) {
            JsonObject line = row.getAsJsonObject();
            JsonObject product = product(store, line.get("pid").getAsString());
            int num = line.get("num").getAsInt();
            boolean checked = line.get("checked").getAsBoolean();
            double price = product.get("price").getAsDouble();
            if (checked) {
                total += price * num;
                checkedNum++;
            }
            JsonObject item = new JsonObject();
            item.addProperty("itemId", line.get("itemId").getAsLong());
            item.addProperty("skuId", line.get("pid").getAsString());
            item.addProperty("skuName", product.get("name").getAsString());
            item.addProperty("productImage", "");
            item.addProperty("price", price);
            item.addProperty("priceShow", String.format("%.2f", price));
            item.addProperty("priceLevel", 0);
            item.addProperty("takePrice", price);
            item.addProperty("num", num);
            item.addProperty("canBuy", product.get("stock").getAsInt());
            item.addProperty("checked", checked);
            item.addProperty("stockState", 0);
            item.addProperty("modifiable", false);
            item.addProperty("businessLineCode", 3);
            item.addProperty("activityId", StartHandlers.text(line, "activityId", ""));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("cartId", cart.get("cartId").getAsLong());
        info.addProperty("totalTakePrice", total);
        info.addProperty("priceShow", String.format("%.2f", total));
        info.addProperty("checkedNum", checkedNum);
        info.addProperty("totalNum", items.size());
        JsonArray sellers = new JsonArray();
        if (!items.isEmpty()) {
            JsonObject group = new JsonObject();
            group.addProperty("groupId", "cart");
            group.addProperty("groupName", "");
            group.addProperty("groupType", 0);
            group.addProperty("checkedNum", checkedNum);
            group.addProperty("checkPrice", total);
            group.add("items", items);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject seller = new JsonObject();
            seller.addProperty("sellerId", "self");
            seller.addProperty("sellerName", "");
            seller.addProperty("totalPrice", total);
            seller.add("groups", groups);
            sellers.add(seller);
        }
        info.add("sellers", sellers);
        JsonObject summary = new JsonObject();
        summary.addProperty("title", "商品总价");
        summary.addProperty("price", total);
        summary.addProperty("priceShow", String.format("%.2f", total));
        summary.addProperty("type", 1);
        JsonArray priceSummary = new JsonArray();
        priceSummary.add(summary);
        info.add("priceSummary", priceSummary);
        data.add("cartInfo", info);
        data.add("message", new JsonArray());
        return BackendServer.ok(data);
    }

    private static JsonObject line(JsonObject cart, long itemId) {
        for (JsonElement row : cart.getAsJsonArray("items")) {
            if (row.getAsJsonObject().get("itemId").getAsLong() == itemId) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The car product or tire of that pid (a sku id "pid|variant" names its pid first), or null. */
    private static JsonObject product(Store store, String skuId) {
        String pid = skuId.split("\\|")[0];
        JsonObject product = store.find("products", "pid", pid);
        return product != null ? product : store.find("tires", "pid", pid);
    }

    private static JsonArray array(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
