package cn.DorteMex.Activity.MyPersonCenter.widget;

import cn.DorteMex.view.adapter.BaseListAdapter;

/**
 * Tracks 1-based page requests; loadedCount is the index of the last requested page, and a
 * totalCount of -1 means the total is not yet known.
 */
public class PageHelper {

    private int loadedCount = 0;
    private boolean loading = false;
    private boolean loadedAll = false;//全部加载完毕了么(在setTotalCount之后可以判断数据有没有加载完)
    private int pageSize;
    private int totalCount;

    public PageHelper(int pageSize, LoadMoreListener listener){
        this.pageSize = pageSize;
        this.listener = listener;
    }



    private LoadMoreListener listener;

    public void reset() {
        loadedCount =  0;
        loading = false;
        this.totalCount = -1;
        loadedAll = false;
    }

    public void resetAdapter(BaseListAdapter adapter) {
        if (adapter != null) {
            adapter.clear();
        }
        reset();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Sets the loading flag by hand, e.g. to clear it after a failed request so the next loadNext
     * or refresh is not blocked.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
    

    public void loadPage(boolean isSuccess){
        onPageLoaded(isSuccess,totalCount);
    }

    /**
     * 当一页加载完毕
     * @param isSuccess 是否加载成功
     * @param totalCount 总个数
     */
    public void onPageLoaded(boolean isSuccess,int totalCount){
        loading = false;
        this.totalCount =  totalCount;
        if(isSuccess){
            // Completion is only declared once a total is known and the page count has reached it,
            // e.g. page 3 of total 3.
            if(loadedCount != 0 &&
                    !(this.totalCount == -1) && loadedCount >= this.totalCount){
                loadedAll = true;
                if(listener != null){
                    listener.loadedAll();
                }
            }
        }else{
            // A failed page is rolled back so the next loadNext requests the same index again.
            loadedCount--;
        }
    }
    /**
     * 加载下一页
     */
    public void loadNext(){

        if(loading|| loadedAll){//如果正在加载 或者 已经加载完了，直接返回
            return ;
        }

        if(loadedCount>=totalCount && loadedCount != 0 && totalCount!=-1){//如果已经加载完毕
            loadedAll = true;
            if(listener != null){
                listener.loadedAll();
            }
            return ;
        }

        // Starting from page one forgets any earlier total until the server reports a new one.
        if(loadedCount == 0){
            totalCount = -1;
        }
        // loading blocks re-entry until onPageLoaded is called; a caller that never reports back
        // stalls paging.
        loading = true;
        loadedCount += 1;
        if(listener != null){
            listener.httpLoad(loadedCount,pageSize);
        }
    }


    public boolean hasMore(){
        return !loadedAll;
    }

    public void setLoadedAll(boolean loadedAll) {
        // loadedAll() fires only on a false-to-true change, not on repeated calls.
        if(this.loadedAll != loadedAll){
            this.loadedAll = loadedAll;
            if(loadedAll && listener != null){
                listener.loadedAll();
            }
        }
    }

    public interface LoadMoreListener{
        void httpLoad(int pageIndex,int pageSize);
        void loadedAll();
    }

    /**
     * A failed page load: ends the loading state and, when the listener also implements
     * ErrorListener, lets the page show its error/empty view.
     */
    public void showError(boolean show) {
        loading = false;
        if (listener instanceof ErrorListener) {
            ((ErrorListener) listener).onShowError(show);
        }
    }

    /** Optional for a LoadMoreListener whose page has an error/empty view for a failed load. */
    public interface ErrorListener {
        void onShowError(boolean show);
    }
}
