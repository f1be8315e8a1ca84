/*
 * Narrows the base list adapter to ListItem data and lets subclasses bind rows without payloads,
 * since bindItem drops the payload list and calls bindListItem.
 */
package cn.DorteMex.view.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortemex.baseutility.bean.ListItem;

import java.util.List;

public abstract class BaseRecyclerAdapter2<T extends ListItem> extends BaseListAdapter<T> {

    public BaseRecyclerAdapter2(Activity activity, LoadMoreListener loadMoreListener) {
        super(activity, loadMoreListener);
    }

    public abstract void bindListItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindListItem(holder, position);
    }
}
