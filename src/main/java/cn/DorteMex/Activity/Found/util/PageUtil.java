/*
 * Tracks page-by-page loading for a list and tells a footer which state to show. A load call
 * checks whether a request is in flight or the last page is reached; if not, it marks loading,
 * advances page and reports the footer state, and the caller then fetches that page. After the
 * response the caller sets the total or the end, then calls finishLoading; on failure,
 * rollbackPage steps page back. Example: after reset, a load gives page 1 and footer 17, and
 * setTotalPage(2) changes nothing. After finishLoading, a load gives page 2 and footer 34, and
 * setTotalPage(2) shows 51. After finishLoading, the next load returns true.
 */
package cn.DorteMex.Activity.Found.util;

import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.view.adapter.FootControl;
import cn.DorteMex.view.adapter.LoadStateController;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("ALL")
public class PageUtil {

    /**
     * page is the last page requested, 0 before any; totalPage is -1 while unknown, and -1
     * disables every end check.
     */
    private int page = 0; // 当前页码
    private boolean loading = false; // 是否正在加载
    private int totalPage = -1; // 总页数
    /**
     * When false, the first page reports footer 34 like later pages instead of 17; loadPageAlt
     * does not read it.
     */
    private boolean firstPageEnabled = true;

    @Retention(RetentionPolicy.SOURCE)
    private @interface State { }

    public static final int STATE_BUSY = 1;

    public static final int STATE_END = 2;

    public static final int STATE_LOAD = 3;

    /**
     * Decides the next request and, on the load path, commits it. Page 0 clears the total and asks
     * the controller to replace the list rather than append to it; then loading is set and page
     * advanced. The busy and end cases return without changing state.
     */
    private int resolveLoadState(LoadStateController controller) {
        if (isRequesting()) {
            return STATE_BUSY;
        }

        if (page >= totalPage && page != 0 && totalPage != -1) {
            return STATE_END;
        }
        if (page == 0) {
            totalPage = -1;
            controller.setReplaceOnAdd(true);
            LogUtil2.info("-------------------------------执行了page=" + page + "--TotalPage=" + totalPage);
        }
        loading = true;
        page++;
            return STATE_LOAD;
    }

    /**
     * A loading flag raised at page 0 is not counted, so a load from page 0 can start again even
     * while loading is set.
     */
    private boolean isRequesting() {
        return loading && page != 0;
    }

    public int getPage() {
        return page;
    }

    public void reset() {
        page = 0;
        loading = false;
        totalPage = -1;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 加载下一页
     *
     * @param controller 加载状态控制器
     * @return true 表示不发起加载（正在请求中或已无更多页）
     */
    public boolean loadPage(LoadStateController controller) {
        // A null controller returns false with page and loading unchanged.
        if (controller == null) {
            return false;
        }

        switch (resolveLoadState(controller)) {
            case STATE_BUSY:
                return true;
            case STATE_END:
                controller.setLoadState(51);
                return true;
            case STATE_LOAD:
                // 处理状态
                if (page > totalPage && page != 0 && totalPage != -1) {
                    controller.setLoadState(51);
                } else if (page == 1 && firstPageEnabled) {
                    controller.setLoadState(17);
                } else {
                    controller.setLoadState(34);
                }
                return false;

            default:
                return false;
        }
    }

    /**
     * 加载下一页
     *
     * @param controller 加载状态控制器
     * @return true 表示不发起加载（正在请求中或已无更多页）
     */
    public boolean loadPageAlt(LoadStateController controller) {
        // Same as loadPage without the null check, and the load path shows footer 17 on every page
        // regardless of firstPageEnabled.
        switch (resolveLoadState(controller)) {
            case STATE_BUSY:
                return true;
            case STATE_END:
                controller.setLoadState(51);
                return true;
            case STATE_LOAD:
                // 处理状态
                if (page > totalPage && page != 0 && totalPage != -1) {
                    controller.setLoadState(51);
                } else {
                    controller.setLoadState(17);
                }
                return false;

            default:
                return false;
        }
    }

    /**
     * True only while the first page's request is in flight.
     */
    public boolean isFirstPage() {
        return loading && page == 1;
    }

    /**
     * Undoes the page advance of a failed load; never goes below 0, and clears loading either way.
     */
    public void decrementPage() {
        if (page > 0) {
            page--;
        }

        loading = false;
    }

    /**
     * The footer is updated only when a controller is given; the page is stepped back regardless.
     */
    public void rollbackPage(LoadStateController stateController) {
        if (stateController != null) {
            stateController.setLoadState(68);
        }
        decrementPage();
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * Marks the current page as the last one: loading ends, and later shouldSkipLoad calls report
     * the end (footer 51) until reset.
     */
    public void setLoadEnd() {
        totalPage = page;
        loading = false;
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setFirstPageEnabled(boolean firstPageEnabled) {
        this.firstPageEnabled = firstPageEnabled;
    }

    public void setPage(int page) {
        this.page = page;
        loading = false;
    }

    /**
     * The controller is used only when the page has reached the new total, and it must be non-null
     * then. Example: at page 3, setTotalPage(3) shows 51; setTotalPage(-1) never does.
     */
    public void setTotalPage(int totalPage, LoadStateController controller) {
        this.totalPage = totalPage;
        if (page >= totalPage && totalPage != -1) {
            controller.setLoadState(51);
        }
    }

    /**
     * loadPage for lists whose footer is a FootControl (TuhuFootAdapter): the same states go to
     * the footer type (51 no more, 17 first page, 34 loading more).
     *
     * @return true 表示不发起加载（正在请求中或已无更多页）
     */
    public boolean shouldSkipLoad(FootControl foot) {
        if (isRequesting()) {
            return true;
        }
        if (page >= totalPage && page != 0 && totalPage != -1) {
            foot.setFootType(51);
            return true;
        }
        // Unlike resolveLoadState, page 0 sets no replace-on-add flag here.
        if (page == 0) {
            totalPage = -1;
        }
        loading = true;
        page++;
        if (page == 1 && firstPageEnabled) {
            foot.setFootType(17);
        } else {
            foot.setFootType(34);
        }
        return false;
    }

    /**
     * shouldSkipLoad for a footer that is a FootTypeInterface (the topic detail's reply list); only
     * the footer type is passed on.
     *
     * @return true 表示不发起加载（正在请求中或已无更多页）
     */
    public boolean isLoadingOrEnd(final cn.DorteMex.view.adapter.FootTypeInterface foot) {
        return shouldSkipLoad(new FootControl() {
            @Override
            public void setFootType(int type) {
                foot.setFootType(type);
            }

            // Not used by shouldSkipLoad.
            @Override
            public void setEnabledFoot(boolean isEnabledFoot) {
            }

            @Override
            public void setResetFootType(boolean resetFootType) {
            }

            @Override
            public void clearNotNotify(boolean isClear) {
            }
        });
    }

    /**
     * setTotalPage for a FootControl footer.
     */
    public void setTotalPages(int totalPage, FootControl foot) {
        this.totalPage = totalPage;
        if (page >= totalPage && totalPage != -1) {
            foot.setFootType(51);
        }
    }

    /**
     * Marks the current page as the last one, so the next shouldSkipLoad or loadPage asks for
     * nothing.
     */
    public void setFinished() {
        totalPage = page;
        loading = false;
    }
}
