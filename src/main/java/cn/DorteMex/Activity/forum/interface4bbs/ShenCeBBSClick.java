/*
 * Two string event names; the second is marked deprecated, so the compiler warns wherever it is
 * used.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShenCeBBSClick {

    ///点击话题

    String CLICK_BBS_TOPIC = "clickBBSTopic";

    /**
     * 话题页相关推荐
     */
    @Deprecated
    String CLICK_BBS_RELATED_TOPIC = "clickBBSRelatedTopic";

}
