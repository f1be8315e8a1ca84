/*
 * Base for the content view of one filter-menu tab. It keeps the view, the Context taken from that
 * view, the bound item and its tab position. Subclasses supply reset, refresh and bindItem, and
 * handle their own clicks.
 */
package cn.DorteMex.widget.filterbar;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class FilterContentViewHolder<T extends FilterMenuItem> implements View.OnClickListener {

    protected Context      context;
    protected View         itemView;
    protected T            item;
    protected int          position;
    /**
     * Null until setListener is called, because the constructor does not set it.
     */
    protected DropMenuActionListener listener;

    public FilterContentViewHolder(@NonNull View itemView, T item, int position) {
        this.context = itemView.getContext();
        this.itemView = itemView;
        this.item = item;
        this.position = position;
    }

    public View getItemView() {
        return itemView;
    }

    public void setListener(DropMenuActionListener listener) {
        this.listener = listener;
    }

    protected abstract void reset();

    protected abstract void refresh();

    protected abstract void bindItem(T item);
}
