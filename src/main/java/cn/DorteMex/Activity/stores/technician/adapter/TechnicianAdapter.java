/*
 * Binds technician records to card rows for a vlayout DelegateAdapter, laid out as a single linear
 * column. Rows come from the inherited data list, which addTechnician grows page by page before
 * refreshing. pageType selects between two row layouts that share one ItemViewHolder and its view
 * ids. Binding fills the avatar, level label, name, service count, score, a chip per skilled car
 * and a rank badge, resetting each view so recycled rows show nothing stale, and routes taps to
 * the OnTechnicianClickListener.
 */
package cn.DorteMex.Activity.stores.technician.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.stores.technician.view.TechnicianChampionView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.adapter.BaseDelegateAdapter;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TechnicianAdapter extends BaseDelegateAdapter<StoreTechnician> {

    /**
     * Used for image loading, inflation and dp conversion, including inside ItemViewHolder, which
     * is why that holder is an inner class.
     */
    private Context mContext;
    private OnTechnicianClickListener mOnClickListener;
    /**
     * Compared with "storeDesc" in onCreateViewHolder; any other value, null included, picks the
     * list layout. It must be set before rows are created, since existing holders keep their
     * layout.
     */
    private String pageType;

    public interface OnTechnicianClickListener {
        void onTechnicianClick(StoreTechnician technician);
    }

    public TechnicianAdapter(Context context) {
        this.mContext = context;
    }

    public TechnicianAdapter(@NonNull Context context, List<StoreTechnician> technicianList) {
        this.mContext = context;
        // The list is held as given, so addTechnician appends into the caller's own list.
        this.data = technicianList;
    }

    public void setOnClickListener(OnTechnicianClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Null or empty pages are ignored without a redraw; otherwise the backing list is created on
     * first use and the whole adapter is refreshed, not just the inserted range.
     */
    public void addTechnician(List<StoreTechnician> list) {
        if (list != null && !list.isEmpty()) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // position indexes data directly, so rows appear in the order pages were appended.
            StoreTechnician technician = data.get(position);
            if (technician != null) {
                GlideImageLoader.createForContext(mContext)
                        .loadWithErrorAndSize(R.drawable.technician_default_head_portrait, R.drawable.technician_default_head_portrait, technician.getAvatar(), viewHolder.ivAvatar);
                String techName = technician.getName();
                String levelLabel = technician.getLevelLabel();
                if (!TextUtils.isEmpty(levelLabel)) {
                    viewHolder.tvGrade.setVisibility(View.VISIBLE);
                    viewHolder.tvGrade.setText(levelLabel);
                } else {
                    viewHolder.tvGrade.setVisibility(View.GONE);
                }
                // A blank name clears the text view, so a recycled holder does not show
                // the previous technician's name.
                if (!TextUtils.isEmpty(techName)) {
                    viewHolder.tvName.setText(techName.trim());
                } else {
                    viewHolder.tvName.setText("");
                }
                // Counts of zero or below all show as "0单".
                final int canNum = technician.getServiceCount();
                if (canNum > 0) {
                    viewHolder.tvService.setText(canNum + "单");
                } else {
                    viewHolder.tvService.setText("0单");
                }
                double techScore = technician.getCommentScore();
                // A score of zero or less counts as unrated: placeholder text replaces the number
                // and the score title is hidden.
                if (techScore > 0) {
                    viewHolder.tvEvaluate.setText(TextUtil.formatTwoDecimalsSafe(techScore));
                    viewHolder.tvScoreTitle.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvEvaluate.setText("暂无评分");
                    viewHolder.tvScoreTitle.setVisibility(View.GONE);
                }
                // A fresh listener is set on each bind, so a click reports the technician bound
                // now rather than the one a recycled holder showed before.
                viewHolder.rlRoot.setOnClickListener(v -> {
                    if (mOnClickListener != null) {
                        mOnClickListener.onTechnicianClick(technician);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                // The chip area is hidden and emptied before refilling, so a recycled row never
                // keeps the previous technician's cars; it becomes visible only once a chip has
                // been added.
                viewHolder.technicianCarsLayout.setVisibility(View.GONE);
                viewHolder.technicianCarsContainer.removeAllViews();
                if (technician.getSkilledCar() != null && !technician.getSkilledCar().isEmpty()) {
                    List<String> carList = technician.getSkilledCar();
                    for (String carName : carList) {
                        TextView textView = createTechnicianCars(carName, mContext);
                        viewHolder.technicianCarsContainer.addView(textView);
                        viewHolder.technicianCarsLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Only ranks 1 to 3 show the badge, passed through unchanged to setChampionType;
                // 0, negatives and 4 or above hide it.
                if (technician.getMonthRank() >= 1 && technician.getMonthRank() <= 3) {
                    viewHolder.technician_rank.setChampionType(technician.getMonthRank());
                    viewHolder.technician_rank.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.technician_rank.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int requestType) {
        // Both layouts go through ItemViewHolder, so each must contain the same view ids.
        if (TextUtils.equals(pageType, "storeDesc")) {//门店详情
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fragment_store_desc_technician, parent, false));
        } else {//列表
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_technician_list, parent, false));
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View rlRoot;
        private FlowLayout technicianCarsContainer;
        private LinearLayout technicianCarsLayout;
        private ImageView ivAvatar;
        private TextView tvGrade;
        private TextView tvName;
        private TextView tvService;
        private TextView tvEvaluate;
        private TextView tvScoreTitle;
        private TechnicianChampionView technician_rank;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Each row gets a white rectangle background with 4dp rounded corners, built in code
            // rather than taken from the layout.
            GradientDrawable cardShape = new GradientDrawable();
            cardShape.setShape(GradientDrawable.RECTANGLE);
            cardShape.setCornerRadius(DisplayUtil.dpToPx(mContext, 4.0F));
            cardShape.setColor(Color.WHITE);
            itemView.setBackground(cardShape);

            ivAvatar = itemView.findViewById(R.id.iv_item_fragment_store_desc_technician_avatar);
            tvGrade = itemView.findViewById(R.id.tv_item_fragment_store_desc_technician_certified);
            tvName = itemView.findViewById(R.id.tv_item_fragment_store_desc_technician_name);
            rlRoot = itemView.findViewById(R.id.ll_item_fragment_store_desc_technician_root);
            tvService = itemView.findViewById(R.id.tv_item_fragment_store_desc_technician_service);
            tvScoreTitle = itemView.findViewById(R.id.tv_score_title);
            tvEvaluate = itemView.findViewById(R.id.tv_item_fragment_store_desc_technician_evaluate);
            technician_rank = itemView.findViewById(R.id.technician_rank);
            technicianCarsContainer = itemView.findViewById(R.id.ll_item_fragment_store_desc_technician_cars);
            technicianCarsLayout = itemView.findViewById(R.id.ll_item_fragment_store_desc_technician_cars_root);
            // The rank view is given the list page type for every holder, whichever layout
            // pageType chose.
            technician_rank.setPageType("technicianList");
        }
    }

    /**
     * Builds one car chip: wrap-content size with 2dp right and bottom margins, 4dp side padding,
     * an 8dp rounded light-grey background and 10sp dark text.
     */
    private TextView createTechnicianCars(String name, Context context) {
        TextView mTvCar = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DisplayUtil.dpToPx(mContext, 2.0F);
        params.rightMargin = DisplayUtil.dpToPx(mContext, 2.0F);
        mTvCar.setLayoutParams(params);

        GradientDrawable cardShape = new GradientDrawable();
        cardShape.setShape(GradientDrawable.RECTANGLE);
        cardShape.setCornerRadius(DisplayUtil.dpToPx(mContext, 8.0F));
        cardShape.setColor(Color.parseColor("#fff5f5f5"));

        mTvCar.setPadding(DisplayUtil.dpToPx(mContext, 4.0F), 0, DisplayUtil.dpToPx(mContext, 4.0F), DisplayUtil.dpToPx(mContext, 1.0F));
        mTvCar.setBackground(cardShape);
        mTvCar.setText(name);
        mTvCar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTvCar.setTextColor(Color.parseColor("#ff333333"));
        return mTvCar;
    }
}
