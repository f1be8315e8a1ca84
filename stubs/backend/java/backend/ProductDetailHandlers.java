/*
 * Backend stand-in (see BackendServer): the native car-product detail (AutomotiveProductsDetialUI,
 * net.tsz.afinal.common.service.AutomotiveProductsService): which detail page a product takes
 * (getDetailModuleRoute: 0, the page's own layout, for every product) and the product's detail
 * (getProductDetail: the "products" record of the request's "pid|variant", its name, category,
 * prices and stock, as CarAdProduct's productEntity, with the price row's priceModule: the take price
 * and the reference (market) price; a variant among its "colorSizes" rows gives its
 * own colour, size and prices), and its add to cart (/Cart/AddCartData: the
 * quantity chosen onto the caller's cart of CartHandlers), its bottom bar's buttons (getButtonConfig)
 * and its specification sheet's colour and size choices (getColorSize). Answers in the shapes of
 * cn.DorteMex.domain.Response and AddCartData.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProductDetailHandlers {

    private ProductDetailHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-product-components/GoodsDetail/getDetailModuleRoute", call -> BackendServer.ok(0));
        backend.route("/cl-product-components/GoodsDetail/getProductDetail", call -> detail(store, call));
        backend.route("/Cart/AddCartData", call -> addToCart(store, call));
        backend.route("/cl-product-components/GoodsDetail/getButtonConfig", call -> buttons());
        backend.route("/cl-product-components/GoodsDetail/getColorSize", call -> colorSizes(store, call));
    }

    /**
     * The specification sheet's colour and size choices (ColorSizeData) of the request's
     * "pid|variant": the product's "colorSizes" (ColorSizeEntity rows), none for a product without.
     */
    private static Object colorSizes(Store store, BackendServer.Call call) {
        String key = StartHandlers.text(call.json(), "pid", "");
        JsonObject product = store.find("products", "pid", key.split("\\|", -1)[0]);
        if (product == null) {
            return BackendServer.error(404, "No such product");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("ColorSizes", product.has("colorSizes") ? product.get("colorSizes").deepCopy() : new JsonArray());
        answer.addProperty("ShowRefresh", false);
        return BackendServer.ok(answer);
    }

    /** The bottom bar's buttons (ButtonConfig): add to cart (event 3) and buy now (event 1). */
    private static Object buttons() {
        JsonArray list = new JsonArray();
        String[][] buttons = {{"加入购物车", "3"}, {"立即购买", "1"}};
        for (int i = 0; i < buttons.length; i++) {
            JsonObject button = new JsonObject();
            button.addProperty("buttonOrder", i + 1);
            button.addProperty("buttonTitle", buttons[i][0]);
            button.addProperty("eventType", buttons[i][1]);
            button.addProperty("isShowCart", true);
            list.add(button);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("configList", list);
        return BackendServer.ok(answer);
    }

    /** The page's add to cart (CartGoodsReq: pid "pid|variant", amount, activityId) on the caller's cart. */
    private static Object addToCart(Store store, BackendServer.Call call) {
        JsonObject added = CartHandlers.addFor(store, call, call.json());
        JsonObject answer = new JsonObject();
        if (added == null || !added.get("success").getAsBoolean()) {
            answer.addProperty("Code", "0");
            answer.addProperty("lowerMessage", added == null ? "Not logged in" : added.get("message").getAsString());
        } else {
            answer.addProperty("Code", "1");
            answer.addProperty("itemId", added.get("itemId").getAsString());
        }
        return answer;
    }

    private static Object detail(Store store, BackendServer.Call call) {
        String key = StartHandlers.text(call.json(), "pid", "");
        String[] ids = key.split("\\|", -1);
        JsonObject product = store.find("products", "pid", ids[0]);
        if (product == null) {
            return BackendServer.error(404, "No such product");
        }
        // A variant of the product's colour/size rows has its own colour, size and prices.
        JsonObject priced = product;
        if (ids.length > 1 && product.has("colorSizes")) {
            for (JsonElement row : product.getAsJsonArray("colorSizes")) {
                if (ids[1].equals(StartHandlers.text(row.getAsJsonObject(), "VariantID", ""))) {
                    priced = row.getAsJsonObject();
                }
            }
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("productID", ids[0]);
        entity.addProperty("variantID", ids.length > 1 ? ids[1] : "");
        entity.addProperty("pid", key);
        entity.addProperty("displayName", StartHandlers.text(product, "name", ids[0]));
        entity.addProperty("categoryName", StartHandlers.text(product, "category", ""));
        JsonArray images = new JsonArray();
        images.add(StartHandlers.text(product, "picture", ""));
        entity.add("images", images);
        entity.addProperty("price", String.format("%.2f", priced.get("price").getAsDouble()));
        entity.addProperty("marketingPrice", String.format("%.2f", priced.get("marketPrice").getAsDouble()));
        entity.addProperty("productColor", StartHandlers.text(priced, "ProductColor", ""));
        entity.addProperty("productSize", StartHandlers.text(priced, "ProductSize", ""));
        entity.addProperty("onsale", true);
        entity.addProperty("stockout", product.get("stock").getAsInt() <= 0);
        entity.addProperty("productType", 0);
        JsonObject answer = new JsonObject();
        // CarAdProduct is a BaseBean too: the page checks its own code (1 is success).
        answer.addProperty("Code", "1");
        answer.add("productEntity", entity);
        JsonObject priceModule = new JsonObject();
        priceModule.addProperty("takePrice", entity.get("price").getAsString());
        priceModule.addProperty("referencePrice", entity.get("marketingPrice").getAsString());
        priceModule.addProperty("priceLevel", 0);
        answer.add("priceModule", priceModule);
        answer.addProperty("nowTime", System.currentTimeMillis());
        return BackendServer.ok(answer);
    }
}
