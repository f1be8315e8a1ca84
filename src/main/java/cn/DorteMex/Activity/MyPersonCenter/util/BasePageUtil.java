package cn.DorteMex.Activity.MyPersonCenter.util;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;

/**
 * Page counter for the paged lists of the personal centre (third-party products and coupons).
 * loadNextPage advances to the next page and asks the LoadResult to load it; while a page is
 * loading further calls are ignored. The caller reports the outcome with loadSucceeded or
 * loadFailed (a failed page is asked for again next time) and passes the total page count from the
 * response. Once the last page has loaded, loadNextPage reports loadedAll instead of loading.
 */
public class BasePageUtil {

    /** Receives the page requests of a BasePageUtil. */
    public interface LoadResult {
        /** Loads the given page (1-based) of pageSize items. */
        void httpLoad(int pageNo, int pageSize);

        /** Every page has been loaded. */
        void loadedAll();
    }

    private final int pageSize;
    private LoadResult loadResult;
    /** The page last asked for; 0 before the first load. */
    private int currentPage;
    /** The total page count from the last response; -1 while unknown. */
    private int totalPage = -1;
    private boolean loading;

    public BasePageUtil(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLoadResult(LoadResult loadResult) {
        this.loadResult = loadResult;
    }

    /** Starts again before page one. */
    public void reset() {
        currentPage = 0;
        totalPage = -1;
        loading = false;
    }

    /** Starts again before page one and empties the adapter. */
    public void refresh(MyBaseAdapter<?> adapter) {
        reset();
        adapter.clear();
    }

    public void loadNextPage() {
        if (loading || loadResult == null) {
            return;
        }
        if (isLoadedAll()) {
            loadResult.loadedAll();
            return;
        }
        loading = true;
        currentPage++;
        loadResult.httpLoad(currentPage, pageSize);
    }

    public void loadSucceeded() {
        loading = false;
    }

    /** The page was not loaded; the next loadNextPage asks for it again. */
    public void loadFailed() {
        loading = false;
        if (currentPage > 0) {
            currentPage--;
        }
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isLoadedAll() {
        return totalPage >= 0 && currentPage >= totalPage;
    }
}
