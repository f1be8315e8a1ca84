/*
 * Keeps page-by-page loading state for one module. loadStart increments the page index and asks
 * the callback for that page. The caller must then report the outcome through loadEnd or
 * loadEndWithTotal. That call clears the loading flag and records the total page count, or steps
 * the index back on failure. Once the index reaches a known total, loadedAll is set and later
 * starts are ignored until reset. Each state change is pushed to the callback as a
 * LoadingMoreStatus.
 */
package com.dortemex.ui.component.helper;

import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.util.Logger2;

/**
 * 当前模块分页加载器
 */
public class LoadPager {

    private final String tag = "ModuleLoadPager ";
    /**
     * 每页大小
     */
    private int pageSize;
    /**
     * 当前页码
     */
    private int pageIndex = 0;
    /**
     * 总页码
     */
    private int totalPages = -1;
    /**
     * 标识列表模块数据正在加载中
     */
    private boolean loading = false;
    /**
     * 标识列表模块数据是否已加载完所有页码
     */
    private boolean loadedAll = false;

    private LoadCallback callback;

    public LoadPager(LoadCallback loadCallback) {
        this(10, loadCallback);
    }

    public LoadPager(int pageCount, LoadCallback loadCallback) {
        this.pageSize = pageCount;
        this.callback = loadCallback;
    }

    /**
     * loadStart(true) calls this before requesting page 1 again, and the callback is told the
     * status is UNKNOWN.
     */
    public void reset() {
        pageIndex = 0;
        totalPages = -1;
        loading = false;
        loadedAll = false;
        if (callback != null) {
            callback.updateLoadingMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
        }
    }

    public boolean isLoadedAll() {
        return loadedAll;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadEnd(boolean successLoad) {

        // Keeps whatever total was recorded by the previous call.
        loadEndWithTotal(successLoad, totalPages);
    }

    public void loadEndWithTotal(boolean successLoad, int tp) {
        Logger2.logInfo(tag + "loadEnd success =" + successLoad + ", totalPage=" + tp + " " + this.hashCode());

        loading = false;
        this.totalPages = tp;
        if (successLoad) {
            // With a total of 3, the success after page 3 gives pageIndex 3 >= 3 and marks
            // everything loaded. An index of 0 or an unknown total never ends paging.
            if (pageIndex != 0 && tp != -1 && pageIndex >= tp) {
                setLoadedAll();
            }

        } else {
            // Stepping back makes the next loadStart request the same page again.
            pageIndex--;
            if (callback != null) {
                callback.updateLoadingMoreStatus(Status.LoadingMoreStatus.FAIL);
            }

        }
    }

    public void loadStart(boolean init) {
        Logger2.logInfo(tag + "loadStart init=" + init + ", isLoading=" + loading + ", isLoadedAll=" + loadedAll + " " + this.hashCode());
        if (init) {
            reset();
        }
        //加载中
        if (loading || loadedAll) {
            return;
        }
        //加载完
        if (pageIndex >= totalPages && pageIndex != 0 && totalPages != -1) {
            setLoadedAll();
            return;
        }
        if (pageIndex == 0) {
            // Each first page starts with an unknown total, which that page's loadEndWithTotal can
            // supply.
            totalPages = -1;
        }
        // The flag is set before the callback, so a loadStart reached from reqLoad returns early
        // instead of requesting twice.
        loading = true;
        pageIndex++;
        if (callback != null) {
            Logger2.logInfo(StringUtils.newBuilderString(tag + "loadStart reqLoad 加载中 pageIndex=").append(pageIndex).append(" ").append(this.hashCode()).toString());
            callback.updateLoadingMoreStatus(Status.LoadingMoreStatus.LOADING);
            callback.reqLoad(pageIndex, pageSize);
        }
    }

    public void setLoadedAll() {
        // DONE is reported to the callback only once per load cycle.
        if (loadedAll) {
            return;
        }
        Logger2.logInfo(tag + "setLoadedAll 加载完成");
        loadedAll = true;
        if (callback != null) {
            callback.updateLoadingMoreStatus(Status.LoadingMoreStatus.DONE);
        }
    }

}
