/*
 * Backend stand-in (see BackendServer): the user's delivery addresses, kept per session in the
 * "addresses" table (fields named like cn.DorteMex.domain.Address), and the region lists of the
 * address editor's area picker (the "regions" table: provinces with their cities, districts and
 * streets). Under the paths of net.tsz.afinal.common.service.AddressService and
 * app.address2.AddressService2: list, add, edit, set the default, delete (a session's first address
 * is its default; when the default goes, the next one takes its place), the provinces, cities,
 * districts and streets, and the street found in an address text. The phone number must be a
 * mobile number (11 digits, starting with 1).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

final class AddressHandlers {

    private static final String SITE = "/cl-user-info-site/userAddress/";

    private AddressHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route(SITE + "getAddressListByUserId", call -> withSession(call, session -> BackendServer.ok(list(store, session))));
        backend.route(SITE + "createAddress", call -> withSession(call, session -> save(store, session, call.json(), false)));
        backend.route(SITE + "updateAddress", call -> withSession(call, session -> save(store, session, call.json(), true)));
        backend.route(SITE + "removeAddress", call -> withSession(call, session -> remove(store, session, call.json())));
        backend.route(SITE + "setDefaultAddress", call -> withSession(call, session -> setDefault(store, session, call.json())));
        backend.route("/Addresses/GetProvinces", call -> regions(store, call, 0));
        backend.route("/Addresses/GetCityByProvinceId", call -> regions(store, call, 1));
        backend.route("/Addresses/GetDistrictByCityId", call -> regions(store, call, 2));
        backend.route("/Addresses/GetStreetByDistrictName", call -> regions(store, call, 3));
        backend.route("/Addresses/GetRegionByAddress", call -> regionByAddress(store, call));
    }

    private interface SessionWork {
        Object on(String session);
    }

    private static Object withSession(BackendServer.Call call, SessionWork work) {
        String session = CartHandlers.session(call);
        return session == null ? BackendServer.error(401, "not logged in") : work.on(session);
    }

    /** The session's addresses, the default first. */
    static JsonArray list(Store store, String session) {
        JsonArray list = new JsonArray();
        JsonObject first = defaultAddress(store, session);
        if (first != null) {
            list.add(first);
        }
        for (JsonElement row : store.table("addresses")) {
            JsonObject address = row.getAsJsonObject();
            if (session.equals(StartHandlers.text(address, "session", null)) && address != first) {
                list.add(address);
            }
        }
        return list;
    }

    /** Adds or changes an address (AddressEditorPostData); answers AddAddressData (its addressId). */
    private static Object save(Store store, String session, JsonObject post, boolean edit) {
        String mobile = StartHandlers.text(post, "mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return BackendServer.error(400, "请输入正确的11位手机号码！");
        }
        JsonObject address;
        if (edit) {
            address = find(store, session, StartHandlers.text(post, "addressId", ""));
            if (address == null) {
                return BackendServer.error(404, "no such address");
            }
        } else {
            address = new JsonObject();
            address.addProperty("session", session);
            address.addProperty("addressId", "ADDR-" + store.next("address"));
            address.addProperty("isDefaultAddress", defaultAddress(store, session) == null);
            store.table("addresses").add(address);
        }
        address.addProperty("consignees", StartHandlers.text(post, "consignee", ""));
        address.addProperty("cellphone", mobile);
        address.addProperty("province", StartHandlers.text(post, "provinceName", ""));
        address.addProperty("provinceId", StartHandlers.text(post, "provinceId", ""));
        address.addProperty("city", StartHandlers.text(post, "cityName", ""));
        address.addProperty("cityId", StartHandlers.text(post, "cityId", ""));
        address.addProperty("district", StartHandlers.text(post, "areaName", ""));
        address.addProperty("districtId", StartHandlers.text(post, "areaId", ""));
        address.addProperty("street", StartHandlers.text(post, "townName", ""));
        address.addProperty("streetId", StartHandlers.text(post, "townId", ""));
        address.addProperty("addressDetail", StartHandlers.text(post, "addressDetail", ""));
        if (post.has("defaulted") && post.get("defaulted").getAsBoolean()) {
            makeDefault(store, session, address);
        }
        JsonObject data = new JsonObject();
        data.addProperty("addressId", address.get("addressId").getAsString());
        return BackendServer.ok(data);
    }

    private static Object remove(Store store, String session, JsonObject request) {
        JsonObject address = find(store, session, StartHandlers.text(request, "addressId", ""));
        if (address == null) {
            return BackendServer.error(404, "no such address");
        }
        store.table("addresses").remove(address);
        if (address.get("isDefaultAddress").getAsBoolean()) {
            JsonObject next = defaultAddress(store, session);
            if (next != null) {
                next.addProperty("isDefaultAddress", true);
            }
        }
        return BackendServer.ok(null);
    }

    private static Object setDefault(Store store, String session, JsonObject request) {
        JsonObject address = find(store, session, StartHandlers.text(request, "addressId", ""));
        if (address == null) {
            return BackendServer.error(404, "no such address");
        }
        makeDefault(store, session, address);
        return BackendServer.ok(null);
    }

    private static void makeDefault(Store store, String session, JsonObject chosen) {
        for (JsonElement row : store.table("addresses")) {
            JsonObject address = row.getAsJsonObject();
            if (session.equals(StartHandlers.text(address, "session", null))) {
                address.addProperty("isDefaultAddress", address == chosen);
            }
        }
    }

    /**
     * The region list of a level (0 provinces, 1 the cities of provinceId, 2 the districts of
     * cityId, 3 the streets of the district named), as {Code: 1, Data: [...]} with the field
     * names of AddressProvinceData, AddressCityData, AddressDistrictData and AddressStreetData.
     */
    private static Object regions(Store store, BackendServer.Call call, int level) {
        Map<String, String> form = call.form();
        JsonArray data = new JsonArray();
        for (JsonElement p : store.table("regions")) {
            JsonObject province = p.getAsJsonObject();
            if (level == 0) {
                data.add(entry("Province", province));
                continue;
            }
            if (level == 1) {
                if (province.get("id").getAsString().equals(form.get("provinceId"))) {
                    for (JsonElement c : province.getAsJsonArray("children")) {
                        data.add(entry("City", c.getAsJsonObject()));
                    }
                }
                continue;
            }
            for (JsonElement c : province.getAsJsonArray("children")) {
                JsonObject city = c.getAsJsonObject();
                for (JsonElement d : city.getAsJsonArray("children")) {
                    JsonObject district = d.getAsJsonObject();
                    if (level == 2 && city.get("id").getAsString().equals(form.get("cityId"))) {
                        data.add(entry("District", district));
                    } else if (level == 3 && district.get("name").getAsString().equals(form.get("districtName"))
                            && city.get("name").getAsString().equals(form.get("cityName"))) {
                        for (JsonElement s : district.getAsJsonArray("children")) {
                            data.add(entry("Street", s.getAsJsonObject()));
                        }
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", 1);
        reply.add("Data", data);
        return reply;
    }

    private static JsonObject entry(String kind, JsonObject region) {
        JsonObject entry = new JsonObject();
        entry.addProperty(kind + "Id", region.get("id").getAsInt());
        entry.addProperty(kind + "Name", region.get("name").getAsString());
        return entry;
    }

    /** The street of the district (DistrictId) whose name the address text holds: RegionByAddressData, RegionId 0 for none. */
    private static Object regionByAddress(Store store, BackendServer.Call call) {
        Map<String, String> form = call.form();
        String text = form.getOrDefault("Address", "");
        JsonObject found = new JsonObject();
        found.addProperty("RegionId", "0");
        for (JsonElement p : store.table("regions")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject district = d.getAsJsonObject();
                    if (!district.get("id").getAsString().equals(form.get("DistrictId"))) {
                        continue;
                    }
                    for (JsonElement s : district.getAsJsonArray("children")) {
                        if (text.contains(s.getAsJsonObject().get("name").getAsString())) {
                            found.addProperty("RegionId", s.getAsJsonObject().get("id").getAsString());
                            found.addProperty("Town", s.getAsJsonObject().get("name").getAsString());
                        }
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", 1);
        reply.add("Data", found);
        return reply;
    }

    /** The session's address of that id, or null. */
    static JsonObject find(Store store, String session, String addressId) {
        for (JsonElement row : store.table("addresses")) {
            JsonObject address = row.getAsJsonObject();
            if (session != null && session.equals(StartHandlers.text(address, "session", null))
                    && addressId.equalsIgnoreCase(StartHandlers.text(address, "addressId", ""))) {
                return address;
            }
        }
        return null;
    }

    /** The session's default address, or its first one; null when it has none. */
    static JsonObject defaultAddress(Store store, String session) {
        JsonObject first = null;
        for (JsonElement row : store.table("addresses")) {
            JsonObject address = row.getAsJsonObject();
            if (session != null && session.equals(StartHandlers.text(address, "session", null))) {
                if (address.has("isDefaultAddress") && address.get("isDefaultAddress").getAsBoolean()) {
                    return address;
                }
                if (first == null) {
                    first = address;
                }
            }
        }
        return first;
    }
}
