package cn.DorteMex.perf.frame;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;

/**
 * 页面标识与过滤：把当前页面整理成 slice 用的身份，并按黑白名单判断是否监控。
 */
public final class PageUrlMatcher {

    /**
     * 硬编码黑名单；配置中的黑名单由 FrameDropConfig.buildBlackList 补充。
     * The tree names no built-in excluded page, so the set is empty.
     */
    public static final Set<String> excludedPages = Collections.emptySet();

    private PageUrlMatcher() {
    }

    /**
     * Identity of one page: url is the scene key, pageType the activity's simple name, biz the
     * source. monitored is true when the page is filtered out (black list, not on a non-empty
     * white list, or no scene key); callers skip such pages.
     */
    public static final class PageIdentity {
        public final String url;
        public final String pageType;
        @Nullable
        public final String biz;
        @Nullable
        public final String module;
        public final boolean monitored;

        public PageIdentity(String url, String pageType, @Nullable String biz,
                            @Nullable String module, boolean monitored) {
            this.url = url;
            this.pageType = pageType;
            this.biz = biz;
            this.module = module;
            this.monitored = monitored;
        }
    }

    /**
     * On the tab host the page url given by onPageChanged is the scene key; any other activity
     * is identified by its class name.
     */
    public static PageIdentity buildPageIdentity(Activity top, @Nullable String pageUrl,
                                                 @Nullable String source) {
        String pageType = top != null ? top.getClass().getSimpleName() : "";
        String url;
        String biz = null;
        if ("TuHuTabActivity".equals(pageType) && !TextUtils.isEmpty(pageUrl)) {
            url = pageUrl;
            biz = source;
        } else {
            url = top != null ? top.getClass().getName() : "";
        }
        return new PageIdentity(url, pageType, biz, null, !isMonitoredPage(url));
    }

    /**
     * A scene is monitored when it has a key, is not on the black list and, when a white list is
     * configured, is on it.
     */
    public static boolean isMonitoredPage(@Nullable String sceneKey) {
        if (TextUtils.isEmpty(sceneKey)) {
            return false;
        }
        FrameDropMonitor monitor = FrameDropMonitor.getInstance();
        if (excludedPages.contains(sceneKey) || monitor.blackList.contains(sceneKey)) {
            return false;
        }
        Set<String> whiteList = monitor.whiteList;
        return whiteList.isEmpty() || whiteList.contains(sceneKey);
    }

    /**
     * Page names reported by the settle observer that are on the black list are ignored.
     */
    public static boolean matchesIgnoreRules(@Nullable String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return true;
        }
        return excludedPages.contains(pageName) || FrameDropMonitor.getInstance().blackList.contains(pageName);
    }
}
