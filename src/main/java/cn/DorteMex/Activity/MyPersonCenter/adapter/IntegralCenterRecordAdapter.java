/*
 * Lists point records under a fixed title row, using the data list inherited from
 * BaseDelegateAdapter. When that list is null or empty, a placeholder row takes the place of the
 * records. getItemCount and getItemViewType use the same emptiness test, so the placeholder and
 * the records never appear together. onCreateViewHolder builds the matching holder for each type,
 * and only record rows bind data.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecord;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.IntegralRecordItemHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.IntegralRecordNullHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 我的积分详情 - 列表
 */
public class IntegralCenterRecordAdapter extends BaseDelegateAdapter<IntegralRecord> {

    /**
     * These type ids tell the three row kinds apart inside this adapter.
     */
    private static final int TYPE_TITLE = 101;
    private static final int TYPE_NULL = 102;
    private static final int TYPE_ITEM = 103;

    /**
     * The title row is built in code rather than inflated: 16dp left padding, 50dp high, 18sp
     * text, vertically centered and drawn bold.
     */
    private View createTitleView(Context context) {
        TextView textView = new TextView(context);
        textView.setPadding(DensityUtil.dp2px(16), 0, 0, 0);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_33));
        textView.setText("积分收支明细");
        textView.getPaint().setFakeBoldText(true);
        return textView;
    }

    /**
     * A null list and an empty list are treated the same, so the other methods never touch
     * data.size() while data is null.
     */
    public boolean isListEmpty() {
        return data == null || data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // An empty list gives 2 rows (title and placeholder); 3 records give 4 rows (title plus
        // 3).
        return isListEmpty() ? 2 : (1 + data.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the title, and position 1 is the placeholder only when the list is
        // empty. With 3 records, positions 1 to 3 are all TYPE_ITEM.
        if (position == 0) return TYPE_TITLE;
        if (isListEmpty() && position == 1) return TYPE_NULL;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Title and placeholder holders need no data, so they fall through untouched.
        if (holder instanceof IntegralRecordItemHolder) {
            // Record rows are shifted by one for the title, so position 3 binds data.get(2).
            // Positions outside the list are ignored.
            int itemPosition = position - 1;
            if (itemPosition < 0 || isListEmpty() || itemPosition >= data.size()) return;
            ((IntegralRecordItemHolder) holder).bindRecord(data.get(itemPosition));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Rows are laid out linearly with a divider height of 0.
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the holder; anything other than title or
        // placeholder is treated as a record row.
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(createTitleView(parent.getContext()));
        }
        if (viewType == TYPE_NULL) {
            return new IntegralRecordNullHolder(ApiHelper.inflate(parent, R.layout.layout_item_integral_record_list_null, parent, false));
        }
        return new IntegralRecordItemHolder(ApiHelper.inflate(parent, R.layout.item_integral_record_list, parent, false));
    }

    /**
     * Carries only the title view, which is fully set up when created, so binding has nothing to
     * do for it.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
