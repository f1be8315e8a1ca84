/*
 * Backend stand-in (see BackendServer): the share job's short links, under the path of
 * net.tsz.afinal.common.service.ShareService (getShortLink answers Response<ShortUrlData>;
 * increaseShareCount counts a share of a topic or product).
 */
package backend;

import com.google.gson.JsonObject;

final class ShareHandlers {

    private ShareHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-weixin-base/weixinBase/createShortLink", call -> createShortLink(store, call));
        backend.route("/mkt-cms/topics/increaseShareCount", call -> increaseShareCount(store, call));
    }

    /**
     * A short link for the long link ({"pagePath": link}): the same link gets the same short link;
     * a new one is numbered and kept in the "shortLinks" table. An empty link gets none.
     */
    private static Object createShortLink(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String link = request.has("pagePath") && !request.get("pagePath").isJsonNull()
                ? request.get("pagePath").getAsString() : "";
        if (link.isEmpty()) {
            return BackendServer.error(400, "pagePath is empty");
        }
        JsonObject row = store.find("shortLinks", "pagePath", link);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("pagePath", link);
            row.addProperty("ShortUrl", store.record("shortLinkConfig").get("prefix").getAsString() + store.next("shortLink"));
            store.table("shortLinks").add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("ShortUrl", row.get("ShortUrl").getAsString());
        return BackendServer.ok(data);
    }

    /**
     * One more share of the source (a product id, or none) and topic id: the count of that pair in
     * the "shareCounts" table goes up by one.
     */
    private static Object increaseShareCount(Store store, BackendServer.Call call) {
        String source = call.query("source") == null ? "" : call.query("source");
        String topic = call.query("topicId") == null ? "0" : call.query("topicId");
        String key = source + "/" + topic;
        JsonObject row = store.find("shareCounts", "key", key);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("key", key);
            row.addProperty("count", 0);
            store.table("shareCounts").add(row);
        }
        row.addProperty("count", row.get("count").getAsInt() + 1);
        return BackendServer.ok(null);
    }
}
