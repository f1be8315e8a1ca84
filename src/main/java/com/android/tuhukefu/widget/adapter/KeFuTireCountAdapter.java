package com.android.tuhukefu.widget.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.TireChooseCountListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The count buttons of the tire-count dialog: one row per button, showing its display name; a
 * tap hands the button to the listener.
 */
public class KeFuTireCountAdapter extends RecyclerView.Adapter<KeFuTireCountAdapter.CountHolder> {

    public interface OnCountClickListener {
        void onCountClick(TireChooseCountListBean btn);
    }

    private final Context mContext;
    private final OnCountClickListener listener;
    private final List<TireChooseCountListBean> countList = new ArrayList<>();

    public KeFuTireCountAdapter(Context context, OnCountClickListener listener) {
        mContext = context;
        this.listener = listener;
    }

    /** Replaces the buttons (null = none) and refreshes the list. */
    public void setCountList(List<TireChooseCountListBean> list) {
        countList.clear();
        if (list != null) {
            countList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countList.size();
    }

    @NonNull
    @Override
    public CountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CountHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull CountHolder holder, int position) {
        TireChooseCountListBean btn = countList.get(position);
        holder.textView.setText(btn.getBtnDisplayName());
        holder.textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCountClick(btn);
            }
        });
    }

    static class CountHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        CountHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
