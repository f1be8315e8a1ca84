/*
 * Base class that holds a mutable list of Serializable items for one vlayout DelegateAdapter
 * section. addData, clear, setData and setItem refresh the adapter. add, addAll and clearItems
 * change the list without notifying, so callers must refresh afterwards. The replaceOnAdd flag
 * makes the next addData replace the list instead of appending to it, which suits a reload.
 */
package cn.DorteMex.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 维护列表数据的DelegateAdapter基类
 */

@SuppressWarnings({"unchecked", "unused"})
public abstract class DataDelegateAdapter<T extends Serializable> extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    // After setData with a non-null list, this field holds the caller's own list, so later add or
    // clear calls here also change that list.
    protected List<T> data = new ArrayList<T>();
    /**
     * 为true时,下次调用{@link #addData(List)}会先清除之前的数据,显示重新加载出的数据
     */
    private boolean replaceOnAdd = false;

    /**
     * 添加数据并刷新adapter
     */
    public void addData(List<T> data) {
        // Null input changes nothing and leaves a pending replace in place.
        if (data != null) {
            if (replaceOnAdd) {
                this.data.clear();
                // The flag is reset, so only the first addData after setReplaceOnAdd(true) clears.
                // For example, addData([a,b]) gives [a,b], and a later addData([c]) gives [a,b,c].
                replaceOnAdd = false;
            }
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除Data中的数据
     */
    public void clear() {
        if (this.data != null) {
            this.data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取data
     */
    public List<T> getData() {
        return this.data;
    }


    public void setReplaceOnAdd(boolean replaceOnAdd) {
        this.replaceOnAdd = replaceOnAdd;
    }

    /**
     * 添加单条数据,而不刷新adapter
     */
    public void add(T data) {
        if (this.data != null) {
            this.data.add(data);
        }
    }

    /**
     * 添加数据,而不刷新adapter
     */
    public void addAll(List<T> data) {
        if (data != null)
            this.data.addAll(data);
    }


    /**
     * 给Data赋值
     */
    public void setData(List<T> data) {
        if (data != null) {
            this.data = data;
        } else {
            // A null argument empties the current list instead of storing null, which keeps data
            // non-null.
            this.data.clear();
        }
        // A pending replace is dropped because setData has already replaced the contents.
        if (replaceOnAdd) {
            replaceOnAdd = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 清除ArrayList中的数据,而不刷新adapter
     */
    public void clearItems() {
        if (this.data != null) {
            this.data.clear();
        }
    }

    public T getItem(int position) {
        // Out-of-range positions such as -1 or size() return null instead of throwing.
        if (position < this.data.size() && position >= 0) {
            return data.get(position);
        } else {
            return null;
        }
    }

    public void setItem(int position, T t) {
        // There is no range check here, so an invalid position throws IndexOutOfBoundsException
        // from List.set before any notification.
        data.set(position, t);
        notifyItemChanged(position);
    }
}
