/*
 * Backend stand-in (see BackendServer): the forum's other pages - a user's personal page (the user's
 * profile; the user's topics are the personal feed of ForumHandlers) and the board list - under the
 * paths of net.tsz.afinal.common.service.BBSService, answering in the shapes of the beans they read
 * (BBSPersonalInfo, BBSCategoryBean). Data: the "forumUsers", "forumCategories", "forumBoards" and
 * "forumTopics" tables. A subject's page (BBSSubjectInfoData, BBSFeedTopicData: the "forumSubjects"
 * and their "topicIds"), the live list (TuhuLiveService: the "liveRooms") and the CMS modules of a
 * page (CMSListData: the "liveCmsModules" by pageId). The old discovery screen's menu bar and its
 * plate grid (the "Code" 1 answers of DiscoveryDao and PlateDao: the "discoveryMenus" and
 * "discoveryPlates").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ForumPagesHandlers {

    private ForumPagesHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/mkt-cms/api/users/info", call -> userInfo(store, call));
        backend.route("/mkt-cms/api/category", call -> categories(store));
        backend.route("/mkt-cms/api/user-follows/status", call -> followStatus(store, call));
        backend.route("/mkt-cms/api/user-follows/operate", call -> follow(store, call));
        backend.route("/mkt-cms/api/board-feeds", call -> boardTopics(store, call));
        backend.route("/mkt-cms/api/hot-searches", call -> hotSearches(store));
        backend.route("/mkt-cms/api/hot-subjects", call -> hotSubjects(store));
        backend.route("/mkt-cms/api/subjects/detail", call -> subject(store, call));
        backend.route("/mkt-cms/general-feeds/subject", call -> subjectTopics(store, call));
        backend.route("/mkt-content-live/room/list", call -> liveRooms(store, call));
        backend.route("/mkt-content-live/room/detail", call -> liveRoom(store, call));
        backend.route("/cl-common-api/api/cms/getModuleForC", call -> cmsModules(store, call));
        backend.route("/Discovery/SelectDiscoveryMenuBar", call -> discoveryMenus(store));
        backend.route("/Discovery/SelectCategoryByParentId", call -> discoveryPlates(store, call));
    }

    /** The discovery screen's tabs (Menus): the "discoveryMenus" rows in their order. */
    private static Object discoveryMenus(Store store) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", 1);
        reply.add("Menus", store.table("discoveryMenus").deepCopy());
        return reply;
    }

    /**
     * The plates under the form's parentCategoryId (-1: all) as CategoryList reads them: each with
     * its follower count and whether the form's userId follows it.
     */
    private static Object discoveryPlates(Store store, BackendServer.Call call) {
        String parent = call.form().getOrDefault("parentCategoryId", "-1");
        String user = call.form().getOrDefault("userId", "");
        JsonArray plates = new JsonArray();
        for (JsonElement row : store.table("discoveryPlates")) {
            JsonObject plate = row.getAsJsonObject();
            if (!"-1".equals(parent) && !ForumHandlers.text(plate, "parentId").equals(parent)) {
                continue;
            }
            JsonArray followers = plate.getAsJsonArray("followers");
            JsonObject item = new JsonObject();
            item.addProperty("id", plate.get("id").getAsInt());
            item.addProperty("name", ForumHandlers.text(plate, "name"));
            item.addProperty("image", ForumHandlers.text(plate, "image"));
            item.addProperty("type", plate.get("type").getAsInt());
            item.addProperty("AttentionCount", followers.size());
            item.addProperty("IsAttention", !user.isEmpty() && followers.contains(new JsonPrimitive(user)) ? 1 : 0);
            plates.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", 1);
        reply.add("CategoryList", plates);
        return reply;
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
        JsonArray fans = user.has("fans") ? user.getAsJsonArray("fans") : new JsonArray();
        JsonObject caller = store.find("forumUsers", "session", ForumHandlers.session(call));
        info.addProperty("fans_count", fans.size());
        info.addProperty("is_follow", caller != null && fans.contains(caller.get("id")) ? 1 : 0);
        return BackendServer.ok(info);
    }

    /**
     * Whether the caller's forum user follows a board (BBSAttentionCarStatusData; obj_type 2, obj_id
     * the board id, kept in the user's "follows"): a board is no vehicle line; with the board's name
     * and its counts of followers and published topics.
     */
    private static Object followStatus(Store store, BackendServer.Call call) {
        JsonObject board = store.find("forumBoards", "boardId", call.query("obj_id"));
        if (board == null) {
            return BackendServer.error(404, "no such board");
        }
        JsonObject caller = store.find("forumUsers", "session", ForumHandlers.session(call));
        int followers = 0;
        for (JsonElement row : store.table("forumUsers")) {
            JsonObject user = row.getAsJsonObject();
            followers += user.has("follows") && user.getAsJsonArray("follows").contains(board.get("boardId")) ? 1 : 0;
        }
        int posts = 0;
        for (JsonElement row : store.table("forumTopics")) {
            JsonObject topic = row.getAsJsonObject();
            posts += ForumHandlers.text(topic, "boardId").equals(ForumHandlers.text(board, "boardId"))
                    && !"draft".equals(ForumHandlers.text(topic, "status")) ? 1 : 0;
        }
        JsonObject category = new JsonObject();
        category.addProperty("id", board.get("boardId").getAsInt());
        category.addProperty("name", ForumHandlers.text(board, "name"));
        category.addProperty("image_url", ForumHandlers.text(board, "icon"));
        category.addProperty("follow_count", followers);
        category.addProperty("post_count", posts);
        JsonObject data = new JsonObject();
        data.addProperty("is_vehicle", "0");
        data.addProperty("is_follow", caller != null && caller.has("follows")
                && caller.getAsJsonArray("follows").contains(board.get("boardId")) ? "1" : "0");
        data.add("category", category);
        return BackendServer.ok(data);
    }

    /**
     * A follow or unfollow (form fields action, obj_id, follow_type) by the caller's forum user
     * (AttentionOperateResult): a user ("user") keeps the caller among its "fans", a board (any
     * other type) is kept in the caller's "follows"; code 401 without a forum user, 404 for an
     * unknown one.
     */
    private static Object follow(Store store, BackendServer.Call call) {
        java.util.Map<String, String> form = call.form();
        JsonObject caller = store.find("forumUsers", "session", ForumHandlers.session(call));
        if (caller == null) {
            return BackendServer.error(401, "not logged in");
        }
        boolean user = "user".equals(form.get("follow_type"));
        JsonObject target = user ? store.find("forumUsers", "id", form.get("obj_id"))
                : store.find("forumBoards", "boardId", form.get("obj_id"));
        if (target == null) {
            return BackendServer.error(404, "nothing to follow");
        }
        JsonObject holder = user ? target : caller;
        String list = user ? "fans" : "follows";
        if (!holder.has(list)) {
            holder.add(list, new JsonArray());
        }
        JsonArray ids = holder.getAsJsonArray(list);
        JsonElement id = user ? caller.get("id") : target.get("boardId");
        boolean follow = "follow".equals(form.get("action"));
        ids.remove(id);
        if (follow) {
            ids.add(id);
        }
        JsonObject result = new JsonObject();
        result.addProperty("followObjectType", form.get("follow_type"));
        result.addProperty("followObjectId", form.get("obj_id"));
        result.addProperty("isFollow", follow ? 1 : 0);
        return BackendServer.ok(result);
    }

    /**
     * A board's topics (BaseBBST&lt;List&lt;TopicDetailInfo&gt;&gt;) for board_ids, newest first,
     * the page asked for (page, per_page).
     */
    private static Object boardTopics(Store store, BackendServer.Call call) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement row : store.table("forumTopics")) {
            JsonObject topic = row.getAsJsonObject();
            if (ForumHandlers.text(topic, "boardId").equals(call.query("board_ids"))
                    && !"draft".equals(ForumHandlers.text(topic, "status"))) {
                topics.add(topic);
            }
        }
        topics.sort(Comparator.comparing((JsonObject topic) -> ForumHandlers.text(topic, "created")).reversed());
        int page = Math.max(1, parseInt(call.query("page"), 1));
        int size = Math.max(1, parseInt(call.query("per_page"), 15));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(topics.size(), page * size); i++) {
            JsonObject topic = topics.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", topic.get("topicId").getAsInt());
            item.addProperty("type", 1);
            item.addProperty("title", ForumHandlers.text(topic, "title"));
            item.addProperty("body", ForumHandlers.text(topic, "content"));
            item.addProperty("reply_count", ForumHandlers.replyCount(store, topic));
            item.addProperty("vote_count", topic.has("likes") ? topic.get("likes").getAsInt() : 0);
            item.addProperty("created_at_format", ForumHandlers.text(topic, "created"));
            item.add("user", ForumHandlers.user(store, ForumHandlers.text(topic, "author")));
            list.add(item);
        }
        return BackendServer.ok(list);
    }

    /** The forum search's hot words (BBSSearchData: data, plain keyword searches): the "forumHotSearches". */
    private static Object hotSearches(Store store) {
        JsonArray words = new JsonArray();
        for (JsonElement word : store.table("forumHotSearches")) {
            JsonObject key = new JsonObject();
            key.addProperty("name", word.getAsString());
            key.addProperty("type", "1");
            words.add(key);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 10000);
        reply.add("data", words);
        return reply;
    }

    /** The hot subjects (BaseBBST&lt;List&lt;BBSQuickTab&gt;&gt;): the subjects with the counts of their topics. */
    private static Object hotSubjects(Store store) {
        JsonArray tabs = new JsonArray();
        for (JsonElement row : store.table("forumSubjects")) {
            JsonObject subject = row.getAsJsonObject();
            JsonObject tab = new JsonObject();
            tab.addProperty("id", subject.get("subjectId").getAsInt());
            tab.addProperty("name", ForumHandlers.text(subject, "name"));
            tab.addProperty("post_count", topicsOfSubject(store, subject).size());
            tabs.add(tab);
        }
        return BackendServer.ok(tabs);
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

    /**
     * A subject (BaseBBST&lt;BBSSubjectInfoData&gt;) by id: name, description, its time span, the
     * count of its published topics and the feed its topics are asked under; code 404 for an unknown one.
     */
    private static Object subject(Store store, BackendServer.Call call) {
        JsonObject subject = store.find("forumSubjects", "subjectId", call.query("id"));
        if (subject == null) {
            return BackendServer.error(404, "no such subject");
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", subject.get("subjectId").getAsInt());
        info.addProperty("name", ForumHandlers.text(subject, "name"));
        info.addProperty("description", ForumHandlers.text(subject, "description"));
        info.addProperty("start_time", ForumHandlers.text(subject, "start"));
        info.addProperty("end_time", ForumHandlers.text(subject, "end"));
        info.addProperty("post_number", topicsOfSubject(store, subject).size());
        info.addProperty("feed_id", "subject-" + subject.get("subjectId").getAsInt());
        info.add("share_items", new JsonArray());
        return BackendServer.ok(info);
    }

    /**
     * A subject's topics (BaseBBST&lt;BBSFeedTopicData&gt;) for the body's subject_ids, sorted by its
     * order ("BestHot": most liked first, "BestNew": newest first, else the latest reply first), the
     * page asked for (page_num, per_page).
     */
    private static Object subjectTopics(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject subject = store.find("forumSubjects", "subjectId", ForumHandlers.text(request, "subject_ids"));
        List<JsonObject> topics = subject == null ? new ArrayList<>() : topicsOfSubject(store, subject);
        String order = ForumHandlers.text(request, "order");
        Comparator<JsonObject> sort;
        if ("BestHot".equals(order)) {
            sort = Comparator.comparingInt(topic -> topic.has("likes") ? topic.get("likes").getAsInt() : 0);
        } else if ("BestNew".equals(order)) {
            sort = Comparator.comparing(topic -> ForumHandlers.text(topic, "created"));
        } else {
            sort = Comparator.comparing(topic -> lastReply(store, topic));
        }
        topics.sort(sort.reversed());
        int page = request.has("page_num") ? Math.max(1, request.get("page_num").getAsInt()) : 1;
        int size = request.has("per_page") ? Math.max(1, request.get("per_page").getAsInt()) : 10;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(topics.size(), page * size); i++) {
            JsonObject topic = topics.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", ForumHandlers.text(topic, "topicId"));
            item.addProperty("type", 1);
            item.addProperty("feed_type", 1);
            item.addProperty("title", ForumHandlers.text(topic, "title"));
            item.addProperty("reply_count", ForumHandlers.replyCount(store, topic));
            item.addProperty("vote_count", topic.has("likes") ? topic.get("likes").getAsInt() : 0);
            item.addProperty("pubTimeDesc", ForumHandlers.text(topic, "created"));
            JsonObject author = store.find("forumUsers", "name", ForumHandlers.text(topic, "author"));
            JsonObject user = new JsonObject();
            user.addProperty("id", author == null ? 0 : author.get("id").getAsInt());
            user.addProperty("name", ForumHandlers.text(topic, "author"));
            item.add("user", user);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("adaptive_list", items);
        data.addProperty("total", topics.size());
        data.addProperty("page_num", page);
        data.addProperty("page_size", size);
        return BackendServer.ok(data);
    }

    /** The published topics of a subject (its "topicIds"). */
    private static List<JsonObject> topicsOfSubject(Store store, JsonObject subject) {
        List<JsonObject> topics = new ArrayList<>();
        if (subject.has("topicIds")) {
            for (JsonElement id : subject.getAsJsonArray("topicIds")) {
                JsonObject topic = store.find("forumTopics", "topicId", id.getAsString());
                if (topic != null && !"draft".equals(ForumHandlers.text(topic, "status"))) {
                    topics.add(topic);
                }
            }
        }
        return topics;
    }

    /** The time of a topic's latest reply, or of the topic when it has none. */
    private static String lastReply(Store store, JsonObject topic) {
        String last = ForumHandlers.text(topic, "created");
        for (JsonElement row : store.table("forumReplies")) {
            JsonObject reply = row.getAsJsonObject();
            if (ForumHandlers.text(reply, "topicId").equals(ForumHandlers.text(topic, "topicId"))
                    && ForumHandlers.text(reply, "created").compareTo(last) > 0) {
                last = ForumHandlers.text(reply, "created");
            }
        }
        return last;
    }

    /**
     * The live rooms (BaseObjectCommonJson&lt;LiveRoomInfo&gt;: data.list) of the page asked for
     * (pageIndex, pageSize), with their state, cover and counts.
     */
    private static Object liveRooms(Store store, BackendServer.Call call) {
        int page = Math.max(1, parseInt(call.query("pageIndex"), 1));
        int size = Math.max(1, parseInt(call.query("pageSize"), 10));
        JsonArray rooms = store.table("liveRooms");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rooms.size(), page * size); i++) {
            JsonObject room = rooms.get(i).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("id", ForumHandlers.text(room, "roomId"));
            info.addProperty("title", ForumHandlers.text(room, "title"));
            info.addProperty("anchorNickname", ForumHandlers.text(room, "anchor"));
            info.addProperty("roomStatus", ForumHandlers.text(room, "status"));
            info.addProperty("actionTime", room.get("start").getAsLong());
            info.addProperty("finishTime", room.get("end").getAsLong());
            JsonObject style = new JsonObject();
            style.addProperty("roomCoverUrl", ForumHandlers.text(room, "cover"));
            info.add("style", style);
            JsonObject statistics = new JsonObject();
            statistics.addProperty("maxAudienceCount", room.get("audience").getAsInt());
            statistics.addProperty("likeCount", room.get("likes").getAsInt());
            statistics.addProperty("productCount", 0);
            info.add("statistics", statistics);
            list.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return BackendServer.ok(data);
    }

    /**
     * A live room (BaseBBST&lt;LiveRoomInfo&gt;) by roomId: its host, title and state, and its play
     * address at the stand-in (the pull stream while live, the playback once ended); code 404 for
     * an unknown room.
     */
    private static Object liveRoom(Store store, BackendServer.Call call) {
        JsonObject room = store.find("liveRooms", "roomId", call.query("roomId"));
        if (room == null) {
            return BackendServer.error(404, "no such room");
        }
        String host = "http://" + call.header("Host");
        JsonObject info = new JsonObject();
        info.addProperty("id", ForumHandlers.text(room, "roomId"));
        info.addProperty("title", ForumHandlers.text(room, "title"));
        info.addProperty("anchorNickname", ForumHandlers.text(room, "anchor"));
        info.addProperty("roomStatus", ForumHandlers.text(room, "status"));
        info.addProperty("actionTime", room.get("start").getAsLong());
        info.addProperty("finishTime", room.get("end").getAsLong());
        if (room.has("stream")) {
            info.addProperty("pullStreamAppUrl", host + ForumHandlers.text(room, "stream"));
        }
        if (room.has("playback")) {
            info.addProperty("playbackUrl", host + ForumHandlers.text(room, "playback"));
        }
        return BackendServer.ok(info);
    }

    /**
     * The CMS modules of the page in the body's postData.pageId (BaseBBSJava&lt;CMSListData&gt;):
     * each of the "liveCmsModules" of that page, its link and image as its one item.
     */
    private static Object cmsModules(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        JsonObject post = request.has("postData") ? request.getAsJsonObject("postData") : new JsonObject();
        String pageId = ForumHandlers.text(post, "pageId");
        JsonArray modules = new JsonArray();
        for (JsonElement row : store.table("liveCmsModules")) {
            JsonObject record = row.getAsJsonObject();
            if (ForumHandlers.text(record, "pageId").equals(pageId)) {
                JsonObject image = new JsonObject();
                image.addProperty("imageUrl", ForumHandlers.text(record, "image"));
                JsonArray images = new JsonArray();
                images.add(image);
                JsonObject materials = new JsonObject();
                materials.addProperty("link", ForumHandlers.text(record, "link"));
                materials.add("images", images);
                JsonObject item = new JsonObject();
                item.add("itemMaterials", materials);
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject module = new JsonObject();
                module.addProperty("id", ForumHandlers.text(record, "moduleId"));
                module.addProperty("moduleName", ForumHandlers.text(record, "name"));
                module.add("items", items);
                modules.add(module);
            }
        }
        JsonObject data = new JsonObject();
        data.add("cmsList", modules);
        return BackendServer.ok(data);
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
