/*
 * Renders a row of selectable chips, one TextView per StoreFiltration, where the chosen item is
 * drawn bold on a highlight background. The owning StoreListServiceTitleAdapter supplies the list
 * through setData and a listener through setListener. A tap marks the item chosen, reports it and
 * redraws the row. clearSelected lets the owner pick an item by index without a tap. The selection
 * state lives in the StoreFiltration objects themselves, so it is shared with every holder of the
 * same list.
 */
package cn.DorteMex.Activity.stores.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.dortemex.util.DisplayUtil;

import java.util.List;

public class StoreListBeautyServiceListAdapter extends RecyclerView.Adapter<StoreListBeautyServiceListAdapter.ViewHolder> {

    /**
     * Not copied: setData keeps the caller's list, and chosen flags are written straight into its
     * items.
     */
    private List<StoreFiltration> data;
    private StoreListServiceTitleAdapter.OnItemSelectListener listener;
    public Context mContext;

    public StoreListBeautyServiceListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setData(List<StoreFiltration> data) {
        this.data = data;
    }

    public void setListener(StoreListServiceTitleAdapter.OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is a bare TextView made in code, and all of its styling is applied in
        // onBindViewHolder.
        return new ViewHolder(new TextView(mContext));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new rounded background is built on every bind, because its color depends on the item's
        // chosen state.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DisplayUtil.dpToPx(mContext, 16));

        holder.textView.setTextSize(Dimension.SP,12);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtil.dpToPx(mContext, 8);
        layoutParams.topMargin = DisplayUtil.dpToPx(mContext, 8);
        layoutParams.bottomMargin = DisplayUtil.dpToPx(mContext, 8);
        holder.textView.setLayoutParams(layoutParams);
        holder.textView.setGravity(Gravity.CENTER);
        holder.textView.setPadding(DisplayUtil.dpToPx(mContext, 12), DisplayUtil.dpToPx(mContext, 7), DisplayUtil.dpToPx(mContext, 12), DisplayUtil.dpToPx(mContext, 8));

        final StoreFiltration item = data.get(position);

        // Both branches set color, typeface and background, because a recycled holder may still
        // carry the other state.
        if (item.isChose()) {
            holder.textView.setTextColor(Color.parseColor("#FFDF3348"));
            holder.textView.setTypeface(Typeface.DEFAULT_BOLD);
            drawable.setColor(Color.parseColor("#FFFBEAEC"));
        } else {
            holder.textView.setTextColor(Color.parseColor("#ff666666"));
            holder.textView.setTypeface(Typeface.DEFAULT);
            drawable.setColor(Color.parseColor("#fff5f5f5"));
        }
        holder.textView.setBackground(drawable);

        holder.textView.setText(item.getServersName());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the chip that is already chosen does nothing and does not call the
                // listener.
                if (item.isChose()) {
                    return;
                }
                for (StoreFiltration storeFiltration : data) {
                    storeFiltration.setChose(false);
                    // Matching is by name, so every item with the same name as the tapped one
                    // becomes chosen along with it.
                    if (TextUtils.equals(storeFiltration.getServersName(), item.getServersName())) {
                        storeFiltration.setChose(true);
                    }
                }
                // A listener must have been set before the first tap. The selection is updated
                // before the listener runs, and the row is redrawn afterwards.
                listener.onSelect(item);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void clearSelected(int position) {
        // Every item is unchosen, then only the item at position is chosen. A position outside
        // 0..size-1, such as -1, leaves nothing chosen. Requires data to have been set.
        for (int index = 0; index < data.size(); index++) {
            data.get(index).setChose(false);
            if(index == position){
                data.get(index).setChose(true);
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = (TextView) itemView;
        }
    }
}
