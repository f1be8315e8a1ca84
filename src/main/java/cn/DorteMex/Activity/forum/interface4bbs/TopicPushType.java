/*
 * Groups the int codes for topic push states as constants on a source-retention annotation,
 * running from 0 for an empty object up to 10.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With source retention the annotation itself is dropped at compile time, while its constants stay
 * usable as plain int values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TopicPushType {

    /**
     * 空 主要判断是空对象为空
     */
    int TOPIC_PUSH_ZERO = 0;

    /**
     * data
     */
    int TOPIC_PUSH_ONE = 1;

    /**
     * 新发布话题
     * presenter.push_type={NSTA}
     */
    int TOPIC_PUSH_TWO = 2;

    /**
     * 已发布成功
     * presenter.push_type={PUBLISHED}
     */
    int TOPIC_PUSH_THREE = 3;

    /**
     * 举报推送
     * presenter.push_type={ACCUSATION}
     */
    int TOPIC_PUSH_FOUR = 4;

    /**
     * 待审核
     * presenter.push_type={APPROVAL_PENDING}
     */
    int TOPIC_PUSH_FIVE = 5;

    /**
     * 审核通过
     * presenter.push_type={PASSED_APPROVAL}
     */
    int TOPIC_PUSH_SIX = 6;

    /**
     * 审核不通过
     * presenter.push_type={FAILED_APPROVAL}
     */
    int TOPIC_PUSH_SEVEN = 7;

    /**
     * 暂停活动
     * presenter.push_type={STOP_ACTIVITY}
     */
    int TOPIC_PUSH_EIGHT = 8;

    int TOPIC_PUSH_NINE = 9;

    int TOPIC_PUSH_TEN = 10;

}
