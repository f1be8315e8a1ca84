/*
 * Renders a vertical list of category titles with one row drawn as selected. The adapter keeps the
 * selected index. setSelectedPosition changes that index and rebinds every row, and each row's
 * holder compares its own position with the index in bind to choose its style. The listener given
 * in the constructor is passed to the base holder of each row.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.BBSCategoryRvListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSCategoryRvHolder;
import cn.DorteMex.android.R;

import java.util.List;

public class BBSCategoryLeftListAdapter extends RecyclerView.Adapter {
    protected BBSCategoryRvListener listener;
    private List<String> categories;
    private Context context;
    /**
     * Defaults to 0, so the first row looks selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public BBSCategoryLeftListAdapter(Context context, List<String> categories, BBSCategoryRvListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null category list counts as empty.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, which onCreateViewHolder only passes on to the holder.
        return 1;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound because both the previously selected row and the new one must
        // change style.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SortHolderBBSCategory) holder).bind(categories.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortHolderBBSCategory(LayoutInflater.from(context).inflate(R.layout.item_bbs_category_list_title, parent, false), viewType, listener);
    }

    private class SortHolderBBSCategory extends BBSCategoryRvHolder<String> {
        private TextView titleText;
        private View indicatorView;

        SortHolderBBSCategory(View itemView, int viewType, BBSCategoryRvListener listener) {
            super(itemView, viewType, listener);
            indicatorView = itemView.findViewById(R.id.v_left_title);
            titleText = itemView.findViewById(R.id.tv_left_title);
        }

        @Override
        public void bind(String title, int position) {
            titleText.setText(title);
            // Both branches set every styled property because holders are recycled. Leaving one
            // out would carry the selected look over to another row.
            if (position == selectedPosition) {
                titleText.getPaint().setFakeBoldText(true);
                indicatorView.setVisibility(View.VISIBLE);
                itemView.setBackgroundColor(Color.WHITE);
                titleText.setTextColor(Color.parseColor("#333333"));
            } else {
                titleText.getPaint().setFakeBoldText(false);
                indicatorView.setVisibility(View.INVISIBLE);
                itemView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                titleText.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
