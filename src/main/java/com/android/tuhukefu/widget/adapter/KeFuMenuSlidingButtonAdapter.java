package com.android.tuhukefu.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.BubbleButtonBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.KeFuQuickMenuView;
import com.dortemex.kefu.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.GlideUtils;

/**
 * The bubble buttons of the quick-menu bar: the fixed buttons (setmDeadList) first, then the
 * sliding ones (setmContentList), each with its name and optional icon. A tap hands the button to
 * the listener with its source: 2 for a fixed button, 1 for a sliding one (KeFuQuickMenuView
 * tracks the click with that value).
 */
public class KeFuMenuSlidingButtonAdapter extends RecyclerView.Adapter<KeFuMenuSlidingButtonAdapter.ButtonHolder> {

    private static final int SOURCE_SLIDING = 1;
    private static final int SOURCE_DEAD = 2;

    private final Context mContext;
    private final List<BubbleButtonBean> mDeadList = new ArrayList<>();
    private final List<BubbleButtonBean> mContentList = new ArrayList<>();
    private KeFuQuickMenuView.SlidingItemClickListener<BubbleButtonBean> onItemClickListener;

    public KeFuMenuSlidingButtonAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(KeFuQuickMenuView.SlidingItemClickListener<BubbleButtonBean> listener) {
        this.onItemClickListener = listener;
    }

    /** Replaces the fixed buttons (null = none); KeFuQuickMenuView keeps the message for tracking. */
    public void setmDeadList(List<BubbleButtonBean> buttons, KeFuMessage message) {
        mDeadList.clear();
        if (buttons != null) {
            mDeadList.addAll(buttons);
        }
        notifyDataSetChanged();
    }

    /** Replaces the sliding buttons (null = none); KeFuQuickMenuView keeps the message for tracking. */
    public void setmContentList(List<BubbleButtonBean> buttons, KeFuMessage message) {
        mContentList.clear();
        if (buttons != null) {
            mContentList.addAll(buttons);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDeadList.size() + mContentList.size();
    }

    @NonNull
    @Override
    public ButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.kefu_view_holder_dead_menu, parent, false);
        return new ButtonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonHolder holder, int position) {
        final boolean dead = position < mDeadList.size();
        final BubbleButtonBean button = dead ? mDeadList.get(position) : mContentList.get(position - mDeadList.size());
        holder.content.setText(button.getName());
        if (!TextUtils.isEmpty(button.getImageUrl())) {
            holder.icon.setVisibility(View.VISIBLE);
            GlideUtils.loadImageSimple(mContext, holder.icon, button.getImageUrl());
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(button, dead ? SOURCE_DEAD : SOURCE_SLIDING);
            }
        });
    }

    static class ButtonHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final ImageView icon;

        ButtonHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
