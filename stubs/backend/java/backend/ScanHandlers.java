/*
 * Backend stand-in (see BackendServer): the scan job's check of a scanned code, under the path of
 * net.tsz.afinal.common.service.MyCenterService.getScanCodeAction (answers
 * Response<CheckScanCodeResult>, whose router the scan page opens; without one it opens the code in
 * its scan web page).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ScanHandlers {

    private ScanHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-usually-api/utility/app/scanQRCode", call -> checkScanCode(store, call));
    }

    /**
     * The scanned text ({"content": text, "scene": …}): a route of the app (it starts with one of
     * the "routePrefixes" of the "scanCodeConfig" record) is answered as the router to open; any
     * other text gets no router.
     */
    private static Object checkScanCode(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String content = request.has("content") && !request.get("content").isJsonNull()
                ? request.get("content").getAsString() : "";
        JsonObject data = new JsonObject();
        for (JsonElement prefix : store.record("scanCodeConfig").getAsJsonArray("routePrefixes")) {
            if (!content.isEmpty() && content.startsWith(prefix.getAsString())) {
                data.addProperty("router", content);
            }
        }
        return BackendServer.ok(data);
    }
}
