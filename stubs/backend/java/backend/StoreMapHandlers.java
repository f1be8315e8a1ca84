/*
 * Backend stand-in (see BackendServer): the store map screens' store list (MapUI / MapUIV2,
 * routes /shopListMapView and /shopMapView) under the path of
 * net.tsz.afinal.common.service.StoreService.getShopListV2, answering Response<TabStoreListBean>
 * with the same store rows as the stores tab's list (StoreHandlers), and the service tabs of
 * MapUIV2 (StoreService.getTabInfo, Response<List<MapTabInfo>>); MapUIV2's own list is the stores
 * tab's getMainShopList (StoreHandlers).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StoreMapHandlers {

    private StoreMapHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-shop-api/component/getShopListV2", call -> mapStores(store, call));
        backend.route("/cl-shop-api/shopTab/getTabInfo", call -> tabInfo(store));
    }

    /**
     * The map's service tabs: those of the stores tab (the items of its moduleTypeId 34 module in
     * "storeTabModules"), each as its title (tabName) and the service type its link names
     * (tabCode; "ALL" for the tab that links none, the map's own default type).
     */
    private static Object tabInfo(Store store) {
        JsonArray tabs = new JsonArray();
        for (JsonElement row : store.table("storeTabModules")) {
            JsonObject module = row.getAsJsonObject();
            if (module.get("moduleTypeId").getAsInt() != 34) {
                continue;
            }
            for (JsonElement element : module.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                String link = StartHandlers.text(item.getAsJsonObject("itemMaterials"), "link", "");
                JsonObject tab = new JsonObject();
                tab.addProperty("tabCode", link.isEmpty() ? "ALL" : link);
                tab.addProperty("tabName", StartHandlers.text(item, "mainTitle", ""));
                tabs.add(tab);
            }
        }
        return BackendServer.ok(tabs);
    }

    /**
     * The map's store list: the stores of the request's city (areaInfo.city), each with its
     * distance from the request's position (locationInfo latBegin/lngBegin, or the city's centre
     * where it gives none), nearest first, one page of pageSize at pageIndex; no default store.
     */
    private static Object mapStores(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject area = request.has("areaInfo") && request.get("areaInfo").isJsonObject()
                ? request.getAsJsonObject("areaInfo") : new JsonObject();
        JsonObject city = StoreHandlers.city(store, StartHandlers.text(area, "city", ""));
        JsonObject data = new JsonObject();
        JsonArray shops = new JsonArray();
        data.add("shopList", shops);
        data.addProperty("totalPage", 0);
        if (city == null) {
            return BackendServer.ok(data);
        }
        double[] from = {city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble()};
        if (request.has("locationInfo") && request.get("locationInfo").isJsonObject()) {
            JsonObject location = request.getAsJsonObject("locationInfo");
            try {
                from = new double[] {Double.parseDouble(StartHandlers.text(location, "latBegin", "")),
                        Double.parseDouble(StartHandlers.text(location, "lngBegin", ""))};
            } catch (NumberFormatException e) {
                // no position given: the city's centre
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : store.table("stores")) {
            JsonObject shop = row.getAsJsonObject();
            if (shop.get("cityId").getAsInt() == city.get("cityId").getAsInt()) {
                found.add(StoreHandlers.tabStore(shop, city, StoreHandlers.distance(from[0], from[1],
                        shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble())));
            }
        }
        found.sort(Comparator.comparingDouble(shop -> shop.get("distance").getAsDouble()));
        int pageSize = Math.max(1, request.has("pageSize") ? request.get("pageSize").getAsInt() : 10);
        int pageIndex = Math.max(1, request.has("pageIndex") ? request.get("pageIndex").getAsInt() : 1);
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            shops.add(found.get(i));
        }
        data.addProperty("totalPage", (found.size() + pageSize - 1) / pageSize);
        return BackendServer.ok(data);
    }
}
