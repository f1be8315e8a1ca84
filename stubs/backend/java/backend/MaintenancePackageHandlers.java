/*
 * Backend stand-in: the native maintenance page (/maintenance on the RouterNavigator chain, whose
 * "maintenanceabtest" step, cn.DorteMex.Activity.NewMaintenance.router.MaintenanceABTestInterceptor,
 * asks which page to open, then cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV8).
 * /cl-maint-mainline/mainline/getProcessSwitch answers the page style of "maintenancePageSwitch"
 * (OpenMaintPageConditionBean: UiStyle, Rn). /cl-maint-api/apinew/GetBaoYangAppPackages answers the
 * "maintenancePackages" that fit the car of the form's "vehicle" (its VehicleId; a package with no
 * vehicleIds fits every car) as one NewMaintenanceData category: each package a NewCategoryItem
 * whose items are its products (NewMaintenanceItem, result type Product, with the product of
 * "products": name, price, market price) and whose price is the sum of their prices; the packages
 * of the form's baoYangTypes start chosen (IsDefaultExpand), the others not.
 * /cl-maint-mainline/mainline/getDynamicData prices the packages the page has ticked;
 * getProductPrice checks the products of the pay step.
 * Changing a package's product (cn.DorteMex.Activity.NewMaintenance.ChangeProductActivity,
 * /maintenance/selectItem): /apinew/SearchAppBaoYangProductv2 lists the store's "products" of the
 * categories of the item's products (its "pidCount", "pid:count;...") less those products, as one
 * page of "Categories" (ProductCondition); /change/getProductByPidForChangeNew answers the chosen
 * product ("targetPid") at the count of the one it replaces (ChangeProductBean).
 * The order confirm page's maintenance fragment asks /Order/GetConfirmOrderDataForMaintain for the
 * chosen packages' items, priced from "products".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MaintenancePackageHandlers {

    private MaintenancePackageHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-maint-mainline/mainline/getProcessSwitch",
                call -> BackendServer.ok(store.record("maintenancePageSwitch")));
        backend.route("/cl-maint-api/apinew/GetBaoYangAppPackages", call -> packages(store, call.form()));
        backend.route("/cl-maint-mainline/mainline/getDynamicData", call -> prices(store, call.json()));
        backend.route("/cl-maint-mainline/mainline/getProductPrice", call -> check(store, call.json()));
        backend.route("/apinew/SearchAppBaoYangProductv2", call -> replacements(store, call));
        backend.route("/change/getProductByPidForChangeNew", call -> exchange(store, call.json()));
        backend.route("/Order/GetConfirmOrderDataForMaintain", call -> confirmItems(store, call.form()));
    }

    /**
     * The order confirm page's maintenance items (MaintenanceOrderFragment, MaintainForCarProduct):
     * each package the page posts ("MaintainProducts": PackageType, PackageName, BaoYangItems with
     * their Products: productId, count) as one "Data" row (FirmOrderDataItem) of its products from
     * "products" (name, price, market price, picture, the posted count), and "ProductPrice" the sum
     * of their prices times counts; no delivery fee, service charge or discount.
     */
    private static Object confirmItems(Store store, Map<String, String> form) {
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonElement sent : JsonParser.parseString(form.getOrDefault("MaintainProducts", "[]")).getAsJsonArray()) {
            JsonObject pkg = sent.getAsJsonObject();
            JsonArray products = new JsonArray();
            for (JsonElement item : pkg.has("BaoYangItems") ? pkg.getAsJsonArray("BaoYangItems") : new JsonArray()) {
                for (JsonElement line : item.getAsJsonObject().getAsJsonArray("Products")) {
                    JsonObject product = store.find("products", "pid", StartHandlers.text(line.getAsJsonObject(), "productId", ""));
                    if (product == null) {
                        continue;
                    }
                    int count = line.getAsJsonObject().has("count") ? line.getAsJsonObject().get("count").getAsInt() : 1;
                    JsonObject row = new JsonObject();
                    row.addProperty("ProductId", StartHandlers.text(product, "pid", ""));
                    row.addProperty("DisplayName", StartHandlers.text(product, "name", ""));
                    row.addProperty("MaintenanceType", StartHandlers.text(item.getAsJsonObject(), "BaoYangType", ""));
                    row.addProperty("Price", String.format("%.2f", product.get("price").getAsDouble()));
                    row.addProperty("MarketingPrice", String.format("%.2f", product.get("marketPrice").getAsDouble()));
                    row.addProperty("ImageUrl", StartHandlers.text(product, "picture", ""));
                    row.addProperty("Count", count);
                    products.add(row);
                    total += product.get("price").getAsDouble() * count;
                }
            }
            if (products.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("PackageType", StartHandlers.text(pkg, "PackageType", ""));
                row.addProperty("PackageName", StartHandlers.text(pkg, "PackageName", ""));
                row.add("Products", products);
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("Data", rows);
        answer.addProperty("ProductPrice", String.format("%.2f", total));
        answer.addProperty("DeliveryFee", 0.0);
        return answer;
    }

    /**
     * The products that can take the place of the item's products (the query's or form's
     * "pidCount"): the store's products of the same categories, less the sent ones, each at the
     * count of the sent product of its category; one page, no tips or filters.
     */
    private static Object replacements(Store store, BackendServer.Call call) {
        String pidCount = call.query("pidCount") != null ? call.query("pidCount") : call.form().getOrDefault("pidCount", "");
        List<String> sent = new java.util.ArrayList<>();
        Map<String, String> countByCategory = new java.util.HashMap<>();
        for (String part : pidCount.split(";")) {
            String[] pidAndCount = part.split(":");
            JsonObject product = store.find("products", "pid", pidAndCount[0]);
            if (product != null) {
                sent.add(pidAndCount[0]);
                countByCategory.putIfAbsent(StartHandlers.text(product, "category", ""), pidAndCount.length > 1 ? pidAndCount[1] : "1");
            }
        }
        JsonArray products = new JsonArray();
        for (JsonElement row : store.table("products")) {
            JsonObject product = row.getAsJsonObject();
            String count = countByCategory.get(StartHandlers.text(product, "category", ""));
            if (count != null && !sent.contains(StartHandlers.text(product, "pid", ""))) {
                products.add(productJson(product, count));
            }
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("TotalPage", 1);
        JsonObject condition = new JsonObject();
        condition.add("Products", products);
        condition.add("Pager", pager);
        condition.add("Tips", new JsonObject());
        condition.add("ViscosityList", new JsonArray());
        condition.add("FilterConditions", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("Categories", condition);
        return answer;
    }

    /** The chosen product ("targetPid") at the count of the one it replaces ("originPidCount"). */
    private static Object exchange(Store store, JsonObject body) {
        JsonObject product = store.find("products", "pid", StartHandlers.text(body, "targetPid", ""));
        if (product == null) {
            return BackendServer.error(404, "no such product");
        }
        JsonObject data = new JsonObject();
        data.addProperty("ShowToast", "");
        data.add("Product", productJson(product, StartHandlers.text(body, "originPidCount", "1")));
        return BackendServer.ok(data);
    }

    /**
     * The name of a package item: the title of the product category (productCategories) that lists
     * the product's category ("Engine oil"), else the product's own name.
     */
    private static String itemName(Store store, JsonObject product) {
        String link = "categoryName=" + StartHandlers.text(product, "category", "");
        for (JsonElement group : store.table("productCategories")) {
            for (JsonElement category : group.getAsJsonObject().getAsJsonArray("categories")) {
                for (JsonElement sub : category.getAsJsonObject().getAsJsonArray("subCategories")) {
                    if (StartHandlers.text(sub.getAsJsonObject(), "jumpUrl", "").endsWith(link)) {
                        return StartHandlers.text(sub.getAsJsonObject(), "title", "");
                    }
                }
            }
        }
        return StartHandlers.text(product, "name", "");
    }

    /** A store product as the page's NewProduct. */
    private static JsonObject productJson(JsonObject product, String count) {
        JsonObject newProduct = new JsonObject();
        newProduct.addProperty("Pid", StartHandlers.text(product, "pid", ""));
        newProduct.addProperty("DisplayName", StartHandlers.text(product, "name", ""));
        newProduct.addProperty("BrandZh", StartHandlers.text(product, "brand", ""));
        newProduct.addProperty("Image", StartHandlers.text(product, "picture", ""));
        newProduct.addProperty("Price", String.format("%.2f", product.get("price").getAsDouble()));
        newProduct.addProperty("MarketingPrice", String.format("%.2f", product.get("marketPrice").getAsDouble()));
        newProduct.addProperty("Count", count);
        newProduct.addProperty("IsAdaptation", true);
        return newProduct;
    }

    /**
     * The pay step's price check (RefreshProductPriceResult): each product the page sends ("pid")
     * that the store holds, with no activity price, so the page pays at the prices it shows.
     */
    private static Object check(Store store, JsonObject body) {
        JsonArray products = new JsonArray();
        JsonArray sent = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        for (JsonElement row : sent) {
            String pid = StartHandlers.text(row.getAsJsonObject(), "pid", "");
            if (store.find("products", "pid", pid) != null) {
                JsonObject product = new JsonObject();
                product.addProperty("Pid", pid);
                products.add(product);
            }
        }
        JsonObject data = new JsonObject();
        data.add("Products", products);
        return BackendServer.ok(data);
    }

    /**
     * The prices of the ticked packages the page sends (its "products": productId, count,
     * packageType): each package's price is the sum of its products' prices times their counts
     * (DynamicDataBean.packageInfo), the total that of all of them (priceInfo); no preferential money.
     */
    private static Object prices(Store store, JsonObject body) {
        Map<String, Double> byPackage = new java.util.LinkedHashMap<>();
        JsonArray sent = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        for (JsonElement row : sent) {
            JsonObject line = row.getAsJsonObject();
            JsonObject product = store.find("products", "pid", StartHandlers.text(line, "productId", ""));
            if (product == null) {
                continue;
            }
            double price = product.get("price").getAsDouble() * (line.has("count") ? line.get("count").getAsInt() : 1);
            byPackage.merge(StartHandlers.text(line, "packageType", ""), price, Double::sum);
        }
        JsonArray packageInfo = new JsonArray();
        double total = 0;
        for (Map.Entry<String, Double> entry : byPackage.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("packageType", entry.getKey());
            info.addProperty("packagePrice", String.format("%.2f", entry.getValue()));
            info.addProperty("packageProductPrice", entry.getValue());
            info.addProperty("packagePriceV2", entry.getValue());
            packageInfo.add(info);
            total += entry.getValue();
        }
        JsonObject priceInfo = new JsonObject();
        priceInfo.addProperty("productMoney", total);
        priceInfo.addProperty("totalPrice", total);
        priceInfo.addProperty("totalPromotionPrice", total);
        priceInfo.addProperty("totalReferencePrice", total);
        JsonObject preferential = new JsonObject();
        preferential.addProperty("preferentialMoney", 0.0);
        preferential.addProperty("activityPreferentialMoney", 0.0);
        preferential.addProperty("totalPreferentialMoney", 0.0);
        preferential.add("preferentialMoneyList", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("preferentialInfo", preferential);
        data.add("packageInfo", packageInfo);
        data.add("priceInfo", priceInfo);
        return BackendServer.ok(data);
    }

    private static Object packages(Store store, Map<String, String> form) {
        String vehicleId = vehicleId(form.getOrDefault("vehicle", ""));
        String typesField = form.getOrDefault("baoYangTypes", "");
        List<String> chosen = typesField.isEmpty() ? List.of() : Arrays.asList(typesField.split("[,;]"));
        JsonArray items = new JsonArray();
        for (JsonElement row : store.table("maintenancePackages")) {
            JsonObject pkg = row.getAsJsonObject();
            JsonArray fits = pkg.getAsJsonArray("vehicleIds");
            if (fits.size() > 0 && !fits.contains(new com.google.gson.JsonPrimitive(vehicleId))) {
                continue;
            }
            String type = StartHandlers.text(pkg, "baoyangType", "");
            JsonArray used = new JsonArray();
            double total = 0;
            for (JsonElement pid : pkg.getAsJsonArray("products")) {
                JsonObject product = store.find("products", "pid", pid.getAsString());
                if (product == null) {
                    continue;
                }
                total += product.get("price").getAsDouble();
                JsonObject newProduct = productJson(product, "1");
                JsonArray products = new JsonArray();
                products.add(newProduct);
                JsonObject item = new JsonObject();
                item.addProperty("ResultType", "Product");
                item.addProperty("BaoYangType", type);
                item.addProperty("ZhName", itemName(store, product));
                item.add("Products", products);
                item.add("product", newProduct.deepCopy());
                used.add(item);
            }
            JsonObject categoryItem = new JsonObject();
            categoryItem.addProperty("PackageType", type);
            categoryItem.addProperty("ZhName", StartHandlers.text(pkg, "name", ""));
            categoryItem.addProperty("IsDefaultExpand", chosen.contains(type));
            categoryItem.addProperty("CategoryPrice", String.format("%.2f", total));
            categoryItem.add("Items", used);
            categoryItem.add("UsedItems", used.deepCopy());
            items.add(categoryItem);
        }
        JsonObject category = new JsonObject();
        category.addProperty("CategoryType", "baoyang");
        category.addProperty("CategoryName", "保养");
        category.add("Items", items);
        JsonArray categories = new JsonArray();
        if (items.size() > 0) {
            categories.add(category);
        }
        JsonObject data = new JsonObject();
        data.add("Categories", categories);
        return BackendServer.ok(data);
    }

    /** The car's VehicleId from the form's vehicle JSON (either spelling), or "". */
    private static String vehicleId(String vehicle) {
        try {
            JsonObject car = JsonParser.parseString(vehicle).getAsJsonObject();
            return StartHandlers.text(car, "VehicleId", StartHandlers.text(car, "vehicleId", ""));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
