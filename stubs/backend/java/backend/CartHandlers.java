/*
 * Backend stand-in (see BackendServer): the shopping cart - a cart per user in the "carts" table
 * (the user is the session that the app sends as "Authorization: Bearer <usersession>"): list,
 * add, check/uncheck, change quantity, delete, and the check before settling, under the paths of
 * net.tsz.afinal.common.service.ShoppingCartService (the three-part cart of ShoppingCartActThree)
 * and AutomotiveProductsService.addCartItem. Prices, names and stock come from the "products" and
 * "tires" tables; the totals are computed from the checked items. The lines of a product of an
 * offer ("cartOffers") form that offer's group (groupType 1, whose id the cart's 凑单 hands on);
 * the add-on pages list an offer's goods not yet in the cart (/Cart/GetAddonTab: the "addOnTabs"
 * price tabs; /Cart/GetAddOnList; /Cart/GetActivityData: the offer's rule). Answers in the shapes of
 * ThreeCartDataBean, CheckCartData, BaseResponseBean, AddOnTabBaseEntity,
 * AddOnItemListBaseEntity (PromotionGoodList) and ActivityBean.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        backend.route("/Cart/GetAddonTab", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("Code", "1");
            answer.add("Tab", store.table("addOnTabs").deepCopy());
            return answer;
        });
        backend.route("/Cart/GetAddOnList", call -> withCart(store, call, cart -> addOnList(store, cart, call.json())));
        backend.route("/Cart/GetActivityData", call -> activity(store, call.body()));
    }

    /**
     * One page (pageIndex, pageSize) of add-on goods: those of the offer given as activityId, else
     * of the offers of the cart's lines (of every product when they have none), that are neither
     * in the cart nor among excludePids, priced from minPrice up to maxPrice where given.
     */
    private static Object addOnList(Store store, JsonObject cart, JsonObject request) {
        Set<String> taken = new HashSet<>();
        for (JsonElement pid : array(request, "excludePids")) {
            taken.add(pid.getAsString().split("\\|")[0]);
        }
        String activityId = StartHandlers.text(request, "activityId", "");
        List<JsonObject> offers = new ArrayList<>();
        offers.add(store.find("cartOffers", "offerId", activityId));
        for (JsonElement row : cart.getAsJsonArray("items")) {
            String pid = row.getAsJsonObject().get("pid").getAsString().split("\\|")[0];
            taken.add(pid);
            offers.add(activityId.isEmpty() ? offerOf(store, pid) : null);
        }
        Map<String, String> offerOfPid = new LinkedHashMap<>();
        for (JsonObject offer : offers) {
            for (JsonElement good : offer == null ? new JsonArray() : offer.getAsJsonArray("pids")) {
                offerOfPid.putIfAbsent(good.getAsString(), offer.get("offerId").getAsString());
            }
        }
        if (offerOfPid.isEmpty() && activityId.isEmpty()) {
            for (JsonElement product : store.table("products")) {
                offerOfPid.put(product.getAsJsonObject().get("pid").getAsString(), "");
            }
        }
        double min = request.has("minPrice") ? request.get("minPrice").getAsDouble() : 0;
        double max = request.has("maxPrice") ? request.get("maxPrice").getAsDouble() : Double.MAX_VALUE;
        JsonArray goods = new JsonArray();
        for (Map.Entry<String, String> candidate : offerOfPid.entrySet()) {
            JsonObject product = product(store, candidate.getKey());
            double price = product.get("price").getAsDouble();
            if (price < min || price > max || taken.contains(candidate.getKey())) {
                continue;
            }
            JsonObject good = new JsonObject();
            good.addProperty("ActivityId", candidate.getValue());
            good.addProperty("Pid", candidate.getKey());
            good.addProperty("ProductName", product.get("name").getAsString());
            good.addProperty("Price", price);
            good.addProperty("MarketingPrice", product.get("marketPrice").getAsDouble());
            good.addProperty("ProductImg", "");
            good.addProperty("Link", "");
            goods.add(good);
        }
        int size = request.has("pageSize") ? Math.max(1, request.get("pageSize").getAsInt()) : 10;
        int page = request.has("pageIndex") ? Math.max(1, request.get("pageIndex").getAsInt()) : 1;
        JsonArray products = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
            products.add(goods.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.addProperty("Total", goods.size());
        answer.addProperty("TotalPage", (goods.size() + size - 1) / size);
        answer.add("Products", products);
        return answer;
    }

    /** The offer whose id is the body (a JSON string) as ActivityBean: Status 0 with its rule, 1 when there is none. */
    private static Object activity(Store store, String body) {
        String id;
        try {
            id = JsonParser.parseString(body).getAsString();
        } catch (RuntimeException e) {
            id = body.trim();
        }
        JsonObject offer = store.find("cartOffers", "offerId", id);
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.addProperty("Status", offer == null ? 1 : 0);
        if (offer != null) {
            JsonObject info = new JsonObject();
            info.addProperty("ActivityId", id);
            info.addProperty("ActivityName", offer.get("name").getAsString());
            info.addProperty("Banner", offer.get("name").getAsString());
            info.addProperty("DiscountType", offer.get("discountType").getAsString());
            info.addProperty("MinMoney", offer.get("minMoney").getAsDouble());
            info.addProperty("MinCount", offer.get("minCount").getAsInt());
            answer.add("DiscountInfo", info);
        }
        return answer;
    }

    /** The offer ("cartOffers") that holds the product, or null. */
    private static JsonObject offerOf(Store store, String pid) {
        for (JsonElement offer : store.table("cartOffers")) {
            if (offer.getAsJsonObject().getAsJsonArray("pids").contains(new JsonPrimitive(pid))) {
                return offer.getAsJsonObject();
            }
        }
        return null;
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

    /** The cart as ThreeCartDataBean: one seller, a group of lines per offer and one of the rest, the totals of the checked lines. */
    private static JsonObject answer(Store store, JsonObject cart) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        double total = 0;
        int checkedNum = 0;
        for (JsonElement row : cart.getAsJsonArray("items")) {
            JsonObject line = row.getAsJsonObject();
            JsonObject product = product(store, line.get("pid").getAsString());
            int num = line.get("num").getAsInt();
            boolean checked = line.get("checked").getAsBoolean();
            double price = product.get("price").getAsDouble();
            JsonObject offer = offerOf(store, line.get("pid").getAsString().split("\\|")[0]);
            JsonObject group = groups.computeIfAbsent(offer == null ? "cart" : offer.get("offerId").getAsString(), id -> {
                JsonObject made = new JsonObject();
                made.addProperty("groupId", id);
                made.addProperty("groupName", offer == null ? "" : offer.get("name").getAsString());
                made.addProperty("groupType", offer == null ? 0 : 1);
                made.addProperty("checkedNum", 0);
                made.addProperty("checkPrice", 0.0);
                made.add("items", new JsonArray());
                return made;
            });
            if (checked) {
                total += price * num;
                checkedNum++;
                group.addProperty("checkedNum", group.get("checkedNum").getAsInt() + 1);
                group.addProperty("checkPrice", group.get("checkPrice").getAsDouble() + price * num);
            }
            if (offer != null) {
                double missing = offer.get("minMoney").getAsDouble() - group.get("checkPrice").getAsDouble();
                JsonObject tip = new JsonObject();
                tip.addProperty("type", 1);
                tip.addProperty("text", missing > 0 ? "还差" + String.format("%.2f", missing) + "元" : "已满足优惠条件");
                JsonArray tips = new JsonArray();
                tips.add(tip);
                group.add("promotionTip", tips);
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
            group.getAsJsonArray("items").add(item);
        }
        JsonObject data = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("cartId", cart.get("cartId").getAsLong());
        info.addProperty("totalTakePrice", total);
        info.addProperty("priceShow", String.format("%.2f", total));
        info.addProperty("checkedNum", checkedNum);
        info.addProperty("totalNum", cart.getAsJsonArray("items").size());
        JsonArray sellers = new JsonArray();
        if (!groups.isEmpty()) {
            JsonObject seller = new JsonObject();
            seller.addProperty("sellerId", "self");
            seller.addProperty("sellerName", "");
            seller.addProperty("totalPrice", total);
            seller.add("groups", BackendServer.GSON.toJsonTree(groups.values()));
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
