package cn.DorteMex.Activity.forum.interface4bbs;

/**
 * BBS Feed 类型
 */
public @interface BBSFeedType {
    /**
     * 车型梗概：大图长文
     */
    int FEED_TYPE_ONE = 1;
    /**
     * 车型梗概：文本长文
     */
    int FEED_TYPE_TWO = 2;
    /**
     * 车型梗概：视频
     */
    int FEED_TYPE_THREE = 3;
    /**
     * 图集
     */
    int FEED_TYPE_FOUR = 4;
    /**
     * 车型问答：用户视角
     */
    int FEED_TYPE_FIVE = 5;
    /**
     * 车型问答：关注问题
     */
    int FEED_TYPE_SIX = 6;
    /**
     * 排行榜详情
     */
    int FEED_TYPE_SEVEN = 7;
    /**
     * 排行榜列表所有
     */
    int FEED_TYPE_EIGHT = 8;
    /**
     * 排行榜赛事
     */
    int FEED_TYPE_NINE = 9;
    /**
     * 车型问答：自有视角
     */
    int FEED_TYPE_TEN = 10;
}
