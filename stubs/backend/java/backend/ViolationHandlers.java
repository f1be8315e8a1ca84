/*
 * Backend stand-in: traffic violations (cn.DorteMex.Activity.WeiZhang). The violation form saves the
 * plate, VIN and engine number with the user's car through the old API's vehicle update
 * (/Vehicle/UpdateUserVehicle, a JSON body {"vehicle": {...}} of UserVehicleModel's old names,
 * answered unwrapped: Code 1 is success) into the "userCars" table; the query
 * (net.tsz.afinal.common.service.WeiZhangService.SelectCarViolateInfo) lists the "violations" of
 * the plate sent, with their count, fines and points (CarViolationData, money in fen). Paying
 * (ViolationPayCostActivity): the form rows of "violationPayConditions" for the bills sent
 * (billList2, comma-joined violation ids of the plate carNo), no coupons for violation payment, and
 * an unpaid order in "orders" whose sum is the fines of the bills, opened at the cashier.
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
        backend.route("/Peccancy/SelectCheXingYiOrderCondition", call -> payConditions(store, call));
        backend.route("/Order/SelectCouponList", call -> noCoupons());
        backend.route("/peccancy/CreatePayOrder", call -> payOrder(store, call));
    }

    /** The violations among the comma-joined ids of bills that belong to the plate. */
    private static JsonArray bills(Store store, String ids, String plate) {
        java.util.List<String> wanted = java.util.Arrays.asList(ids.split(","));
        JsonArray found = new JsonArray();
        for (JsonElement row : store.table("violations")) {
            JsonObject violation = row.getAsJsonObject();
            if (wanted.contains(StartHandlers.text(violation, "violationId", ""))
                    && plate.equalsIgnoreCase(StartHandlers.text(violation, "plateNo", ""))) {
                found.add(violation);
            }
        }
        return found;
    }

    /** The form rows ("title;hint;key;type") for paying the bills, or Code 0 if none is the plate's. */
    private static Object payConditions(Store store, BackendServer.Call call) {
        JsonObject answer = new JsonObject();
        if (bills(store, call.form().getOrDefault("billList2", ""), call.form().getOrDefault("carNo", "")).size() == 0) {
            answer.addProperty("Code", "0");
            answer.addProperty("Messages", "没有可缴费的违章");
            return answer;
        }
        answer.addProperty("Code", "1");
        answer.addProperty("Condition", store.table("violationPayConditions").toString());
        answer.addProperty("UserPhotoId", "");
        return answer;
    }

    private static Object noCoupons() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.addProperty("AvailableCount", 0);
        answer.add("CouponList", new JsonArray());
        return answer;
    }

    /** An unpaid order for the bills of the plate (vehicleNum): its sum is their fines, in yuan. */
    private static Object payOrder(Store store, BackendServer.Call call) {
        JsonArray bills = bills(store, call.form().getOrDefault("billList2", ""), call.form().getOrDefault("vehicleNum", ""));
        JsonObject answer = new JsonObject();
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (bills.size() == 0 || CarHandlers.session(call) == null) {
            answer.addProperty("Code", "0");
            answer.addProperty("Message", bills.size() > 0 ? "请先登录" : "没有可缴费的违章");
            return answer;
        }
        long id = 9000;
        for (JsonElement row : store.table("orders")) {
            id = Math.max(id, Long.parseLong(StartHandlers.text(row.getAsJsonObject(), "orderId", "0")));
        }
        id++;
        JsonArray items = new JsonArray();
        double sum = 0;
        for (JsonElement bill : bills) {
            JsonObject item = new JsonObject();
            item.addProperty("pid", StartHandlers.text(bill.getAsJsonObject(), "violationId", ""));
            item.addProperty("productName", StartHandlers.text(bill.getAsJsonObject(), "desc", ""));
            item.addProperty("num", 1);
            item.addProperty("price", bill.getAsJsonObject().get("fine").getAsDouble());
            sum += bill.getAsJsonObject().get("fine").getAsDouble();
            items.add(item);
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("userId", user == null ? "" : user.get("userId").getAsString());
        saved.addProperty("orderId", String.valueOf(id));
        saved.addProperty("orderNo", "W" + id);
        saved.addProperty("orderType", "违章代缴");
        saved.addProperty("status", 1);
        saved.addProperty("statusName", "待付款");
        saved.addProperty("sumNumber", bills.size());
        saved.addProperty("sumMoney", sum);
        saved.add("items", items);
        store.table("orders").add(saved);
        answer.addProperty("Code", "1");
        answer.addProperty("OrderId", String.valueOf(id));
        return answer;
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
