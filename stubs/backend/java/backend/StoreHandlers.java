/*
 * Backend stand-in (see BackendServer): the endpoints of the stores tab and the store search -
 * the tab's CMS modules (its service tabs), the store list of the chosen city filtered by service
 * and sorted by distance, the search suggestions and the search results by store name, the city
 * choice's city list, and the order's store picker (/placeOrder/selectShop: its sort and filter bar
 * and its list of the stores that install the order's products) - under the paths of
 * net.tsz.afinal.common.service.StoreService / StoreSearchService / CitiesService, answering in the
 * shapes of the beans they read (CMSModuleList, TabStoreListBean, KeyStoreSearchBean,
 * SearchStoreBean, Areas, OrderStoreFilterBean, OrderStoreListBean).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StoreHandlers {

    /** The store picker's paths, which its module chain (OrderHandlers) hands the page. */
    static final String PICKER_FILTER_PATH = "/cl-shop-api/selectShop/getFilterList";
    static final String PICKER_LIST_PATH = "/cl-shop-api/selectShop/getShopList";

    private StoreHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-shop-api/shopTab/getModuleForC", call -> tabModules(store, call));
        backend.route("/cl-shop-api/shopList/getMainShopList", call -> storeList(store, call));
        backend.route("/cl-shop-api/shopList/searchShopSuggestion", call -> suggestions(store, call));
        backend.route("/cl-shop-api/search/searchResultShopList", call -> searchResults(store, call));
        backend.route("/cl-base-region-query/region/selectCityList", call -> cityList(store, call));
        backend.route(PICKER_FILTER_PATH, call -> pickerFilters(store));
        backend.route(PICKER_LIST_PATH, call -> pickerList(store, call));
    }

    /**
     * The stores tab's CMS modules (Response&lt;CMSModuleList&gt;, the list under "cmsList"): the
     * "storeTabModules" for the request's city (by cityName), among them the service tabs
     * (moduleTypeId 34, whose items' links are the service types the list request sends).
     */
    private static Object tabModules(Store store, BackendServer.Call call) {
        JsonObject city = city(store, StartHandlers.text(call.json(), "cityName", ""));
        int cityId = city == null ? 0 : city.get("cityId").getAsInt();
        JsonArray modules = new JsonArray();
        for (JsonElement row : store.table("storeTabModules")) {
            JsonObject module = row.getAsJsonObject();
            if (forCity(module, cityId)) {
                JsonObject answer = module.deepCopy();
                answer.remove("cityIds");
                modules.add(answer);
            }
        }
        JsonObject data = new JsonObject();
        data.add("cmsList", modules);
        data.addProperty("pageId", StartHandlers.text(call.json(), "pageId", ""));
        return BackendServer.ok(data);
    }

    /**
     * The store list (Response&lt;TabStoreListBean&gt;): the stores of the request's city (by
     * name) that offer the service its serviceType stands for ("storeServiceTypes"; an empty or
     * unknown type offers all), each with its distance from the request's latitude/longitude (from
     * the city's centre when the request gives none), sorted by that distance (by rating first
     * for the "commentRate" sort), one page of pageSize at pageIndex.
     */
    private static Object storeList(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject city = city(store, StartHandlers.text(request, "city", ""));
        JsonObject data = new JsonObject();
        JsonArray shops = new JsonArray();
        data.add("shopList", shops);
        data.addProperty("rankId", "");
        data.addProperty("totalPage", 0);
        if (city == null) {
            return BackendServer.ok(data);
        }
        double[] from = coordinates(request, city);
        String service = service(store, StartHandlers.text(request, "serviceType", ""));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : store.table("stores")) {
            JsonObject shop = row.getAsJsonObject();
            if (shop.get("cityId").getAsInt() != city.get("cityId").getAsInt()) {
                continue;
            }
            if (service != null && !shop.getAsJsonArray("services").contains(new JsonPrimitive(service))) {
                continue;
            }
            found.add(tabStore(shop, city, distance(from[0], from[1],
                    shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble())));
        }
        Comparator<JsonObject> nearest = Comparator.comparingDouble(shop -> shop.get("distance").getAsDouble());
        if ("commentRate".equals(StartHandlers.text(request, "sort", ""))) {
            found.sort(Comparator.<JsonObject>comparingDouble(shop -> -shop.getAsJsonObject("statistics")
                    .get("commentRate").getAsDouble()).thenComparing(nearest));
        } else {
            found.sort(nearest);
        }
        int pageSize = Math.max(1, number(request, "pageSize", 10));
        int pageIndex = Math.max(1, number(request, "pageIndex", 1));
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            shops.add(found.get(i));
        }
        data.addProperty("totalPage", (found.size() + pageSize - 1) / pageSize);
        return BackendServer.ok(data);
    }

    /**
     * The store picker's bar (Response&lt;OrderStoreFilterBean&gt;): the sorts its list knows
     * (nearest first, the default, and best rated first) and a filter by the services of
     * "storeServiceTypes" (parentCode "ServiceType", the service as the label's code).
     */
    private static Object pickerFilters(Store store) {
        JsonArray sorts = new JsonArray();
        String[][] known = {{"离我最近", "nearest"}, {"评分最高", "commentRate"}};
        for (int i = 0; i < known.length; i++) {
            JsonObject sort = new JsonObject();
            sort.addProperty("sortName", known[i][0]);
            sort.addProperty("sortCode", known[i][1]);
            sort.addProperty("sortNum", i + 1);
            sort.addProperty("defaultSelect", i == 0);
            sorts.add(sort);
        }
        JsonObject sortGroup = new JsonObject();
        sortGroup.addProperty("showName", "排序");
        sortGroup.add("childFilters", sorts);
        JsonArray labels = new JsonArray();
        for (Map.Entry<String, JsonElement> type : store.record("storeServiceTypes").entrySet()) {
            JsonObject label = new JsonObject();
            label.addProperty("labelName", type.getValue().getAsString());
            label.addProperty("labelCode", type.getValue().getAsString());
            labels.add(label);
        }
        JsonObject services = new JsonObject();
        services.addProperty("parentName", "服务");
        services.addProperty("parentCode", "ServiceType");
        services.add("labelList", labels);
        JsonObject data = new JsonObject();
        data.add("sortFilterList", new JsonArray());
        data.getAsJsonArray("sortFilterList").add(sortGroup);
        data.add("labelFilterList", new JsonArray());
        data.getAsJsonArray("labelFilterList").add(services);
        return BackendServer.ok(data);
    }

    /**
     * The store picker's list (Response&lt;OrderStoreListBean&gt;): the stores of the request's city
     * (areaInfo.city) that offer the service the order's products are installed with (products'
     * pids, their "installService"; without one, the service of bizMarkType.businessChannel) and
     * every service the filter asks (labelFilter "ServiceType"), as the stores tab's rows, nearest
     * first from locationInfo (from the city's centre without it), or best rated first for the sort
     * "commentRate"; one page of pageSize at pageIndex.
     */
    private static Object pickerList(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject area = request.getAsJsonObject("areaInfo");
        JsonObject city = city(store, area == null ? "" : StartHandlers.text(area, "city", ""));
        JsonObject data = new JsonObject();
        JsonArray shops = new JsonArray();
        data.add("shopList", shops);
        data.addProperty("rankId", "");
        data.addProperty("totalPage", 0);
        if (city == null) {
            return BackendServer.ok(data);
        }
        List<String> pids = new ArrayList<>();
        JsonElement products = request.get("products");
        if (products != null && products.isJsonArray()) {
            for (JsonElement product : products.getAsJsonArray()) {
                pids.add(StartHandlers.text(product.getAsJsonObject(), "pid", ""));
            }
        }
        List<String> services = new ArrayList<>();
        String installed = OrderHandlers.installService(store, pids);
        JsonObject biz = request.getAsJsonObject("bizMarkType");
        String channel = installed != null ? installed : service(store, biz == null ? "" : StartHandlers.text(biz, "businessChannel", ""));
        if (channel != null) {
            services.add(channel);
        }
        JsonElement filters = request.get("labelFilter");
        if (filters != null && filters.isJsonArray()) {
            for (JsonElement filter : filters.getAsJsonArray()) {
                if ("ServiceType".equals(StartHandlers.text(filter.getAsJsonObject(), "parentCode", ""))) {
                    for (JsonElement code : filter.getAsJsonObject().getAsJsonArray("labelCode")) {
                        services.add(code.getAsString());
                    }
                }
            }
        }
        JsonObject location = request.getAsJsonObject("locationInfo");
        JsonObject at = new JsonObject();
        if (location != null) {
            at.addProperty("latitude", StartHandlers.text(location, "latBegin", ""));
            at.addProperty("longitude", StartHandlers.text(location, "lngBegin", ""));
        }
        double[] from = coordinates(at, city);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : store.table("stores")) {
            JsonObject shop = row.getAsJsonObject();
            boolean offers = true;
            for (String service : services) {
                offers &= shop.getAsJsonArray("services").contains(new JsonPrimitive(service));
            }
            if (offers && shop.get("cityId").getAsInt() == city.get("cityId").getAsInt()) {
                found.add(tabStore(shop, city, distance(from[0], from[1],
                        shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble())));
            }
        }
        Comparator<JsonObject> nearest = Comparator.comparingDouble(shop -> shop.get("distance").getAsDouble());
        JsonObject sort = request.getAsJsonObject("sort");
        if (sort != null && "commentRate".equals(StartHandlers.text(sort, "sortCode", ""))) {
            found.sort(Comparator.<JsonObject>comparingDouble(shop -> -shop.getAsJsonObject("statistics")
                    .get("commentRate").getAsDouble()).thenComparing(nearest));
        } else {
            found.sort(nearest);
        }
        int pageSize = Math.max(1, number(request, "pageSize", 10));
        int pageIndex = Math.max(1, number(request, "pageIndex", 1));
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            shops.add(found.get(i));
        }
        data.addProperty("totalPage", (found.size() + pageSize - 1) / pageSize);
        return BackendServer.ok(data);
    }

    /**
     * Search suggestions (Response&lt;KeyStoreSearchBean&gt;): the names of the stores of the
     * request's city (cityName) that hold the searchTerm, ignoring case, each with the number of
     * the city's stores of that name as its result; none for a blank term.
     */
    private static Object suggestions(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject city = city(store, StartHandlers.text(request, "cityName", ""));
        String term = StartHandlers.text(request, "searchTerm", "").trim().toLowerCase(Locale.ROOT);
        Map<String, Integer> names = new LinkedHashMap<>();
        if (city != null && !term.isEmpty()) {
            for (JsonElement row : store.table("stores")) {
                JsonObject shop = row.getAsJsonObject();
                String name = shop.get("shopName").getAsString();
                if (shop.get("cityId").getAsInt() == city.get("cityId").getAsInt()
                        && name.toLowerCase(Locale.ROOT).contains(term)) {
                    names.merge(name, 1, Integer::sum);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> name : names.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("suggestName", name.getKey());
            item.addProperty("suggestResult", String.valueOf(name.getValue()));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("suggestItems", items);
        return BackendServer.ok(data);
    }

    /**
     * The store search results (Response&lt;SearchStoreBean&gt;): the stores of the request's city
     * (by name) whose names hold the searchTerm, ignoring case, in the store list's row shape with
     * their distance from the request's latitude/longitude (the city's centre when it gives none),
     * nearest first (by rating first for the "commentRate" sort), one page of pageSize at
     * pageIndex; matchResult tells whether any store matched. None for a blank term.
     */
    private static Object searchResults(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject city = city(store, StartHandlers.text(request, "city", ""));
        String term = StartHandlers.text(request, "searchTerm", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (city != null && !term.isEmpty()) {
            double[] from = coordinates(request, city);
            for (JsonElement row : store.table("stores")) {
                JsonObject shop = row.getAsJsonObject();
                if (shop.get("cityId").getAsInt() == city.get("cityId").getAsInt()
                        && shop.get("shopName").getAsString().toLowerCase(Locale.ROOT).contains(term)) {
                    found.add(tabStore(shop, city, distance(from[0], from[1],
                            shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble())));
                }
            }
        }
        Comparator<JsonObject> nearest = Comparator.comparingDouble(shop -> shop.get("distance").getAsDouble());
        if ("commentRate".equals(StartHandlers.text(request, "sort", ""))) {
            found.sort(Comparator.<JsonObject>comparingDouble(shop -> -shop.getAsJsonObject("statistics")
                    .get("commentRate").getAsDouble()).thenComparing(nearest));
        } else {
            found.sort(nearest);
        }
        int pageSize = Math.max(1, number(request, "pageSize", 10));
        int pageIndex = Math.max(1, number(request, "pageIndex", 1));
        JsonArray shops = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            shops.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("shopList", shops);
        data.addProperty("totalPage", (found.size() + pageSize - 1) / pageSize);
        data.addProperty("matchResult", !found.isEmpty());
        return BackendServer.ok(data);
    }

    /**
     * The city list of the city choice (Areas, not wrapped): the "cities" grouped under the first
     * letter of their "cityIndex" pinyin, the ones marked hot also as hot cities; each city is its
     * own district (a city-level choice). The list carries the "cityIndex" version.
     */
    private static Object cityList(Store store, BackendServer.Call call) {
        JsonObject index = store.record("cityIndex");
        Map<String, JsonArray> area = new java.util.TreeMap<>();
        JsonArray hot = new JsonArray();
        for (JsonElement row : store.table("cities")) {
            JsonObject city = row.getAsJsonObject();
            JsonObject entry = index.getAsJsonObject(city.get("cityId").getAsString());
            if (entry == null) {
                continue;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Id", city.get("cityId").getAsInt());
            answer.addProperty("City", city.get("city").getAsString());
            answer.addProperty("CityId", city.get("cityId").getAsInt());
            answer.addProperty("District", city.get("city").getAsString());
            answer.addProperty("Province", city.get("province").getAsString());
            answer.addProperty("ProvinceId", city.get("provinceId").getAsInt());
            answer.addProperty("PinYin", entry.get("pinYin").getAsString());
            area.computeIfAbsent(entry.get("pinYin").getAsString().substring(0, 1).toUpperCase(Locale.ROOT),
                    letter -> new JsonArray()).add(answer);
            if (entry.has("hot") && entry.get("hot").getAsBoolean()) {
                hot.add(answer);
            }
        }
        JsonObject areas = new JsonObject();
        areas.add("Area", BackendServer.GSON.toJsonTree(area));
        areas.add("HotCities", hot);
        areas.addProperty("Version", "1");
        return areas;
    }

    /** One store as the list's TabStoreBean reads it: base info, statistics and distance. */
    static JsonObject tabStore(JsonObject shop, JsonObject city, double km) {
        JsonObject base = new JsonObject();
        base.addProperty("shopId", shop.get("shopId").getAsString());
        base.addProperty("shopName", shop.get("shopName").getAsString());
        // the name under which the store map's rows read it (ShopBaseInfo.carparName; Shop takes both)
        base.addProperty("carparName", shop.get("shopName").getAsString());
        base.addProperty("address", shop.get("address").getAsString());
        base.addProperty("province", city.get("province").getAsString());
        base.addProperty("city", city.get("city").getAsString());
        base.addProperty("latitude", shop.get("latitude").getAsString());
        base.addProperty("longitude", shop.get("longitude").getAsString());
        base.addProperty("workTime", shop.get("openTime").getAsString() + "-" + shop.get("closeTime").getAsString());
        base.addProperty("businessStatusV2", 0);
        base.addProperty("placeOrderStatus", 0);
        JsonObject statistics = new JsonObject();
        statistics.addProperty("commentRate", shop.get("rating").getAsDouble());
        JsonObject answer = new JsonObject();
        answer.addProperty("distance", Math.round(km * 100) / 100.0);
        answer.addProperty("showDistance", String.format(Locale.ROOT, "%.1fkm", km));
        answer.add("shopBaseInfo", base);
        answer.addProperty("shopListImage", shop.get("picture").getAsString());
        answer.add("statistics", statistics);
        answer.add("shopLabels", new JsonArray());
        return answer;
    }

    /** The city of the "cities" table of that name, or null. */
    static JsonObject city(Store store, String name) {
        return name.isEmpty() ? null : store.find("cities", "city", name);
    }

    /** The service that a list request's serviceType stands for, or null for all services. */
    private static String service(Store store, String serviceType) {
        JsonElement service = store.record("storeServiceTypes").get(serviceType);
        return service == null || service.isJsonNull() ? null : service.getAsString();
    }

    /** The request's latitude and longitude, or the city's centre where it gives none. */
    private static double[] coordinates(JsonObject request, JsonObject city) {
        try {
            return new double[] {Double.parseDouble(StartHandlers.text(request, "latitude", "")),
                    Double.parseDouble(StartHandlers.text(request, "longitude", ""))};
        } catch (NumberFormatException e) {
            return new double[] {city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble()};
        }
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int number(JsonObject request, String field, int fallback) {
        try {
            return Integer.parseInt(StartHandlers.text(request, field, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A record with no "cityIds" is for every city; one with them only for those cities. */
    private static boolean forCity(JsonObject record, int cityId) {
        JsonElement cities = record.get("cityIds");
        if (cities == null || !cities.isJsonArray() || cities.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement id : cities.getAsJsonArray()) {
            if (id.getAsInt() == cityId) {
                return true;
            }
        }
        return false;
    }
}
