/*
 * Generic RecyclerView adapter over a list of T that inflates either one fixed layout or a layout
 * chosen per item by a CommentLayoutProvider, with an optional trailing footer row.
 * getItemViewType asks the provider for a value that onCreateViewHolder then inflates as a layout
 * resource id, and onBindViewHolder hands each data row to the subclass's bindItem. The data list
 * is shared state, and every mutator except replaceData and setHasFooter calls
 * notifyDataSetChanged itself.
 */
package cn.DorteMex.Activity.tireinfo.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> data;
    protected Context context;
    protected LayoutInflater inflater;
    private int layoutResId;
    /**
     * When set, its return values are used directly as layout ids, overriding layoutResId.
     */
    private CommentLayoutProvider viewTypeResolver;
    private boolean hasFooter = false;
    public BindOptions itemClickListener;

    public BaseAdapter2(Context context, int layoutResId) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        data = new ArrayList<>();
    }

    public BaseAdapter2(Context context, List<T> data, int layoutResId) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.data = data;
    }

    public BaseAdapter2(Context mContext, List<T> data, CommentLayoutProvider<T> viewTypeResolver) {
        // The -1 layout id is never inflated while a resolver is set, because onCreateViewHolder
        // replaces it with the view type.
        this(mContext, data, -1);
        this.viewTypeResolver = viewTypeResolver;
    }

    public BaseAdapter2(Context mContext, CommentLayoutProvider<T> viewTypeResolver) {
        this(mContext, -1);
        this.viewTypeResolver = viewTypeResolver;
    }


    /**
     * Swaps the list reference without notifying, so the caller must call notifyDataSetChanged.
     */
    public void replaceData(List<T> data) {
        this.data = data;
    }

    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // The footer adds one slot past the data, e.g. 5 items give a count of 6.
        return hasFooter ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position (position == data.size()) skips the provider and gets the default
        // type.
        if (viewTypeResolver != null && position < data.size()) {
            return viewTypeResolver.getViewType(data.get(position), position);
        }
        return super.getItemViewType(position);
    }

    /**
     * Appends rather than replaces; a null list is ignored.
     */
    public void setData(List<T> list) {
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置 ViewHolder 的数据
     */
    public abstract void bindItem(BaseViewHolder helper, T item, BindOptions options);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        if (itemClickListener != null) {
            // The lambda captures the position bound here, so a click reports the position at bind
            // time, and a listener set later only reaches rows bound afterwards.
            holder.itemView.setOnClickListener(v -> {
                itemClickListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // With a footer, the last position holds no data row.
        if (hasFooter && position == data.size()) {
            return;
        }
        bindItem(holder, data.get(position), itemClickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewTypeResolver != null) {
            // The view type is itself the layout resource id.
            layoutResId = viewType;
        }
        View view = inflater.inflate(layoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    public void resetData(List<T> data) {
        if (data != null) {
            // Copies into the existing list instead of keeping the argument, so a list passed to a
            // constructor is mutated in place.
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public interface BindOptions {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(BindOptions o) {
        itemClickListener = o;
    }
}
