/*
 * Holds eight string keys for feed pages; every value is distinct, so an equals comparison picks
 * out exactly one constant.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSFeedPage {

    String FEED_PAGE_GROUND = "ground";
    String FEED_PAGE_CIRCLE = "circle";
    String FEED_PAGE_CIRCLE_DETAIL = "circle_detail";
    String FEED_PAGE_CIRCLE_INTEREST_DETAIL = "circle_interest_detail";
    String FEED_PAGE_RANK = "rank";
    String FEED_PAGE_QA = "qa";
    String FEED_PAGE_ACTIVITY = "activity";
    /**
     * Unlike the other values, this one is camel case, so case-sensitive matching against
     * snake_case text will not find it.
     */
    String FEED_PAGE_INTEREST_CIRCLE = "interestCircle";
}
