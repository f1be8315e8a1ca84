/*
 * Renders one battery product card inside a list of cells and turns taps on its parts into named
 * events on the owning cell. cellInitialized takes the StorageBatteryEntity from a
 * StorageBatteryItemCell. postBindView reads that entity to fill texts, images, price tags,
 * service rows and the visibility of optional sections, and it stores the cell. onClick and the
 * service-row callbacks then report the cell's position through setEventData under one of the
 * public string keys. Binding depends on cellInitialized having run first: with no entity,
 * postBindView only registers the cell click handlers and hides the bottom line.
 */
package cn.DorteMex.Activity.battery.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Hub.HubStringUtil;
import cn.DorteMex.Activity.battery.ui.cell.StorageBatteryItemCell;
import cn.DorteMex.Activity.battery.widget.BatterActivityDialog;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.abtest.ABTestClient;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.battery.BatterySellingPoint;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.DorteMex.rn.tagText.TagTextView;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.ArrayList;
import java.util.List;
import cn.DorteMex.util.ColorUtil;

/**
 * Acts as the cell's view and also as the one click listener for its own child views; onClick
 * tells the children apart by view id.
 */
public class StorageBatteryItemView extends RelativeLayout implements CellLifecycleListener, View.OnClickListener {
    /**
     * Used for image loading, dp conversion and colour lookup, and onClick casts it to Activity to
     * build dialogs, so the two dialog cases need this view to be created with an Activity
     * context.
     */
    private Context context;

    private RelativeLayout lyt_parent;
    private RelativeLayout lytZeng;
    private TextView tvStorageSelect;
    private TagTextView txtStorageName;
    private ImageView imgStorageLogo;
    private ImageView imgPsoriasis;
    private TextView tvStorageBrand;
    private TextView txtStoargeLogo;
    private TextView txtStorageLogoName;
    private TextView txtStorageBName;
    private TextView txtStorageYear;
    private TextView txtStorageSize;
    private TextView txtZeng;
    private LinearLayout rlytSpeed;
    private TextView txtCouponState;
    private TextView tvCouponFullness;
    private THDesignPriceLayoutView thPriceLayoutView;
    private TextView txtStoargeBuy;
    private TextView txtUpdata;
    private TextView txtUpdateButton;
    private TextView txtCancelUpdate;
    private TextView txtCancelUpdateButton;
    private View vLine;
    private RelativeLayout lytUpdate;
    private RelativeLayout layoutListComment;
    private TextView tvListCommentName;
    private TextView tvListCommentContent;
    private LinearLayout llFactoryStoreDelivery;
    private ImageView ivFactoryStoreDelivery;

    /**
     * Set only by cellInitialized and read by postBindView and onClick; while it is null, binding
     * fills nothing and most click cases send no event.
     */
    private StorageBatteryEntity storageBatteryEntity;
    private View lineBottom;
    private LinearLayout llCouponFullness;
    private TextView tvStorageService;
    private RelativeLayout rlBatteryArrive;
    private ImageView ivProductBottomBg;
    private ImageView ivCommitmentLabel;
    private LinearLayout llArriveContent;
    private THDesignTextView tvArriveContent;

    /**
     * The layout is inflated into this view itself before initView runs, because findViewById can
     * only find the children after inflation.
     */
    public StorageBatteryItemView(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.item_activity_storage_battery_list_new, this);
        initView();
    }

    /**
     * Caches the child views once. The comment "more" icon and the comment text get their click
     * listener here, while the other listeners are attached during each bind.
     */
    private void initView() {
        lyt_parent = findViewById(R.id.lyt_parent);
        lytZeng = findViewById(R.id.lyt_zeng);
        imgStorageLogo = findViewById(R.id.img_storage_logo);
        imgPsoriasis = findViewById(R.id.img_psoriasis);
        tvStorageBrand = findViewById(R.id.tv_storage_brand);
        txtStoargeLogo = findViewById(R.id.txt_stoarge_logo);
        txtStorageName = findViewById(R.id.txt_storage_name);
        txtStorageLogoName = findViewById(R.id.txt_storage_logo_name);
        txtStorageBName = findViewById(R.id.txt_storage_b_name);
        txtStorageYear = findViewById(R.id.txt_storage_year);
        txtStorageSize = findViewById(R.id.txt_storage_size);
        tvStorageSelect = findViewById(R.id.tv_storage_select);
        txtZeng = findViewById(R.id.txt_zeng);
        rlytSpeed = findViewById(R.id.rlyt_speed);
        txtCouponState = findViewById(R.id.txt_coupon_state);
        llCouponFullness = findViewById(R.id.ll_coupon_fullness);
        tvCouponFullness = findViewById(R.id.tv_coupon_fullness);
        thPriceLayoutView = findViewById(R.id.th_price_layout_view);
        txtStoargeBuy = findViewById(R.id.txt_stoarge_buy);
        txtUpdata = findViewById(R.id.txt_updata);
        txtUpdateButton = findViewById(R.id.txt_update_button);
        lytUpdate = findViewById(R.id.lyt_update);
        vLine = findViewById(R.id.drive_line);
        lineBottom = findViewById(R.id.line_bottom_battery);
        txtCancelUpdate = findViewById(R.id.tx_cancel_update);
        txtCancelUpdateButton = findViewById(R.id.txt_cancel_update_button);
        layoutListComment = findViewById(R.id.layout_battery_list_comment);
        // The "more" icon is not kept in a field; its only job here is to send clicks to onClick.
        findViewById(R.id.icon_battery_list_comment_more).setOnClickListener(this);
        tvListCommentName = findViewById(R.id.tv_battery_list_comment_name);
        tvListCommentContent = findViewById(R.id.tv_battery_list_comment_content);
        tvListCommentContent.setOnClickListener(this);
        llFactoryStoreDelivery = findViewById(R.id.ll_factory_store_delivery);
        ivFactoryStoreDelivery = findViewById(R.id.iv_factory_store_delivery);
        tvStorageService = findViewById(R.id.tv_storage_service);
        rlBatteryArrive = findViewById(R.id.rl_battery_arrive);
        ivProductBottomBg = findViewById(R.id.iv_product_bottom_bg);
        ivCommitmentLabel = findViewById(R.id.iv_commitment_label);
        llArriveContent = findViewById(R.id.ll_arrive_content);
        tvArriveContent = findViewById(R.id.tv_arrive_content);
        lytImgLogo = findViewById(R.id.lyt_img_logo);
    }

    /**
     * Its top margin is switched between 0 and 12dp during bind, depending on whether the arrival
     * banner is shown.
     */
    private RelativeLayout lytImgLogo;
    /**
     * Stored by postBindView and used by onClick to send events; it is null before the first bind,
     * which is why most click cases check it.
     */
    private BaseCell cell;

    /**
     * 设置删除线
     */
    private void setTextStrike(TextView tv, String oldPrice) {
        tv.setTextColor(ColorUtil.parseColor("", ContextCompat.getColor(context, R.color.color999999)));
        tv.setText(StringUtil.buildStrikethroughText(oldPrice, "", false));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof StorageBatteryItemCell) {
            storageBatteryEntity = ((StorageBatteryItemCell) cell).getStorageBatteryEntity();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void postBindView(BaseCell cell) {
        this.cell = cell;
        // Registers the whole view with tag 1 and the brand label with tag 2; tag 3 is added
        // further down for the factory-delivery icon.
        cell.setOnClickListener(this, 1);
        cell.setOnClickListener(tvStorageBrand, 2);
        // A new drawable is made on every bind, so the stroke of a previously selected item cannot
        // carry over to this one. It is a rectangle with 8dp rounded corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The code's colours here are hidden (blank), which no colour parses: read with the theme's
        // colours as defaults, as the other pages read their hidden colours.
        gradientDrawable.setColor(ColorUtil.parseColor("", ContextCompat.getColor(context, R.color.white)));
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(context, 8));
        // Hidden first and shown again at the end only when both the upgrade section and the
        // comment section are hidden.
        lineBottom.setVisibility(View.GONE);
        if (storageBatteryEntity != null) {
            // These layout params are changed in place rather than replaced.
            RelativeLayout.LayoutParams lytImgLogoParams = (LayoutParams) lytImgLogo.getLayoutParams();
            RelativeLayout.LayoutParams txtStorageNameParams = (LayoutParams) txtStorageName.getLayoutParams();

            // The arrival banner appears only when the bottom-card image URL is present. The logo
            // and name then sit at top margin 0, because the banner takes the top of the card;
            // without the banner both get a 12dp top margin.
            if (storageBatteryEntity.getBatteryOnTimeArrive() != null &&
                    !TextUtils.isEmpty(storageBatteryEntity.getBatteryOnTimeArrive().getProductCardBottomUrl())) {
                rlBatteryArrive.setVisibility(VISIBLE);
                ImageLoader.with(context).load(storageBatteryEntity.getBatteryOnTimeArrive().getProductCardBottomUrl(), ivProductBottomBg);
                // Inside the banner, the commitment label and the service text are each shown only
                // when their own value is non-empty.
                if (!TextUtils.isEmpty(storageBatteryEntity.getBatteryOnTimeArrive().getCommitmentLabelImageUrl())) {
                    ivCommitmentLabel.setVisibility(VISIBLE);
                    ImageLoader.with(context).load(storageBatteryEntity.getBatteryOnTimeArrive().getCommitmentLabelImageUrl(), ivCommitmentLabel);
                } else {
                    ivCommitmentLabel.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(storageBatteryEntity.getBatteryOnTimeArrive().getServiceContent())) {
                    llArriveContent.setVisibility(VISIBLE);
                    // This listener is attached only when the service text is present, and
                    // postBindView stores the cell before this point.
                    llArriveContent.setOnClickListener(this);
                    String content = storageBatteryEntity.getBatteryOnTimeArrive().getServiceContent();
                    String showText;
                    // Text longer than 16 characters goes through HubStringUtil.appendSubstring
                    // with the range 0 to 16. For example, a 20-character text passes only its
                    // first 16 characters on. Text of 16 characters or fewer is shown unchanged.
                    if (content.length() > 16) {
                        StringBuilder tempBuilder = new StringBuilder();
                        showText = HubStringUtil.appendSubstring(content, 0, 16, tempBuilder, "");
                    } else {
                        showText = content;
                    }
                    tvArriveContent.setText(showText);
                } else {
                    llArriveContent.setVisibility(GONE);
                }
                lytImgLogoParams.topMargin = 0;
                txtStorageNameParams.topMargin = 0;
            } else {
                rlBatteryArrive.setVisibility(GONE);
                lytImgLogoParams.topMargin = DensityUtil.dp2px(context, 12);
                txtStorageNameParams.topMargin = DensityUtil.dp2px(context, 12);
            }

            // A selected item gets a 1dp stroke in the accent colour and shows the selection
            // label. An unselected item gets a stroke of width 0 and hides the label.
            if (storageBatteryEntity.isItemSelected()) {
                gradientDrawable.setStroke(DensityUtil.dp2px(context, 1), ColorUtil.parseColor("", ContextCompat.getColor(context, R.color.colorFF270A)));
                tvStorageSelect.setVisibility(View.VISIBLE);
            } else {
                gradientDrawable.setStroke(0, ColorUtil.parseColor("", ContextCompat.getColor(context, R.color.white)));
                tvStorageSelect.setVisibility(View.GONE);
            }
            lyt_parent.setBackground(gradientDrawable);

            ImageLoader.with(context).load(storageBatteryEntity.getBatteryIcon(), imgStorageLogo);
            // When the brand direct-supply value is non-blank, the name also gets the
            // direct-supply tag image with a right margin of 4.
            if (StringUtil.isBlank(storageBatteryEntity.getBrandDirectSupply())) {
                txtStorageName.setContent(storageBatteryEntity.getBatteryName())
                        .show();
            } else {
                txtStorageName.setContent(storageBatteryEntity.getBatteryName())
                        .setImgTag(setTagImg())
                        .setMarginRight(4)
                        .show();
            }
            // The logo text is hidden on every bind.
            txtStoargeLogo.setVisibility(View.GONE);
            if (TextUtils.isEmpty(storageBatteryEntity.getActivityImage())) {
                imgPsoriasis.setVisibility(View.GONE);
            } else {
                imgPsoriasis.setVisibility(VISIBLE);
                ImageLoader.with(context).load(storageBatteryEntity.getActivityImage(), imgPsoriasis);
            }
            if (TextUtils.isEmpty(storageBatteryEntity.getBrandAbbreviatio())) {
                tvStorageBrand.setVisibility(View.GONE);
            } else {
                tvStorageBrand.setVisibility(VISIBLE);
                tvStorageBrand.setText(storageBatteryEntity.getBrandAbbreviatio());
            }
            // Every style property of the capacity label is set on each bind, so nothing from an
            // earlier binding of this view remains.
            if (!TextUtils.isEmpty(storageBatteryEntity.getCapacity())) {
                txtStorageYear.setVisibility(View.VISIBLE);
                txtStorageYear.setText(storageBatteryEntity.getCapacity());
                txtStorageYear.setTextColor(ContextCompat.getColor(context, R.color.color_battery_text_default_black_light));
                txtStorageYear.setBackgroundResource(R.drawable.bg_stoarge_size);
                txtStorageYear.setPadding(DensityUtil.dp2px(context, 2), 0, DensityUtil.dp2px(context, 2), 0);
                txtStorageYear.setCompoundDrawables(null, null, null, null);
            } else {
                txtStorageYear.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(storageBatteryEntity.getQAContent())) {
                txtStorageSize.setVisibility(View.VISIBLE);
                txtStorageSize.setText(storageBatteryEntity.getQAContent());
            } else {
                txtStorageSize.setVisibility(View.GONE);
            }
            txtStorageLogoName.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(storageBatteryEntity.getSlogan())) {
                txtStorageBName.setVisibility(View.VISIBLE);
                txtStorageBName.setText(storageBatteryEntity.getSlogan());
            } else {
                txtStorageBName.setVisibility(View.GONE);
            }
            // Only the first selling point is shown. Tapping the row opens a dialog with that same
            // first entry's rules.
            if (storageBatteryEntity.getSellingPointList() != null && storageBatteryEntity.getSellingPointList().size() > 0) {
                lytZeng.setVisibility(View.VISIBLE);
                BatterySellingPoint batterySellingPoint = storageBatteryEntity.getSellingPointList().get(0);
                txtZeng.setText(batterySellingPoint.getTitle());

            } else {
                lytZeng.setVisibility(View.GONE);
            }
            // The listener is attached even when the row is hidden; onClick checks the list again
            // before acting.
            lytZeng.setOnClickListener(this);
            // The old rows are cleared first, so rebinding does not add duplicate rows.
            rlytSpeed.removeAllViews();
            if (storageBatteryEntity.getFastDeliveryServiceList() != null && storageBatteryEntity.getFastDeliveryServiceList().size() > 0) {
                rlytSpeed.setVisibility(View.VISIBLE);
                // Each delivery service gets its own row view, created with its index i. The first
                // row uses default layout params, and the later rows get a top margin of 8. For
                // example, with three services, rows 1 and 2 get the margin and row 0 does not.
                for (int i = 0; i < storageBatteryEntity.getFastDeliveryServiceList().size(); i++) {
                    StorageBatteryServiceView storageBatteryServiceView = new StorageBatteryServiceView(context);
                    FastDeliveryService fastDeliveryService = storageBatteryEntity.getFastDeliveryServiceList().get(i);
                    storageBatteryServiceView.setData(fastDeliveryService, new StorageBatteryServiceView.ServiceSelectListener() {
                        @Override
                        public void onSelected(int select) {
                            // The event payload is a two-element list: element 0 is the cell's
                            // position and element 1 is the value the row passes to onSelected.
                            List<Integer> lis = new ArrayList<>();
                            lis.add(cell.getPositionInContainer());
                            lis.add(select);
                            cell.setEventData(SERVICE_LISTENER, List.class, lis);
                        }
                    }, i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.topMargin = 8;
                    if (i == 0) {
                        rlytSpeed.addView(storageBatteryServiceView);
                    } else {
                        rlytSpeed.addView(storageBatteryServiceView, params);
                    }
                }
            } else {
                rlytSpeed.setVisibility(View.GONE);
            }
            // Hidden here and shown again further down only when the entity says no coupon can be
            // used.
            txtCouponState.setVisibility(View.GONE);
            txtStoargeBuy.setText(StringUtil.isBlank(storageBatteryEntity.getCouponRuleGuId()) ? "" : "");
            // Chooses the price tag. When priceLevel is null, the black-card flag decides between
            // the black tag and a plain or cleared tag. Otherwise level 1 gives the black tag,
            // level 2 gives the super-VIP tag, and any other level gives a plain text tag, or no
            // tag when the description is empty. For example, priceLevel 2 gives the super-VIP tag
            // whatever the black-card flag is.
            if (storageBatteryEntity.getPriceLevel() == null) {
                if (storageBatteryEntity.getBlackCardPriceFlg()) {
                    thPriceLayoutView.setBlackTag(storageBatteryEntity.getTakePriceDesc());
                } else {
                    if (TextUtils.isEmpty(storageBatteryEntity.getTakePriceDesc())) {
                        thPriceLayoutView.clearTag();
                    } else {
                        thPriceLayoutView.setCommonTextTag("", false, storageBatteryEntity.getTakePriceDesc());
                    }
                }
            } else {
                if (storageBatteryEntity.getPriceLevel() == 1) {
                    thPriceLayoutView.setBlackTag(storageBatteryEntity.getTakePriceDesc());
                } else if (storageBatteryEntity.getPriceLevel() == 2) {
                    thPriceLayoutView.setSuperVipTag(storageBatteryEntity.getTakePriceDesc());
                } else {
                    if (TextUtils.isEmpty(storageBatteryEntity.getTakePriceDesc())) {
                        thPriceLayoutView.clearTag();
                    } else {
                        thPriceLayoutView.setCommonTextTag("", false, storageBatteryEntity.getTakePriceDesc());
                    }
                }
            }

            String price;
            // The sale price is the take price when it is not blank; otherwise it is the battery
            // price turned into a string.
            if (StringUtil.isBlank(storageBatteryEntity.getTakePrice())) {
                price = String.valueOf(storageBatteryEntity.getBatteryPrice());
            } else {
                price = storageBatteryEntity.getTakePrice();
            }
            // The reference price is formatted only when it is non-empty. The last argument of
            // setComparePrice is true only when the batteryListPrice A/B test is not open.
            String oldPrice = "";
            if (!TextUtils.isEmpty(storageBatteryEntity.getReferencePrice())) {
                oldPrice = StringUtil.formatPrice(storageBatteryEntity.getReferencePrice());
            }
            thPriceLayoutView.setSalePrice(price, "");
            thPriceLayoutView.setComparePrice(storageBatteryEntity.getInstallPriceDesc(), oldPrice, !ABTestClient.getInstance().isOpen(ABTestCode.batteryListPrice));

            if (!storageBatteryEntity.getCanUseCouponFlg()) {
                txtCouponState.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isBlank(storageBatteryEntity.getCouponTag())) {
                llCouponFullness.setVisibility(View.VISIBLE);
                tvCouponFullness.setText(storageBatteryEntity.getCouponTag());
            } else {
                llCouponFullness.setVisibility(View.GONE);
            }
            // The delivery row is hidden only when the factory-ship tag is off and at least one
            // service time is missing. For example, with the tag off and both times present, the
            // row shows with the icon hidden and the text "start-end". With the tag on and the
            // times missing, the icon shows and the time text is hidden.
            if (!storageBatteryEntity.isWhetherShowFactoryShipTag() &&
                    (TextUtils.isEmpty(storageBatteryEntity.getServiceStartTime()) || TextUtils.isEmpty(storageBatteryEntity.getServiceEndTime()))) {
                llFactoryStoreDelivery.setVisibility(View.GONE);
            } else {
                llFactoryStoreDelivery.setVisibility(View.VISIBLE);
                ivFactoryStoreDelivery.setVisibility(storageBatteryEntity.isWhetherShowFactoryShipTag() ? VISIBLE : GONE);
                ivFactoryStoreDelivery.setOnClickListener(this);
                // The icon is registered with the cell under tag 3, in addition to its own click
                // listener.
                cell.setOnClickListener(ivFactoryStoreDelivery, 3);
                if (!TextUtils.isEmpty(storageBatteryEntity.getServiceStartTime()) && !TextUtils.isEmpty(storageBatteryEntity.getServiceEndTime())) {
                    tvStorageService.setVisibility(VISIBLE);
                    tvStorageService.setText("" + storageBatteryEntity.getServiceStartTime() + "-" + storageBatteryEntity.getServiceEndTime());
                } else {
                    tvStorageService.setVisibility(GONE);
                }
            }

            // The vehicle brand label shows only when the brand is non-blank. Its text depends on
            // isDefault being exactly 0; a null isDefault takes the other branch.
            if (StringUtil.isBlank(storageBatteryEntity.getCommentVehicleBrand())) {
                tvListCommentName.setVisibility(View.GONE);
            } else {
                tvListCommentName.setVisibility(View.VISIBLE);
                tvListCommentName.setText(storageBatteryEntity.getIsDefault() != null
                        && storageBatteryEntity.getIsDefault() == 0
                        ? storageBatteryEntity.getCommentVehicleBrand() + "" : "");
            }
            if (StringUtil.isBlank(storageBatteryEntity.getLatestComment())) {
                tvListCommentContent.setVisibility(View.GONE);
            } else {
                tvListCommentContent.setVisibility(View.VISIBLE);
                tvListCommentContent.setText(storageBatteryEntity.getLatestComment());
            }
            // The comment section follows the comment text alone, so a vehicle brand with no
            // comment does not show the section.
            layoutListComment.setVisibility(tvListCommentContent.getVisibility() == GONE ? GONE : VISIBLE);
            // When the upgrade section shows, its divider is visible only if the comment section
            // is hidden. canLevelUp chooses between the upgrade text with its button and the
            // cancel text. leveledUp controls the cancel button on its own. The upgrade text is
            // replaced only when displayAd is non-empty; otherwise it keeps whatever text it
            // already had.
            if (storageBatteryEntity.isDisplayLevelUp()) {
                lytUpdate.setVisibility(View.VISIBLE);
                vLine.setVisibility(layoutListComment.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (storageBatteryEntity.isCanLevelUp()) {
                    txtUpdata.setVisibility(View.VISIBLE);
                    txtUpdateButton.setVisibility(View.VISIBLE);
                    txtCancelUpdate.setVisibility(View.GONE);
                } else {
                    txtUpdata.setVisibility(View.GONE);
                    txtUpdateButton.setVisibility(View.GONE);
                    txtCancelUpdate.setVisibility(View.VISIBLE);
                }
                if (storageBatteryEntity.isLeveledUp()) {
                    txtCancelUpdateButton.setVisibility(View.VISIBLE);
                } else {
                    txtCancelUpdateButton.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(storageBatteryEntity.getDisplayAd())) {
                    txtUpdata.setText(storageBatteryEntity.getDisplayAd());
                }
            } else {
                lytUpdate.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            }
            // The bottom line is shown only when both the upgrade section and the comment section
            // are hidden.
            if (lytUpdate.getVisibility() == GONE && layoutListComment.getVisibility() == GONE) {
                lineBottom.setVisibility(View.VISIBLE);
            }

            // These listeners are attached only when an entity is bound.
            txtUpdateButton.setOnClickListener(this);
            txtCancelUpdateButton.setOnClickListener(this);
            txtStoargeBuy.setOnClickListener(this);
            txtStoargeLogo.setOnClickListener(this);
        }
    }

    /**
     * Event keys passed to the cell's setEventData. Every key except SERVICE_LISTENER carries the
     * cell's position as an Integer; SERVICE_LISTENER carries a List of position and selection.
     */
    public static final String ZENG_LISTENER = "zengListener";
    public static final String BUY = "buy";
    public static final String UPDATE = "updata";
    public static final String CANCEL_UPDATE = "cancel_updata";
    public static final String SERVICE_LISTENER = "service_listener";
    public static final String COMMENT_SENSOR = "comment_sensor";
    public static final String COMMENT_MORE_SENSOR = "comment_more_sensor";
    public static final String ARRIVE_CONTENT_CLICK = "arrive_content_click";

    /**
     * Returns the drawable resource for the direct-supply tag shown after the battery name.
     */
    private int setTagImg() {
        return R.drawable.img_brand_direct_supply;
    }

    /**
     * Nothing is released on unbind; the cell reference, the entity and the listeners stay until
     * the next bind.
     */
    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_stoarge_logo:
                if (storageBatteryEntity != null
                        && !TextUtils.isEmpty(storageBatteryEntity.getBrandAuthorizedImage())) {
                    // The dialog shows the brand authorisation image and is built on the context
                    // cast to Activity.
                    new BatterActivityDialog.Builder((Activity) context)
                            .setLogoUrl(storageBatteryEntity.getBrandAuthorizedImage())
                            .build().show();
                }
                break;
            case R.id.lyt_zeng:
                // The dialog is shown even without a bound cell; the position event is sent only
                // when a cell exists.
                if (storageBatteryEntity != null && storageBatteryEntity.getSellingPointList() != null && storageBatteryEntity.getSellingPointList().size() > 0) {
                    BatterActivityDialog batterActivityDialog = new BatterActivityDialog.Builder((Activity) context).
                            setContent(storageBatteryEntity.getSellingPointList().get(0).getRules()).build();
                    batterActivityDialog.show();
                    if (cell != null) {
                        cell.setEventData(ZENG_LISTENER, Integer.class, cell.getPositionInContainer());
                    }
                }
                break;
            case R.id.txt_stoarge_buy:
                if (cell != null && storageBatteryEntity != null) {
                    cell.setEventData(BUY, Integer.class, cell.getPositionInContainer());
                }
                break;
            case R.id.txt_update_button:
                if (cell != null && storageBatteryEntity != null) {
                    cell.setEventData(UPDATE, Integer.class, cell.getPositionInContainer());
                }
                break;
            case R.id.txt_cancel_update_button:
                if (cell != null && storageBatteryEntity != null) {
                    cell.setEventData(CANCEL_UPDATE, Integer.class, cell.getPositionInContainer());
                }
                break;
            case R.id.icon_battery_list_comment_more:
            case R.id.tv_battery_list_comment_content:
                // A fast repeated click sends no event. The pressed state of the comment text
                // decides which key is sent: a press on the text gives COMMENT_SENSOR, and a press
                // on the "more" icon gives COMMENT_MORE_SENSOR.
                if (ClickUtil.isFastClick()) break;
                if (storageBatteryEntity != null) {
                    if (cell != null) {
                        cell.setEventData(tvListCommentContent.isPressed() ? COMMENT_SENSOR : COMMENT_MORE_SENSOR, Integer.class, cell.getPositionInContainer());
                    }
                }
                break;
            case R.id.ll_arrive_content:
                // This case does not check the entity or the cell; its listener is attached only
                // during a bind that has both.
                cell.setEventData(ARRIVE_CONTENT_CLICK, Integer.class, cell.getPositionInContainer());
                break;
            default:
                break;
        }
        // Reports the click to the analytics helper for every click this view handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
