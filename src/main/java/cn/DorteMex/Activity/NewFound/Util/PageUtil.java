/*
 * Tracks paging state for a list with a footer view: loadPage asks beginPage whether a new page
 * may start, and if so advances currentPage, sets loading and picks a footer type on the adapter.
 * A lastPage of -1 means the end is unknown and turns off every end-of-list check. Between
 * requests, setLastPage, finishLoading, previousPage, revertPage and reset change the same shared
 * fields.
 */
package cn.DorteMex.Activity.NewFound.Util;

import androidx.annotation.IntDef;

import cn.DorteMex.view.adapter.BaseFootViewAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PageUtil {
    private int currentPage = 0;
    private boolean loading = false;
    /**
     * -1 marks an unknown last page; each end-of-list test requires lastPage != -1, so paging is
     * never blocked until setLastPage supplies a real value.
     */
    private int lastPage = -1;
    private boolean hasMore = true;
    public static final int STATE_SKIPPED = 1;
    public static final int STATE_BLOCKED = 2;
    public static final int STATE_STARTED = 3;

    @IntDef({STATE_SKIPPED, STATE_BLOCKED, STATE_STARTED})
    @Retention(RetentionPolicy.SOURCE)
    private @interface State {
    }

    public boolean isLoading() {
        return loading;
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLastPage(int lastPage, BaseFootViewAdapter footViewAdapter) {
        this.lastPage = lastPage;
        // Compares against the page already loaded, so with currentPage 3 and lastPage 3 the
        // footer switches to type 51 at once instead of on the next loadPage call.
        if (this.currentPage >= this.lastPage && this.lastPage != -1) {
            // 已到最后一页
            footViewAdapter.setFootType(51);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 取消阻塞
     */
    public void finishLoading() {
        this.loading = false;
    }

    /**
     * 向上翻页，并取消阻塞
     */
    public void previousPage() {
        // Clamped at 0, so reverting before any page loaded leaves the counter at 0 rather than
        // going negative.
        if (currentPage > 0) {
            currentPage--;
        }
        this.loading = false;
    }

    /**
     * 向上翻页返回页码位置，并设置提示
     */
    public void revertPage(BaseFootViewAdapter footViewAdapter) {
        footViewAdapter.setFootType(68);
        previousPage();
    }

    public boolean isFirstPageLoading() {
        return loading && currentPage == 1;
    }

    public void reset() {
        this.currentPage = 0;
        this.loading = false;
        this.lastPage = -1;
    }

    private boolean isInProgress() {
        // A loading flag while currentPage is still 0 does not count as in progress, so the first
        // page can always start.
        return loading && currentPage != 0;
    }

    private @State
    int beginPage(BaseFootViewAdapter footViewAdapter) {
        if (isInProgress()) {
            return STATE_SKIPPED;
        } else if (currentPage >= lastPage && currentPage != 0 && lastPage != -1) {
            return STATE_BLOCKED;
        } else {
            // Starting again from page 0 forgets the old lastPage and re-enables the footer, so a
            // list that was reset can page to its end once more.
            if (currentPage == 0) {
                lastPage = -1;
                footViewAdapter.setEnabledFoot(true);
            }
            this.loading = true;
            currentPage++;
            return STATE_STARTED;
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 该方法负责当页面接近底部时翻页，并处理翻页的底部loading显示的切换，
     *
     * @param footViewAdapter footView
     * @return 翻页未开始时返回true，开始翻页时返回false
     */
    public boolean loadPage(BaseFootViewAdapter footViewAdapter) {
        switch (beginPage(footViewAdapter)) {
            case STATE_SKIPPED:
                return true;
            case STATE_BLOCKED:
                footViewAdapter.setFootType(51);
                return true;
            case STATE_STARTED:
                // Tested again after the increment: with lastPage 3, a call at page 2 starts page
                // 3 and shows type 51 in the same call.
                if (currentPage >= lastPage && currentPage != 0 && lastPage != -1) {
                    footViewAdapter.setFootType(51);
                } else if (currentPage == 1 && hasMore) {
                    footViewAdapter.setFootType(17);

                } else {
                    footViewAdapter.setFootType(34);
                }
                return false;
        }
        return false;
    }
}
