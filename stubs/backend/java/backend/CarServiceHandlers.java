/*
 * Backend stand-in: the car-service pages. Glass (/glass, cn.DorteMex.Activity.melverix, the
 * requests of net.tsz.afinal.common.service.MelveRixService): the regions the page offers
 * (/beautify/GetRegionName2, "glassRegions" in the app's ProvinceList shape), the glass parts that
 * the car has products for (/BaoYang/GetVendorProductPartByType: "glassParts" with a product in
 * "glassProducts" whose vehicleIds hold the car's VehicleId) and the products of one part for the car
 * and the district (/cl-oto-front-api/glass/glassProductAdaptation: resultType "-1" for a district
 * that "glassRegions" doesn't hold, "0" when no product fits the car; each product with its price
 * entry, MelveRixProductItem / PriceInfos).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CarServiceHandlers {

    private CarServiceHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/beautify/GetRegionName2", call -> regions(store));
        backend.route("/BaoYang/GetVendorProductPartByType", call -> glassParts(store, call));
        backend.route("/cl-oto-front-api/glass/glassProductAdaptation", call -> glassProducts(store, call));
    }

    private static Object regions(Store store) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("ProvinceList", store.table("glassRegions"));
        return answer;
    }

    /** The parts for which a product fits the car (vehicle.VehicleId). */
    private static Object glassParts(Store store, BackendServer.Call call) {
        JsonObject vehicle = call.json().has("vehicle") ? call.json().getAsJsonObject("vehicle") : new JsonObject();
        String vehicleId = StartHandlers.text(vehicle, "VehicleId", "");
        JsonArray parts = new JsonArray();
        for (JsonElement row : store.table("glassParts")) {
            String key = StartHandlers.text(row.getAsJsonObject(), "key", "");
            if (!fitting(store, vehicleId, key).isEmpty()) {
                parts.add(row.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("productPartList", parts);
        answer.addProperty("showCount", 2);
        return answer;
    }

    /** The products of the part (postData.part) for the car (postData.vehicle.vehicleId) in the district. */
    private static Object glassProducts(Store store, BackendServer.Call call) {
        JsonObject post = call.json().has("postData") ? call.json().getAsJsonObject("postData") : new JsonObject();
        JsonObject vehicle = post.has("vehicle") ? post.getAsJsonObject("vehicle") : new JsonObject();
        JsonObject region = region(store, StartHandlers.text(post, "province", ""),
                StartHandlers.text(post, "city", ""), StartHandlers.text(post, "district", ""));
        JsonArray products = new JsonArray();
        String resultType;
        if (region == null) {
            resultType = "-1";
        } else {
            for (JsonObject product : fitting(store, StartHandlers.text(vehicle, "vehicleId", ""), StartHandlers.text(post, "part", ""))) {
                JsonObject item = new JsonObject();
                String pid = StartHandlers.text(product, "pid", "");
                item.addProperty("pid", pid);
                item.addProperty("productId", pid.split("\\|")[0]);
                item.addProperty("variantId", pid.contains("|") ? pid.split("\\|")[1] : "");
                item.addProperty("productName", StartHandlers.text(product, "productName", ""));
                item.addProperty("serviceRemark", StartHandlers.text(product, "serviceRemark", ""));
                item.addProperty("image", "");
                JsonObject price = new JsonObject();
                price.addProperty("pid", pid);
                price.addProperty("originedPrice", StartHandlers.text(product, "price", "0"));
                price.addProperty("memberPrice", StartHandlers.text(product, "price", "0"));
                price.addProperty("couponPrice", "0");
                price.addProperty("currentUserPrice", StartHandlers.text(product, "price", "0"));
                JsonArray prices = new JsonArray();
                prices.add(price);
                item.add("priceInfos", prices);
                products.add(item);
            }
            resultType = products.size() == 0 ? "0" : "1";
        }
        JsonObject data = new JsonObject();
        data.addProperty("resultType", resultType);
        data.add("regionInfo", region);
        data.add("products", products);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "10000");
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    private static java.util.List<JsonObject> fitting(Store store, String vehicleId, String part) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement row : store.table("glassProducts")) {
            JsonObject product = row.getAsJsonObject();
            if (part.equals(StartHandlers.text(product, "part", "")) && product.getAsJsonArray("vehicleIds").contains(new com.google.gson.JsonPrimitive(vehicleId))) {
                found.add(product);
            }
        }
        return found;
    }

    /** The ids of the district of "glassRegions" (RegionInfo), or null where it isn't served. */
    private static JsonObject region(Store store, String province, String city, String district) {
        for (JsonElement p : store.table("glassRegions")) {
            JsonObject prov = p.getAsJsonObject();
            if (!province.equals(StartHandlers.text(prov, "ProviceName", ""))) {
                continue;
            }
            for (JsonElement c : prov.getAsJsonArray("CityList")) {
                JsonObject town = c.getAsJsonObject();
                if (!city.equals(StartHandlers.text(town, "CtiyName", ""))) {
                    continue;
                }
                for (JsonElement d : town.getAsJsonArray("DistrictList")) {
                    if (district.equals(StartHandlers.text(d.getAsJsonObject(), "CtiyName", ""))) {
                        JsonObject ids = new JsonObject();
                        ids.addProperty("provinceId", StartHandlers.text(prov, "RegionID", ""));
                        ids.addProperty("cityId", StartHandlers.text(town, "RegionID", ""));
                        ids.addProperty("districtId", StartHandlers.text(d.getAsJsonObject(), "RegionID", ""));
                        return ids;
                    }
                }
            }
        }
        return null;
    }
}
