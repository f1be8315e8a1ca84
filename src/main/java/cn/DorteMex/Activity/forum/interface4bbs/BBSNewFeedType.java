package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//feed_type   1 图文混合，2 纯视频，-1 车型话题卡，0 车型问答卡，3自有视角车型评论卡，4，问答问题，5 排行榜
@Retention(RetentionPolicy.SOURCE)
public @interface BBSNewFeedType {
    /**
     * Valid codes run from -1 to 5, so a negative value is not by itself an unset marker.
     */
    int NEW_FEED_TYPE_MINUS_ONE = -1;/*车型话题卡*/
    int NEW_FEED_TYPE_ZERO = 0;/*车型问答问题*/
    int NEW_FEED_TYPE_ONE = 1;/*图文混合*/
    int NEW_FEED_TYPE_TWO = 2;/*纯视频*/
    int NEW_FEED_TYPE_THREE = 3;/*自有视角车型评论卡*/
    int NEW_FEED_TYPE_FOUR = 4;/*问答问题*/
    int NEW_FEED_TYPE_FIVE = 5;/*排行榜*/
}
