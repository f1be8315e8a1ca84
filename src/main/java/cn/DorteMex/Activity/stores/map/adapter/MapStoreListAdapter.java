/*
 * Shows a list of shop records as store-list rows in a RecyclerView. setShopList stores the list
 * and refreshes everything, onCreateViewHolder inflates a row, and ViewHolder caches the row's
 * child views. onBindViewHolder fills in the name, image, distance, order count, score, praise
 * rate and suspension overlay, then clears and rebuilds the label views. processLabels sends each
 * label group to a handler chosen by its show position, and most handlers style their text through
 * setGenerateTextLabel. Rows are recycled, so every bind must set or hide each optional view again
 * rather than assume a fresh layout.
 */
package cn.DorteMex.Activity.stores.map.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.domain.ShopBaseInfo;
import cn.DorteMex.domain.ShopBean;
import cn.DorteMex.domain.ShopLabel;
import cn.DorteMex.domain.ShopLabelDetail;
import cn.DorteMex.domain.ShopStatistics;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MapStoreListAdapter extends
        RecyclerView.Adapter<MapStoreListAdapter.ViewHolder> {

    /**
     * Used to inflate rows, to build label views in code, for dp-to-pixel conversion and for image
     * loading.
     */
    private Context context;

    /**
     * Optional. When it is null, a row click still reaches the analytics tracking call but nothing
     * else.
     */
    private OnItemClickListener itemClickListener;

    public MapStoreListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setShopList is called, and getItemCount reports 0 while it is null. The caller's
     * list is kept by reference, so later changes to it show only after another refresh.
     */
    private List<ShopBean> shopList;

    @Override
    @NonNull
    @NotNull
    public MapStoreListAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself. Passing parent still
        // lets the layout params in the row XML apply.
        View itemView = LayoutInflater.from(context)
                .inflate(cn.DorteMex.android.R.layout.item_map_store_list, parent, false);
        return new MapStoreListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MapStoreListAdapter.ViewHolder holder, final int position) {
        // A null entry returns early, so the row keeps whatever views were bound to it last.
        final ShopBean shop = shopList.get(position);
        if (shop == null) {
            return;
        }
        // shopBaseInfo is read below without a null check, for the name and the business status.
        ShopBaseInfo shopBaseInfo     = shop.getShopBaseInfo();
        // Stores the bound shop on the clickable view under item_key, so it can be read back from
        // the view.
        holder.convertView.setTag(R.id.item_key, shop);
        // A new listener replaces the old one on each bind. It captures the position and shop from
        // this bind.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, shop);
                }
                // The click is tracked after the callback, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //门店图片
        if (!TextUtils.isEmpty(shop.getShopListImage())) {
            GlideImageLoader.withContext(context).loadSimple(shop.getShopListImage(),
                    holder.iv_item_activity_store_list_head_pic);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous shop's picture
            // when this shop has no image.
            holder.iv_item_activity_store_list_head_pic.setImageDrawable(null);
        }
        // The name is set as plain text first because processShopTypeLabel later reads this text
        // back to build its image-prefixed version. So this line must run before processLabels.
        holder.tv_store_name.setText(shopBaseInfo.getCarparName());

        // Distance is shown only when both latitude and longitude are known and the distance text
        // is not blank. Otherwise it is hidden even if a distance is present.
        if (hasLocation() && !TextUtil.isBlankText(shop.getShowDistance())) {
            holder.tv_item_activity_store_list_distance.setText(shop.getShowDistance());
            holder.tv_item_activity_store_list_distance.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_activity_store_list_distance.setVisibility(View.GONE);
        }

        /*
              下单数 评分 风格标签
         */
        double commentRate = 0;
        // Without statistics these defaults apply: the order count is hidden and the no-score
        // branch below is used.
        String installQuantityDesc = "";
        ShopStatistics statistics = shop.getStatistics();
        if (statistics != null) {
            installQuantityDesc = statistics.getInstallQuantityDesc();
            commentRate = statistics.getCommentRate();
        }

        if (!TextUtils.isEmpty(installQuantityDesc)) {
            // The divider separates the order count from the score, so it shows only when both
            // exist. For example, a description of "120" with rate 4.8 shows it, and the same
            // description with rate 0 hides it.
            holder.tv_item_activity_store_list_divider.setVisibility(commentRate > 0 ? View.VISIBLE : View.GONE);
            holder.shop_total_order_number.setVisibility(View.VISIBLE);
            holder.tv_order_unit.setVisibility(View.VISIBLE);
            holder.shop_total_order_number.setText(installQuantityDesc);
        } else {
            holder.tv_item_activity_store_list_divider.setVisibility(View.GONE);
            holder.tv_order_unit.setVisibility(View.GONE);
            holder.shop_total_order_number.setVisibility(View.GONE);
        }

        // Only a positive rate counts as a score. It is shown through the two-decimal formatter
        // with its unit. Zero or negative rates show the placeholder text in a grey color instead.
        if (commentRate > 0) {
            holder.tv_score_unit.setVisibility(View.VISIBLE);
            holder.shop_total_evaluation_score.setText(TextUtil.formatTwoDecimalsSafe(commentRate));
            holder.shop_total_evaluation_score.setTextColor(ColorUtil.parseColor("#ffdf3348", 0));
        } else {
            holder.shop_total_evaluation_score.setText("暂无评分");
            holder.tv_score_unit.setVisibility(View.GONE);
            holder.shop_total_evaluation_score.setTextColor(ColorUtil.parseColor("#ffbfbfbf", 0));
        }

        // The praise-rate text is shown as given, and hidden when it is empty or null.
        if (!TextUtils.isEmpty(shop.getVehiclePraiseRate())) {
            holder.tv_vehicle_praise_rate.setVisibility(View.VISIBLE);
            holder.tv_vehicle_praise_rate.setText(shop.getVehiclePraiseRate());
        } else {
            holder.tv_vehicle_praise_rate.setVisibility(View.GONE);
        }

        // 标签数据清空
        clearLabels(holder);
        // 标签解析
        processLabels(holder, shop.getShopLabels());


        //门店暂停营业控制
        holder.tv_bookable.setVisibility(View.GONE);
        // The row counts as unavailable when the extend info has a nonzero suspend status, or when
        // the business status is 1. In that case the picture is dimmed to 30% alpha and the
        // overlay icon is shown.
        if ((shop.getShopExtendInfo() != null && shop.getShopExtendInfo().getSuspendStatus() != 0)
                || shopBaseInfo.getBusinessStatus() == 1) {

            holder.iv_item_activity_store_list_head_pic.setAlpha(0.3f);
            holder.iv_item_activity_store_list_suspend_pic.setVisibility(View.VISIBLE);
            if (shop.getShopExtendInfo() != null &&  shop.getShopExtendInfo().getSuspendStatus() != 0) {
                holder.iv_item_activity_store_list_suspend_pic.setImageResource(cn.DorteMex.android.R.drawable.icon_shop_cms_suspend);
            }
            // This check runs after the suspend check, so when both hold, the business-status
            // drawable wins. For example, suspend status 2 with business status 1 shows that icon
            // and also makes tv_bookable visible.
            if (1 == shopBaseInfo.getBusinessStatus()) {
                holder.iv_item_activity_store_list_suspend_pic.setImageResource(cn.DorteMex.android.R.drawable.ic_store_openning_soon);
            }
            // Only suspend status 2 shows the bookable text. Any other value, or missing extend
            // info, hides it.
            if (shop.getShopExtendInfo() != null &&  shop.getShopExtendInfo().getSuspendStatus() == 2) {
                holder.tv_bookable.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bookable.setVisibility(View.GONE);
            }
        } else {

            // Full alpha must be restored here because the recycled view may have been dimmed by
            // an earlier bind.
            holder.iv_item_activity_store_list_head_pic.setAlpha(1f);
            holder.iv_item_activity_store_list_suspend_pic.setVisibility(View.GONE);
        }

        // This adapter always hides the extra frame.
        holder.store_view_extra.setVisibility(View.GONE);

    }

    /**
     * 清除标签
     */
    private void clearLabels(ViewHolder holder) {
        // The containers that get children in code are hidden and emptied here. The fixed text
        // views are only hidden, because their handlers overwrite their text. rl_shop_promotions
        // stays hidden unless a handler that adds content shows it again.
        holder.ll_shop_tags.setVisibility(View.GONE);
        holder.list_shop_promotions.setVisibility(View.GONE);
        holder.tag_timeliness.setVisibility(View.GONE);
        holder.tv_shop_business_status.setVisibility(View.GONE);
        holder.ll_tag_server_container.setVisibility(View.GONE);
        holder.ll_tag_server_container.removeAllViews();
        holder.list_shop_promotions.removeAllViews();
        holder.ll_shop_tags.removeAllViews();
        holder.spring_festival_no_closing.setVisibility(View.GONE);
        holder.rl_shop_promotions.setVisibility(View.GONE);
    }

    /**
     * 标签分类
     */
    private void processLabels(ViewHolder holder, List<ShopLabel> labelList) {
        // A null list leaves all labels cleared. A group whose detail list is null is skipped.
        if (labelList == null) {
            return;
        }

        for (ShopLabel shopLabel : labelList) {
            List<ShopLabelDetail> shopLabelDetails = shopLabel.getShopLabelDetails();
            if (shopLabelDetails == null) {
                continue;
            }

            // Positions 1, 5, 6 and 7 use only the first detail, while 2, 3 and 4 use every
            // detail. Unknown positions are ignored.
            switch (shopLabel.getShowPosition()) {
                case 1:     // 门店类型
                    if (shopLabelDetails.size() > 0) {
                        processShopTypeLabel(holder, shopLabelDetails.get(0));
                    }
                    break;
                case 2:     // 标签风格
                    processTagLabel(holder, shopLabel);
                    break;

                case 3:         // 门店优惠信息
                    processDiscountLabel(holder, shopLabel);
                    break;
                case 4:         // 服务标签
                    processServerLabel(holder, shopLabel);
                    break;
                case 5:         // 门店状态
                    if (shopLabelDetails.size() > 0) {
                        processBusinessStatusLabel(holder, shopLabelDetails.get(0));
                    }
                    break;
                case 6:         // 门店时效
                    if (shopLabelDetails.size() > 0) {
                        processTimelinessLabel(holder, shopLabelDetails.get(0));
                    }
                    break;
                case 7:         // 春节不闭店
                    if (shopLabelDetails.size() > 0) {
                        processSpringFestivalNoClosing(holder, shopLabelDetails.get(0));
                    }
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * @return 是否已有定位经纬度
     */
    private boolean hasLocation() {
        // TextUtils.isEmpty treats null as empty, so a missing or empty latitude or longitude
        // gives false.
        return (!TextUtils.isEmpty(LocationHelper.getLatitude())) &&
                !TextUtils.isEmpty(LocationHelper.getLongitude());
    }

    /**
     * 将View转图片
     */
    public Bitmap convertViewToBitmap(View view) {
        // An UNSPECIFIED spec lets the view measure to its content size. Layout then gives it
        // those bounds so it can be drawn.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Passing false asks for the cache without scaling. The view must already have its drawing
        // cache enabled, as processShopTypeLabel does before calling this.
        return view.getDrawingCache(false);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder never reads a null list.
        return shopList == null ? 0 : shopList.size();
    }


    /**
     * An inner class, so each holder keeps a reference to the adapter instance. The fields are
     * filled once per inflated row and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View convertView;                                    // item宿主
        public TextView tv_item_activity_store_list_distance;       // 门店距离
        public View tv_item_activity_store_list_divider;            // 分隔线
        public TextView shop_total_order_number;                    // 累计下单数
        public TextView tv_order_unit;                              // "单"
        public TextView tv_score_unit;                              // "分"
        public TextView shop_total_evaluation_score;                // 评价分数
        public TextView tv_vehicle_praise_rate;                     // 车系好评率
        public FlowLayout ll_shop_tags;                             // 标签风格容器
        public LinearLayout list_shop_promotions;                   // 优惠数据容器
        public TextView tag_timeliness;                             // 门店时效容器
        public TextView tv_shop_business_status;                    // 门店营业状态
        public LinearLayout ll_tag_server_container;                // 门店服务容器
        public ImageView spring_festival_no_closing;                // 春节不闭店
        public RelativeLayout rl_shop_promotions;                   // 优惠信息整体布局
        public TextView tv_store_name;  // 门店名称
        public TextView tv_bookable; //  门店暂停营业-可预约
        public ImageView iv_item_activity_store_list_head_pic;      //门店图片
        public ImageView iv_item_activity_store_list_suspend_pic; // 门店暂停营业标识
        public FrameLayout store_view_extra; // 附加信息整体布局



        public ViewHolder(View itemView) {
            super(itemView);
            // The clickable view is the child with id item, not necessarily itemView itself. Both
            // the click listener and the shop tag are attached to it.
            convertView = itemView.findViewById(R.id.item);
            this.tv_item_activity_store_list_distance = itemView.findViewById(R.id.tv_item_activity_store_list_distance);
            this.tv_item_activity_store_list_divider = itemView.findViewById(R.id.tv_item_activity_store_list_divider);
            this.shop_total_order_number = itemView.findViewById(R.id.shop_total_order_number);
            this.tv_order_unit = itemView.findViewById(R.id.tv_order_unit);
            this.tv_score_unit = itemView.findViewById(R.id.tv_score_unit);
            this.shop_total_evaluation_score = itemView.findViewById(R.id.shop_total_evaluation_score);
            this.tv_vehicle_praise_rate = itemView.findViewById(R.id.tv_vehicle_praise_rate);
            this.ll_shop_tags = itemView.findViewById(R.id.ll_shop_tags);
            this.list_shop_promotions = itemView.findViewById(R.id.list_shop_promotions);
            this.tag_timeliness = itemView.findViewById(R.id.tag_timeliness);
            this.tv_shop_business_status = itemView.findViewById(R.id.tv_shop_business_status);
            this.ll_tag_server_container = itemView.findViewById(R.id.ll_tag_server_container);
            this.spring_festival_no_closing = itemView.findViewById(R.id.spring_festival_no_closing);
            this.rl_shop_promotions = itemView.findViewById(R.id.rl_shop_promotions);
            // The name view's id comes from a different R class than the other views in this row.
            this.tv_store_name = itemView.findViewById(cn.DorteMex.android.tire.R.id.tv_store_name);
            this.tv_bookable = (TextView) itemView.findViewById(R.id.tv_bookable);
            this.iv_item_activity_store_list_head_pic =
                    itemView.findViewById(R.id.iv_item_activity_store_list_head_pic);
            this.iv_item_activity_store_list_suspend_pic =
                    itemView.findViewById(R.id.iv_item_activity_store_list_suspend_pic);
            this.store_view_extra = itemView.findViewById(R.id.store_view_extra);
        }
    }

    /**
     * 门店类型标签
     */
    public void processShopTypeLabel(ViewHolder holder, ShopLabelDetail shopLabelDetail){
        // The shop-type label is drawn on an off-screen white FrameLayout, styled the same way as
        // the other labels, and turned into a bitmap. It then appears inline before the name as an
        // image span instead of as a separate view.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(context);
        // The drawing cache must be enabled before convertViewToBitmap, which reads the cache.
        frameLayout.setDrawingCacheEnabled(true);
        setGenerateTextLabel(shopLabelDetail,textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setPadding(DisplayUtil.dpToPx(context, 2), 0,
                DisplayUtil.dpToPx(context, 2), DisplayUtil.dpToPx(context, 1));
        frameLayout.addView(textView);

        Bitmap bitmap = convertViewToBitmap(frameLayout);    // View 转图片
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The bounds match the measured size, so the span draws the snapshot at its natural size.
        drawable.setBounds(0, 0, frameLayout.getMeasuredWidth(), frameLayout.getMeasuredHeight());
        CenteredImageSpan drawableSpan = new CenteredImageSpan(drawable); // 使用图片Span显示标签

        // For label text "ABC" and name "Shop", source is "ABC Shop". The first three characters
        // are then replaced on screen by the label image, and the space keeps it apart from the
        // name.
        String source = (TextUtils.isEmpty(shopLabelDetail.getText()) ? "" : shopLabelDetail.getText())
                + " " + holder.tv_store_name.getText(); // 将图片转为富文本
        SpannableStringBuilder sp = new SpannableStringBuilder(source);
        int start = 0;
        // An empty label text gives an end of 0, so the span is empty and no image is shown. A
        // null text is treated as empty in source, and the span still ends at 0.
        int end = TextUtils.isEmpty(shopLabelDetail.getText()) ? 0 :
                shopLabelDetail.getText().length();
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the span would become part of
        // it. Text inserted at the start would not.
        sp.setSpan(drawableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.tv_store_name.setText(sp);
    }


    /**
     * 优惠信息标签
     */
    private void processDiscountLabel(ViewHolder holder, ShopLabel shopLabel) {
        // Each detail becomes a horizontal row with a styled tag and its extended info text, 3dp
        // apart. Rows are stacked 4dp apart.
        if (shopLabel == null || shopLabel.getShopLabelDetails() == null) {
            return;
        }

        List<ShopLabelDetail> shopLabelDetails = shopLabel.getShopLabelDetails();

        for (ShopLabelDetail shopLabelDetail : shopLabelDetails) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView tvTag = new TextView(context);
            tvTag.setPadding(DisplayUtil.dpToPx(context, 2), 0,
                    DisplayUtil.dpToPx(context, 2), DisplayUtil.dpToPx(context, 1));
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            TextView tvInfo = new TextView(context);
            tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The info text comes from the extended info, while the tag text comes from the
            // label's own text through setGenerateTextLabel.
            tvInfo.setText(shopLabelDetail.getLabelExtendInfo());
            tvInfo.setTextColor(ColorUtil.parseColor("#333333", 0));
            LinearLayout.LayoutParams lpTvInfo = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpTvInfo.setMargins(
                    DisplayUtil.dpToPx(context, 3),
                    0,
                    0,
                    0);
            tvInfo.setLayoutParams(lpTvInfo);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(
                    0,
                    DisplayUtil.dpToPx(context, 4),
                    0,
                    0);

            linearLayout.addView(tvTag);
            linearLayout.addView(tvInfo);
            linearLayout.setLayoutParams(lp);

            setGenerateTextLabel(shopLabelDetail, tvTag);       // 优惠标签
            holder.list_shop_promotions.addView(linearLayout);
            // Visibility is set inside the loop, so an empty detail list leaves both containers
            // hidden from clearLabels.
            holder.list_shop_promotions.setVisibility(View.VISIBLE);
            holder.rl_shop_promotions.setVisibility(View.VISIBLE);

        }
    }


    /**
     * 标签风格
     */
    private void processTagLabel(ViewHolder holder, ShopLabel shopLabel) {
        // Each detail becomes one text view in the flow container. The 4dp right and bottom
        // margins space the tags both across a line and between wrapped lines.
        if (shopLabel == null || shopLabel.getShopLabelDetails() == null) {
            return;
        }

        List<ShopLabelDetail> shopLabelDetails = shopLabel.getShopLabelDetails();

        for (ShopLabelDetail shopLabelDetail : shopLabelDetails) {
            TextView textView = new TextView(context);
            setGenerateTextLabel(shopLabelDetail, textView);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            lp.setMargins(
                    0,
                    0,
                    DisplayUtil.dpToPx(context, 4),
                    DisplayUtil.dpToPx(context, 4)
            );
            textView.setLayoutParams(lp);
            textView.setPadding(DisplayUtil.dpToPx(context, 2), 0,
                    DisplayUtil.dpToPx(context, 2), DisplayUtil.dpToPx(context, 1));
            textView.setIncludeFontPadding(true);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            holder.ll_shop_tags.addView(textView);

            // As with the other list handlers, an empty detail list leaves the containers hidden.
            holder.ll_shop_tags.setVisibility(View.VISIBLE);
            holder.rl_shop_promotions.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 门店状态
     */
    private void processBusinessStatusLabel(ViewHolder holder, ShopLabelDetail shopLabelDetail) {
        // Uses the row's fixed text view, so if there are several status groups, the last one
        // processed sets the text.
        holder.tv_shop_business_status.setVisibility(View.VISIBLE);
        holder.tv_shop_business_status.setPadding(DisplayUtil.dpToPx(context, 2), 0,
                DisplayUtil.dpToPx(context, 2), DisplayUtil.dpToPx(context, 1));
        setGenerateTextLabel(shopLabelDetail, holder.tv_shop_business_status);
    }


    /**
     * 服务标签
     */
    private void processServerLabel(ViewHolder holder, ShopLabel shopLabel) {
        // Each detail becomes a 16dp square icon stretched with FIT_XY, with a 4dp gap to the
        // right. Unlike the discount, tag and timeliness handlers, this one does not show
        // rl_shop_promotions.
        if (shopLabel == null || shopLabel.getShopLabelDetails() == null) {
            return;
        }

        List<ShopLabelDetail> shopLabelDetails = shopLabel.getShopLabelDetails();

        for (ShopLabelDetail shopLabelDetail : shopLabelDetails) {
            ImageView imageView = new ImageView(context);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DisplayUtil.dpToPx(context, 16),
                    DisplayUtil.dpToPx(context, 16));
            lp.setMargins(
                    0,
                    0,
                    DisplayUtil.dpToPx(context, 4),
                    0);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(lp);

            GlideImageLoader.withContext(context).loadSimple(shopLabelDetail.getIconUrl(), imageView);

            holder.ll_tag_server_container.addView(imageView);
            // The container is shown only once at least one icon has been added.
            holder.ll_tag_server_container.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 门店时效标签
     */
    private void processTimelinessLabel(ViewHolder holder, ShopLabelDetail shopLabelDetail) {
        // Styles and fills the fixed timeliness view. If there are several timeliness groups, the
        // last one wins.
        setGenerateTextLabel(shopLabelDetail, holder.tag_timeliness);
        holder.tag_timeliness.setPadding(DisplayUtil.dpToPx(context, 2), 0,
                DisplayUtil.dpToPx(context, 2), DisplayUtil.dpToPx(context, 1));
        holder.tag_timeliness.setVisibility(View.VISIBLE);
        holder.rl_shop_promotions.setVisibility(View.VISIBLE);
    }


    /**
     * 春节不闭店
     */
    private void processSpringFestivalNoClosing(ViewHolder holder, ShopLabelDetail shopLabelDetail) {
        // Without an icon URL the view stays hidden from clearLabels, because visibility is set
        // only after this check.
        if (TextUtils.isEmpty(shopLabelDetail.getIconUrl())) {
            return;
        }
        holder.spring_festival_no_closing.setVisibility(View.VISIBLE);
        GlideImageLoader.withContext(context).loadSimple(shopLabelDetail.getIconUrl(), holder.spring_festival_no_closing);
    }


    /**
     * 绘制通用标签（边框，背景，文字）
     */
    private void setGenerateTextLabel(ShopLabelDetail shopLabelDetail, TextView textView) {
        // A new background is built on each call. The 0.5dp border and the fill are applied only
        // when their colors are given, and the 2dp corner radius is always applied.
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (!TextUtils.isEmpty(shopLabelDetail.getBorderColor())) {
            gradientDrawable.setStroke(DisplayUtil.dpToPx(context, 0.5f),
                    ColorUtil.parseColor(shopLabelDetail.getBorderColor(), 0));
        }
        if (!TextUtils.isEmpty(shopLabelDetail.getBackGroundColor())) {
            gradientDrawable.setColor(ColorUtil.parseColor(shopLabelDetail.getBackGroundColor(), 0));
        }
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(context, 2));
        textView.setBackground(gradientDrawable);
        // A null or empty label text becomes an empty string.
        textView.setText(TextUtils.isEmpty(shopLabelDetail.getText()) ? "" : shopLabelDetail.getText());
        // Without a text color, the view keeps its current color. For the fixed status and
        // timeliness views, that may be the color set on an earlier bind.
        if (!TextUtils.isEmpty(shopLabelDetail.getTextColor())) {
            textView.setTextColor(ColorUtil.parseColor(shopLabelDetail.getTextColor(), 0));
        }
        textView.setGravity(Gravity.CENTER);
    }


    /**
     * The field is read at click time, so setting the listener after rows are bound still takes
     * effect.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the position captured when the row was bound, together with that row's shop.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, ShopBean shop);
    }

    /**
     * Replaces the list and redraws every row. A null list shows no rows.
     */
    public void setShopList(List<ShopBean> shopList) {
        this.shopList = shopList;
        notifyDataSetChanged();
    }
}
