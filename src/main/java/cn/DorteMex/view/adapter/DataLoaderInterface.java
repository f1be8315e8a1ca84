/*
 * A LoadMoreListener whose load-more request arrives through onLoadMore.
 */
package cn.DorteMex.view.adapter;

public interface DataLoaderInterface extends LoadMoreListener {

    void onLoadMore();
}
