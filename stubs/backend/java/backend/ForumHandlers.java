/*
 * Backend stand-in (see BackendServer): the forum tab's endpoints - the tab bar, the square's boards
 * and feed of topics, a topic's detail, its replies and related topics, and publishing a reply - under
 * the paths of net.tsz.afinal.common.service.BBSService / BBSService2, answering in the shapes of the
 * beans they read (BBSTabBar, BBSCircleRecommendResponse, BBSFeedResponseData, TopicDetailInfo,
 * TopicReplyInfo); the forum login, publishing a new topic (BBSToken, BodyOriginal) and deleting
 * one's own. Data: the "forumTabs", "forumBoards", "forumTopics", "forumReplies" and "forumUsers" tables.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ForumHandlers {

    private static final int PAGE_SIZE = 10;

    private ForumHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/mkt-cms/circle/tab/barsV2", call -> BackendServer.ok(store.table("forumTabs")));
        backend.route("/mkt-cms/circle/feed", call -> feed(store, call));
        backend.route("/mkt-cms/circle/recommend/v2", call -> boards(store));
        backend.route("/mkt-cms/topics/details", call -> topicDetail(store, call));
        backend.route("/mkt-cms/api/validatedRepliesOne", call -> replies(store, call));
        backend.route("/mkt-cms/general-feeds/recommend", call -> related(store, call));
        backend.route("/mkt-cms/reply/publish", call -> publishReply(store, call));
        backend.route("/mkt-cms/api/votes/like", call -> vote(store, call, true));
        backend.route("/mkt-cms/api/votes/recall", call -> vote(store, call, false));
        backend.route("/mkt-cms/users/me", call -> forumLogin(store, call));
        backend.route("/mkt-cms/api/mobile/topic", call -> publishTopic(store, call));
        backend.route("/mkt-cms/topics/deleteTopic", call -> deleteTopic(store, call));
        backend.route("/mkt-cms/circles/getUserRelationCircle", call -> userCircles(store, call));
        backend.route("/mkt-cms/circles/searchHotCircles", call -> BackendServer.ok(circles(store)));
        backend.route("/mkt-cms/circles/circleDetail", call -> circleDetail(store, call));
        backend.route("/mkt-cms/circles/searchSubjectsPublisher", call -> subjects(store));
        backend.route("/mkt-cms/circle/week/honor", call -> weekHonor(store, call));
        backend.route("/mkt-cms/reviewscar/objectiveV2", call -> circleReviews(store, call));
        backend.route("/mkt-cms/circle/clickCircleReport", call -> circleVisit(store, call));
    }

    /**
     * The square's recommended circles (BaseBBST&lt;BBSCircleRecommendResponse&gt;): the forum's
     * boards, as circles (CircleList) under "recommends".
     */
    private static Object boards(Store store) {
        JsonObject data = new JsonObject();
        data.add("recommends", circles(store));
        data.add("interests", new JsonArray());
        return BackendServer.ok(data);
    }

    /**
     * The square's feed (Response&lt;BBSFeedResponseData&gt;): the topics, newest first, as feed
     * items (adaptiveList) of the page asked for (pageNum, 10 a page).
     */
    private static Object feed(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        int page = request.has("pageNum") ? Math.max(1, request.get("pageNum").getAsInt()) : 1;
        List<JsonObject> topics = new ArrayList<>();
        if ("personal".equals(text(request, "source"))) {
            // A user's personal page: the topics the user published (personalSearchType 1); none liked (2).
            JsonObject user = store.find("forumUsers", "id", text(request, "userId"));
            if (user != null && !"2".equals(text(request, "personalSearchType"))) {
                for (JsonObject topic : topicsOf(store, user)) {
                    topics.add(0, topic);
                }
            }
        } else {
            // A circle's feed (circleId, a board) lists the board's topics; the square (no circle) all.
            String circle = request.has("circleId") && request.get("circleId").getAsInt() > 0 ? text(request, "circleId") : "";
            for (JsonElement row : store.table("forumTopics")) {
                if (!"draft".equals(text(row.getAsJsonObject(), "status"))
                        && (circle.isEmpty() || circle.equals(text(row.getAsJsonObject(), "boardId")))) {
                    topics.add(0, row.getAsJsonObject());
                }
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(topics.size(), page * PAGE_SIZE); i++) {
            JsonObject topic = topics.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", topic.get("topicId").getAsInt());
            item.addProperty("type", 1);
            item.addProperty("title", text(topic, "title"));
            item.addProperty("showContent", text(topic, "content"));
            item.addProperty("replyCount", replyCount(store, topic));
            item.addProperty("voteCount", topic.has("likes") ? topic.get("likes").getAsInt() : 0);
            item.addProperty("pubTimeDesc", text(topic, "created"));
            JsonObject board = store.find("forumBoards", "boardId", text(topic, "boardId"));
            if (board != null) {
                item.addProperty("circleName", text(board, "name"));
            }
            JsonObject user = new JsonObject();
            user.addProperty("name", text(topic, "author"));
            item.add("user", user);
            // The topic's first reply, shown under its card: its author's name (none when the row has none) and text.
            for (JsonElement row : store.table("forumReplies")) {
                if (text(row.getAsJsonObject(), "topicId").equals(text(topic, "topicId"))) {
                    JsonObject first = new JsonObject();
                    first.add("user", user(row.getAsJsonObject().has("author") ? text(row.getAsJsonObject(), "author") : null));
                    first.addProperty("body_original", text(row.getAsJsonObject(), "body"));
                    JsonArray replies = new JsonArray();
                    replies.add(first);
                    item.add("replies", replies);
                    break;
                }
            }
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", topics.size());
        data.addProperty("pageNum", page);
        data.addProperty("pageSize", PAGE_SIZE);
        data.add("adaptiveList", items);
        return BackendServer.ok(data);
    }

    /**
     * Related topics under a topic's detail (List&lt;TopicDetailInfo&gt;, unwrapped): the topics,
     * newest first, on the first load ("action" down); none further on ("up").
     */
    private static Object related(Store store, BackendServer.Call call) {
        JsonArray topics = new JsonArray();
        if (!"up".equals(call.query("action"))) {
            for (JsonElement row : store.table("forumTopics")) {
                JsonObject topic = row.getAsJsonObject();
                if ("draft".equals(text(topic, "status"))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", topic.get("topicId").getAsInt());
                item.addProperty("title", text(topic, "title"));
                item.addProperty("reply_count", replyCount(store, topic));
                item.add("user", user(text(topic, "author")));
                topics.add(item);
            }
        }
        return topics;
    }

    /** A topic's detail (TopicDetailInfo, unwrapped) by its id; code 404 when there is none. */
    private static Object topicDetail(Store store, BackendServer.Call call) {
        JsonObject topic = store.find("forumTopics", "topicId", call.query("id"));
        JsonObject detail = new JsonObject();
        if (topic == null) {
            detail.addProperty("code", 404);
            return detail;
        }
        detail.addProperty("id", topic.get("topicId").getAsInt());
        detail.addProperty("title", text(topic, "title"));
        detail.addProperty("body", text(topic, "content"));
        JsonArray body = new JsonArray();
        body.add(textPart(text(topic, "content")));
        if (topic.has("video")) {
            // A video topic's clip, at the stand-in's address (body part "video", its URL as content).
            JsonObject video = textPart("http://" + call.header("Host") + text(topic, "video"));
            video.addProperty("type", "video");
            body.add(video);
        }
        detail.add("body_original", body);
        detail.addProperty("reply_count", replyCount(store, topic));
        detail.addProperty("vote_count", topic.has("likes") ? topic.get("likes").getAsInt() : 0);
        JsonObject caller = store.find("forumUsers", "session", session(call));
        detail.addProperty("voted", caller != null && topic.has("likers")
                && topic.getAsJsonArray("likers").contains(caller.get("id")) ? 1 : 0);
        JsonObject links = new JsonObject();
        links.addProperty("web_url", "https://forum.example/react/ForumShare/?id=" + topic.get("topicId").getAsInt());
        links.addProperty("h5_url", links.get("web_url").getAsString());
        detail.add("links", links);
        detail.addProperty("created_at", text(topic, "created"));
        detail.addProperty("created_at_format", text(topic, "created"));
        JsonObject board = store.find("forumBoards", "boardId", text(topic, "boardId"));
        if (board != null) {
            JsonObject boardInfo = new JsonObject();
            boardInfo.addProperty("id", board.get("boardId").getAsInt());
            boardInfo.addProperty("name", text(board, "name"));
            detail.add("board", boardInfo);
            detail.addProperty("board_name", text(board, "name"));
        }
        detail.add("user", user(store, text(topic, "author")));
        return detail;
    }

    /**
     * A topic's replies (BaseBBST&lt;List&lt;TopicReplyInfo&gt;&gt;) by topic_id: the page asked for
     * (page, per_page), oldest first, or newest first when sorted by id ("id" is the sort after a reply).
     */
    private static Object replies(Store store, BackendServer.Call call) {
        String topicId = call.query("topic_id");
        int page = parseInt(call.query("page"), 1);
        int perPage = parseInt(call.query("per_page"), PAGE_SIZE);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.table("forumReplies")) {
            if (text(row.getAsJsonObject(), "topicId").equals(topicId)) {
                rows.add(row.getAsJsonObject());
            }
        }
        JsonArray replies = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) {
            JsonObject row = rows.get(i);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", row.get("replyId").getAsInt());
            reply.addProperty("topic_id", row.get("topicId").getAsInt());
            reply.addProperty("created_at", text(row, "created"));
            reply.addProperty("created_at_format", text(row, "created"));
            JsonArray body = new JsonArray();
            body.add(textPart(text(row, "body")));
            reply.add("body_original", body);
            reply.add("user", user(text(row, "author")));
            replies.add(reply);
        }
        return BackendServer.ok(replies);
    }

    /**
     * Publishes a reply (form fields topic_id, body, source_id): saved in "forumReplies" with the
     * caller's session (the "Authorization: Bearer" header), by "member" (or "guest" without one);
     * code 422 for an unknown topic or an empty body.
     */
    private static Object publishReply(Store store, BackendServer.Call call) {
        Map<String, String> form = call.form();
        String topicId = form.get("topic_id");
        String body = form.get("body");
        JsonObject answer = new JsonObject();
        if (topicId == null || store.find("forumTopics", "topicId", topicId) == null
                || body == null || body.trim().isEmpty()) {
            answer.addProperty("code", 422);
            answer.addProperty("message", "no such topic or an empty reply");
            return answer;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", store.next("forumReply") + 5000);
        reply.addProperty("topicId", Integer.parseInt(topicId));
        String session = session(call);
        reply.addProperty("author", session.isEmpty() ? "guest" : "member");
        reply.addProperty("session", session);
        reply.addProperty("body", body);
        reply.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.table("forumReplies").add(reply);
        answer.addProperty("code", 10000);
        answer.addProperty("message", "");
        JsonObject data = new JsonObject();
        data.addProperty("id", reply.get("replyId").getAsInt());
        answer.add("data", data);
        return answer;
    }

    /**
     * A like (up) or its recall on a topic or a reply (form fields votable_id, vote_type "topic" or
     * "reply") by the caller's forum user: the user is kept among the row's "likers" and its "likes"
     * counted; code 401 without a forum user, 422 for an unknown row.
     */
    private static Object vote(Store store, BackendServer.Call call, boolean up) {
        Map<String, String> form = call.form();
        JsonObject user = store.find("forumUsers", "session", session(call));
        if (user == null) {
            return BackendServer.error(401, "not logged in");
        }
        boolean reply = "reply".equals(form.get("vote_type"));
        JsonObject row = store.find(reply ? "forumReplies" : "forumTopics", reply ? "replyId" : "topicId",
                String.valueOf(form.get("votable_id")));
        if (row == null) {
            return BackendServer.error(422, "no such topic or reply");
        }
        if (!row.has("likers")) {
            row.add("likers", new JsonArray());
        }
        JsonArray likers = row.getAsJsonArray("likers");
        int likes = row.has("likes") ? row.get("likes").getAsInt() : 0;
        if (up && !likers.contains(user.get("id"))) {
            likers.add(user.get("id"));
            likes++;
        } else if (!up && likers.remove(user.get("id"))) {
            likes--;
        }
        row.addProperty("likes", likes);
        JsonObject data = new JsonObject();
        data.addProperty("vote_count", likes);
        return BackendServer.ok(data);
    }

    /**
     * The forum login (BaseBBST&lt;BBSToken&gt;): the forum user of the caller's session, made at the
     * first visit (the "forumUsers" table, ids from 2001); code 401 without a session.
     */
    private static Object forumLogin(Store store, BackendServer.Call call) {
        String session = session(call);
        if (session.isEmpty()) {
            return BackendServer.error(401, "not logged in");
        }
        JsonObject user = store.find("forumUsers", "session", session);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", store.next("forumUser") + 2000);
            user.addProperty("name", "member" + user.get("id").getAsInt());
            user.addProperty("session", session);
            store.table("forumUsers").add(user);
        }
        JsonObject token = new JsonObject();
        token.addProperty("id", user.get("id").getAsInt());
        token.addProperty("user_id", text(user, "id"));
        token.addProperty("access_token", session);
        token.addProperty("avatar", text(user, "avatar"));
        return BackendServer.ok(token);
    }

    /**
     * Publishes a new topic or saves it as a draft (BBSPostTopicModel: title, body, status "1" publish
     * or "2" draft, category_id, extensions.circle): saved in "forumTopics" under the board it names
     * (the category, else the first circle that is a board), by the caller's forum user
     * (Response&lt;BodyOriginal&gt;: the new id); code 422 when title and body are both empty.
     */
    private static Object publishTopic(Store store, BackendServer.Call call) {
        JsonObject model = call.json();
        String title = text(model, "title").trim();
        String body = text(model, "body").trim();
        if (title.isEmpty() && body.isEmpty()) {
            return BackendServer.error(422, "a topic needs a title or a text");
        }
        int boardId = model.has("category_id") ? model.get("category_id").getAsInt() : 0;
        JsonObject extensions = model.has("extensions") && model.get("extensions").isJsonObject()
                ? model.getAsJsonObject("extensions") : new JsonObject();
        if (boardId <= 0 && extensions.has("circle") && extensions.get("circle").isJsonArray()) {
            for (JsonElement circle : extensions.getAsJsonArray("circle")) {
                if (store.find("forumBoards", "boardId", circle.getAsString()) != null) {
                    boardId = circle.getAsInt();
                    break;
                }
            }
        }
        JsonObject user = store.find("forumUsers", "session", session(call));
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", store.next("forumTopic") + 2000);
        topic.addProperty("boardId", boardId);
        topic.addProperty("title", title);
        topic.addProperty("author", user == null ? "guest" : text(user, "name"));
        topic.addProperty("content", body);
        topic.addProperty("likes", 0);
        topic.addProperty("status", "2".equals(text(model, "status")) ? "draft" : "published");
        topic.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.table("forumTopics").add(topic);
        JsonObject data = new JsonObject();
        data.addProperty("id", topic.get("topicId").getAsInt());
        return BackendServer.ok(data);
    }

    /**
     * Deletes a topic (query id) of the caller's forum user: it leaves "forumTopics", so the lists
     * no longer show it. The app reads only the HTTP status, so another user's topic, an unknown
     * one or a caller without a forum user get status 403.
     */
    private static Object deleteTopic(Store store, BackendServer.Call call) {
        JsonObject topic = store.find("forumTopics", "topicId", String.valueOf(call.query("id")));
        JsonObject user = store.find("forumUsers", "session", session(call));
        if (topic == null || user == null || !text(topic, "author").equals(text(user, "name"))) {
            call.setStatus(403);
            return BackendServer.error(403, "not the author's topic");
        }
        store.table("forumTopics").remove(topic);
        return BackendServer.ok(null);
    }

    /**
     * The circles of the caller's forum user for the editor (Response&lt;CircleInfoBodyData&gt;): the
     * boards the user follows (the "follows" ids of "forumUsers"); no default-car circle.
     */
    private static Object userCircles(Store store, BackendServer.Call call) {
        JsonObject user = store.find("forumUsers", "session", session(call));
        JsonArray follows = new JsonArray();
        if (user != null && user.has("follows")) {
            for (JsonElement id : user.getAsJsonArray("follows")) {
                JsonObject board = store.find("forumBoards", "boardId", id.getAsString());
                if (board != null) {
                    follows.add(circle(board));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("userFollowCircles", follows);
        data.add("userDefaultCar", new JsonArray());
        return BackendServer.ok(data);
    }

    /**
     * A circle's detail (Response&lt;BBSCircleDetailData&gt;) by the body's circleId, a board: its
     * name, whether the caller's forum user follows it (the user's "follows") and the count of the
     * users who do; code 404 for an unknown circle.
     */
    private static Object circleDetail(Store store, BackendServer.Call call) {
        JsonObject board = store.find("forumBoards", "boardId", text(call.json(), "circleId"));
        if (board == null) {
            return BackendServer.error(404, "no such circle");
        }
        JsonObject caller = store.find("forumUsers", "session", session(call));
        int followers = 0;
        for (JsonElement row : store.table("forumUsers")) {
            JsonObject user = row.getAsJsonObject();
            followers += user.has("follows") && user.getAsJsonArray("follows").contains(board.get("boardId")) ? 1 : 0;
        }
        JsonObject detail = circle(board);
        detail.addProperty("type", 1);
        detail.addProperty("isDetailPage", true);
        detail.addProperty("isFollow", caller != null && caller.has("follows")
                && caller.getAsJsonArray("follows").contains(board.get("boardId")) ? 1 : 0);
        detail.addProperty("realFollowCount", followers);
        detail.addProperty("fakeFollowCount", followers);
        detail.addProperty("fakeFollowCountTrans", String.valueOf(followers));
        return BackendServer.ok(detail);
    }

    /**
     * A circle's most active authors of the week (Response&lt;BBSCircleTopCreatorData&gt;) by the
     * body's circleId: the authors of its published topics in the seven days up to its newest one,
     * each with the number of days on which they posted (consecutiveValue), the most active first.
     */
    private static Object weekHonor(Store store, BackendServer.Call call) {
        String circle = text(call.json(), "circleId");
        List<JsonObject> topics = new ArrayList<>();
        String newest = "";
        for (JsonElement row : store.table("forumTopics")) {
            JsonObject topic = row.getAsJsonObject();
            if (circle.equals(text(topic, "boardId")) && !"draft".equals(text(topic, "status"))) {
                topics.add(topic);
                newest = text(topic, "created").compareTo(newest) > 0 ? text(topic, "created") : newest;
            }
        }
        Map<String, java.util.Set<String>> days = new java.util.LinkedHashMap<>();
        if (!newest.isEmpty()) {
            java.time.LocalDate last = java.time.LocalDate.parse(newest.substring(0, 10));
            for (JsonObject topic : topics) {
                java.time.LocalDate day = java.time.LocalDate.parse(text(topic, "created").substring(0, 10));
                if (day.isAfter(last.minusDays(7))) {
                    days.computeIfAbsent(text(topic, "author"), author -> new java.util.HashSet<>()).add(day.toString());
                }
            }
        }
        JsonArray users = new JsonArray();
        days.entrySet().stream().sorted((a, b) -> b.getValue().size() - a.getValue().size()).forEach(entry -> {
            JsonObject user = user(store, entry.getKey());
            user.addProperty("userId", user.has("id") ? user.remove("id").getAsString() : "");
            user.addProperty("consecutiveValue", entry.getValue().size());
            users.add(user);
        });
        JsonObject data = new JsonObject();
        data.add("userInfos", users);
        return BackendServer.ok(data);
    }

    /**
     * A circle's owner reviews (Response&lt;CarCommentInfoData&gt;) by the query's circleId: its
     * published topics that carry a score (a review), counted, with their mean score; code 404 for
     * an unknown circle.
     */
    private static Object circleReviews(Store store, BackendServer.Call call) {
        JsonObject board = store.find("forumBoards", "boardId", call.query("circleId"));
        if (board == null) {
            return BackendServer.error(404, "no such circle");
        }
        int count = 0;
        double sum = 0;
        for (JsonElement row : store.table("forumTopics")) {
            JsonObject topic = row.getAsJsonObject();
            if (text(topic, "boardId").equals(text(board, "boardId")) && topic.has("score")
                    && !"draft".equals(text(topic, "status"))) {
                count++;
                sum += topic.get("score").getAsDouble();
            }
        }
        JsonObject indicator = new JsonObject();
        indicator.addProperty("count", String.valueOf(count));
        indicator.addProperty("totalCount", String.valueOf(count));
        indicator.addProperty("scoreDecimal", count == 0 ? 0 : sum / count);
        indicator.addProperty("score", count == 0 ? "" : String.format(java.util.Locale.ROOT, "%.1f", sum / count));
        indicator.addProperty("reviewScoreBigDeci", text(indicator, "score"));
        JsonObject data = new JsonObject();
        data.addProperty("reviewsObject", text(board, "name"));
        data.add("reviewsIndicator", indicator);
        return BackendServer.ok(data);
    }

    /**
     * The report of a circle opened (body circleId): kept, newest first and once each, in the
     * caller's forum user's "visitedCircles"; nothing kept without a forum user or for an unknown
     * circle.
     */
    private static Object circleVisit(Store store, BackendServer.Call call) {
        JsonObject user = store.find("forumUsers", "session", session(call));
        JsonObject board = store.find("forumBoards", "boardId", text(call.json(), "circleId"));
        if (user != null && board != null) {
            JsonArray visited = user.has("visitedCircles") ? user.getAsJsonArray("visitedCircles") : new JsonArray();
            visited.remove(board.get("boardId"));
            JsonArray ordered = new JsonArray();
            ordered.add(board.get("boardId"));
            ordered.addAll(visited);
            user.add("visitedCircles", ordered);
        }
        return BackendServer.ok(null);
    }

    /** The boards as circles (BBSCircleDetailData: circleId, circleName). */
    private static JsonArray circles(Store store) {
        JsonArray circles = new JsonArray();
        for (JsonElement row : store.table("forumBoards")) {
            circles.add(circle(row.getAsJsonObject()));
        }
        return circles;
    }

    private static JsonObject circle(JsonObject board) {
        JsonObject circle = new JsonObject();
        circle.addProperty("circleId", board.get("boardId").getAsInt());
        circle.addProperty("circleName", text(board, "name"));
        return circle;
    }

    /**
     * The subjects a topic may name (BaseBBST&lt;BBSSubjectData&gt;): the "forumSubjects", those
     * with a reward (subjectType 2) also as reward subjects; each with its "#name#" link text.
     */
    private static Object subjects(Store store) {
        JsonArray subjects = new JsonArray();
        JsonArray rewards = new JsonArray();
        for (JsonElement row : store.table("forumSubjects")) {
            JsonObject record = row.getAsJsonObject();
            JsonObject subject = new JsonObject();
            subject.addProperty("circleId", record.get("subjectId").getAsInt());
            subject.addProperty("circleName", text(record, "name"));
            subject.addProperty("hyperlink", "#" + text(record, "name") + "#");
            subject.addProperty("subjectType", record.has("reward") && record.get("reward").getAsBoolean() ? 2 : 0);
            subjects.add(subject);
            if (subject.get("subjectType").getAsInt() == 2) {
                rewards.add(subject);
            }
        }
        JsonObject data = new JsonObject();
        data.add("subjects", subjects);
        data.add("rewardSubjects", rewards);
        return BackendServer.ok(data);
    }

    /** The caller's session (the "Authorization: Bearer" header; the app sends "Bearer null" logged out), or "". */
    static String session(BackendServer.Call call) {
        String authorization = call.header("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") && !authorization.endsWith(" null")
                ? authorization.substring("Bearer ".length()).trim() : "";
    }

    /** The published topics of a forum user (their author is the user's name), oldest first. */
    static List<JsonObject> topicsOf(Store store, JsonObject user) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement row : store.table("forumTopics")) {
            JsonObject topic = row.getAsJsonObject();
            if (text(topic, "author").equals(text(user, "name")) && !"draft".equals(text(topic, "status"))) {
                topics.add(topic);
            }
        }
        return topics;
    }

    static int replyCount(Store store, JsonObject topic) {
        int count = 0;
        for (JsonElement row : store.table("forumReplies")) {
            if (text(row.getAsJsonObject(), "topicId").equals(text(topic, "topicId"))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject textPart(String content) {
        JsonObject part = new JsonObject();
        part.addProperty("type", "string");
        part.addProperty("content", content);
        return part;
    }

    private static JsonObject user(String name) {
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        return user;
    }

    /** An author by name, with the forum user's id when the name is a forum user's. */
    static JsonObject user(Store store, String name) {
        JsonObject user = user(name);
        JsonObject record = store.find("forumUsers", "name", name);
        if (record != null) {
            user.addProperty("id", record.get("id").getAsLong());
        }
        return user;
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
