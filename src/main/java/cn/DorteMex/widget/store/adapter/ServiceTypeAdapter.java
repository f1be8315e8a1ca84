/*
 * Renders rows of a service-type list from one shared layout and leaves filling them to
 * subclasses. On first use of a row, getView inflates the layout, looks up four child views once
 * and stores them in a holder set as the row's tag. A recycled row gets its holder back from that
 * tag. Every call then passes the item at that position from the base adapter's list, together
 * with the cached views, to initItemView.
 */
package cn.DorteMex.widget.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import java.util.List;

public abstract class ServiceTypeAdapter<T> extends BaseListAdapter<T> {
    private LayoutInflater mLayoutInflater;

    public ServiceTypeAdapter(List<T> list, Context context) {
        super(list, context);
        mLayoutInflater = LayoutInflater.from(context);
    }



    /**
     * Runs on every bind, including for recycled rows. An implementation must set every property
     * it ever changes, on all paths. Otherwise a reused row keeps text, colours or visibility left
     * by the item it showed before.
     */
    protected abstract void initItemView(T object, RelativeLayout rl, View view, TextView text, IconFontTextView icon);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ServiceTypeViewHolder holder;
        if (convertView == null) {
            holder = new ServiceTypeViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_store_list_service_type, parent, false);
            holder.contentView = view.findViewById(R.id.view_item_store_list_service_type);
            holder.titleText = (TextView) view.findViewById(R.id.tv_item_store_list_service_type);
            holder.iconView = (IconFontTextView) view.findViewById(R.id.iv_item_store_list_service_type);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_item_store_list_service_type);
            // The tag is the only link from a recycled row back to its cached views. The else
            // branch casts it straight back to this holder type.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ServiceTypeViewHolder) view.getTag();
        }
        initItemView(list.get(position), holder.rootLayout, holder.contentView, holder.titleText, holder.iconView);
        return view;
    }

    /**
     * Static and private, so it holds only view references and no pointer to the adapter.
     */
    private static class ServiceTypeViewHolder {
        RelativeLayout rootLayout;
        View contentView;
        TextView titleText;
        IconFontTextView iconView;
    }

}
