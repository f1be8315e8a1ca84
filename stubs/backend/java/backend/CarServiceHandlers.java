/*
 * Backend stand-in: the car-service pages. Glass (/glass, cn.DorteMex.Activity.melverix, the
 * requests of net.tsz.afinal.common.service.MelveRixService): the regions the page offers
 * (/beautify/GetRegionName2, "glassRegions" in the app's ProvinceList shape), the glass parts that
 * the car has products for (/BaoYang/GetVendorProductPartByType: "glassParts" with a product in
 * "glassProducts" whose vehicleIds hold the car's VehicleId) and the products of one part for the car
 * and the district (/cl-oto-front-api/glass/glassProductAdaptation: resultType "-1" for a district
 * that "glassRegions" doesn't hold, "0" when no product fits the car; each product with its price
 * entry, MelveRixProductItem / PriceInfos).
 * Battery (/battery, cn.DorteMex.Activity.battery.ui.page.StorageBatteryNewPage through BatteryRequester):
 * /cl-oto-front-api/battery/batteryProperty gives the batteries of "batteries" whose vehicleIds hold the
 * car's VehicleId (ResponseBatteryProperty: "Products" in the StorageBatteryEntity shape), for a district
 * of "glassRegions" (the regions /beautify/GetRegionName2 offers these pages); otherwise "Code" 0 with the
 * ErrorType the page reads: "RegionNoAdaptation" for a district not served, "VehicleNoAdaptation" when no
 * battery fits the car. /cl-oto-front-api/battery/levelUpBattery offers no upgrade (the store holds
 * none) and /cl-oto-front-api/battery/getBatteryUnifyPriceApi gives each battery of pidList its price.
 * Painting (/painting, cn.DorteMex.Activity.painting.modularization.page.SprayPaintingPage):
 * /cl-oto-front-api/Paint/getPaintingAreaModelRepair answers the PaintingModel of the car: the groups
 * and surfaces of "paintingGroups", each surface with its services (Paint, PaintSheet) and prices;
 * the surface last chosen (lastSelectSurface) and the services the page sends as chosen
 * (paintSurfaces; those also in sheetSurfaces as PaintSheet) are flagged, and the counts of standard
 * surfaces, the total and the shop (the first of "stores") follow from them. A car that
 * "paintingVehicles" doesn't hold gets the resultType text the page shows instead.
 * Beauty (/beautyHome, cn.DorteMex.Activity.beauty.BeatuyStoresListFragment): the list version
 * (/Beautify/GetBeautyConfigSwitch: the old store list), the districts of the located city of
 * "glassRegions" (/Beautify/GetBeautyArea), the service groups of "beautyCategories"
 * (/Beautify/GetBeautyCaterotyGroupList) and the stores of the city with their services
 * (/Beautify/GetStoresList: "beautyShops" of the city that offer the service chosen, nearest first,
 * BeautyStores' shopProducts; also the store list page /beautyHome/shopList), no coupon prices
 * (/Beautify/GetBeautyCouponPrice) and no hot categories (/Beautify/GetBeautyCategoryRecommendList):
 * the data file holds none. Buying a service:
 * the user's store coupons (/Beautify/GetCouponData: none are kept for beauty) and annual cards
 * (/Shops/GetProductsBeautyAnnualCard: none), then /Order/CreateShopOrder (the form's jsonStr: ShopID
 * and OrderList), which saves the order in "orders" as waiting for payment, at the service's price of
 * "beautyShops", and answers its id and price (StoreOrderData / OrderInfo).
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
        backend.route("/cl-oto-front-api/battery/batteryProperty", call -> batteries(store, call));
        backend.route("/cl-oto-front-api/battery/levelUpBattery", call -> levelUp());
        backend.route("/cl-oto-front-api/battery/getBatteryUnifyPriceApi", call -> batteryPrices(store, call));
        backend.route("/cl-oto-front-api/Paint/getPaintingAreaModelRepair", call -> painting(store, call));
        backend.route("/Beautify/GetBeautyConfigSwitch", call -> beautySwitch());
        backend.route("/Beautify/GetBeautyArea", call -> beautyArea(store, call));
        backend.route("/Beautify/GetBeautyCaterotyGroupList", call -> beautyCategories(store));
        backend.route("/Beautify/GetStoresList", call -> beautyStores(store, call));
        backend.route("/Beautify/GetBeautyCouponPrice", call -> none("BeautyCouponPrice"));
        backend.route("/Beautify/GetBeautyCategoryRecommendList", call -> none("HotBeautyCategories"));
        backend.route("/Beautify/GetCouponData", call -> none("PromotionCodeList"));
        backend.route("/Shops/GetProductsBeautyAnnualCard", call -> none("Data"));
        backend.route("/Order/CreateShopOrder", call -> shopOrder(store, call));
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

    /** The batteries for the car (vehicle.VehicleId) in the district (province, city, district). */
    private static Object batteries(Store store, BackendServer.Call call) {
        JsonObject post = call.json();
        JsonObject vehicle = post.has("vehicle") ? post.getAsJsonObject("vehicle") : new JsonObject();
        String vehicleId = StartHandlers.text(vehicle, "VehicleId", "");
        JsonObject data = new JsonObject();
        JsonArray products = new JsonArray();
        if (region(store, StartHandlers.text(post, "province", ""), StartHandlers.text(post, "city", ""),
                StartHandlers.text(post, "district", "")) == null) {
            data.addProperty("Code", "0");
            data.addProperty("ErrorType", "RegionNoAdaptation");
        } else {
            for (JsonElement row : store.table("batteries")) {
                JsonObject battery = row.getAsJsonObject();
                if (battery.getAsJsonArray("vehicleIds").contains(new com.google.gson.JsonPrimitive(vehicleId))) {
                    JsonObject product = battery.deepCopy();
                    product.remove("vehicleIds");
                    products.add(product);
                }
            }
            if (products.size() == 0) {
                data.addProperty("Code", "0");
                data.addProperty("ErrorType", "VehicleNoAdaptation");
            } else {
                data.addProperty("Code", "1");
                data.add("Products", products);
                data.addProperty("DefaultShowCount", products.size());
            }
        }
        return BackendServer.ok(data);
    }

    /** The painting page's surfaces and prices for the car (vehicleId) and the surfaces chosen. */
    private static Object painting(Store store, BackendServer.Call call) {
        JsonObject post = call.json();
        JsonObject model = new JsonObject();
        if (!store.table("paintingVehicles").contains(new com.google.gson.JsonPrimitive(StartHandlers.text(post, "vehicleId", "")))) {
            model.addProperty("resultType", "您的车型暂不支持喷漆");
            return BackendServer.ok(model);
        }
        JsonArray paint = post.has("paintSurfaces") ? post.getAsJsonArray("paintSurfaces") : new JsonArray();
        JsonArray sheet = post.has("sheetSurfaces") ? post.getAsJsonArray("sheetSurfaces") : new JsonArray();
        String last = StartHandlers.text(post, "lastSelectSurface", "");
        double total = 0;
        double paintCount = 0;
        int sheetCount = 0;
        JsonArray groups = new JsonArray();
        for (JsonElement g : store.table("paintingGroups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            String groupAlias = StartHandlers.text(group, "groupAlias", "");
            int chosen = 0;
            boolean holdsLast = false;
            for (JsonElement s : group.getAsJsonArray("surfaces")) {
                JsonObject surface = s.getAsJsonObject();
                com.google.gson.JsonPrimitive alias = surface.getAsJsonPrimitive("surfaceAlias");
                surface.addProperty("groupAlias", groupAlias);
                surface.addProperty("groupName", StartHandlers.text(group, "groupName", ""));
                surface.addProperty("selectFlag", alias.getAsString().equals(last));
                holdsLast |= alias.getAsString().equals(last);
                boolean any = false;
                for (JsonElement v : surface.getAsJsonArray("serviceList")) {
                    JsonObject service = v.getAsJsonObject();
                    boolean isSheet = "PaintSheet".equals(StartHandlers.text(service, "serviceType", ""));
                    boolean on = isSheet ? sheet.contains(alias) : paint.contains(alias) && !sheet.contains(alias);
                    service.addProperty("selectFlag", on);
                    if (on) {
                        any = true;
                        total += service.get("surfacePrice").getAsDouble();
                        if (isSheet) {
                            sheetCount++;
                        } else {
                            paintCount += surface.get("numOfStandardSurface").getAsDouble();
                        }
                    }
                }
                chosen += any ? 1 : 0;
            }
            group.addProperty("selectSurfaceCount", chosen);
            group.addProperty("selectFlag", last.isEmpty() ? groups.size() == 0 : holdsLast);
            groups.add(group);
        }
        JsonObject info = new JsonObject();
        info.addProperty("buttonType", "paint");
        info.addProperty("buttonName", "去结算");
        info.addProperty("showTips", false);
        info.addProperty("supportAccRepair", false);
        JsonArray details = new JsonArray();
        JsonObject favourable = new JsonObject();
        favourable.addProperty("type", "favourableTotalAmount");
        favourable.addProperty("name", "优惠");
        favourable.addProperty("value", 0.0);
        details.add(favourable);
        model.addProperty("resultType", "success");
        model.addProperty("paintServicePid", StartHandlers.text(store.record("paintingServices"), "paintServicePid", ""));
        model.addProperty("paintServiceCount", paintCount);
        model.addProperty("sheetServicePid", StartHandlers.text(store.record("paintingServices"), "sheetServicePid", ""));
        model.addProperty("sheetServiceCount", sheetCount);
        model.add("priceDetailList", details);
        model.addProperty("recommendShopId", store.table("stores").get(0).getAsJsonObject().get("shopId").getAsInt());
        model.add("groups", groups);
        model.addProperty("shouldPayTotalPrice", total);
        model.add("paintAccRepairInfo", info);
        return BackendServer.ok(model);
    }

    /** No upgrade offers (LevelUpProductList). */
    private static Object levelUp() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("LevelUpProducts", new JsonArray());
        return answer;
    }

    /** The price of each battery of pidList (BatteryUnifyPriceData). */
    private static Object batteryPrices(Store store, BackendServer.Call call) {
        JsonArray pids = call.json().has("pidList") ? call.json().getAsJsonArray("pidList") : new JsonArray();
        JsonArray prices = new JsonArray();
        for (JsonElement row : store.table("batteries")) {
            JsonObject battery = row.getAsJsonObject();
            if (pids.contains(battery.get("Pid"))) {
                JsonObject price = new JsonObject();
                price.addProperty("pid", StartHandlers.text(battery, "Pid", ""));
                price.addProperty("takePrice", StartHandlers.text(battery, "Price", "0"));
                price.addProperty("takePriceDesc", "");
                price.addProperty("canUseCouponFlg", false);
                price.addProperty("blackCardPriceFlg", false);
                prices.add(price);
            }
        }
        JsonObject data = new JsonObject();
        data.add("getBatteryUnifyPriceList", prices);
        data.addProperty("isShowCouponCenter", false);
        return BackendServer.ok(data);
    }

    /** The old store list (anything but "new"). */
    private static Object beautySwitch() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.addProperty("Data", "old");
        return answer;
    }

    /** The districts of the city (query province, city) of "glassRegions" (BeautyArea). */
    private static Object beautyArea(Store store, BackendServer.Call call) {
        String province = call.query("province") == null ? "" : call.query("province");
        String city = call.query("city") == null ? "" : call.query("city");
        JsonArray regions = new JsonArray();
        for (JsonElement p : store.table("glassRegions")) {
            JsonObject prov = p.getAsJsonObject();
            for (JsonElement c : prov.getAsJsonArray("CityList")) {
                JsonObject town = c.getAsJsonObject();
                if (province.equals(StartHandlers.text(prov, "ProviceName", "")) && city.equals(StartHandlers.text(town, "CtiyName", ""))) {
                    for (JsonElement d : town.getAsJsonArray("DistrictList")) {
                        JsonObject region = new JsonObject();
                        region.addProperty("regionName", StartHandlers.text(d.getAsJsonObject(), "CtiyName", ""));
                        region.addProperty("provinceId", prov.get("RegionID").getAsInt());
                        region.addProperty("cityId", town.get("RegionID").getAsInt());
                        region.addProperty("districtId", d.getAsJsonObject().get("RegionID").getAsInt());
                        regions.add(region);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("regions", regions);
        return answer;
    }

    private static Object beautyCategories(Store store) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("Categories", store.table("beautyCategories"));
        return answer;
    }

    /**
     * The stores of the city (City) that offer the service chosen (Filter: a product of the
     * CategoryId, or of a category of the BeautyCategoryGroupId in "beautyCategories"), with their
     * services and their distance in km from the request's Latitude/Longitude (the city's centre of
     * "cities" when it gives none; StoreHandlers.distance), nearest first (highest commentRate first
     * for the "CommentRate" sort), ten to a page (PageIndex).
     */
    private static Object beautyStores(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String city = StartHandlers.text(request, "City", "");
        double[] from = new double[2];
        try {
            from[0] = Double.parseDouble(StartHandlers.text(request, "Latitude", ""));
            from[1] = Double.parseDouble(StartHandlers.text(request, "Longitude", ""));
        } catch (NumberFormatException e) {
            JsonObject centre = StoreHandlers.city(store, city);
            if (centre != null) {
                from[0] = centre.get("latitude").getAsDouble();
                from[1] = centre.get("longitude").getAsDouble();
            }
        }
        java.util.List<String> categories = null;
        JsonArray filters = request.has("Filter") && request.get("Filter").isJsonArray() ? request.getAsJsonArray("Filter") : new JsonArray();
        for (JsonElement f : filters) {
            String type = StartHandlers.text(f.getAsJsonObject(), "FilterType", "");
            JsonArray values = f.getAsJsonObject().has("FilterValues") ? f.getAsJsonObject().getAsJsonArray("FilterValues") : new JsonArray();
            java.util.List<String> chosen = new java.util.ArrayList<>();
            for (JsonElement v : values) {
                if ("CategoryId".equals(type)) {
                    chosen.add(v.getAsString());
                }
                for (JsonElement group : "BeautyCategoryGroupId".equals(type) ? store.table("beautyCategories") : new JsonArray()) {
                    if (v.getAsString().equals(StartHandlers.text(group.getAsJsonObject(), "ModuleId", ""))) {
                        for (JsonElement child : group.getAsJsonObject().getAsJsonArray("ChildModules")) {
                            chosen.add(StartHandlers.text(child.getAsJsonObject(), "CategoryId", ""));
                        }
                    }
                }
            }
            // the narrowest choice wins: the category within its group
            if ("CategoryId".equals(type) || ("BeautyCategoryGroupId".equals(type) && categories == null)) {
                categories = chosen;
            }
        }
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement row : store.table("beautyShops")) {
            JsonObject shop = row.getAsJsonObject();
            boolean offers = categories == null;
            for (JsonElement p : shop.getAsJsonArray("products")) {
                offers |= categories != null && categories.contains(StartHandlers.text(p.getAsJsonObject(), "CategoryId", ""));
            }
            if (city.equals(StartHandlers.text(shop, "city", "")) && offers) {
                JsonObject info = shop.getAsJsonObject("shop").deepCopy();
                double km = StoreHandlers.distance(from[0], from[1], info.get("latitude").getAsDouble(), info.get("longitude").getAsDouble());
                info.addProperty("distance", String.valueOf(Math.round(km * 100) / 100.0));
                JsonObject entry = new JsonObject();
                entry.add("Shop", info);
                entry.add("Products", shop.getAsJsonArray("products"));
                entry.addProperty("MoreProduct", false);
                found.add(entry);
            }
        }
        java.util.Comparator<JsonObject> nearest = java.util.Comparator.comparingDouble(e -> e.getAsJsonObject("Shop").get("distance").getAsDouble());
        if ("CommentRate".equals(StartHandlers.text(request, "Sort", ""))) {
            nearest = java.util.Comparator.<JsonObject>comparingDouble(e -> -e.getAsJsonObject("Shop").get("commentRate").getAsDouble()).thenComparing(nearest);
        }
        found.sort(nearest);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(StartHandlers.text(request, "PageIndex", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray shops = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
            shops.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("TotalPage", Math.max(1, (found.size() + 9) / 10));
        data.add("ShopProducts", shops);
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("Data", data);
        return answer;
    }

    /** A successful old-API answer with an empty list under the key. */
    private static Object none(String key) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add(key, new JsonArray());
        return answer;
    }

    /** A store order of one service (jsonStr: ShopID, OrderList[0].ProductId), waiting for payment. */
    private static Object shopOrder(Store store, BackendServer.Call call) {
        JsonObject order = com.google.gson.JsonParser.parseString(call.form().getOrDefault("jsonStr", "{}")).getAsJsonObject();
        String shopId = StartHandlers.text(order, "ShopID", "");
        JsonArray lines = order.has("OrderList") ? order.getAsJsonArray("OrderList") : new JsonArray();
        String pid = lines.size() == 0 ? "" : StartHandlers.text(lines.get(0).getAsJsonObject(), "ProductId", "");
        JsonObject product = null;
        for (JsonElement row : store.table("beautyShops")) {
            JsonObject shop = row.getAsJsonObject();
            if (shopId.equals(StartHandlers.text(shop.getAsJsonObject("shop"), "shopId", ""))) {
                for (JsonElement p : shop.getAsJsonArray("products")) {
                    if (pid.equals(StartHandlers.text(p.getAsJsonObject(), "PID", ""))) {
                        product = p.getAsJsonObject();
                    }
                }
            }
        }
        if (product == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("Code", "0");
            answer.addProperty("Message", "该门店没有此服务");
            return answer;
        }
        long id = 9000;
        for (JsonElement row : store.table("orders")) {
            id = Math.max(id, Long.parseLong(StartHandlers.text(row.getAsJsonObject(), "orderId", "0")));
        }
        id++;
        JsonObject user = LoginHandlers.sessionUser(store, call);
        double price = product.get("Price").getAsDouble();
        JsonObject saved = new JsonObject();
        saved.addProperty("userId", user == null ? "" : user.get("userId").getAsString());
        saved.addProperty("orderId", String.valueOf(id));
        saved.addProperty("orderNo", "B" + id);
        saved.addProperty("orderType", "团购");
        saved.addProperty("orderProductType", "service");
        saved.addProperty("status", 1);
        saved.addProperty("statusName", "待付款");
        saved.addProperty("installType", "shop");
        saved.addProperty("shopId", shopId);
        saved.addProperty("sumNumber", 1);
        saved.addProperty("sumMoney", price);
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("pid", pid.split("\\|")[0]);
        item.addProperty("productName", StartHandlers.text(product, "ProductName", ""));
        item.addProperty("productImageUrl", "");
        item.addProperty("num", 1);
        item.addProperty("price", price);
        items.add(item);
        saved.add("items", items);
        store.table("orders").add(saved);
        JsonObject info = new JsonObject();
        info.addProperty("OrderId", String.valueOf(id));
        info.addProperty("OrderNO", "B" + id);
        info.addProperty("Price", String.valueOf(price));
        JsonObject storeOrder = new JsonObject();
        storeOrder.addProperty("OrderId", String.valueOf(id));
        storeOrder.addProperty("OrderNo", "B" + id);
        storeOrder.add("PayInfo", info);
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("StoreOrder", storeOrder);
        return answer;
    }
}
