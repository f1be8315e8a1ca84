/*
 * Backend stand-in: traffic violations (cn.DorteMex.Activity.WeiZhang). The violation form saves the
 * plate, VIN and engine number with the user's car through the old API's vehicle update
 * (/Vehicle/UpdateUserVehicle, a JSON body {"vehicle": {...}} of UserVehicleModel's old names,
 * answered unwrapped: Code 1 is success) into the "userCars" table; the query
 * (net.tsz.afinal.common.service.WeiZhangService.SelectCarViolateInfo) lists the "violations" of
 * the plate sent, with their count, fines and points (CarViolationData, money in fen).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ViolationHandlers {

    private ViolationHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/Vehicle/UpdateUserVehicle", call -> updateCar(store, call));
        backend.route("/cl-chewu-api/v1/violation/queryCarViolationInfo", call -> query(store, call));
    }

    /** Updates the plate, VIN and engine number of the user's car (CarId) from the form. */
    private static Object updateCar(Store store, BackendServer.Call call) {
        JsonObject answer = new JsonObject();
        String owner = CarHandlers.session(call);
        JsonObject vehicle = call.json().has("vehicle") ? call.json().getAsJsonObject("vehicle") : new JsonObject();
        String carId = StartHandlers.text(vehicle, "CarId", "");
        for (JsonElement row : store.table("userCars")) {
            JsonObject car = row.getAsJsonObject();
            if (owner != null && owner.equals(StartHandlers.text(car, "owner", "")) && carId.equals(StartHandlers.text(car, "carId", ""))) {
                car.addProperty("plateNo", StartHandlers.text(vehicle, "CarNumber", ""));
                car.addProperty("vinCode", StartHandlers.text(vehicle, "CarFrameNo", ""));
                car.addProperty("engineNo", StartHandlers.text(vehicle, "EngineNo", ""));
                answer.addProperty("Code", "1");
                answer.addProperty("Message", "");
                answer.addProperty("CarId", carId);
                return answer;
            }
        }
        answer.addProperty("Code", "0");
        answer.addProperty("Message", owner == null ? "请先登录" : "车辆不存在");
        return answer;
    }

    /** The violations of the plate (plateNumber): count, total fine (fen) and points, and each one. */
    private static Object query(Store store, BackendServer.Call call) {
        String plate = StartHandlers.text(call.json(), "plateNumber", "");
        JsonArray details = new JsonArray();
        int money = 0;
        int points = 0;
        for (JsonElement row : store.table("violations")) {
            JsonObject violation = row.getAsJsonObject();
            if (!plate.isEmpty() && plate.equalsIgnoreCase(StartHandlers.text(violation, "plateNo", ""))) {
                int fine = violation.get("fine").getAsInt();
                int mark = violation.get("points").getAsInt();
                JsonObject detail = new JsonObject();
                detail.addProperty("violationId", StartHandlers.text(violation, "violationId", ""));
                detail.addProperty("violationTime", StartHandlers.text(violation, "time", ""));
                detail.addProperty("violationLocation", StartHandlers.text(violation, "location", ""));
                detail.addProperty("violationDesc", StartHandlers.text(violation, "desc", ""));
                detail.addProperty("penalty", String.valueOf(fine * 100));
                detail.addProperty("violationMark", String.valueOf(mark));
                detail.addProperty("counterPrice", "0");
                detail.addProperty("status", "0");
                details.add(detail);
                money += fine * 100;
                points += mark;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("businessCode", 10000);
        data.addProperty("totalNumber", details.size());
        data.addProperty("totalMoney", money);
        data.addProperty("totalFraction", points);
        data.add("carViolateInfoDetailResult", details);
        return BackendServer.ok(data);
    }
}
