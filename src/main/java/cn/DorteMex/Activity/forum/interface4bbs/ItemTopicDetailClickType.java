/*
 * Holds six int codes that are not contiguous: 5, 16, and 18 through 21; 17 is not among them.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemTopicDetailClickType {
    //话题item详情的默认点击事件
    int ITEM_TOPIC_CLICK_5 = 5;
    int ITEM_TOPIC_CLICK_16 = 16;
    int ITEM_TOPIC_CLICK_18 = 18;
    int ITEM_TOPIC_CLICK_19 = 19;
    int ITEM_TOPIC_CLICK_20 = 20;
    int ITEM_TOPIC_CLICK_21 = 21;
   
}
