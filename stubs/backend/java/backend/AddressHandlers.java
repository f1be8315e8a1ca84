/*
 * Backend stand-in (see BackendServer): the user's delivery addresses, kept per session in the
 * "addresses" table (fields named like cn.DorteMex.domain.Address): list, add, edit, set the
 * default, delete, under the paths of net.tsz.afinal.common.service.AddressService.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AddressHandlers {

    private AddressHandlers() {
    }

    static void register(BackendServer backend) {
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
