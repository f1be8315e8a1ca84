/*
 * Callback passed to FooterViewHolder during footer binding, used to request more data.
 */
package cn.DorteMex.view.adapter;

public interface LoadMoreListener {

    void onLoadMore();
}
