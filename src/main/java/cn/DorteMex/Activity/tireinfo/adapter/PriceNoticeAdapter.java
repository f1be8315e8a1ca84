package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.reducePrice.PriceNotificationExplain;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Price notice rows, inflated from the caller's layout: a bold title and one grey line per
 * content entry.
 */
public class PriceNoticeAdapter extends RecyclerView.Adapter<PriceNoticeAdapter.NoticeViewHolder> {

    private final Context context;
    private final int layoutId;
    private final List<PriceNotificationExplain> items = new ArrayList<>();

    public PriceNoticeAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Replaces the rows with the given list; null clears them.
     */
    public void reSetData(List<PriceNotificationExplain> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        PriceNotificationExplain obj = items.get(position);
        if (obj == null) {
            return;
        }
        holder.title.setText(obj.getDetailTitle());
        holder.title.getPaint().setFakeBoldText(true);
        List<String> content = obj.getContent();
        if (content != null) {
            holder.content.removeAllViews();
            for (int i = 0; i < content.size(); i++) {
                TextView textView = new TextView(context);
                // Blank entries still add a row, which takes up its 8dp bottom margin.
                textView.setText(CarTextUtils.emptyIfBlank(content.get(i)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.parseColor("#999999"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DensityUtil2.dp2px(context, 8);
                textView.setLayoutParams(params);
                holder.content.addView(textView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final LinearLayout content;

        NoticeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.ll_content);
        }
    }
}
