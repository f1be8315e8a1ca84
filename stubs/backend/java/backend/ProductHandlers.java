/*
 * Backend stand-in (see BackendServer): the endpoints of the car-products job - the category page's
 * category tree (net.tsz.afinal.common.service.ProductsService.getCategory), answering in the shape
 * of HomeCategoryBody (left groups, each with its categories and their sub-categories, whose jump
 * urls open the product list of a category, /accessory/category). The product list itself is the
 * search result list (SearchHandlers, /Search/SearchList with the form field "Category").
 */
package backend;

import com.google.gson.JsonObject;

final class ProductHandlers {

    private ProductHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-car-product-api/category/getAllSortCategory", call -> categories(store));
    }

    /** Category tree (Response&lt;HomeCategoryBody&gt;): the "productCategories" table as its groups. */
    private static Object categories(Store store) {
        JsonObject body = new JsonObject();
        body.add("categories", store.table("productCategories").deepCopy());
        return BackendServer.ok(body);
    }
}
