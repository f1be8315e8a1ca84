/*
 * Renders one store as a card for a map screen. The constructor that takes a ShopBean inflates the
 * card layout into this LinearLayout, looks up its child views and fills them from the bean.
 * bindView sets the picture, name, distance, order count, rating and suspension state. It then
 * clears every label area and passes the bean's label list to processLabels, which sends each
 * label to a helper chosen by its show position. The helpers share setGenerateTextLabel to draw
 * rounded, colored text badges, while the store-type badge is drawn to a bitmap and placed at the
 * front of the store name.
 */
package cn.DorteMex.Activity.stores.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.android.tire.R;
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
import cn.dortemex.util.DisplayUtil;

import java.util.List;

public class MapShopCardView extends LinearLayout {
    /**
     * 店铺距离
     */
    public TextView tv_item_activity_store_list_distance;

    /**
     * Separator between the order count and the score; bindView shows it only when both an order
     * description and a positive rating exist.
     */
    public View tv_item_activity_store_list_divider;

    /**
     * 总订单数
     */
    public TextView shop_total_order_number;

    /**
     * Unit text beside the order count, hidden together with the count when the order description
     * is empty.
     */
    public TextView tv_order_unit;

    /**
     * Unit text beside the score, shown only when the rating is above zero and hidden when the
     * placeholder text is shown.
     */
    public TextView tv_score_unit;

    /**
     * 总评价分数
     */
    public TextView shop_total_evaluation_score;

    /**
     * 车辆平均好评率
     */
    public TextView tv_vehicle_praise_rate;

    /**
     * 门店标签
     */
    public FlowLayout ll_shop_tags;

    /***
     * 是否进行时的活动
     */
    public LinearLayout list_shop_promotions;

    /***
     * 时效性活动标签
     */
    public TextView tag_timeliness;

    /***
     * 门店营业状态标签
     */
    public TextView tv_shop_business_status;

    /**
     * Row of 16dp service icons filled by processServerLabel; clearLabels empties and hides it
     * before each bind.
     */
    public LinearLayout ll_tag_server_container;

    /**
     * Icon shown only when a show-position 7 label carries a non-empty icon URL.
     */
    public ImageView spring_festival_no_closing;

    /***
     * 活动布局
     */
    public RelativeLayout rl_shop_promotions;

    /**
     * Store name; processShopTypeLabel reads its current text and replaces it with the badge
     * followed by that text.
     */
    public TextView tv_store_name;

    public TextView tv_navigation;

    /**
     * Clickable navigation area that setNavigationListener wires up.
     */
    public ViewGroup ll_navigation;

    public TextView tv_discount;

    /**
     * Clickable discount area that setDiscountListener wires up.
     */
    public ViewGroup ll_discount;

    /**
     * Shown only for a suspended store whose suspend status equals 2; hidden by default on each
     * bind.
     */
    public TextView tv_bookable;

    public ImageView iv_item_activity_store_list_head_pic;

    /**
     * 门店营业状态
     */
    public ImageView iv_item_activity_store_list_suspend_pic;

    /**
     * Extra container that bindView always hides at the end of a bind.
     */
    public FrameLayout store_view_extra;

    /**
     * Assigned only by the ShopBean constructor, before bindView runs, because bindView and every
     * label helper use it to load images and create views.
     */
    private Context context;


    private ShopBean shopBean;

    public MapShopCardView(Context context) {
        super(context);
    }

    public MapShopCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapShopCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor fills the card. inflate attaches the layout to this view, so the
     * returned root is this card. initView must run before bindView, because bindView writes into
     * the looked-up child views.
     */
    public MapShopCardView(Context context, ShopBean shopBean) {
        super(context);
        this.context = context;
        this.shopBean = shopBean;
        View inflate = LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.map_shop_card_view, this);
        initView(inflate);
        bindView(shopBean);
    }

    /**
     * Looks up each child by id. Most ids come from one R class and the navigation and discount
     * views from others, so each lookup must use the R class that matches its layout.
     */
    private void initView(View itemView) {
        tv_item_activity_store_list_distance = itemView.findViewById(R.id.tv_item_activity_store_list_distance);

        tv_item_activity_store_list_divider = itemView.findViewById(R.id.tv_item_activity_store_list_divider);

        shop_total_order_number = itemView.findViewById(R.id.shop_total_order_number);

        tv_order_unit = itemView.findViewById(R.id.tv_order_unit);

        tv_score_unit = itemView.findViewById(R.id.tv_score_unit);

        shop_total_evaluation_score = itemView.findViewById(R.id.shop_total_evaluation_score);

        tv_vehicle_praise_rate = itemView.findViewById(R.id.tv_vehicle_praise_rate);

        ll_shop_tags = itemView.findViewById(R.id.ll_shop_tags);

        list_shop_promotions = itemView.findViewById(R.id.list_shop_promotions);

        tag_timeliness = itemView.findViewById(R.id.tag_timeliness);

        tv_shop_business_status = itemView.findViewById(R.id.tv_shop_business_status);

        ll_tag_server_container = itemView.findViewById(R.id.ll_tag_server_container);

        spring_festival_no_closing = itemView.findViewById(R.id.spring_festival_no_closing);

        rl_shop_promotions = itemView.findViewById(R.id.rl_shop_promotions);
        tv_store_name = itemView.findViewById(R.id.tv_store_name);

        tv_bookable = itemView.findViewById(R.id.tv_bookable);

        iv_item_activity_store_list_head_pic = itemView.findViewById(R.id.iv_item_activity_store_list_head_pic);

        iv_item_activity_store_list_suspend_pic = itemView.findViewById(R.id.iv_item_activity_store_list_suspend_pic);
        store_view_extra=itemView.findViewById(R.id.store_view_extra);

        tv_navigation = itemView.findViewById(cn.DorteMex.android.R.id.tv_navigation);
        ll_navigation = itemView.findViewById(cn.DorteMex.android.R.id.shopMapView_navigation);

        tv_discount = itemView.findViewById(cn.dortemex.kf.R.id.tv_discount);
        ll_discount = itemView.findViewById(cn.DorteMex.android.R.id.shopMapView_more_discount);

    }

    /**
     * Returns at once on a null bean. The store name is set before processLabels runs because the
     * store-type badge is built in front of the name already shown. Labels are cleared first so
     * that binding again does not pile up old tags, rows or icons.
     */
    public void bindView(ShopBean item) {
        // 如果metadata不存在则不绑定,预防model报空
        if (item == null) return;
        //店铺信息
        ShopBaseInfo shopBaseInfo = item.getShopBaseInfo();
        //店铺图片
        if (!TextUtils.isEmpty(item.getShopListImage())) {
            GlideImageLoader.withContext(context).loadSimple(item.getShopListImage(), iv_item_activity_store_list_head_pic);
        }
        tv_store_name.setText(shopBaseInfo.getCarparName());

        //显示距离
        if (hasLocation() && !TextUtil.isBlankText(item.getShowDistance())) {
            tv_item_activity_store_list_distance.setText(item.getShowDistance());
            tv_item_activity_store_list_distance.setVisibility(VISIBLE);
        } else {
            tv_item_activity_store_list_distance.setVisibility(GONE);
        }

        // Defaults hold when statistics are missing: an empty order description hides the order
        // count, and a rating of 0 selects the no-score branch below.
        String installQuantityDesc = "";
        //总订单数
        Double commentRate = 0D;
        ShopStatistics shopStatistics = item.getStatistics();
        if (shopStatistics != null) {
            installQuantityDesc = shopStatistics.getInstallQuantityDesc();
            //总评价分数
            commentRate = shopStatistics.getCommentRate();
        }
        if (!TextUtils.isEmpty(installQuantityDesc)) {
            // For example, with an order description and a rating of 0 the count and its unit show
            // but the divider stays GONE; with a rating of 4.5 all three show.
            tv_item_activity_store_list_divider.setVisibility(commentRate > 0 ? VISIBLE : GONE);
            shop_total_order_number.setVisibility(VISIBLE);
            tv_order_unit.setVisibility(VISIBLE);
            shop_total_order_number.setText(installQuantityDesc);
        } else {
            tv_item_activity_store_list_divider.setVisibility(GONE);
            tv_order_unit.setVisibility(GONE);
            shop_total_order_number.setVisibility(GONE);
        }
        //门店评分
        if (commentRate > 0) {
            tv_score_unit.setVisibility(VISIBLE);
            // Any rating above zero is shown as two-decimal text through TextUtil with its unit
            // visible; zero or below shows the fixed placeholder text in a lighter color instead.
            shop_total_evaluation_score.setText(TextUtil.formatTwoDecimalsSafe(commentRate.doubleValue()));
            shop_total_evaluation_score.setTextColor(ColorUtil.parseColor("#ffdf3348", 0));
        } else {
            shop_total_evaluation_score.setText("暂无评分");
            tv_score_unit.setVisibility(GONE);
            shop_total_evaluation_score.setTextColor(ColorUtil.parseColor("#ffbfbfbf", 0));
        }

        if (!TextUtils.isEmpty(item.getVehiclePraiseRate())) {
            tv_vehicle_praise_rate.setVisibility(VISIBLE);
            tv_vehicle_praise_rate.setText(item.getVehiclePraiseRate());
        } else {
            tv_vehicle_praise_rate.setVisibility(GONE);
        }

        clearLabels();

        processLabels(item.getShopLabels());


        tv_bookable.setVisibility(GONE);//默认隐藏

        // The store is dimmed when its extend info has a non-zero suspend status or its business
        // status is 1. Both image checks below can match, and because the business-status check
        // runs second its opening-soon image is the one left shown.
        if ((item.getShopExtendInfo() != null && item.getShopExtendInfo().getSuspendStatus() != 0) ||
                shopBaseInfo.getBusinessStatus() == 1) {//暂停营业)

            iv_item_activity_store_list_head_pic.setAlpha(0.3f);
            iv_item_activity_store_list_suspend_pic.setVisibility(View.VISIBLE);

            if (item.getShopExtendInfo() != null &&
                    item.getShopExtendInfo().getSuspendStatus() != 0)
                iv_item_activity_store_list_suspend_pic.setImageResource(cn.DorteMex.android.R.drawable.icon_shop_cms_suspend);

            if (1 == shopBaseInfo.getBusinessStatus())
                iv_item_activity_store_list_suspend_pic.setImageResource(cn.DorteMex.android.R.drawable.ic_store_openning_soon);

            if (item.getShopExtendInfo() != null &&
                    item.getShopExtendInfo().getSuspendStatus() == 2) {
                tv_bookable.setVisibility(View.VISIBLE);
            } else {
                tv_bookable.setVisibility(View.GONE);
            }

        } else {
            // The non-suspended branch restores full alpha and hides the icon, since the same
            // views may have been dimmed by an earlier bind.
            iv_item_activity_store_list_head_pic.setAlpha(1f);
            iv_item_activity_store_list_suspend_pic.setVisibility(View.GONE);

        }
        store_view_extra.setVisibility(GONE);
    }

    /**
     * Hides every label area and removes the views the helpers added, so processLabels always
     * starts from an empty card. It does not touch the store name, which bindView sets again.
     */
    private void clearLabels() {
        ll_shop_tags.setVisibility(GONE);
        list_shop_promotions.setVisibility(GONE);
        tag_timeliness.setVisibility(GONE);
        tv_shop_business_status.setVisibility(GONE);
        ll_tag_server_container.setVisibility(GONE);
        ll_tag_server_container.removeAllViews();
        list_shop_promotions.removeAllViews();
        ll_shop_tags.removeAllViews();
        spring_festival_no_closing.setVisibility(GONE);
        rl_shop_promotions.setVisibility(GONE);
    }

    /**
     * Handles labels in list order and skips a label whose detail list is null. Show positions 1
     * to 7 each go to one helper and any other value is ignored. Positions 1, 5, 6 and 7 use only
     * the first detail and do nothing on an empty list, while 2, 3 and 4 add a view for each
     * detail. A second position 1 label puts another badge before the first, and a second position
     * 5 or 6 label overwrites the first.
     */
    private void processLabels(List<ShopLabel> shopLabels) {
        if (shopLabels == null) return;
        for (ShopLabel label : shopLabels) {
            List<ShopLabelDetail> shopLabelDetails = label.getShopLabelDetails();
            if (shopLabelDetails == null) continue;
            switch (label.getShowPosition()) {
                case 1://门店类型标签
                    if (shopLabelDetails.size() > 0)
                        processShopTypeLabel(shopLabelDetails.get(0));
                    break;
                case 2://文字标签
                    processTagLabel(label);
                    break;
                case 3://优惠
                    processDiscountLabel(label);
                    break;
                case 4://服务
                    processServerLabel(label);
                    break;
                case 5://营业状态
                    if (shopLabelDetails.size() > 0)
                        processBusinessStatusLabel(shopLabelDetails.get(0));
                    break;
                case 6://时效性
                    if (shopLabelDetails.size() > 0)
                        processTimelinessLabel(shopLabelDetails.get(0));
                    break;
                case 7://春节不打烊
                    if (shopLabelDetails.size() > 0)
                        processSpringFestivalNoClosing(shopLabelDetails.get(0));
                    break;
            }
        }
    }

    /**
     * 门店类型标签
     *
     * @param labelDetail
     */
    public void processShopTypeLabel(ShopLabelDetail labelDetail) {
        // The badge is placed in a white frame so that its bitmap has an opaque background behind
        // the rounded shape. The drawing cache must be on before convertViewToBitmap reads it.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.WHITE);

        TextView tv = new TextView(context);
        frameLayout.setDrawingCacheEnabled(true);
        setGenerateTextLabel(labelDetail, tv);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setPadding(DisplayUtil.dpToPx(context, 2), 0, DisplayUtil.dpToPx(context, 2), DisplayUtil.dpToPx(context, 1));
        frameLayout.addView(tv);

        Bitmap bitmap = convertViewToBitmap(frameLayout);
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The bounds match the measured frame so the span draws the badge at its natural size.
        drawable.setBounds(0, 0, frameLayout.getMeasuredWidth(), frameLayout.getMeasuredHeight());

        CenteredImageSpan drawableSpan = new CenteredImageSpan(drawable);

        // For example, label text "AB" and name "Shop" give "AB Shop", and the span covers
        // positions 0 to 2, so the two label characters are drawn as the badge image followed by a
        // space and the name. With empty label text the string is " Shop" with a zero-length span.
        String sss = (TextUtils.isEmpty(labelDetail.getText()) ? "" : labelDetail.getText()) + " " + tv_store_name.getText();
        SpannableStringBuilder string = new SpannableStringBuilder(sss);
        string.setSpan(drawableSpan, 0, TextUtils.isEmpty(labelDetail.getText()) ? 0 : labelDetail.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_store_name.setText(string);
    }

    /**
     * 文字标签
     *
     * @param shopLabel
     */
    private void processTagLabel(ShopLabel shopLabel) {
        if (shopLabel == null || shopLabel.getShopLabelDetails() == null)
            return;
        // Each detail becomes a 10sp badge with 4dp right and bottom margins in the FlowLayout,
        // and the promotions block is made visible as soon as one tag is added.
        for (ShopLabelDetail shopLabelDetail : shopLabel.getShopLabelDetails()) {
            TextView tv = new TextView(context);
            setGenerateTextLabel(shopLabelDetail, tv);
            MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(context, 4), DisplayUtil.dpToPx(context, 4));
            tv.setLayoutParams(layoutParams);
            tv.setPadding(DisplayUtil.dpToPx(context, 2), 0, DisplayUtil.dpToPx(context, 2),
                    DisplayUtil.dpToPx(context, 1));
            tv.setIncludeFontPadding(true);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ll_shop_tags.addView(tv);
            ll_shop_tags.setVisibility(VISIBLE);
            rl_shop_promotions.setVisibility(VISIBLE);
        }
    }

    /**
     * 优惠
     */
    private void processDiscountLabel(ShopLabel shopLabel) {
        if (shopLabel == null || shopLabel.getShopLabelDetails() == null)
            return;
        // Each detail becomes a horizontal row with a badge and, 3dp to its right, a 12sp line of
        // the detail's extend info. Rows are stacked in the promotions list with 4dp top margins.
        for (ShopLabelDetail shopLabelDetail : shopLabel.getShopLabelDetails()) {
            LinearLayout shopTagContainer = new LinearLayout(context);
            shopTagContainer.setGravity(Gravity.CENTER_VERTICAL);
            shopTagContainer.setOrientation(LinearLayout.HORIZONTAL);
            TextView tv = new TextView(context);
            tv.setPadding(DisplayUtil.dpToPx(context, 2), 0, DisplayUtil.dpToPx(context, 2),
                    DisplayUtil.dpToPx(context, 1));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TextView extend = new TextView(context);
            extend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            extend.setText(shopLabelDetail.getLabelExtendInfo());
            extend.setTextColor(ColorUtil.parseColor("#333333", 0));
            LinearLayout.LayoutParams extendLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            extendLayout.setMargins(DisplayUtil.dpToPx(context, 3), 0, 0, 0);
            extend.setLayoutParams(extendLayout);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DisplayUtil.dpToPx(context, 4), 0, 0);

            shopTagContainer.addView(tv);
            shopTagContainer.addView(extend);
            shopTagContainer.setLayoutParams(layoutParams);
            // Styling the badge after it is added still takes effect, since it only sets the
            // background, text and colors of the TextView.
            setGenerateTextLabel(shopLabelDetail, tv);
            list_shop_promotions.addView(shopTagContainer);
            list_shop_promotions.setVisibility(VISIBLE);
            rl_shop_promotions.setVisibility(VISIBLE);
        }
    }

    /**
     * 服务
     *
     * @param shopLabel
     */
    private void processServerLabel(ShopLabel shopLabel) {
        if (shopLabel == null || shopLabel.getShopLabelDetails() == null)
            return;
        // Each detail becomes a 16dp square icon with a 4dp right margin, stretched to fill by
        // FIT_XY and loaded from the detail's icon URL.
        for (ShopLabelDetail shopLabelDetail : shopLabel.getShopLabelDetails()) {
            ImageView imageView = new ImageView(context);
            int width = 16;
            int height = 16;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, width),
                    DisplayUtil.dpToPx(context, height));
            layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(context, 4), 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(layoutParams);
            GlideImageLoader.withContext(context).loadSimple(shopLabelDetail.getIconUrl(), imageView);
            ll_tag_server_container.addView(imageView);
            ll_tag_server_container.setVisibility(VISIBLE);
        }
    }

    /**
     * 时效性
     *
     * @param shopLabelDetail
     */
    private void processTimelinessLabel(ShopLabelDetail shopLabelDetail) {
        // Restyles the fixed timeliness view in place, so a later timeliness label overwrites an
        // earlier one rather than adding another.
        setGenerateTextLabel(shopLabelDetail, tag_timeliness);
        tag_timeliness.setPadding(DisplayUtil.dpToPx(context, 2), 0, DisplayUtil.dpToPx(context, 2),
                DisplayUtil.dpToPx(context, 1));
        tag_timeliness.setVisibility(VISIBLE);
        rl_shop_promotions.setVisibility(VISIBLE);
    }

    /**
     * 门店营业状态标签
     */
    private void processBusinessStatusLabel(ShopLabelDetail shopLabelDetail) {
        tv_shop_business_status.setVisibility(VISIBLE);
        tv_shop_business_status.setPadding(DisplayUtil.dpToPx(context, 2), 0, DisplayUtil.dpToPx(context, 2),
                DisplayUtil.dpToPx(context, 1));
        // The business status label uses the fixed view in the same way, so it shows at most one
        // status at a time.
        setGenerateTextLabel(shopLabelDetail, tv_shop_business_status);
    }

    /**
     * 春节不打烊标签
     */
    private void processSpringFestivalNoClosing(ShopLabelDetail shopLabelDetail) {
        // The icon stays hidden when the URL is empty.
        if (!TextUtils.isEmpty(shopLabelDetail.getIconUrl())) {
            spring_festival_no_closing.setVisibility(VISIBLE);
            GlideImageLoader.withContext(context).loadSimple(shopLabelDetail.getIconUrl(), spring_festival_no_closing);
        }
    }

    /**
     * Builds a rounded badge with 2dp corners. Border, fill and text color are applied only when
     * their strings are non-empty, so a missing text color keeps the TextView's current color. A
     * null or empty label text is shown as an empty string.
     */
    private void setGenerateTextLabel(ShopLabelDetail shopLabelDetail, TextView tv_label) {
        GradientDrawable shape = new GradientDrawable();
        if (!TextUtils.isEmpty(shopLabelDetail.getBorderColor()))
            shape.setStroke(DisplayUtil.dpToPx(context, 0.5f), ColorUtil.parseColor(shopLabelDetail.getBorderColor(), 0));
        if (!TextUtils.isEmpty(shopLabelDetail.getBackGroundColor()))
            shape.setColor(ColorUtil.parseColor(shopLabelDetail.getBackGroundColor(), 0));
        shape.setCornerRadius(DisplayUtil.dpToPx(context, 2));
        tv_label.setBackground(shape);
        tv_label.setText(TextUtils.isEmpty(shopLabelDetail.getText()) ? "" : shopLabelDetail.getText());
        if (!TextUtils.isEmpty(shopLabelDetail.getTextColor()))
            tv_label.setTextColor(ColorUtil.parseColor(shopLabelDetail.getTextColor(), 0));
        tv_label.setGravity(Gravity.CENTER);
    }

    /**
     * view转化为bitmap
     *
     * @param view 传入View
     * @return 返回Bitmap
     */
    public Bitmap convertViewToBitmap(View view) {
        // The view is detached, so it has no size until it is measured. UNSPECIFIED on both axes
        // lets it take its natural content size, and layout then places it at that size so the
        // drawing cache has something to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Returns the drawing cache, which holds a bitmap only when the view had its drawing cache
        // turned on, as processShopTypeLabel does.
        return view.getDrawingCache(false);
    }


    /**
     * A null listener is ignored, so it cannot clear a listener set earlier.
     */
    public void setNavigationListener(OnClickListener listener) {
        if (ll_navigation != null && listener != null) {
            ll_navigation.setOnClickListener(listener);
        }
    }

    public void setDiscountListener(OnClickListener listener) {
        if (ll_discount != null && listener != null) {
            ll_discount.setOnClickListener(listener);
        }
    }

    private boolean hasLocation() {
        // Both coordinates must be non-empty strings; if either one is missing the distance view
        // stays hidden.
        return !TextUtils.isEmpty(LocationHelper.getLatitude()) &&
                !TextUtils.isEmpty(LocationHelper.getLongitude());
    }

}
