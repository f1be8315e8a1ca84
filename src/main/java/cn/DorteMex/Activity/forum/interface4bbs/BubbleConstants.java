package cn.DorteMex.Activity.forum.interface4bbs;

/**
 * 汽泡引导展示时间的FieldKey常量池
 */
public interface BubbleConstants {

    /**
     * PersistenceField ShowTimesKey:AppCommon
     */
    interface BubbleShowKeys {
        /**
         * Field：tab标签汽泡展示时间
         */
        String BUBBLE_SHOW_TIME = "bubble_show_time";
        /**
         * Field：汽泡包装类
         */
        String BUBBLE_ENTITY = "bubble_entity";
        /**
         * Field：tab上方运营位汽泡展示时间
         */
        String BUBBLE_ACTIVITY_OPERATION_SHOW_TIME = "bubble_activity_operation_show_time";
        /**
         * Field：排行页汽泡展示时间
         */
        String BUBBLE_RANK_SHOW_TIME = "bubble_rank_show_time";
        /**
         * Field：汽泡展示间隔日期
         */
        String BUBBLE_INTERVAL_DAY = "bubble_interval_day";
    }

    /**
     * PersistenceField ShowTimesKey:PublishEntrance
     */
    interface PublishEntranceKeys {
        /**
         * Field：圈子入口引导汽泡展示
         */
        String CIRCLE_PUBLISH_ENTRANCE = "CirclePublishEntrance";
        /**
         * Field：广场入口引导汽泡展示
         */
        String GROUND_PUBLISH_ENTRANCE = "GroundPublishEntrance";
        /**
         * Field：发布面板点评入口引导汽泡展示
         */
        String PUBLISH_ENTRANCE_PANEL = "PublishEntrancePanel";
        /**
         * Field：点评页引导汽泡展示
         */
        String REVIEWS_PUBLISH_PAGE = "ReviewsPublishPage";
        /**
         * Field：排行榜引导汽泡展示
         */
        String REVIEWS_RANK_LIST_PAGE = "ReviewsRankListPage";
    }
}
