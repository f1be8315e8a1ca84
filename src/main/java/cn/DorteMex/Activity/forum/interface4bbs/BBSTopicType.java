/*
 * Four int codes, 0 to 3, as constants of an annotation discarded at compile time.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSTopicType {
    //话题类型
    int BBS_TOPIC_0 = 0;
    int BBS_TOPIC_1 = 1;
    int BBS_TOPIC_2 = 2;
    int BBS_TOPIC_3 = 3;
}
