/*
 * Backend stand-in (see BackendServer): the native car-product detail (AutomotiveProductsDetialUI,
 * net.tsz.afinal.common.service.AutomotiveProductsService): which detail page a product takes
 * (getDetailModuleRoute: 0, the page's own layout, for every product) and the product's detail
 * (getProductDetail: the "products" record of the request's "pid|variant", its name, category,
 * prices and stock, as CarAdProduct's productEntity). Answers in the shape of
 * cn.DorteMex.domain.Response.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ProductDetailHandlers {

    private ProductDetailHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-product-components/GoodsDetail/getDetailModuleRoute", call -> BackendServer.ok(0));
        backend.route("/cl-product-components/GoodsDetail/getProductDetail", call -> detail(store, call));
    }

    private static Object detail(Store store, BackendServer.Call call) {
        String key = StartHandlers.text(call.json(), "pid", "");
        String[] ids = key.split("\\|", -1);
        JsonObject product = store.find("products", "pid", ids[0]);
        if (product == null) {
            return BackendServer.error(404, "No such product");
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
        entity.addProperty("price", String.format("%.2f", product.get("price").getAsDouble()));
        entity.addProperty("marketingPrice", String.format("%.2f", product.get("marketPrice").getAsDouble()));
        entity.addProperty("onsale", true);
        entity.addProperty("stockout", product.get("stock").getAsInt() <= 0);
        entity.addProperty("productType", 0);
        JsonObject answer = new JsonObject();
        // CarAdProduct is a BaseBean too: the page checks its own code (1 is success).
        answer.addProperty("Code", "1");
        answer.add("productEntity", entity);
        answer.addProperty("nowTime", System.currentTimeMillis());
        return BackendServer.ok(answer);
    }
}
