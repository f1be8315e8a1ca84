/*
 * Feeds CategoryList rows to the base footer adapter, which calls these onNew hooks for data rows.
 * Each row inflates single_plate_item into a SinglePlateItemViewHolder. Binding passes the row's
 * position, the attention listener and the page name down to that holder.
 */
package cn.DorteMex.Activity.Found.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.SinglePlateItemViewHolder;
import cn.DorteMex.Activity.Found.domain.CategoryList;
import cn.DorteMex.Activity.Found.impl.IgetFiveInt;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * Adapter for the plate list; the footer row is handled by BaseFootViewAdapter.
 */
public class NewPlateItemAdapter extends BaseFootViewAdapter<CategoryList> {

    /**
     * Passed to every holder as the page name used in its click log.
     */
    private String className;
    /**
     * Receives attention toggles from the holders; the activity in this document passes itself.
     */
    private IgetFiveInt listener;

    public NewPlateItemAdapter(Activity activity, LoadMoreListener listener, String cName, IgetFiveInt listener1) {
        super(activity, listener);
        this.className = cName;
        this.listener = listener1;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.single_plate_item, parent, false);
        return new SinglePlateItemViewHolder(view);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof SinglePlateItemViewHolder) {
            ((SinglePlateItemViewHolder) holder).bindData(position, listener, data.get(position), className);
        }
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        // Every data row shares the single view type 0.
        return 0;
    }
}
