/*
 * Keeps the StoreBeautify list that subclasses bind from through the protected data field.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.store.StoreBeautify;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupBuyBaseAdapter extends RecyclerView.Adapter {
    protected List<StoreBeautify> data;

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Copies the given items into the adapter's own list and refreshes all rows; a null or empty
     * argument is ignored, leaving the current rows shown.
     */
    public void setData(List<StoreBeautify> data) {
        if (data != null && data.size() > 0) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            } else {
                this.data.clear();
            }
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }
}
