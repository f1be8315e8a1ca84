/*
 * Renders rows holding a text view and an icon view from one layout, with subclasses deciding the
 * content through initItemView. getView inflates and caches the two views in a tagged holder the
 * first time a row is built. It reuses the holder for recycled rows and hands each bind the item
 * at that position from the base adapter's list.
 */
package cn.DorteMex.widget.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import java.util.List;

public abstract class SimpleTextAdapter<T> extends BaseListAdapter<T> {
    private final LayoutInflater inflater;

    public SimpleTextAdapter(List<T> data, Context context) {
        super(data, context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Called for every bind of new and recycled rows alike. Anything set here for one item must be
     * reset for the next, or it carries over.
     */
    protected abstract void initItemView(T object, TextView textView, IconFontTextView iconFontTextView);

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        SimpleTextViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_store_list_service_detail, parent, false);
            holder = new SimpleTextViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.tv_item_store_list_service_detail);
            holder.iconView = (IconFontTextView) view.findViewById(R.id.itv_item_store_list_service_detail);
            view.setTag(holder);
        } else {
            // Recycled rows already carry the holder set when they were first inflated, so no
            // lookups happen here.
            holder = (SimpleTextViewHolder) view.getTag();
        }
        initItemView(list.get(position), holder.textView, holder.iconView);
        return view;
    }

    private static class SimpleTextViewHolder {
        TextView textView;
        IconFontTextView iconView;
    }

}
