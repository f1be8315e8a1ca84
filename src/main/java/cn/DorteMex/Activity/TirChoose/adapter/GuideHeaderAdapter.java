/*
 * Supplies one header row, laid out linearly, to a vlayout DelegateAdapter. The row reflects
 * whether the guide is expanded and forwards header clicks to a listener. Both the expanded flag
 * and the listener are handed to GuideHeaderViewHolder on each bind.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.TirChoose.viewHolder.GuideHeaderViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class GuideHeaderAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context context;
    private boolean expanded;
    private OnHeaderClickListener listener;

    public GuideHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The count is always one, whatever the expanded state: expanding or collapsing changes
        // how the header binds, not whether it appears.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        if (holder instanceof GuideHeaderViewHolder) {
            ((GuideHeaderViewHolder) holder).bindHeader(expanded, listener);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_guide_tire_header, parent, false);
        return new GuideHeaderViewHolder(root);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Rebinds the header so the new flag reaches the view holder. setListener has no such
        // refresh, so a listener set after binding applies only from the next bind.
        notifyDataSetChanged();
    }

    public void setListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick();
    }
}
