package cn.DorteMex.Activity.forum.tools;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forum topic tracking (images of a topic body, likes, replies), reported through the app's
 * EventTracker as "showElement"/"clickElement" with the arguments as properties. The element ids
 * are not in the tree: they are derived from the method names.
 */
public final class ForumTrackingUtil {

    private ForumTrackingUtil() {
    }

    public static void trackImageShow(String topicId, String url) {
        report("showElement", "bbs_topic_image", "topicId", topicId, "url", url);
    }

    public static void trackImageClick(String topicId, String url) {
        report("clickElement", "bbs_topic_image", "topicId", topicId, "url", url);
    }

    public static void trackTopicLike(String topicId, String authorId, String userId, String action) {
        report("clickElement", "bbs_topic_like", "topicId", topicId, "authorId", authorId,
                "userId", userId, "action", action);
    }

    public static void trackTopicLikeElement(String topicId, String authorId, String userId, String action) {
        report("clickElement", "bbs_topic_like_element", "topicId", topicId, "authorId", authorId,
                "userId", userId, "action", action);
    }

    public static void trackTopicReply(String topicId, String objId, String userId, String type) {
        report("clickElement", "bbs_topic_reply", "topicId", topicId, "objId", objId,
                "userId", userId, "type", type);
    }

    private static void report(String event, String elementId, String... keyValues) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                properties.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(event, properties);
    }
}
