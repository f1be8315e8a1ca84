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

    /** Position of the forum tab on show. */
    public static int currentTabPosition;
    /** Tab type to open once on the next visit; -1 means none. */
    public static int jumpTabType = -1;
    /** Whether the red-dot topic id may be used to open a topic. */
    public static boolean redDotTopicEnabled;
    /** Bubble entries from the CMS. */
    public static List<BBSInformCmsData> informCmsDataList;
}
