/*
 * Feeds quick-message menu items to a RecyclerView. Each holder is built with the whole message
 * list and, when bound, gets its position and the current click listener. The listener is read at
 * bind time, so a listener set later reaches only rows that are bound after that.
 */
package com.android.tuhukefu.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.QuickMsgBean;
import com.android.tuhukefu.callback.OnItemClickListener;
import com.android.tuhukefu.widget.viewholder.KeFuQuickMenuViewHolder;
import com.dortemex.kefu.R;

import java.util.List;

public class KeFuQuickMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<QuickMsgBean> quickMsgs;
    private OnItemClickListener<QuickMsgBean> listener;

    public KeFuQuickMenuAdapter(Context context, List<QuickMsgBean> quickMsgs) {
        this.inflater = LayoutInflater.from(context);
        this.quickMsgs = quickMsgs;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, which is kept by
        // reference.
        return quickMsgs.size();
    }

    /**
     * The cast assumes that every holder came from onCreateViewHolder below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((KeFuQuickMenuViewHolder) holder).bind(position, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it, so the parent's layout
        // params apply.
        View view = inflater.inflate(R.layout.kefu_view_holder_quick_menu, parent, false);
        return new KeFuQuickMenuViewHolder(view, quickMsgs);
    }

    public void setItemClickListener(OnItemClickListener<QuickMsgBean> listener) {
        this.listener = listener;
    }
}
