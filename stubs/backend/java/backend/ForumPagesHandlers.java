/*
 * Backend stand-in (see BackendServer): the forum's other pages - a user's personal page (the user's
 * profile; the user's topics are the personal feed of ForumHandlers) and the board list - under the
 * paths of net.tsz.afinal.common.service.BBSService, answering in the shapes of the beans they read
 * (BBSPersonalInfo, BBSCategoryBean). Data: the "forumUsers", "forumCategories", "forumBoards" and
 * "forumTopics" tables.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ForumPagesHandlers {

    private ForumPagesHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/mkt-cms/api/users/info", call -> userInfo(store, call));
        backend.route("/mkt-cms/api/category", call -> categories(store));
    }

    /**
     * A forum user's profile (BaseBBST&lt;BBSPersonalInfo&gt;) by id ("me": the caller's forum user):
     * name, avatar and the counts of the user's published topics and of their likes; code 404 for
     * an unknown user.
     */
    private static Object userInfo(Store store, BackendServer.Call call) {
        String id = call.query("id");
        JsonObject user = "me".equals(id) ? store.find("forumUsers", "session", ForumHandlers.session(call))
                : store.find("forumUsers", "id", id);
        if (user == null) {
            return BackendServer.error(404, "no such user");
        }
        int posts = 0;
        int likes = 0;
        for (JsonObject topic : ForumHandlers.topicsOf(store, user)) {
            posts++;
            likes += topic.has("likes") ? topic.get("likes").getAsInt() : 0;
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", ForumHandlers.text(user, "id"));
        info.addProperty("user_id", ForumHandlers.text(user, "id"));
        info.addProperty("name", ForumHandlers.text(user, "name"));
        info.addProperty("avatar", ForumHandlers.text(user, "avatar"));
        info.addProperty("area", ForumHandlers.text(user, "area"));
        info.addProperty("post_count", posts);
        info.addProperty("vote_count", likes);
        info.addProperty("follow_count", user.has("follows") ? user.getAsJsonArray("follows").size() : 0);
        return BackendServer.ok(info);
    }

    /**
     * The board list (BaseBBST&lt;List&lt;BBSCategoryBean&gt;&gt;, a tree): each of the
     * "forumCategories" with its boards (the "boardIds" of "forumBoards") as children.
     */
    private static Object categories(Store store) {
        JsonArray tree = new JsonArray();
        for (JsonElement row : store.table("forumCategories")) {
            JsonObject category = row.getAsJsonObject();
            JsonObject parent = new JsonObject();
            parent.addProperty("id", category.get("categoryId").getAsInt());
            parent.addProperty("name", ForumHandlers.text(category, "name"));
            parent.addProperty("is_leaf", 0);
            JsonArray children = new JsonArray();
            for (JsonElement boardId : category.getAsJsonArray("boardIds")) {
                JsonObject board = store.find("forumBoards", "boardId", boardId.getAsString());
                if (board != null) {
                    JsonObject child = new JsonObject();
                    child.addProperty("id", board.get("boardId").getAsInt());
                    child.addProperty("name", ForumHandlers.text(board, "name"));
                    child.addProperty("web_image_url", ForumHandlers.text(board, "icon"));
                    child.addProperty("is_leaf", 1);
                    children.add(child);
                }
            }
            parent.add("children", children);
            tree.add(parent);
        }
        return BackendServer.ok(tree);
    }
}
