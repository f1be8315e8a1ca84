/*
 * Holds eight lowercase string tags; equals matching is case-sensitive, and the two banner tags
 * differ only in the part after the underscore.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopicViewTypeStr {
    //时间设置
    String TOPIC_VIEW_TYPE_TIME = "time";
    String TOPIC_VIEW_TYPE_TITLE = "title";
    String TOPIC_VIEW_TYPE_VIDEO = "video";
    String TOPIC_VIEW_TYPE_IMAGE = "image";
    String TOPIC_VIEW_TYPE_VOTE = "vote";
    String TOPIC_VIEW_TYPE_STRING = "string";
    String TOPIC_VIEW_TYPE_BANNER_TWO = "banner_two";
    String TOPIC_VIEW_TYPE_BANNER_ONE = "banner_one";

}
