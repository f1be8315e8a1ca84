package cn.DorteMex.Activity.forum.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.NormalListBottomBean;
import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the bottom action sheet (回复 / 删除 / 举报 / 取消 ...): each row shows the bean's title in
 * the bean's color resource and reports the tapped bean to the listener.
 */
public class NormalListBottomAdapter extends RecyclerView.Adapter<NormalListBottomAdapter.ItemViewHolder> {

    public interface OnBottomItemClickListener {
        void onItemClick(@Nullable NormalListBottomBean item);
    }

    private final List<NormalListBottomBean> items = new ArrayList<>();
    private OnBottomItemClickListener listener;

    public void setData(List<NormalListBottomBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnBottomItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(parent.getContext(), 50f)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        return new ItemViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final NormalListBottomBean bean = items.get(position);
        holder.titleView.setText(bean == null || bean.getTitle() == null ? "" : bean.getTitle());
        if (bean != null && bean.getColor() != null && bean.getColor() != 0) {
            holder.titleView.setTextColor(ContextCompat.getColor(holder.titleView.getContext(), bean.getColor()));
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView;
        }
    }
}
