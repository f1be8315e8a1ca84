package config;

import cn.DorteMex.Activity.forum.model.BBSInformCmsData;

import java.util.List;

/**
 * Process-wide state of the forum home (BBSFM): the tab on show, a tab to jump to once, the bubble
 * data from the CMS, and the preference keys of its small caches.
 */
public class AppConfig {
    /** Preference key of the last area reported to the forum, as JSON. */
    public static final String areaInfoCacheKey = "bbs_area_info_cache";
    /** Preference key of the pending "top circle" tips, as JSON; cleared once shown. */
    public static final String topCircleTipsCacheKey = "bbs_top_circle_tips_cache";
    /** Preference key of the ids of the circles the user follows, as JSON. Value not in the tree: the key's own name. */
    public static final String KEY_FOLLOWED_CIRCLE_IDS = "KEY_FOLLOWED_CIRCLE_IDS";

    /** Position of the forum tab on show. */
    public static int currentTabPosition;
    /** Tab type to open once on the next visit; -1 means none. */
    public static int jumpTabType = -1;
    /** Whether the app shows the circle tab at the top of the forum home (else at the bottom). Set by nothing in the tree. */
    public static boolean circleTabOnTop;
    /** Whether the red-dot topic id may be used to open a topic. */
    public static boolean redDotTopicEnabled;
    /** Bubble entries from the CMS. */
    public static List<BBSInformCmsData> informCmsDataList;
    /** Set once an operation bubble of the create-topic button has been shown in this process. */
    public static boolean activityBubbleShown;

    /** Whether the drag-to-reorder tip of the topic editor's image row was shown. */
    public static boolean isDragTipShown;
    /** Rule positions whose valid rule was already loaded in this process. */
    public static List<Integer> rulePositionId = new java.util.ArrayList<>();
    /** Tip text of the review rank, from the rank page's normal info; kept here for other forum screens. */
    public static String reviewRankTip;
    /** A circle chosen outside the circle page, applied once by that page on its next resume. Set by nothing in the tree. */
    public static cn.DorteMex.Activity.forum.model.BBSCircleDetailData pendingCircleDetail;
}
