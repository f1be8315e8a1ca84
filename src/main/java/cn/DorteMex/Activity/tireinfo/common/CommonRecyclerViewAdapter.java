package cn.DorteMex.Activity.tireinfo.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items bound through CommonViewHolder. Each row's layout is
 * either the fixed layoutId or, when a MultiTypeSupport is set, the view type it returns, which
 * must be a layout resource id. Subclasses bind rows in bindItem.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected Context context;
    protected List<T> data;
    protected LayoutInflater inflater;
    private int layoutId;
    private MultiTypeSupport<T> multiTypeSupport;
    protected OnItemClickListener onItemClickListener;

    public CommonRecyclerViewAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    /**
     * The list is kept by reference.
     */
    public CommonRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data != null ? data : new ArrayList<T>();
        this.layoutId = layoutId;
    }

    public CommonRecyclerViewAdapter(Context context, List<T> data, MultiTypeSupport<T> multiTypeSupport) {
        this(context, data, -1);
        this.multiTypeSupport = multiTypeSupport;
    }

    public CommonRecyclerViewAdapter(Context context, MultiTypeSupport<T> multiTypeSupport) {
        this(context, new ArrayList<T>(), multiTypeSupport);
    }

    /**
     * Replaces the rows with the given list (kept by reference) and redraws. A null list clears.
     */
    public void setData(List<T> list) {
        this.data = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (multiTypeSupport != null) {
            return multiTypeSupport.getItemViewType(data.get(position), position);
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId = multiTypeSupport != null ? viewType : layoutId;
        return new CommonViewHolder(inflater.inflate(resId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, final int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        bindItem(holder, data.get(position), onItemClickListener);
    }

    /**
     * 设置 ViewHolder 的数据
     */
    public abstract void bindItem(CommonViewHolder holder, T item, OnItemClickListener listener);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
