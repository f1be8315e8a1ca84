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
                double price = product.get("price").getAsDouble();
                total += price;
                JsonObject newProduct = new JsonObject();
                newProduct.addProperty("Pid", pid.getAsString());
                newProduct.addProperty("DisplayName", StartHandlers.text(product, "name", ""));
                newProduct.addProperty("BrandZh", StartHandlers.text(product, "brand", ""));
                newProduct.addProperty("Image", StartHandlers.text(product, "picture", ""));
                newProduct.addProperty("Price", String.format("%.2f", price));
                newProduct.addProperty("MarketingPrice", String.format("%.2f", product.get("marketPrice").getAsDouble()));
                newProduct.addProperty("Count", "1");
                newProduct.addProperty("IsAdaptation", true);
                JsonArray products = new JsonArray();
                products.add(newProduct);
                JsonObject item = new JsonObject();
                item.addProperty("ResultType", "Product");
                item.addProperty("BaoYangType", type);
                item.addProperty("ZhName", StartHandlers.text(product, "name", ""));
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
