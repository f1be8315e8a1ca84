/*
 * Backend stand-in (see BackendServer): the endpoints of the car-products job - the category page's
 * category tree (net.tsz.afinal.common.service.ProductsService.getCategory), answering in the shape
 * of HomeCategoryBody (left groups, each with its categories and their sub-categories, whose jump
 * urls open the product list of a category, /accessory/category). The product list itself is the
 * search result list (SearchHandlers, /Search/SearchList with the form field "Category").
 * A brand's flagship store (FlagshipStoreHomeActivity, getFlagshipStore, FlagShipData): the
 * "flagshipStores" row of the request's brand, with its goods count from "products". The all
 * services page (ChePinServiceActivity, /Prime/GetServiceEncyclopediaData, read by the old
 * Response: "ServiceData" of ServiceData rows) lists the category groups, each with its
 * sub-categories as tiles that open their product lists.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProductHandlers {

    private ProductHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-car-product-api/category/getAllSortCategory", call -> categories(store));
        backend.route("/cl-car-product-api/product/getFlagshipStore", call -> flagshipStore(store, call.json()));
        backend.route("/Prime/GetServiceEncyclopediaData", call -> services(store));
    }

    /** The flagship store of the request's brand (FlagShipData's "flagshipStore"), its label the brand's goods count. */
    private static Object flagshipStore(Store store, JsonObject request) {
        String brand = StartHandlers.text(request, "brand", "");
        JsonObject shop = store.find("flagshipStores", "brand", brand);
        if (shop == null) {
            return BackendServer.error(404, "no flagship store of " + brand);
        }
        int goods = 0;
        for (JsonElement product : store.table("products")) {
            if (brand.equals(StartHandlers.text(product.getAsJsonObject(), "brand", ""))) {
                goods++;
            }
        }
        JsonObject flagship = shop.deepCopy();
        flagship.addProperty("lable", goods + "件商品");
        JsonObject answer = new JsonObject();
        answer.add("flagshipStore", flagship);
        return BackendServer.ok(answer);
    }

    /** The service groups (ServiceData): each category group with its sub-categories as tiles. */
    private static Object services(Store store) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : store.table("productCategories")) {
            JsonObject group = element.getAsJsonObject();
            JsonArray tiles = new JsonArray();
            for (JsonElement category : group.getAsJsonArray("categories")) {
                for (JsonElement sub : category.getAsJsonObject().getAsJsonArray("subCategories")) {
                    JsonObject tile = new JsonObject();
                    tile.addProperty("Id", sub.getAsJsonObject().get("titleID").getAsInt());
                    tile.addProperty("Title", sub.getAsJsonObject().get("title").getAsString());
                    tile.addProperty("LinkUrl", sub.getAsJsonObject().get("jumpUrl").getAsString());
                    tile.addProperty("BgImageUrl", "");
                    tiles.add(tile);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("Id", group.get("maintID").getAsInt());
            row.addProperty("Title", group.get("maintitle").getAsString());
            row.add("HomePageFlowConfigModels", tiles);
            groups.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("ServiceData", groups);
        return reply;
    }

    /** Category tree (Response&lt;HomeCategoryBody&gt;): the "productCategories" table as its groups. */
    private static Object categories(Store store) {
        JsonObject body = new JsonObject();
        body.add("categories", store.table("productCategories").deepCopy());
        return BackendServer.ok(body);
    }
}
