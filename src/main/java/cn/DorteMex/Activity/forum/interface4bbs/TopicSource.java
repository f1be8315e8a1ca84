/*
 * One string constant whose value, "TOPIC_ON_PRODUCT", differs from the field's own name.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopicSource {

    ///商品页->话题
    String TOPIC_SOURCE_ON_PRODUCT = "TOPIC_ON_PRODUCT";


}
