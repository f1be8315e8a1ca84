/*
 * Two lowercase string values that tell a liked topic apart from a liked reply.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LikeType {

    String LIKE_TOPIC = "topic";
    String LIKE_REPLY = "reply";
}
