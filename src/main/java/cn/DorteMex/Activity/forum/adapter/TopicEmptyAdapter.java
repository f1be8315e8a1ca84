package cn.DorteMex.Activity.forum.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * One-row vlayout section holding the forum's empty / error view (EmptyViewGlobalManager): shown
 * with an empty type by showView, hidden otherwise. Its refresh click reaches the listener, its
 * other clicks the empty-click listener, as EmptyViewGlobalManager dispatches them.
 */
public class TopicEmptyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private boolean show;
    private int emptyType;
    private boolean isEmptyMyFocus;
    private EmptyViewGlobalManager.NotifyListener listener;
    private EmptyViewGlobalManager.EmptyClickListener onEmptyClickListener;

    /**
     * Shows (true) or hides the empty row with the given empty type of EmptyViewGlobalManager.
     */
    public void showView(boolean show, int emptyType) {
        this.show = show;
        this.emptyType = emptyType;
        notifyDataSetChanged();
    }

    public void setEmpty(boolean show) {
        showView(show, emptyType);
    }

    public void setEmptyMyFocus(boolean isEmptyMyFocus) {
        this.isEmptyMyFocus = isEmptyMyFocus;
    }

    public void setListener(EmptyViewGlobalManager.NotifyListener listener) {
        this.listener = listener;
    }

    public void setOnEmptyClickListener(EmptyViewGlobalManager.EmptyClickListener onEmptyClickListener) {
        this.onEmptyClickListener = onEmptyClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EmptyViewGlobalManager emptyView = new EmptyViewGlobalManager(parent.getContext());
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(emptyView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((EmptyViewGlobalManager) holder.itemView).bindEmptyData(true, emptyType, isEmptyMyFocus,
                listener, onEmptyClickListener);
    }

    @Override
    public int getItemCount() {
        return show ? 1 : 0;
    }
}
