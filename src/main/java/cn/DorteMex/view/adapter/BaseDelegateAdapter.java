package cn.DorteMex.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * Base of the vlayout sub-adapters that show one list of items: holds the list (not a copy) and
 * counts its rows; subclasses supply the layout helper and the view holders.
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected List<T> data;

    /** Replaces the list, keeping the caller's instance, and redraws the rows. */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
