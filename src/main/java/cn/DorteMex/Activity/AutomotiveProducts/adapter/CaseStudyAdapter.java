/*
 * Shows a list of case studies, each as a cover image with rounded top corners above a title,
 * sized so that two cards fit across the screen. When a holder is created it works out the card
 * width, stores it in the adapter's shared imageWidth field and applies it to the row.
 * onBindViewHolder then reads that field to size the image. A click opens the item's route, unless
 * it comes too soon after the previous one, and records a "clickListing" event that carries the
 * product and category values given to the constructor.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.PagePropertiesCache;
import cn.DorteMex.util.ClickUtils;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every constructor argument is kept for the adapter's lifetime. The strings are used only as
 * properties of the click event.
 */
public class CaseStudyAdapter extends RecyclerView.Adapter<CaseStudyAdapter.ViewHolder> {

    private final Activity activity;
    private final List<CaseStudyBean> caseStudies;
    private final String pid;
    private final String productCode;
    private String brand, categoryLevel1, categoryLevel2, categoryLevel3;
    /**
     * This is written by every ViewHolder constructor and read on every bind, so it must be set by
     * onCreateViewHolder before the first bind. All holders compute the same value.
     */
    private int imageWidth;


    public CaseStudyAdapter(Activity activity, List<CaseStudyBean> caseStudys, String pId, String products, String brands,
                            String categoryLevel1s, String categoryLevel2s, String categoryLevel3s) {
        super();
        this.activity = activity;
        this.caseStudies = caseStudys;
        this.pid = pId;
        this.productCode = products;
        this.brand = brands;
        this.categoryLevel1 = categoryLevel1s;
        this.categoryLevel2 = categoryLevel2s;
        this.categoryLevel3 = categoryLevel3s;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing and never calls bind.
        return caseStudies != null && caseStudies.size() > 0 ? caseStudies.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        if (caseStudies != null && caseStudies.size() > 0) {
            // The cast assumes the image sits inside a RelativeLayout in item_layout_case_study.
            // If the row layout changes, this cast fails.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivCaseStudy.getLayoutParams();
            // The first assignment sets the width to imageWidth, and the next line turns the
            // height into 3:4 of it. For example, a 1080 px wide screen with 40 dp = 120 px gives
            // (1080 - 120) / 2 = 480 px wide and 480 * 3 / 4 = 360 px high.
            layoutParams.height = layoutParams.width = imageWidth;
            layoutParams.height = layoutParams.width * 3 / 4;
            holder.ivCaseStudy.setLayoutParams(layoutParams);
            // The 8 and the TOP corner type round only the upper corners, so the image's bottom
            // edge meets the title.
            ImageLoader.forActivity(activity)
                    .loadRoundedCorners(caseStudies.get(position).getCoverImageUrl(),holder.ivCaseStudy,
                            8, GlideRoundTransform.CornerType.TOP);
            holder.tvCaseStudy.setText(caseStudies.get(position).getTitle());
            // The id, route and position are stored as view tags under fixed keys, so other code
            // can read them from the row view. The id and position are turned into strings first.
            holder.itemView.setTag(R.id.item_key, String.valueOf(caseStudies.get(position).getId()));
            holder.itemView.setTag(R.id.rank_key, caseStudies.get(position).getRoute());
            holder.itemView.setTag(R.id.index_key, position + "");

            // The listener captures the position current at bind time. A click on a row that was
            // not rebound after the list changed would use the old index.
            holder.itemView.setOnClickListener(view -> onCaseClick(position, view));
        }

    }

    @SensorsDataInstrumented
    private void onCaseClick(int position, View view) {
        if (!ClickUtils.isFastClick()) {
            // Navigation happens before the event is built, so a JSON failure below never blocks
            // opening the case study.
            RouterBuilder.build(caseStudies.get(position).getRoute()).open(activity);
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put throws JSONException for non-finite numbers. Such an error is
            // reported and logged, and the event is not sent.
            try {
                jsonObject.put("pageUrl", "/accessory/item");
                jsonObject.put("itemIndex", position);
                // The item type is a fixed Chinese label for the case module, and pageIndex is
                // always 1. Both are constant in every event this adapter sends.
                jsonObject.put("itemType", "案例模块");
                jsonObject.put("pageIndex", 1);
                jsonObject.put("clickUrl", caseStudies.get(position).getRoute());
                jsonObject.put("topicId", caseStudies.get(position).getId());
                jsonObject.put("PID", pid);
                jsonObject.put("productCode", productCode);
                jsonObject.put("brand", brand);
                jsonObject.put("categoryLevel1", categoryLevel1);
                jsonObject.put("categoryLevel2", categoryLevel2);
                jsonObject.put("categoryLevel3", categoryLevel3);
                PagePropertiesCache.getInstance().trackEvent("clickListing", jsonObject);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, so RecyclerView can attach it itself. The
        // row uses the layout params from the parent, which the holder then changes.
        View v = ViewInflateUtil.inflateView(parent, cn.DorteMex.android.R.layout.item_layout_case_study, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(cn.DorteMex.android.R.id.iv_case_study)
        ImageView ivCaseStudy;
        @BindView(cn.DorteMex.android.R.id.tv_case_study)
        TextView tvCaseStudy;

        /**
         * Fields are bound after the width is set. imageWidth must be assigned here because
         * onBindViewHolder reads it and does not compute it again.
         */
        ViewHolder(View ItemView) {
            super(ItemView);
            // The width is half of the screen width minus 40 dp, taken as room for the margins
            // around two cards. Integer division drops any odd pixel.
            imageWidth = (DisplayUtil.getScreenWidth(ItemView.getContext()) - DensityUtil.dp2px(ItemView.getContext(), 40)) / 2;
            ItemView.getLayoutParams().width = imageWidth;
            ButterKnife.bind(this, ItemView);
        }

    }


}
