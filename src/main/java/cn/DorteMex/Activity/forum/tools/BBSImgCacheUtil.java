/*
 * Process-wide static slot for a list of topic image tags; clear resets it to null.
 */
package cn.DorteMex.Activity.forum.tools;

import cn.DorteMex.Activity.forum.model.TopicImgTag;

import java.util.ArrayList;

public class BBSImgCacheUtil {
    public static ArrayList<TopicImgTag> imgCache = null;

    public static void clear() {
        imgCache = null;
    }
}
