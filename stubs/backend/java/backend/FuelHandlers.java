/*
 * Backend stand-in: fuel records (cn.DorteMex.Activity.oilconsumption), under the paths of
 * JaldaTiaService's fuelConsumption calls: a refuel record of the user's car added, changed,
 * deleted (CarFuelHistory: mileage, date, fuel label, price, litres, money), kept in the
 * "fuelRecords" table, and the car's records with the figures computed from them
 * (CarFuelConsumption): the current and total mileage, the fuel, the average consumption (litres
 * per 100 km over all records but the first, whose fuel was used before it) and the recent one
 * (the last record's litres over the distance since the one before).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class FuelHandlers {

    private FuelHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-chewu-api/v1/fuelConsumption/queryCarFuelHistory", call -> records(store, call));
        backend.route("/cl-chewu-api/v1/fuelConsumption/addCarFuelHistory", call -> save(store, call, null));
        backend.route("/cl-chewu-api/v1/fuelConsumption/updateCarFuelHistory",
                call -> save(store, call, record(store, call)));
        backend.route("/cl-chewu-api/v1/fuelConsumption/deleteCarFuelHistory", call -> delete(store, call));
    }

    /** Adds a record (or changes the one given) from the form's fields; each must be filled. */
    private static Object save(Store store, BackendServer.Call call, JsonObject record) {
        JsonObject request = call.json();
        String[] fields = {"carId", "currentMileage", "carFuelTime", "fuelLabel", "price", "fuelAmount", "totalPrice"};
        for (String field : fields) {
            if (StartHandlers.text(request, field, "").isEmpty()) {
                return BackendServer.error(400, "missing " + field);
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("pkId", store.next("fuelRecord"));
            store.table("fuelRecords").add(record);
        }
        record.addProperty("userID", StartHandlers.text(request, "userId", ""));
        record.addProperty("carID", StartHandlers.text(request, "carId", ""));
        record.addProperty("currentMileage", StartHandlers.text(request, "currentMileage", ""));
        record.addProperty("carFuelTime", StartHandlers.text(request, "carFuelTime", ""));
        record.addProperty("fuelLabel", StartHandlers.text(request, "fuelLabel", ""));
        record.addProperty("price", Double.parseDouble(StartHandlers.text(request, "price", "0")));
        record.addProperty("fuelAmount", Double.parseDouble(StartHandlers.text(request, "fuelAmount", "0")));
        record.addProperty("totalPrice", Double.parseDouble(StartHandlers.text(request, "totalPrice", "0")));
        return BackendServer.ok(true);
    }

    /** Removes the record of the request's pkId; a record the car does not have is refused. */
    private static Object delete(Store store, BackendServer.Call call) {
        JsonObject record = record(store, call);
        if (record == null) {
            return BackendServer.error(404, "no such record");
        }
        store.table("fuelRecords").remove(record);
        return BackendServer.ok(true);
    }

    /** The record of the request's pkId for its car, or null. */
    private static JsonObject record(Store store, BackendServer.Call call) {
        String pkId = StartHandlers.text(call.json(), "pkId", "");
        for (JsonObject record : ofCar(store, StartHandlers.text(call.json(), "carId", ""))) {
            if (pkId.equals(StartHandlers.text(record, "pkId", ""))) {
                return record;
            }
        }
        return null;
    }

    /** The car's records, the latest (highest mileage) first, and the figures of CarFuelConsumption. */
    private static Object records(Store store, BackendServer.Call call) {
        List<JsonObject> records = ofCar(store, StartHandlers.text(call.json(), "carId", ""));
        records.sort((a, b) -> Integer.compare(mileage(b), mileage(a)));
        double fuel = 0;
        for (JsonObject record : records) {
            fuel += record.get("fuelAmount").getAsDouble();
        }
        JsonObject reply = new JsonObject();
        int current = records.isEmpty() ? 0 : mileage(records.get(0));
        int total = records.isEmpty() ? 0 : current - mileage(records.get(records.size() - 1));
        int recent = records.size() < 2 ? 0 : current - mileage(records.get(1));
        double usedFuel = records.isEmpty() ? 0 : fuel - records.get(records.size() - 1).get("fuelAmount").getAsDouble();
        reply.addProperty("currentMileage", current);
        reply.addProperty("totalMileage", total);
        reply.addProperty("averageMileage", (double) recent);
        reply.addProperty("totalFuel", String.format(Locale.ROOT, "%.2f", fuel));
        reply.addProperty("averageFuelConsumption", total > 0 ? String.format(Locale.ROOT, "%.2f", usedFuel * 100 / total) : "0.00");
        reply.addProperty("recentFuelConsumption", recent > 0
                ? String.format(Locale.ROOT, "%.2f", records.get(0).get("fuelAmount").getAsDouble() * 100 / recent) : "0.00");
        JsonArray list = new JsonArray();
        records.forEach(list::add);
        reply.add("carFuelHistory", list);
        return BackendServer.ok(reply);
    }

    private static List<JsonObject> ofCar(Store store, String carId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement row : store.table("fuelRecords")) {
            if (carId.equals(StartHandlers.text(row.getAsJsonObject(), "carID", ""))) {
                records.add(row.getAsJsonObject());
            }
        }
        return records;
    }

    private static int mileage(JsonObject record) {
        return Integer.parseInt(StartHandlers.text(record, "currentMileage", "0"));
    }
}
