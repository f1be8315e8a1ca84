package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索首页热门分类：横向一行分类标签，点击回调 clickHotAndCategoryTag；与当前搜索词相同的
 * 分类标为选中样式。
 */
public class HotCategoryAdapter extends RecyclerView.Adapter<HotCategoryAdapter.CategoryHolder> {

    /**
     * The track id the search page reports for a hot category submit.
     */
    private static final String CATEGORY_TRACK_ID = "a1.b13.c374.searchSubmit";

    private final Context context;
    private final List<HotWord> items = new ArrayList<>();
    private String keyword;
    private OnSearchTagClickListener tagClickListener;

    public HotCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setOnTagClickListener(OnSearchTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Replaces the categories; keyword is the text now in the search box.
     */
    public void setData(List<HotWord> list, String keyword) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tvName = new TextView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dp2px(6), 0, DensityUtils.dp2px(6), 0);
        tvName.setLayoutParams(params);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvName.setSingleLine(true);
        tvName.setPadding(DensityUtils.dp2px(16), DensityUtils.dp2px(5), DensityUtils.dp2px(16), DensityUtils.dp2px(5));
        return new CategoryHolder(tvName);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        HotWord item = items.get(position);
        TextView tvName = holder.tvName;
        tvName.setText(item.getName());
        if (!TextUtils.isEmpty(keyword) && TextUtils.equals(keyword, item.getName())) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.mcenter_red));
            tvName.setBackgroundResource(R.drawable.shape_round_corner_solid_fbeaec);
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.gray_66));
            tvName.setBackgroundResource(R.drawable.shape_round_corner_solid_f5f5f5);
        }
        tvName.setOnClickListener(v -> {
            if (tagClickListener != null) {
                tagClickListener.clickHotAndCategoryTag(item, holder.getAdapterPosition(), CATEGORY_TRACK_ID);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        CategoryHolder(@NonNull TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
