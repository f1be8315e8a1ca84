/*
 * Static holder that shares one TopicImgTag list across the process; clear sets it back to null.
 */
package cn.DorteMex.Activity.forum.tools;

import cn.DorteMex.Activity.forum.model.TopicImgTag;

import java.util.ArrayList;

/**
 * 用于存贮TopicImgTag列表
 *
 */
public class TopicImgHolder {
    public static ArrayList<TopicImgTag> topicImgTags;

    public static void clear() {
        topicImgTags = null;
    }
}
