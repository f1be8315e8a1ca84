/*
 * Backend stand-in (see BackendServer): the cashier server of the pay SDK (com.dortemex.paysdk's
 * GetConfigs and PayClient, on the hosts of PAYSDKURLConstants). It serves the SDK's settings
 * (/cashier/v2/getConfig: the "cashierConfig" record; its downgrade flag has the cashier page show
 * the native cashier), the cashier of an order (/cashier/v2/render: the order whose pay token the
 * ACCESSTOKEN header carries, as OrderHandlers issued it; its amount and discount in fen and the
 * pay ways of "cashierPayWays", with a new cashier session in the answer headers cashierReqNo and
 * SESSIONID, kept in "cashierSessions") and a payment (/cashier/v2/pay;jsessionid=<SESSIONID>: checks
 * the session, its request number, the pay way and the amount, keeps the payment in
 * "cashierPayments" as PROCESSING and answers the channel data that the pay way's SDK takes). A
 * paid, cancelled or changed order gets the return codes the cashier page names (REPEATED_PAY,
 * ORDER_CANCELLED, ORDER_CHANGED). Nothing is ever paid here: the channels' SDKs can't run (their
 * stand-ins, or WeChat's SDK finding no WeChat app, report no payment), so the order stays waiting
 * for payment. The pay path carries the session as a path parameter, so each session's path is
 * registered when the session is made. It also serves the settings' pay authority page and its
 * detail: the password-free channel products and the user's agreements with them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class CashierHandlers {

    private static final String PAY_PATH = "/cashier/v2/pay;jsessionid=";

    private CashierHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cashier/v2/getConfig", call -> answer(store.record("cashierConfig")));
        backend.route("/cashier/v2/render", call -> render(backend, call));
        backend.route("/fin-cashier-core/cashier/channel/sign/queryStatusList", call -> signStatusList(store, call));
        backend.route("/fin-cashier-core/cashier/channel/sign/queryStatus", call -> signStatus(store, call));
    }

    /**
     * The settings' pay authority page (SettingPayAuthorityActivity): the channel products of the
     * type asked ("payAuthorityChannels"), each with the user's agreement, signed when
     * "payAuthoritySigns" holds one for the user (platformUserId) and the product.
     */
    private static Object signStatusList(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String type = StartHandlers.text(request, "channelProductType", "");
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement row : store.table("payAuthorityChannels")) {
            JsonObject channel = row.getAsJsonObject();
            if (type.isEmpty() || type.equals(StartHandlers.text(channel, "channelProductType", ""))) {
                list.add(agreement(store, request, channel));
            }
        }
        return BackendServer.ok(list);
    }

    /** One channel product's agreement (its detail page), named by channelProductCode. */
    private static Object signStatus(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject channel = store.find("payAuthorityChannels", "channelProductCode", StartHandlers.text(request, "channelProductCode", ""));
        return channel == null ? BackendServer.error(404, "no such channel product") : BackendServer.ok(agreement(store, request, channel));
    }

    private static JsonObject agreement(Store store, JsonObject request, JsonObject channel) {
        String user = StartHandlers.text(request, "platformUserId", "");
        boolean signed = false;
        for (com.google.gson.JsonElement row : store.table("payAuthoritySigns")) {
            JsonObject sign = row.getAsJsonObject();
            signed |= user.equals(StartHandlers.text(sign, "userId", ""))
                    && channel.get("channelProductCode").getAsString().equals(StartHandlers.text(sign, "channelProductCode", ""));
        }
        JsonObject entity = channel.deepCopy();
        entity.remove("channelProductType");
        entity.addProperty("agreementStatus", signed ? "SIGNED" : "UNSIGNED");
        entity.addProperty("agreementStatusShow", signed ? "已签约" : "未签约");
        return entity;
    }

    /** The cashier's envelope (ApiResponseModel): code SUCCESS with the result under "res". */
    private static JsonObject answer(JsonObject res) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "SUCCESS");
        reply.addProperty("msg", "");
        reply.add("res", res);
        return reply;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "FAIL");
        reply.addProperty("msg", message);
        return reply;
    }

    /** The order's cashier (CashierModel) for its pay token, and a new cashier session. */
    private static Object render(BackendServer backend, BackendServer.Call call) {
        Store store = backend.store();
        String token = call.header("ACCESSTOKEN");
        JsonObject order = token == null ? null : store.find("orders", "payToken", token);
        if (order == null) {
            return "No Authorization!";
        }
        if (order.get("isPaid").getAsBoolean() || order.get("status").getAsInt() != 1) {
            return failure("the order is not waiting for payment");
        }
        long number = store.next("cashierSession");
        String sessionId = "CS" + number;
        String requestNo = "CR" + order.get("orderNo").getAsString() + number;
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", sessionId);
        session.addProperty("cashierReqNo", requestNo);
        session.addProperty("orderId", order.get("orderId").getAsString());
        store.table("cashierSessions").add(session);
        backend.route(PAY_PATH + sessionId, pay -> pay(store, session, pay));
        call.setHeader("cashierReqNo", requestNo);
        call.setHeader("SESSIONID", sessionId);

        JsonObject orderInfo = new JsonObject();
        orderInfo.addProperty("orderNo", order.get("orderNo").getAsString());
        orderInfo.addProperty("orderDesc", "订单" + order.get("orderNo").getAsString());
        orderInfo.add("orderAmount", fen(order.get("sumMoney").getAsString()));
        orderInfo.add("promotionMoney", fen(StartHandlers.text(order, "promotionMoney", "0")));
        JsonObject res = new JsonObject();
        res.add("orderInfo", orderInfo);
        res.add("payWayList", store.table("cashierPayWays").deepCopy());
        res.addProperty("display", "true");
        return answer(res);
    }

    /** An amount of yuan as the cashier's amount in fen (OrderAmountModel). */
    private static JsonObject fen(String yuan) {
        JsonObject amount = new JsonObject();
        amount.addProperty("amount", new BigDecimal(yuan).movePointRight(2).longValueExact());
        return amount;
    }

    /** A payment of the session's order (PayRequestModel in, PaymentResponseModel out). */
    private static Object pay(Store store, JsonObject session, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonArray payList = request.getAsJsonArray("payList");
        if (!session.get("cashierReqNo").getAsString().equals(StartHandlers.text(request, "cashierReqNo", ""))
                || payList == null || payList.size() == 0) {
            return "No Authorization!";
        }
        JsonObject order = store.find("orders", "orderId", session.get("orderId").getAsString());
        JsonObject chosen = payList.get(0).getAsJsonObject();
        String payWay = StartHandlers.text(chosen, "payWay", "");
        JsonObject res = new JsonObject();
        res.addProperty("payWay", payWay);
        res.addProperty("outBizNo", order.get("orderNo").getAsString());
        if (order.get("isPaid").getAsBoolean()) {
            res.addProperty("returnCode", "REPEATED_PAY");
            return answer(res);
        }
        if (order.get("status").getAsInt() != 1) {
            res.addProperty("returnCode", "ORDER_CANCELLED");
            return answer(res);
        }
        if (fen(order.get("sumMoney").getAsString()).get("amount").getAsLong()
                != new BigDecimal(StartHandlers.text(chosen, "payMoney", "0")).longValue()) {
            res.addProperty("returnCode", "ORDER_CHANGED");
            return answer(res);
        }
        if (store.find("cashierPayWays", "code", payWay) == null) {
            return failure("pay way not offered: " + payWay);
        }
        String instruction = "PI" + store.next("cashierPayment");
        JsonObject payment = new JsonObject();
        payment.addProperty("payInstructionId", instruction);
        payment.addProperty("orderId", order.get("orderId").getAsString());
        payment.addProperty("sessionId", session.get("sessionId").getAsString());
        payment.addProperty("payWay", payWay);
        payment.addProperty("amount", StartHandlers.text(chosen, "payMoney", "0"));
        payment.addProperty("paymentStatus", "PROCESSING");
        store.table("cashierPayments").add(payment);
        res.addProperty("payInstructionId", instruction);
        res.addProperty("paymentStatus", "PROCESSING");
        res.add("extField", channelData(payWay, instruction, order));
        return answer(res);
    }

    /** What the pay way's SDK is handed (the page's thp_pay params): WeChat's pay request, else an order string. */
    private static JsonObject channelData(String payWay, String instruction, JsonObject order) {
        JsonObject data = new JsonObject();
        if ("WX_APP".equals(payWay)) {
            data.addProperty("appid", "");
            data.addProperty("partnerid", "stand-in");
            data.addProperty("prepayid", instruction);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", instruction);
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "");
        } else {
            data.addProperty("orderString", "tn=" + instruction + "&orderNo=" + order.get("orderNo").getAsString());
        }
        return data;
    }
}
