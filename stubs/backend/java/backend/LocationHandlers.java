/*
 * Backend stand-in (see BackendServer): the app's reverse geocoding, which the app's
 * locator (location.LocationHelper, after the location SDK's fix) and its location report ask
 * under the path of cn.DorteMex.location.request.AddressTransformService.reverseGeocoding,
 * answering Response<AddressResInfo> (bdPoint, region). The region of a position is that of the
 * nearest district centre of "geoDistricts" (within 50 km; farther, or with no position, there is
 * no region), with its city's and province's ids from "cities".
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LocationHandlers {

    /** How far from a district's centre a position still counts as in that district, in km. */
    private static final double REACH_KM = 50;

    private LocationHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-base-region-query/address/reverseGeocoding", call -> reverseGeocoding(store, call));
    }

    private static Object reverseGeocoding(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject data = new JsonObject();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(StartHandlers.text(request, "latitude", ""));
            lng = Double.parseDouble(StartHandlers.text(request, "longitude", ""));
        } catch (NumberFormatException e) {
            return BackendServer.ok(data);
        }
        JsonObject point = new JsonObject();
        point.addProperty("latitude", String.valueOf(lat));
        point.addProperty("longitude", String.valueOf(lng));
        data.add("bdPoint", point);
        JsonObject nearest = null;
        double nearestKm = REACH_KM;
        for (JsonElement row : store.table("geoDistricts")) {
            JsonObject district = row.getAsJsonObject();
            double km = StoreHandlers.distance(lat, lng, district.get("latitude").getAsDouble(), district.get("longitude").getAsDouble());
            if (km <= nearestKm) {
                nearest = district;
                nearestKm = km;
            }
        }
        JsonObject city = nearest == null ? null : StoreHandlers.city(store, nearest.get("city").getAsString());
        if (city == null) {
            return BackendServer.ok(data);
        }
        JsonObject region = new JsonObject();
        region.addProperty("adCode", nearest.get("adCode").getAsString());
        region.addProperty("provinceId", city.get("provinceId").getAsString());
        region.addProperty("provinceName", city.get("province").getAsString());
        region.addProperty("cityId", city.get("cityId").getAsString());
        region.addProperty("cityName", city.get("city").getAsString());
        region.addProperty("districtId", nearest.get("districtId").getAsString());
        region.addProperty("districtName", nearest.get("district").getAsString());
        region.addProperty("detail", nearest.get("district").getAsString());
        region.addProperty("streetName", "");
        region.addProperty("streetNumber", "");
        region.addProperty("town", "");
        data.add("region", region);
        return BackendServer.ok(data);
    }
}
