/*
 * Backend stand-in (see BackendServer): the order confirm page (/placeOrder, the modular page of
 * OrderSubmitModulePage) and placing orders. It serves the page's first data (/Order/GetDefaultInfo:
 * the caller's default address; InstallLimit 1 when a posted product needs installing at a store,
 * its "installService"), the page's module chain (getModuleConfig: which modules the page
 * shows and the paths of its confirm and create requests; for the store picker's scene
 * "selectShop" its sort bar and list, served by StoreHandlers), the confirm data (the modules'
 * contents: the delivery address - or, for products installed at a store, the store chosen - the
 * items with their prices from the "products"/"tires" tables, the price
 * detail with the chosen coupon taken off, the total and the submit button) and the new order, kept
 * in the "orders" table (fields named like the order detail's beans, OrderInfoDetailsData and its
 * itemsList of OrderInfoItems: orderId, orderNo, payStatus, sumMoney, ...; and the fields that
 * OrderListHandlers reads: userId, status 1, statusName, orderDate, items) waiting for
 * payment, and the cashier's pay token for it. The caller is the
 * session that the app sends ("Authorization: Bearer <usersession>").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

final class OrderHandlers {

    private static final String CONFIRM_PATH = "/cl-ordering-aggregator/ordering/getOrderConfirmData";
    private static final String CREATE_PATH = "/cl-ordering-aggregator/ordering/createOrder";
    /** The modules of the confirm page, by the codes OrderSubmitModulePage registers. */
    private static final String[] MODULES = {
        "ordering_receiveModule", "ordering_productModule", "ordering_priceDetailModule", "ordering_buttonModule"};

    private OrderHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/Order/GetDefaultInfo", call -> defaultInfo(store, call));
        backend.route("/cl-modular-config/moduleConfig/getModuleConfig", call -> moduleChain(call.json()));
        backend.route(CONFIRM_PATH, call -> confirmData(store, call));
        backend.route(CREATE_PATH, call -> createOrder(store, call));
        backend.route("/Order/CreateOrder", call -> formOrder(store, call));
        backend.route("/cl-pay-site/token/getPayToken", call -> payToken(store, call));
    }

    /**
     * The cashier's pay token for an order waiting for payment (PayTokenInfoData: onLinePay, token,
     * amount = the order's sumMoney); the token is kept on the order. A paid or unknown order gets none.
     */
    private static Object payToken(Store store, BackendServer.Call call) {
        String session = CartHandlers.session(call);
        JsonObject order = order(store, session, StartHandlers.text(call.json(), "orderId", null));
        if (session == null || order == null) {
            return BackendServer.error(404, "no such order");
        }
        if (order.get("isPaid").getAsBoolean()) {
            return BackendServer.error(400, "the order is paid");
        }
        String token = "PAY-" + order.get("orderId").getAsString() + "-" + store.next("payToken");
        order.addProperty("payToken", token);
        JsonObject data = new JsonObject();
        data.addProperty("onLinePay", true);
        data.addProperty("token", token);
        data.addProperty("cashierUrl", "");
        data.addProperty("amount", order.get("sumMoney").getAsDouble());
        return BackendServer.ok(data);
    }

    /**
     * The confirm page's first data (ConfirmProductData): the caller's default address, delivered to
     * it; InstallLimit "1" (installed at a store) when a product the form names (productId, or the
     * "pid|variant" keys of Products) needs installing, else "0".
     */
    private static Object defaultInfo(Store store, BackendServer.Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        java.util.List<String> pids = new java.util.ArrayList<>();
        String productId = call.form().get("productId");
        if (productId != null) {
            pids.add(productId);
        }
        String products = call.form().get("Products");
        if (products != null) {
            pids.addAll(JsonParser.parseString(products).getAsJsonObject().keySet());
        }
        reply.addProperty("InstallLimit", installService(store, pids) == null ? "0" : "1");
        JsonObject address = AddressHandlers.defaultAddress(store, CartHandlers.session(call));
        if (address != null) {
            reply.add("address", address);
        }
        return reply;
    }

    /** The confirm page's (or the store picker's) module chain (ModuleChainInfo) for the scene and channel asked for. */
    private static Object moduleChain(JsonObject request) {
        String scene = StartHandlers.text(request, "businessScene", "");
        String channel = StartHandlers.text(request, "businessChannel", "");
        JsonObject chain = new JsonObject();
        chain.addProperty("pageId", scene);
        chain.addProperty("businessScene", scene);
        chain.addProperty("businessChannel", channel);
        chain.addProperty("chainCode", scene + "-" + channel);
        JsonArray groups = new JsonArray();
        if ("selectShop".equals(scene)) {
            // The store picker (OrderStoreListLuBanPage): its sort bar and its list, each group
            // with the path its module asks (routeHost + routePath).
            groups.add(pickerGroup("selectShop_searchModuleArea", channel, StoreHandlers.PICKER_FILTER_PATH, "shop_selectShop_sortFilterModule", 1));
            groups.add(pickerGroup("selectShop_shopListArea", channel, StoreHandlers.PICKER_LIST_PATH, "shop_selectShop_shopListModule", 2));
            chain.add("moduleConfigs", groups);
            return BackendServer.ok(chain);
        }
        JsonObject confirm = group("orderConfirm", channel, CONFIRM_PATH);
        JsonArray modules = new JsonArray();
        for (int i = 0; i < MODULES.length; i++) {
            modules.add(module(MODULES[i], i + 1, null));
        }
        confirm.add("moduleInfos", modules);
        groups.add(confirm);
        groups.add(group("createOrder", channel, CREATE_PATH));
        chain.add("moduleConfigs", groups);
        return BackendServer.ok(chain);
    }

    private static JsonObject group(String scene, String channel, String path) {
        JsonObject group = new JsonObject();
        group.addProperty("businessScene", scene);
        group.addProperty("businessChannel", channel);
        group.addProperty("routePath", path);
        return group;
    }

    private static JsonObject pickerGroup(String scene, String channel, String path, String module, int order) {
        JsonObject group = group(scene, channel, path.substring(1));
        group.addProperty("routeHost", "/");
        JsonArray modules = new JsonArray();
        modules.add(module(module, order, null));
        group.add("moduleInfos", modules);
        return group;
    }

    private static JsonObject module(String code, int order, JsonObject content) {
        JsonObject module = new JsonObject();
        module.addProperty("moduleCode", code);
        module.addProperty("moduleId", String.valueOf(order));
        module.addProperty("moduleOrder", order);
        module.addProperty("moduleType", 1);
        module.addProperty("isShow", true);
        if (content != null) {
            module.add("content", content);
        }
        return module;
    }

    /** The items the page posts (productInfoParam: pid "PID|variant", productNum), priced from the tables. */
    static JsonArray items(Store store, JsonObject request) {
        JsonArray items = new JsonArray();
        JsonElement posted = request.get("productInfoParam");
        if (posted == null || !posted.isJsonArray()) {
            return items;
        }
        for (JsonElement row : posted.getAsJsonArray()) {
            JsonObject item = row.getAsJsonObject();
            String pid = StartHandlers.text(item, "pid", "");
            JsonObject product = product(store, pid.split("\\|")[0]);
            if (product == null) {
                continue;
            }
            int num = item.has("productNum") && !item.get("productNum").isJsonNull() ? item.get("productNum").getAsInt() : 1;
            JsonObject line = new JsonObject();
            line.addProperty("pid", pid);
            line.addProperty("productNum", num);
            line.addProperty("productType", 1);
            line.addProperty("activityId", StartHandlers.text(item, "activityId", ""));
            JsonObject base = new JsonObject();
            base.addProperty("productName", product.get("name").getAsString());
            base.addProperty("displayName", product.get("name").getAsString());
            base.addProperty("productImageUrl", StartHandlers.text(product, "picture", ""));
            line.add("productBaseInfo", base);
            JsonObject price = new JsonObject();
            price.addProperty("price", money(product.get("price").getAsBigDecimal()));
            price.addProperty("takePrice", money(product.get("price").getAsBigDecimal()));
            price.addProperty("displayPrice", money(product.get("price").getAsBigDecimal()));
            line.add("priceInfo", price);
            items.add(line);
        }
        return items;
    }

    /** The store service ("installService") that one of these products ("pid" or "pid|variant") is installed with, or null. */
    static String installService(Store store, Iterable<String> pids) {
        for (String pid : pids) {
            JsonObject product = product(store, pid.split("\\|")[0]);
            if (product != null && product.has("installService")) {
                return product.get("installService").getAsString();
            }
        }
        return null;
    }

    private static java.util.List<String> pids(JsonArray items) {
        java.util.List<String> pids = new java.util.ArrayList<>();
        for (JsonElement item : items) {
            pids.add(item.getAsJsonObject().get("pid").getAsString());
        }
        return pids;
    }

    /** The store the page posts (deliveryInfoParam.shopInfoParam.shopId) if it offers that service, or null. */
    private static JsonObject chosenShop(Store store, JsonObject delivery, String service) {
        JsonObject posted = delivery == null ? null : delivery.getAsJsonObject("shopInfoParam");
        JsonObject shop = posted == null ? null : store.find("stores", "shopId", StartHandlers.text(posted, "shopId", ""));
        return shop != null && shop.getAsJsonArray("services").contains(new com.google.gson.JsonPrimitive(service)) ? shop : null;
    }

    static JsonObject product(Store store, String pid) {
        JsonObject product = store.find("products", "pid", pid);
        return product != null ? product : store.find("tires", "pid", pid);
    }

    static BigDecimal sum(JsonArray items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement row : items) {
            JsonObject item = row.getAsJsonObject();
            total = total.add(new BigDecimal(item.getAsJsonObject("priceInfo").get("price").getAsString())
                    .multiply(BigDecimal.valueOf(item.get("productNum").getAsInt())));
        }
        return total;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The page's modules with their contents (OrderModuleData): address, items, price detail, total and button. */
    private static Object confirmData(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String session = CartHandlers.session(call);
        JsonArray items = items(store, request);
        BigDecimal goods = sum(items);
        JsonObject coupon = CouponHandlers.chosen(store, session, request, items, goods);
        BigDecimal discount = coupon == null ? BigDecimal.ZERO : coupon.get("discount").getAsBigDecimal();
        BigDecimal total = goods.subtract(discount);

        JsonArray modules = new JsonArray();
        JsonObject receive = new JsonObject();
        receive.add("contactInfo", contactInfo(store, session, request, installService(store, pids(items))));
        modules.add(module(MODULES[0], 1, receive));

        JsonObject products = new JsonObject();
        JsonObject productInfo = new JsonObject();
        productInfo.add("productInfos", items);
        products.add("productInfo", productInfo);
        modules.add(module(MODULES[1], 2, products));

        JsonObject price = new JsonObject();
        JsonObject detail = new JsonObject();
        detail.addProperty("title", "价格明细");
        JsonArray rows = new JsonArray();
        JsonObject goodsRow = new JsonObject();
        goodsRow.addProperty("priceDetailType", 1);
        goodsRow.addProperty("title", "商品金额");
        goodsRow.addProperty("itemTotalPrice", money(goods));
        rows.add(goodsRow);
        rows.add(CouponHandlers.couponRow(store, session, goods, coupon));
        detail.add("items", rows);
        JsonObject totalInfo = new JsonObject();
        totalInfo.addProperty("totalPrice", money(total));
        detail.add("totalPriceInfo", totalInfo);
        price.add("priceDetailInfo", detail);
        modules.add(module(MODULES[2], 3, price));

        JsonObject button = new JsonObject();
        JsonObject buttonInfo = new JsonObject();
        JsonObject buttonTotal = new JsonObject();
        buttonTotal.addProperty("totalPrice", total.doubleValue());
        buttonInfo.add("totalPriceInfo", buttonTotal);
        JsonArray buttons = new JsonArray();
        JsonObject submit = new JsonObject();
        submit.addProperty("description", "提交订单");
        buttons.add(submit);
        buttonInfo.add("buttonInfos", buttons);
        button.add("buttonInfo", buttonInfo);
        modules.add(module(MODULES[3], 4, button));

        JsonObject data = new JsonObject();
        data.addProperty("pageId", "orderConfirmPage");
        data.add("moduleInfos", modules);
        return BackendServer.ok(data);
    }

    /**
     * The receiving module's contact (ContactInfoBean): the address the page posts, else the default
     * one; for products installed at a store (service not null) the delivery type is 1 (at a store)
     * with the store the page posts (ShopInfoBean), if it offers the service.
     */
    private static JsonObject contactInfo(Store store, String session, JsonObject request, String service) {
        JsonObject address = null;
        JsonObject delivery = request.getAsJsonObject("deliveryInfoParam");
        JsonObject posted = delivery == null ? null : delivery.getAsJsonObject("addressInfo");
        if (posted != null && posted.has("addressId") && !posted.get("addressId").isJsonNull()) {
            address = AddressHandlers.find(store, session, posted.get("addressId").getAsString());
        }
        if (address == null) {
            address = AddressHandlers.defaultAddress(store, session);
        }
        JsonObject contact = new JsonObject();
        JsonObject consignee = new JsonObject();
        JsonObject deliveryInfo = new JsonObject();
        JsonArray types = new JsonArray();
        JsonObject toDoor = new JsonObject();
        toDoor.addProperty("deliveryType", service == null ? 0 : 1);
        toDoor.addProperty("isSelected", true);
        types.add(toDoor);
        deliveryInfo.add("deliveryTypes", types);
        JsonObject shop = service == null ? null : chosenShop(store, delivery, service);
        if (shop != null) {
            JsonObject shopInfo = new JsonObject();
            shopInfo.addProperty("shopId", shop.get("shopId").getAsString());
            shopInfo.addProperty("shopName", shop.get("shopName").getAsString());
            JsonObject shopAddress = new JsonObject();
            shopAddress.addProperty("address", shop.get("address").getAsString());
            shopInfo.add("addressInfo", shopAddress);
            deliveryInfo.add("shopInfo", shopInfo);
        }
        if (address != null) {
            consignee.addProperty("userName", StartHandlers.text(address, "consignees", ""));
            consignee.addProperty("userTel", StartHandlers.text(address, "cellphone", ""));
            JsonObject addressInfo = new JsonObject();
            addressInfo.addProperty("addressId", StartHandlers.text(address, "addressId", ""));
            addressInfo.addProperty("address", StartHandlers.text(address, "addressDetail", ""));
            JsonObject area = new JsonObject();
            for (String field : new String[] {"province", "provinceId", "city", "cityId", "district", "districtId", "street"}) {
                area.addProperty(field, StartHandlers.text(address, field, ""));
            }
            addressInfo.add("areaInfo", area);
            deliveryInfo.add("addressInfo", addressInfo);
        }
        contact.add("consigneeInfo", consignee);
        contact.add("deliveryInfo", deliveryInfo);
        return contact;
    }

    /**
     * A new order (CreateOrderBean: its first module's createOrderInfo.orderInfo with the order id
     * and price), saved in "orders" as waiting for payment, with its items, address and coupon, and
     * for products installed at a store the store posted (shopId, shopName); the chosen coupon is
     * used up. Without an address, or such a store where one is needed, the order is refused.
     */
    private static Object createOrder(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String session = CartHandlers.session(call);
        if (session == null) {
            return BackendServer.error(401, "not logged in");
        }
        JsonArray items = items(store, request);
        JsonObject delivery = request.getAsJsonObject("deliveryInfoParam");
        JsonObject posted = delivery == null ? null : delivery.getAsJsonObject("addressInfo");
        JsonObject address = posted == null || !posted.has("addressId") || posted.get("addressId").isJsonNull() ? null
                : AddressHandlers.find(store, session, posted.get("addressId").getAsString());
        if (address == null) {
            address = AddressHandlers.defaultAddress(store, session);
        }
        String service = installService(store, pids(items));
        JsonObject shop = service == null ? null : chosenShop(store, delivery, service);
        if (items.size() == 0 || address == null || (service != null && shop == null)) {
            return BackendServer.error(400, items.size() == 0 ? "no items" : address == null ? "no address" : "no store");
        }
        BigDecimal goods = sum(items);
        JsonObject confirmParam = request.getAsJsonObject("orderInfoParam");
        JsonObject coupon = CouponHandlers.chosen(store, session, confirmParam == null ? new JsonObject() : wrap(confirmParam), items, goods);
        JsonObject order = save(store, call, session, items, address, coupon, shop);
        String orderNo = order.get("orderNo").getAsString();
        BigDecimal total = order.get("sumMoney").getAsBigDecimal();

        JsonObject orderInfo = new JsonObject();
        orderInfo.addProperty("orderId", order.get("orderId").getAsString());
        orderInfo.addProperty("orderNo", orderNo);
        orderInfo.addProperty("orderPrice", money(total));
        JsonObject createOrderInfo = new JsonObject();
        createOrderInfo.add("orderInfo", orderInfo);
        JsonObject content = new JsonObject();
        content.add("createOrderInfo", createOrderInfo);
        JsonObject module = new JsonObject();
        module.addProperty("moduleCode", "ordering_createOrderModule");
        module.add("content", content);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject data = new JsonObject();
        data.add("moduleInfos", modules);
        return BackendServer.ok(data);
    }

    /**
     * A maintenance order (MaintenanceOrderFragment's submit: the form's "jsonStr",
     * CreateOrderRequest.getOrderParams, with its lines in "OrderList": ProductId, Quantity, and the
     * address in "DefaultAddress"): the lines priced from the tables, saved in "orders" waiting for
     * payment as the confirm page's orders are (orderType the posted "Type"); the answer is
     * OrderCreateOrderData (PayInfo: OrderId, OrderNO, Price = the order's sum). Without a session,
     * a known line or an address of the caller (the sent one, else the default) it is refused.
     */
    private static Object formOrder(Store store, BackendServer.Call call) {
        String session = CartHandlers.session(call);
        JsonObject posted = JsonParser.parseString(call.form().getOrDefault("jsonStr", "{}")).getAsJsonObject();
        JsonArray lines = new JsonArray();
        for (JsonElement row : posted.has("OrderList") ? posted.getAsJsonArray("OrderList") : new JsonArray()) {
            JsonObject line = new JsonObject();
            line.addProperty("pid", StartHandlers.text(row.getAsJsonObject(), "ProductId", ""));
            line.addProperty("productNum", Integer.parseInt(StartHandlers.text(row.getAsJsonObject(), "Quantity", "1")));
            lines.add(line);
        }
        JsonObject request = new JsonObject();
        request.add("productInfoParam", lines);
        JsonArray items = items(store, request);
        JsonObject sentAddress = posted.has("DefaultAddress") && posted.get("DefaultAddress").isJsonObject()
                ? posted.getAsJsonObject("DefaultAddress") : new JsonObject();
        JsonObject address = AddressHandlers.find(store, session,
                StartHandlers.text(sentAddress, "addressId", StartHandlers.text(sentAddress, "AddressID", "")));
        if (address == null) {
            address = AddressHandlers.defaultAddress(store, session);
        }
        if (session == null || items.size() == 0 || address == null) {
            return BackendServer.error(400, session == null ? "not logged in" : items.size() == 0 ? "no items" : "no address");
        }
        JsonObject order = save(store, call, session, items, address, null, null);
        order.addProperty("orderType", StartHandlers.text(posted, "Type", "BaoYang"));
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("OrderId", order.get("orderId").getAsString());
        payInfo.addProperty("OrderNO", order.get("orderNo").getAsString());
        payInfo.addProperty("Price", order.get("sumMoney").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("PayInfo", payInfo);
        return answer;
    }

    /**
     * A new order of the items for the address (or the installing store, if any), the coupon (if
     * any) taken off and used up, kept in "orders" waiting for payment.
     */
    private static JsonObject save(Store store, BackendServer.Call call, String session, JsonArray items,
            JsonObject address, JsonObject coupon, JsonObject shop) {
        BigDecimal goods = sum(items);
        BigDecimal discount = coupon == null ? BigDecimal.ZERO : coupon.get("discount").getAsBigDecimal();
        BigDecimal total = goods.subtract(discount);
        long id = store.next("order");
        String orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id);

        JsonObject order = new JsonObject();
        order.addProperty("session", session);
        order.addProperty("orderId", String.valueOf(id));
        order.addProperty("orderNo", orderNo);
        order.addProperty("orderType", "ChePing");
        order.addProperty("orderStatus", "0NewPingAn");
        JsonObject user = LoginHandlers.sessionUser(store, call);
        order.addProperty("userId", user == null ? "" : user.get("userId").getAsString());
        order.addProperty("status", 1);
        order.addProperty("statusName", "待付款");
        order.addProperty("orderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("installType", shop == null ? "delivery" : "shop");
        order.addProperty("orderProductType", "product");
        order.addProperty("sumNumber", count(items));
        order.addProperty("payStatus", "0");
        order.addProperty("payStatusName", "未支付");
        order.addProperty("isPaid", false);
        order.addProperty("orderDatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("productPrice", money(goods));
        order.addProperty("promotionMoney", money(discount));
        order.addProperty("couponProofId", coupon == null ? "" : coupon.get("proofId").getAsString());
        order.addProperty("sumMoney", money(total));
        order.addProperty("sumNum", String.valueOf(count(items)));
        order.addProperty("payMothed", "在线支付");
        order.addProperty("deliveryType", shop == null ? "0" : "1");
        if (shop != null) {
            order.addProperty("shopId", shop.get("shopId").getAsString());
            order.addProperty("shopName", shop.get("shopName").getAsString());
        }
        JsonArray lines = new JsonArray();
        JsonArray listedItems = new JsonArray();
        for (JsonElement row : items) {
            JsonObject item = row.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("orderId", String.valueOf(id));
            line.addProperty("productId", item.get("pid").getAsString().split("\\|")[0]);
            line.addProperty("productName", item.getAsJsonObject("productBaseInfo").get("productName").getAsString());
            line.addProperty("productImage", item.getAsJsonObject("productBaseInfo").get("productImageUrl").getAsString());
            line.addProperty("productNumber", item.get("productNum").getAsInt());
            line.addProperty("price", item.getAsJsonObject("priceInfo").get("price").getAsString());
            lines.add(line);
            JsonObject listed = new JsonObject();
            listed.addProperty("pid", line.get("productId").getAsString());
            listed.addProperty("productName", line.get("productName").getAsString());
            listed.addProperty("productImageUrl", line.get("productImage").getAsString());
            listed.addProperty("num", line.get("productNumber").getAsInt());
            listed.addProperty("price", line.get("price").getAsDouble());
            listedItems.add(listed);
        }
        order.add("itemsList", lines);
        order.add("items", listedItems);
        order.add("extraInfo", JsonParser.parseString("{\"canSubmitComment\":false,\"operateList\":[],\"showBBC\":false,\"showLogistics\":false}").getAsJsonObject());
        order.add("invoiceInfo", JsonParser.parseString("{\"isApplied\":false,\"isCanApply\":false}").getAsJsonObject());
        order.addProperty("userName", StartHandlers.text(address, "consignees", ""));
        order.addProperty("userTel", StartHandlers.text(address, "cellphone", ""));
        order.addProperty("addressId", StartHandlers.text(address, "addressId", ""));
        order.addProperty("address", StartHandlers.text(address, "province", "") + StartHandlers.text(address, "city", "")
                + StartHandlers.text(address, "district", "") + StartHandlers.text(address, "street", "")
                + StartHandlers.text(address, "addressDetail", ""));
        store.table("orders").add(order);
        if (coupon != null) {
            CouponHandlers.use(store, session, coupon, order.get("orderId").getAsString());
        }
        return order;
    }

    private static JsonObject wrap(JsonObject confirmParam) {
        JsonObject request = new JsonObject();
        request.add("orderConfirmInfoParam", confirmParam);
        return request;
    }

    private static int count(JsonArray items) {
        int count = 0;
        for (JsonElement row : items) {
            count += row.getAsJsonObject().get("productNum").getAsInt();
        }
        return count;
    }

    /** The caller's order of that id, or null. */
    static JsonObject order(Store store, String session, String orderId) {
        for (JsonElement row : store.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            if (orderId != null && orderId.equals(StartHandlers.text(order, "orderId", null))
                    && (session == null || session.equals(StartHandlers.text(order, "session", null)))) {
                return order;
            }
        }
        return null;
    }
}
