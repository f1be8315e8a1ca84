/*
 * Backend stand-in (see BackendServer): the store booking of an order (/order/booking,
 * StoreAppointmentActivity) under the form paths of net.tsz.afinal.common.service.StoreService -
 * the order's store, its booked time and the days and times the store offers
 * (getShopReserveInfo, as ReceiveInfoData), a booking (createShopReserve, as AppointmentCheckData)
 * and its cancellation (cancelReserve, as BaseBean). The orders are the data file's
 * "bookingOrders" (an order id, its store of "stores", the user and the booked time), the offered
 * times its "bookingSlots" (per store: days, each with its times and the number of places).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class BookingHandlers {

    private BookingHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-order-site/reservation/getShopReserveInfo", call -> reserveInfo(store, call));
        backend.route("/cl-order-site/reservation/createShopReserve", call -> createReserve(store, call));
        backend.route("/cl-order-site/reservation/cancelReserve", call -> cancelReserve(store, call));
    }

    /**
     * The order's booking: its store (ShopId, CarparName, ImgUrl, Telephone), the booked time and
     * user, and the store's days ("Date", "WeekDay") with their times ("ShowTime" the hour,
     * "DisplayTime" the day and hour that a booking sends, "Num" the places left, "BusyType" 0
     * while a place is left, else 1).
     */
    private static synchronized Object reserveInfo(Store store, BackendServer.Call call) {
        JsonObject order = store.find("bookingOrders", "orderId", call.form().getOrDefault("orderId", ""));
        if (order == null) {
            return answer("0", "订单不存在", null);
        }
        String shopId = StartHandlers.text(order, "shopId", "");
        JsonObject shop = store.find("stores", "shopId", shopId);
        JsonObject entity = new JsonObject();
        JsonObject reservationShop = new JsonObject();
        reservationShop.addProperty("ShopId", shopId);
        reservationShop.addProperty("CarparName", shop == null ? "" : StartHandlers.text(shop, "shopName", ""));
        reservationShop.addProperty("ImgUrl", shop == null ? "" : StartHandlers.text(shop, "picture", ""));
        reservationShop.addProperty("Telephone", shop == null ? "" : StartHandlers.text(shop, "phone", ""));
        entity.add("Shop", reservationShop);
        entity.addProperty("Tip", "");
        JsonObject info = new JsonObject();
        info.addProperty("ReserveTime", StartHandlers.text(order, "reserveTime", ""));
        info.addProperty("ReserveUser", StartHandlers.text(order, "reserveUser", ""));
        entity.add("ReceiveInfo", info);
        JsonArray days = new JsonArray();
        for (JsonElement row : days(store, shopId)) {
            JsonObject day = row.getAsJsonObject();
            JsonObject time = new JsonObject();
            time.addProperty("Date", StartHandlers.text(day, "date", ""));
            time.addProperty("WeekDay", StartHandlers.text(day, "weekDay", ""));
            JsonArray hours = new JsonArray();
            for (JsonElement slot : day.getAsJsonArray("hours")) {
                JsonObject hour = new JsonObject();
                String displayTime = displayTime(day, slot.getAsJsonObject());
                int left = placesLeft(store, shopId, slot.getAsJsonObject(), displayTime);
                hour.addProperty("ShopId", shopId);
                hour.addProperty("ShowTime", StartHandlers.text(slot.getAsJsonObject(), "time", ""));
                hour.addProperty("DisplayTime", displayTime);
                hour.addProperty("Num", left);
                hour.addProperty("BusyType", left > 0 ? 0 : 1);
                hours.add(hour);
            }
            time.add("HourList", hours);
            days.add(time);
        }
        entity.add("ShopReceiveInfos", days);
        return answer("1", "", entity);
    }

    /**
     * Books the order at the time sent, when its store offers that time and a place is left
     * there; Code "1" with no check data is a done booking, another code's message is shown.
     */
    private static synchronized Object createReserve(Store store, BackendServer.Call call) {
        Map<String, String> form = call.form();
        JsonObject order = store.find("bookingOrders", "orderId", form.getOrDefault("orderId", ""));
        if (order == null) {
            return answer("0", "订单不存在", null);
        }
        String shopId = StartHandlers.text(order, "shopId", "");
        String reserveTime = form.getOrDefault("reserveTime", "");
        for (JsonElement row : days(store, shopId)) {
            JsonObject day = row.getAsJsonObject();
            for (JsonElement slot : day.getAsJsonArray("hours")) {
                if (displayTime(day, slot.getAsJsonObject()).equals(reserveTime)) {
                    if (!reserveTime.equals(StartHandlers.text(order, "reserveTime", ""))
                            && placesLeft(store, shopId, slot.getAsJsonObject(), reserveTime) <= 0) {
                        return answer("0", "该时段已约满", null);
                    }
                    order.addProperty("reserveTime", reserveTime);
                    return answer("1", "", null);
                }
            }
        }
        return answer("0", "门店不提供该时段", null);
    }

    /** Cancels the order's booking (the time is cleared). */
    private static synchronized Object cancelReserve(Store store, BackendServer.Call call) {
        JsonObject order = store.find("bookingOrders", "orderId", call.form().getOrDefault("orderId", ""));
        if (order == null) {
            return answer("0", "订单不存在", null);
        }
        order.addProperty("reserveTime", "");
        return answer("1", "", null);
    }

    private static JsonArray days(Store store, String shopId) {
        JsonObject slots = store.find("bookingSlots", "shopId", shopId);
        return slots == null ? new JsonArray() : slots.getAsJsonArray("days");
    }

    /** The day and hour a booking names ("2026-12-16 09:00"). */
    private static String displayTime(JsonObject day, JsonObject slot) {
        return StartHandlers.text(day, "date", "") + " " + StartHandlers.text(slot, "time", "");
    }

    /** The slot's places less the orders of the store booked at that time. */
    private static int placesLeft(Store store, String shopId, JsonObject slot, String displayTime) {
        int left = slot.get("places").getAsInt();
        for (JsonElement row : store.table("bookingOrders")) {
            JsonObject order = row.getAsJsonObject();
            if (shopId.equals(StartHandlers.text(order, "shopId", ""))
                    && displayTime.equals(StartHandlers.text(order, "reserveTime", ""))) {
                left--;
            }
        }
        return Math.max(left, 0);
    }

    private static JsonObject answer(String code, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("Message", message);
        answer.add("Data", data);
        return answer;
    }
}
