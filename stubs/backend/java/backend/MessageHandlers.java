/*
 * Backend stand-in (see BackendServer): the message centre (net.tsz.afinal.common.service.
 * MessageListService, host 13, /mkt-push-message-box/*) and the my tab's unread count (the old
 * API's /User/GetMyNewsCount, read by MessageUtil). The signed-in user's messages are the rows of
 * "messages" with the user's id, each of a kind ("category", one of "messageKinds": the alias the
 * app sends back as "type" and the name it shows); each has a read flag. The index lists the kinds
 * with their unread number and newest message; a kind's page lists its messages newest first and
 * marks those listed read (the detail page's own comment: viewing the messages marks them read);
 * "all read" marks every one read. Answers in the shapes of MessageListEntity and
 * MessageDetailEntity. The message settings (MessageSettingActity): the switches of
 * "messageSwitches" with the user's own state where the user turned one (kept in
 * "userMessageSwitches" by reportUserSwitch; status 0 is on, 1 off).
 * The geofence's notification (/mkt-push-event/huawei/awareness/
 * queryPushMaterial) is the "fenceMaterials" row of the fence's group.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MessageHandlers {

    private MessageHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/mkt-push-message-box/api/getIndex", call -> index(store, call));
        backend.route("/mkt-push-message-box/api/getMessageBoxByUserIdAndNavigationType", call -> kindPage(store, call));
        backend.route("/mkt-push-message-box/api/markMessageBoxReadByUserId", call -> allRead(store, call));
        backend.route("/mkt-push-message-box/api/getUserSwitch", call -> switches(store, call));
        backend.route("/mkt-push-message-box/api/reportUserSwitch", call -> reportSwitches(store, call));
        backend.route("/mkt-push-message-box/banner/cms/getDetailBanner", call -> BackendServer.ok(new JsonArray()));
        backend.route("/User/GetMyNewsCount", call -> newsCount(store, call));
        backend.route("/mkt-push-event/huawei/awareness/queryPushMaterial", call -> fenceMaterial(store, call));
    }

    /**
     * The notification of a geofence (SmartFenceService, Response&lt;NotificationMaterial&gt;): the
     * row of "fenceMaterials" for the request's fenceGroupName, without that key; none for a group
     * the table does not hold.
     */
    private static Object fenceMaterial(Store store, BackendServer.Call call) {
        JsonElement group = call.json().get("fenceGroupName");
        JsonObject row = group == null || group.isJsonNull() ? null : store.find("fenceMaterials", "fenceGroupName", group.getAsString());
        if (row == null) {
            return BackendServer.ok(null);
        }
        JsonObject material = row.deepCopy();
        material.remove("fenceGroupName");
        return BackendServer.ok(material);
    }

    private static JsonObject userSwitch(Store store, String userId, String kind) {
        for (JsonElement row : store.table("userMessageSwitches")) {
            JsonObject own = row.getAsJsonObject();
            if (userId.equals(StartHandlers.text(own, "userId", "")) && kind.equals(StartHandlers.text(own, "messageNavigationType", ""))) {
                return own;
            }
        }
        return null;
    }

    private static Object switches(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        JsonArray list = new JsonArray();
        for (JsonElement row : store.table("messageSwitches")) {
            JsonObject item = row.getAsJsonObject().deepCopy();
            JsonObject own = userSwitch(store, user.get("userId").getAsString(), StartHandlers.text(item, "messageNavigationType", ""));
            if (own != null) {
                item.add("status", own.get("status"));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("switchs", list);
        return BackendServer.ok(data);
    }

    private static Object reportSwitches(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        String userId = user.get("userId").getAsString();
        for (JsonElement row : call.json().getAsJsonArray("switchs")) {
            String kind = StartHandlers.text(row.getAsJsonObject(), "messageNavigationType", "");
            JsonObject own = userSwitch(store, userId, kind);
            if (own == null) {
                own = new JsonObject();
                own.addProperty("userId", userId);
                own.addProperty("messageNavigationType", kind);
                store.table("userMessageSwitches").add(own);
            }
            own.add("status", row.getAsJsonObject().get("status"));
        }
        return BackendServer.ok(null);
    }

    /** The signed-in user's messages, newest first (all kinds, or the one alias given). */
    private static List<JsonObject> messages(Store store, String userId, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : store.table("messages")) {
            JsonObject message = row.getAsJsonObject();
            if (userId.equals(StartHandlers.text(message, "userId", ""))
                    && (kind == null || kind.equals(StartHandlers.text(message, "category", "")))) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparing((JsonObject m) -> StartHandlers.text(m, "created", "")).reversed());
        return found;
    }

    private static boolean unread(JsonObject message) {
        return message.has("read") && !message.get("read").getAsBoolean();
    }

    /** One message as the app reads it (MessageDetailEntity). */
    private static JsonObject detail(JsonObject message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("messageId", StartHandlers.text(message, "messageId", ""));
        detail.addProperty("title", StartHandlers.text(message, "title", ""));
        detail.addProperty("content", StartHandlers.text(message, "content", ""));
        detail.addProperty("createdTime", StartHandlers.text(message, "created", ""));
        detail.addProperty("clickUrl", StartHandlers.text(message, "clickUrl", ""));
        // The row's kind (MessageDetailAdapter): a plain text row unless the message names another.
        detail.addProperty("showType", StartHandlers.text(message, "showType", "TEXT"));
        return detail;
    }

    /**
     * The message centre's index (List&lt;MessageListEntity&gt;): each kind of "messageKinds" with
     * the user's unread number of that kind and its newest message.
     */
    private static Object index(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        String userId = user.get("userId").getAsString();
        JsonArray kinds = new JsonArray();
        for (JsonElement row : store.table("messageKinds")) {
            JsonObject kind = row.getAsJsonObject();
            List<JsonObject> messages = messages(store, userId, StartHandlers.text(kind, "alias", ""));
            JsonObject entry = new JsonObject();
            entry.addProperty("msgListType", 1);
            entry.addProperty("navigationName", StartHandlers.text(kind, "navigationName", ""));
            entry.addProperty("alias", StartHandlers.text(kind, "alias", ""));
            entry.addProperty("image", StartHandlers.text(kind, "image", ""));
            entry.addProperty("notRead", messages.stream().filter(MessageHandlers::unread).count());
            if (!messages.isEmpty()) {
                entry.add("message", detail(messages.get(0)));
            }
            kinds.add(entry);
        }
        return BackendServer.ok(kinds);
    }

    /**
     * One page (index from 1, size) of the user's messages of the kind sent as "type", newest
     * first; the messages listed are read from then on.
     */
    private static Object kindPage(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        JsonObject request = call.json();
        int index = Math.max(1, Integer.parseInt(StartHandlers.text(request, "index", "1")));
        int size = Math.max(1, Integer.parseInt(StartHandlers.text(request, "size", "10")));
        List<JsonObject> messages = messages(store, user.get("userId").getAsString(), StartHandlers.text(request, "type", ""));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(messages.size(), index * size); i++) {
            page.add(detail(messages.get(i)));
            messages.get(i).addProperty("read", true);
        }
        return BackendServer.ok(page);
    }

    /** Every message of the user is read. */
    private static Object allRead(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        for (JsonObject message : messages(store, user.get("userId").getAsString(), null)) {
            message.addProperty("read", true);
        }
        return BackendServer.ok(null);
    }

    /**
     * The my tab's unread count (the old API: "Code" 1, "Count"): the signed-in user's unread
     * messages; 0 for a caller who is not signed in.
     */
    private static Object newsCount(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        long count = user == null ? 0
                : messages(store, user.get("userId").getAsString(), null).stream().filter(MessageHandlers::unread).count();
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", 1);
        answer.addProperty("Count", count);
        return answer;
    }
}
