/*
 * Backend stand-in (see BackendServer): the customer-service chat. The allocation request
 * of cn.DorteMex.KeFu.service.KeFuService.getAllocationRuleNew (Response<AllocationConfigNew>)
 * admits a skill group of chatSkillGroups; KeFuClient's login (im-external-client/login) issues the
 * user's chat account (chatAccounts) and its session request (requestKefuSession) names the group's
 * agent, both in the shape of ApiResponseBean (success, result, error); the chat SDK stand-in
 * (com.dortemex.android.lib.lanmevo.sdk.TTClient) logs in with that account (lanmevo/login) and
 * sends its messages (lanmevo/send): each is kept in chatMessages, and a text to an agent is
 * answered with the agent's group's answer. The chat page's history (skillGroupHistoryMessages,
 * ApiResponseBean of HistoryMessage) is read back from chatMessages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ChatHandlers {

    /** The message types a history lists (not the chat's commands and read receipts). */
    private static final java.util.Set<String> CONTENT_TYPES = java.util.Set.of("txt", "img", "audio", "video", "file");

    private ChatHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/im-external-client/chat/sessionEnter", call -> sessionEnter(store, call));
        backend.route("/im-external-client/login", call -> account(store, call));
        backend.route("/im-external-client/requestKefuSession", call -> kefuSession(store, call));
        backend.route("/lanmevo/login", call -> chatLogin(store, call));
        backend.route("/lanmevo/send", call -> send(store, call));
        backend.route("/im-external-client/skillGroupHistoryMessages", call -> history(store, call));
    }

    /**
     * The history of the customer (customerImUsername, the chat account's IM name) with the agent
     * of the group (skillGroupNo): the kept messages between the two, newest first (sortby desc),
     * pageSize of them before the message lastHXMsgId (from the newest when it is empty), each as a
     * HistoryMessage (speakerType 1 for the agent's, whose rows the page shows as received; the
     * message body as the payload's one body).
     */
    private static Object history(Store store, BackendServer.Call call) {
        String customer = call.query("customerImUsername");
        JsonObject group = store.find("chatSkillGroups", "skillGroupNo", call.query("skillGroupNo") == null ? "" : call.query("skillGroupNo"));
        if (customer == null || customer.isEmpty() || group == null) {
            return failure(40004, "没有这个会话");
        }
        String agent = group.get("agent").getAsString();
        String before = call.query("lastHXMsgId") == null ? "" : call.query("lastHXMsgId");
        int pageSize;
        try {
            pageSize = Math.max(1, Integer.parseInt(call.query("pageSize")));
        } catch (NumberFormatException e) {
            pageSize = 10;
        }
        java.util.List<JsonObject> between = new java.util.ArrayList<>();
        for (JsonElement row : store.table("chatMessages")) {
            JsonObject message = row.getAsJsonObject();
            String from = StartHandlers.text(message, "from", "");
            String to = StartHandlers.text(message, "target", "");
            JsonObject body = parse(StartHandlers.text(message, "msg", ""));
            if (((from.equals(customer) && to.equals(agent)) || (from.equals(agent) && to.equals(customer)))
                    && CONTENT_TYPES.contains(StartHandlers.text(body, "type", ""))) {
                between.add(message);
            }
        }
        java.util.Collections.reverse(between);
        JsonArray page = new JsonArray();
        boolean reached = before.isEmpty();
        for (JsonObject message : between) {
            if (!reached) {
                reached = before.equals(StartHandlers.text(message, "msgId", ""));
                continue;
            }
            if (page.size() == pageSize) {
                break;
            }
            JsonObject body = parse(StartHandlers.text(message, "msg", ""));
            JsonObject payloadBody = new JsonObject();
            payloadBody.addProperty("type", StartHandlers.text(body, "type", ""));
            payloadBody.addProperty("msg", StartHandlers.text(body, "msg", ""));
            JsonArray bodies = new JsonArray();
            bodies.add(payloadBody);
            JsonObject payload = new JsonObject();
            payload.add("bodies", bodies);
            payload.add("ext", new JsonObject());
            JsonObject history = new JsonObject();
            history.addProperty("from", StartHandlers.text(message, "from", ""));
            history.addProperty("to", StartHandlers.text(message, "target", ""));
            history.addProperty("speakerType", agent.equals(StartHandlers.text(message, "from", "")) ? 1 : 0);
            history.addProperty("msg_id", StartHandlers.text(message, "msgId", ""));
            history.addProperty("timestamp", message.has("timestamp") ? message.get("timestamp").getAsLong() : 0L);
            history.addProperty("chat_type", "chat");
            history.addProperty("isRead", true);
            history.add("payload", payload);
            page.add(history);
        }
        return result(page);
    }

    /** ApiResponseBean: success with the result, or failure with the error's code and message. */
    private static JsonObject result(Object result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("result", BackendServer.GSON.toJsonTree(result));
        return reply;
    }

    private static JsonObject failure(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.add("error", error);
        return reply;
    }

    /** The user's chat account (made at the first request), with a new password each time. */
    private static JsonObject issueAccount(Store store, String userId) {
        JsonObject account = store.find("chatAccounts", "userId", userId);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userId", userId);
            account.addProperty("imUsername", "im-" + userId);
            account.addProperty("appKey", "12345");
            account.addProperty("sdkType", "lanmevo");
            store.table("chatAccounts").add(account);
        }
        account.addProperty("imPassword", "pw-" + store.next("chatPassword"));
        return account;
    }

    private static Object account(Store store, BackendServer.Call call) {
        String userId = call.query("userId");
        if (userId == null || userId.isEmpty()) {
            return failure(401, "请先登录");
        }
        return result(issueAccount(store, userId));
    }

    /** A session with the requested group's agent (the agent's IM name is the chat's target). */
    private static Object kefuSession(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject group = store.find("chatSkillGroups", "skillGroupNo", StartHandlers.text(request, "skillGroupNo", ""));
        if (group == null) {
            return failure(40004, "没有这个客服组");
        }
        JsonObject info = new JsonObject();
        info.addProperty("sessionId", "session-" + store.next("chatSession"));
        info.addProperty("groupId", group.get("skillGroupNo").getAsString());
        info.addProperty("skillGroupDisplayName", group.get("name").getAsString());
        info.addProperty("serviceName", group.get("name").getAsString());
        info.addProperty("imUsername", group.get("agent").getAsString());
        info.addProperty("imNickname", group.get("name").getAsString());
        info.addProperty("isPersonService", true);
        info.addProperty("isNewSession", true);
        info.addProperty("tuhuUserName", StartHandlers.text(request, "imUserName", ""));
        return result(info);
    }

    /** The chat server's log-in: the account's name and its last issued password give a token. */
    private static Object chatLogin(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject account = store.find("chatAccounts", "imUsername", StartHandlers.text(request, "userName", ""));
        if (account == null || !account.get("imPassword").getAsString().equals(StartHandlers.text(request, "password", ""))) {
            return BackendServer.error(401, "账号或密码错误");
        }
        String token = "chat-token-" + store.next("chatToken");
        account.addProperty("accessToken", token);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        return BackendServer.ok(data);
    }

    /**
     * Keeps the message (from the token's account) and answers a text to an agent with the
     * agent's group's answer, a text message from the agent to the sender.
     */
    private static Object send(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject account = store.find("chatAccounts", "accessToken", StartHandlers.text(request, "accessToken", ""));
        if (account == null || !request.has("message") || !request.get("message").isJsonObject()) {
            return BackendServer.error(401, "未登录");
        }
        JsonObject message = request.getAsJsonObject("message").deepCopy();
        message.addProperty("from", account.get("imUsername").getAsString());
        message.addProperty("msgId", String.valueOf(store.next("chatMessage")));
        store.table("chatMessages").add(message);
        JsonObject data = new JsonObject();
        data.addProperty("msgId", message.get("msgId").getAsString());
        JsonArray answers = new JsonArray();
        data.add("answers", answers);
        JsonObject group = store.find("chatSkillGroups", "agent", StartHandlers.text(message, "target", ""));
        JsonObject body = parse(StartHandlers.text(message, "msg", ""));
        if (group != null && "txt".equals(StartHandlers.text(body, "type", ""))) {
            JsonObject answerBody = new JsonObject();
            answerBody.addProperty("type", "txt");
            answerBody.addProperty("msg", group.get("answer").getAsString());
            JsonObject answer = new JsonObject();
            String id = String.valueOf(store.next("chatMessage"));
            answer.addProperty("msgId", id);
            answer.addProperty("clientMsgId", id);
            answer.addProperty("timestamp", System.currentTimeMillis());
            answer.addProperty("from", group.get("agent").getAsString());
            answer.addProperty("target", account.get("imUsername").getAsString());
            answer.addProperty("targetType", StartHandlers.text(message, "targetType", ""));
            answer.addProperty("msg", answerBody.toString());
            store.table("chatMessages").add(answer);
            answers.add(answer.toString());
        }
        return BackendServer.ok(data);
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement parsed = com.google.gson.JsonParser.parseString(json);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /**
     * Opens a session with the requested skill group (type 0: the app's own chat); an entry that
     * names none and asks for the rule (exeRuleFlag, as the order detail's) gets the group that
     * serves its page (the group's pageUrls).
     */
    private static Object sessionEnter(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String groupNo = StartHandlers.text(request, "skillGroupNo", "");
        JsonObject group = store.find("chatSkillGroups", "skillGroupNo", groupNo);
        if (group == null && groupNo.isEmpty() && request.has("exeRuleFlag") && request.get("exeRuleFlag").getAsBoolean()) {
            String page = StartHandlers.text(request, "pageUrl", "");
            for (JsonElement row : store.table("chatSkillGroups")) {
                JsonObject candidate = row.getAsJsonObject();
                if (candidate.has("pageUrls") && candidate.getAsJsonArray("pageUrls").contains(new com.google.gson.JsonPrimitive(page))) {
                    group = candidate;
                    groupNo = candidate.get("skillGroupNo").getAsString();
                    break;
                }
            }
        }
        if (group == null) {
            return BackendServer.error(40004, "没有这个客服组");
        }
        JsonObject data = new JsonObject();
        data.addProperty("skillGroupNo", groupNo);
        data.addProperty("enterReqId", "enter-" + store.next("chatEnter"));
        data.addProperty("type", 0);
        data.addProperty("rnFlag", false);
        data.addProperty("degradation", false);
        String userId = StartHandlers.text(request, "userId", "");
        if (!userId.isEmpty()) {
            JsonObject account = issueAccount(store, userId);
            JsonObject customer = new JsonObject();
            customer.addProperty("userId", userId);
            customer.addProperty("imUsername", account.get("imUsername").getAsString());
            customer.addProperty("appKey", account.get("appKey").getAsString());
            customer.addProperty("sdkType", "lanmevo");
            data.add("customerInfo", customer);
        }
        return BackendServer.ok(data);
    }
}
