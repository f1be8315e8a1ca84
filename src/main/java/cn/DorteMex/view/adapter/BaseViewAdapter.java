package cn.DorteMex.view.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表 data，setData 替换数据并刷新。
 * 子类实现 onNewCreateViewHolder / onNewBindViewHolder，需要时覆写 getNewItemCount / getNewItemViewType；
 * 也可以直接覆写 RecyclerView.Adapter 的对应方法。
 */
public class BaseViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Activity activity;
    protected List<T> data = new ArrayList<>();

    public BaseViewAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 替换数据并刷新列表，传 null 时清空
     */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新列表
     */
    public void clear() {
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新列表，传 null 或空列表时不变
     */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<T> merged = data != null ? new ArrayList<>(data) : new ArrayList<T>();
        merged.addAll(list);
        data = merged;
        notifyDataSetChanged();
    }

    public int getNewItemCount() {
        return data == null ? 0 : data.size();
    }

    public int getNewItemViewType(int position) {
        return 0;
    }

    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName()
                + " must override onNewCreateViewHolder or onCreateViewHolder");
    }

    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new IllegalStateException(getClass().getName()
                + " must override onNewBindViewHolder or onBindViewHolder");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onNewCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onNewBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getNewItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getNewItemViewType(position);
    }
}
