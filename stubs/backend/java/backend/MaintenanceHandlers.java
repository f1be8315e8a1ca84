/*
 * Backend stand-in: the maintenance records of a car (/carProfile/maintenanceRecords,
 * cn.DorteMex.Activity.Maintenance.CarMaintenanceListActivity through MaintenanceRecordsDao, an old-API
 * form request answered unwrapped: "Code" 1 is success). /apinew/SelectMaintenanceRecordsV1 gives the
 * records of "maintenanceRecords" of the user (the form's userId, the id without its first and last
 * character as the Dao sends it) and the car (vehicleId), newest first, in the MaintenanceRecords
 * shape, and "NextBaoYang" (MaintenanceRemindBeen) worked out from the newest record: its date and
 * distance as the last service, the next one MONTHS months and KM km later.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MaintenanceHandlers {

    /** The service interval the next service is reckoned by. */
    private static final int MONTHS = 6;
    private static final int KM = 5000;

    private MaintenanceHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/apinew/SelectMaintenanceRecordsV1", call -> records(store, call));
    }

    private static Object records(Store store, BackendServer.Call call) {
        Map<String, String> form = call.form();
        String userId = form.getOrDefault("userId", "");
        String vehicleId = form.getOrDefault("vehicleId", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : store.table("maintenanceRecords")) {
            JsonObject record = row.getAsJsonObject();
            if (userId.equals(StartHandlers.text(record, "UserId", "")) && vehicleId.equals(StartHandlers.text(record, "VehicleId", ""))) {
                found.add(record);
            }
        }
        found.sort((a, b) -> StartHandlers.text(b, "BaoYangDateTime", "").compareTo(StartHandlers.text(a, "BaoYangDateTime", "")));
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        JsonArray records = new JsonArray();
        found.forEach(r -> records.add(r.deepCopy()));
        answer.add("MaintenanceRecords", records);
        if (!found.isEmpty()) {
            JsonObject last = found.get(0);
            String date = StartHandlers.text(last, "BaoYangDateTime", "");
            int distance = last.get("Distance").getAsInt();
            JsonObject next = new JsonObject();
            next.addProperty("VehicleId", vehicleId);
            next.addProperty("LastBaoYangDateTime", date);
            next.addProperty("LastBaoYangDistance", distance);
            next.addProperty("IsLastTuhuBaoYangRecord", last.get("IsTuhuRecord").getAsBoolean());
            next.addProperty("BaoYangDateTime", LocalDate.parse(date.substring(0, 10)).plusMonths(MONTHS).toString());
            next.addProperty("Distance", distance + KM);
            next.add("BaoYangTypes", last.getAsJsonArray("BaoYangTypes").deepCopy());
            next.add("NextBaoYangTypes", last.getAsJsonArray("BaoYangTypes").deepCopy());
            answer.add("NextBaoYang", next);
        }
        return answer;
    }
}
