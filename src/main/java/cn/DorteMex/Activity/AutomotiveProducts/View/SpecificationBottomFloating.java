/*
 * A bottom sheet for a product page that collects the buyer's choices: colour and size, quantity,
 * an install service with its store, and an instalment plan. It also shows the price and whether
 * the chosen vehicle fits the product. The host feeds it through setProductInfo, bindPrice,
 * setStockInfo, setCarModel and similar setters. Each setter starts a presenter load whose
 * callback (applyColorSizeData, showServices, showStages, onVehicleMatchResult,
 * onServiceShopLoaded, onShopDetailLoaded) redraws one section. Every outward event goes through
 * SpecificationCallback. Views are bound in bindContentView, so any method that touches a view
 * relies on that call having run and on unbindViews not having run yet. Before an order is placed,
 * validateBeforeSubmit checks the limit, the colour and size, the vehicle and the service, in that
 * order.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProductPid;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceShopReq;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchCarData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Products;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Services;
import cn.DorteMex.Activity.AutomotiveProducts.MatchingProductActivity;
import cn.DorteMex.Activity.AutomotiveProducts.utils.ColorSizeFilter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.View.ColorSizeFlowLayout;
import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.Activity.Hub.View.ColorSizeTagAdapter;
import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderPay.AilPayInstalmentHelper;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CPServices;
import cn.DorteMex.domain.CPServicesData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.HuabeiStageBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.PagePropertiesCache;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.view.textview.MoneyView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ColorUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import contract.AutomotiveProductContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Fields such as context, contentView, linearLayout, isAnimating and isShowing, and the methods
 * isShow() and init(), are not declared here, so they come from BaseFloatinglayer. show and hide
 * drive the open and closed states through those inherited flags.
 */
public class SpecificationBottomFloating extends BaseFloatinglayer {
    public static final String EMPTY_COLOR_KEY = "";
    public static final String EMPTY_SIZE_KEY = "";
    public static final String EMPTY_TYPE_KEY = "";

    /**
     * Every network load goes through this presenter, and each call passes a callback that routes
     * the result to one handler here. For example, loadColorSize goes to applyColorSizeData and
     * loadCpServices goes to showServices.
     */
    private AutomotiveProductContract.Presenter dataRequester;
    /**
     * refreshGroupBuy and refreshSelection raise this flag. applyColorSizeData lowers it and,
     * while it is up, finishes with either refreshPriceAndCount or refreshAll. setSelectedOptions
     * also reads it, so a call with no colour and no size still reloads instead of hiding both
     * rows.
     */
    private boolean pendingRefresh = false;
    private ImageLoader imageLoader;
    /**
     * Store mode picks which store row appears: the store card llStoreInfo or the chooser row
     * mLlMenDianDialog. It also allows the one-time animated scroll on the first layout, and it
     * gates the onServiceChanged report in selectService.
     */
    private boolean isStoreMode;

    private ArrayList<String> images;

    private LayoutInflater layoutInflater;

    /**
     * colorKey and sizeKey are the variant keys reported through onSpecChanged. The constructor
     * seeds them, and a colour or size pick replaces them with the first two entries returned by
     * ColorSizeFilter.
     */
    private String sizeKey;
    private SpecificationCallback listener;
    private String colorKey;
    private String categoryLevel1;
    private String categoryLevel2;
    /**
     * Set true by showNoCarState and showVehicleNoMatchInfo, and cleared by a match or an
     * incompatible result. validateVehicle and notifyVehicleState read it to choose a message or a
     * callback.
     */
    private boolean vehicleNotFit = false;
    private String categoryLevel3;
    private PriceModule priceModule;

    /**
     * The count shown in mTvBuyNumDialog, starting at 1. setProductInfo puts it back to 1 unless
     * the user has changed it, and updateQuantityLimit forces it to 0 when the limit is 0.
     */
    private int quantity = 1;

    private Unbinder unbinder;

    @BindView(R.id.ll_chepin)
    LinearLayout llChepin;
    @BindView(R.id.iv_dialog_timeliness)
    ImageView ivTireInfoTimeliness;
    @BindView(R.id.tv_dialog_timeliness_des)
    TextView tvTimelinessDes;
    @BindView(R.id.ll_dialog_timeliness_root)
    LinearLayout llTimelinessRoot;
    @BindView(R.id.ll_dialog_store_info)
    LinearLayout llDialogStoreInfo;
    @BindView(R.id.img_dialog_store)
    ImageView imgDialogStore;
    @BindView(R.id.tv_dialog_store_name)
    TuhuBoldTextView tvDialogStoreName;
    @BindView(R.id.tv_dialog_store_address)
    TextView tvDialogStoreAddress;
    @BindView(R.id.tv_dialog_store_distance)
    TextView tvDialogStoreDistance;
    @BindView(R.id.ll_maintenance_chepin)
    LinearLayout llMaintenanceChepin;
    /**
     * Exposed through getBottomBtnLayout. selectService calls showDialogBtnOk on it when the
     * chosen service changes outside group-buy mode.
     */
    @BindView(R.id.bottom_btn_layout)
    BottomBtnLayout bottomBtnLayout;
    @BindView(cn.dortemex.kf.R.id.car_guige_cancle)
    View carGuigeCancle;
    /**
     * setImages loads the first image here. A click on it opens the whole list in PhotoViewUI.
     */
    @BindView(R.id.HeadImage)
    ImageView mHeadImage;
    /*车辆*/
    @BindView(R.id.ll_dialog_car_info)
    RelativeLayout llCarInfo;
    @BindView(R.id.tv_dialog_car_info)
    TextView tvCarInfo;
    @BindView(R.id.cp_car_name)
    TextView mCarNameDialog;
    @BindView(R.id.cx_tishi)
    TextView mVehicleTipDialog;
    @BindView(R.id.tv_cx_img)
    TextView mVehicleImgDialog;
    @BindView(R.id.cx_tishi_click)
    TextView mVehicleTipClickDialog;

    //车辆已经选择一个历史车型
    @BindView(R.id.ll_activity_car_goods_car_match)
    LinearLayout mLlCarMatchDialog;

    /*车辆*/
    //门店

    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @BindView(R.id.img_store)
    ImageView imgStore;
    @BindView(cn.DorteMex.android.tire.R.id.tv_store_name)
    TuhuBoldTextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_distance)
    TextView tvStoreDistance;

    @BindView(R.id.ll_activity_car_goods_nocar_match)
    LinearLayout mNoCar2LveDialog;

    @BindView(R.id.tip)
    TextView mTip;

    /**
     * The service tag view currently painted as selected. selectService repaints it gray before
     * painting the newly clicked tag, and requestServices clears it when the service list is
     * rebuilt.
     */
    private View selectedView;

    //门店
    @BindView(R.id.md_layout)
    LinearLayout mLlMenDianDialog;
    @BindView(R.id.md_text)
    TextView mChooseMenDianText;
    @BindView(R.id.md_click_layout)
    View mChooseMenDianClick;
    //服务
    @BindView(R.id.Services_layout)
    LinearLayout mLlServiceParentDialog;
    @BindView(R.id.Services_flowlayout)
    FlowLayout mFlServiceItem;

    //车品规格
    //选择颜色
    @BindView(R.id.flowlayout_car_detail_selected_color)
    StandardFlowLayout mColorFlowLayout;
    //选择尺寸
    @BindView(R.id.flowlayout_car_detail_selected_size)
    StandardFlowLayout mSizeFlowLayout;
    @BindView(R.id.car_detail_selected_color)
    LinearLayout mLlSelectedColorDialog;
    @BindView(R.id.car_detail_selected_size)
    LinearLayout mLlSelectedSizeDialog;
    @BindView(R.id.tv_car_detail_selected_to_choose_color)
    TextView mTvToChooseColor;
    @BindView(R.id.tv_car_detail_selected_to_choose_size)
    TextView mTvToChooseSize;
    @BindView(R.id.select_text)
    TextView mTvSelectedDialog;
    @BindView(R.id.price)
    MoneyView mTvPriceDialog;
    @BindView(R.id.rl_six_stages)
    RelativeLayout mRlSixStages;
    @BindView(R.id.rl_three_stages)
    RelativeLayout mRlThreeStages;
    @BindView(R.id.rl_twelve_stages)
    RelativeLayout mRlTwelveStages;
    @BindView(R.id.tv_six_stages)
    TextView mTvSixStages;
    @BindView(R.id.tv_three_stages)
    TextView mTvThreeStages;
    @BindView(R.id.tv_twelve_stages)
    TextView mTvTwelveStages;
    @BindView(R.id.tv_six_stages_fee)
    TextView mTvSixStagesFee;
    @BindView(R.id.tv_three_stages_fee)
    TextView mTvThreeStagesFee;
    @BindView(R.id.tv_twelve_stages_fee)
    TextView mTvTwelveStagesFee;
    @BindView(R.id.ll_car_goods_purchase_stage_root)
    LinearLayout mLlCarGoodsPurchaseStageRoot;
    @BindView(R.id.pingtuan_text)
    TextView pingtuanText;
    @BindView(R.id.old_price)
    MoneyView mTvOldPriceDialog;
    @BindView(R.id.buy_amount)
    TextView mTvBuyNumDialog;
    @BindView(cn.dortemex.kf.R.id.center)
    XGGScrollView mXGGScrollViewDialog;
    @BindView(R.id.RemarkLayout)
    View mLlVehicleRemarkDialog;
    @BindView(R.id.tv_pre_sell_tip)
    TextView mTvPreSellTip;

    //新的
    @BindView(R.id.new_car_detail_price)
    RelativeLayout rvNewCarDetailPrice;
    @BindView(R.id.rl_price_top_desc)
    RelativeLayout rlPriceTopDesc;
    @BindView(R.id.tv_price_top_desc)
    TextView tvPriceTopDesc;
    @BindView(R.id.img_price_top_arrow)
    ImageView imgPriceTopArrow;
    @BindView(R.id.ll_new_sale_price)
    LinearLayout llNewSalePrice;
    @BindView(R.id.tv_money_tag)
    TextView tvMoneyTag;
    @BindView(R.id.tv_new_sale_price)
    TextView tvNewSalePrice;
    @BindView(R.id.tv_start_name)
    TextView tvStartName;
    @BindView(R.id.ll_new_market_price)
    LinearLayout llNewMarketPrice;
    @BindView(R.id.tv_new_market_price)
    TextView tvNewMarketPrice;
    @BindView(R.id.tv_market_start_name)
    TextView tvMarketStartName;

    //老的
    @BindView(R.id.ll_old_car_detail_price)
    LinearLayout llOldCarDetailPrice;
    @BindView(R.id.tv_dialog_start_price_suffix)
    TextView tvDialogStartPriceSuffix;
    @BindView(R.id.tv_old_start_price_suffix)
    TextView tvOldStartPriceSuffix;
    @BindView(R.id.tv_black_card_price)
    BlackCardTextView mTvBlackCardPrice;

    @BindView(cn.DorteMex.android.tire.R.id.tv_arrow_right)
    IconFontTextView tvArrowRight;

    /**
     * Sets the mode flag first, because loadColorSize sends the group id and setPriceModule picks
     * its layout from isGroupBuy. setSelectedOptions then reloads colour and size with
     * pendingRefresh up, so the reload ends in refreshPriceAndCount or refreshAll. Last, the saved
     * promotion values are applied again; in group mode they always take the old-price branch,
     * which ends with updatePriceDisplay.
     */
    public void refreshGroupBuy(boolean groupStatus) {
        isGroupBuy = groupStatus;
        pendingRefresh = true;
        setSelectedOptions(colorName, sizeName);
        setPriceModule(promotionId, promotionType, promotionTag, priceModule);
    }

    /**
     * Redraws the price, re-applies the quantity limit and opens the sheet. applyColorSizeData
     * calls it after a pending refresh.
     */
    public void refreshPriceAndCount() {
        updatePriceDisplay();
        updateQuantityLimit();
        show();
    }

    /**
     * The checks run in a fixed order, and the first failure shows a message and scrolls to its
     * section. A limit failure only shows a tip. Colour or size scrolls to just below the vehicle
     * block. Vehicle scrolls to the top. Service scrolls past the colour and size rows.
     */
    public boolean validateBeforeSubmit() {
        // 限购验证
        if (maxQuantity != -1 && (maxQuantity == 0 || quantity > maxQuantity)) {
            NotifyMsgHelper.showTip(context, "亲，您的购买数量超过限制啦", false);
            return false;
        }
        if (!validateColorSize()) {
            scrollToRemark();
            return false;
        }
        if (!validateVehicle()) {
            scrollToTop();
            return false;
        }
        if (!checkServiceSelected()) {
            scrollToSelections();
            return false;
        }
        return true;
    }

    /**
     * The result is applied only if the store card is still visible, because store mode or the
     * chosen service may have changed while the load ran. A null result keeps the host uninformed
     * but still draws the placeholder through bindShopInfo.
     */
    private void onServiceShopLoaded(Shop result) {
        if (llStoreInfo.getVisibility() == View.VISIBLE) {
            shop = result;
            if (listener != null && result != null) {
                listener.onShopInfoChanged(result.getShopId(), result.getDistance());
            }
            bindShopInfo(result, true);
        }
    }

    /**
     * The unbinder is kept so unbindViews can release the bindings. The store section is shown
     * from the current isStoreMode, which is false by default, so the chooser row appears first.
     * The adapters are created here, so applyColorSizeData needs this call to have run before it
     * calls setData.
     */
    @Override
    public void bindContentView(ViewGroup viewGroup) {
        unbinder = ButterKnife.bind(this, viewGroup);
        tvArrowRight.setVisibility(View.VISIBLE);
        showStoreSection(true);

        mTvBuyNumDialog.setText(String.valueOf(quantity));
        setupFlowLayouts();
        createFlowAdapters();
    }

    /**
     * The two adapters draw tags the same way. The selected value gets the red background at full
     * opacity, and the other tags get the gray background. A gray tag is dimmed to 0.3 when the
     * cross list for the other axis is non-empty and lacks the value. For example, once size L is
     * picked and colorsForSize is [Red], a Blue colour tag is drawn at 0.3 while Red stays at 1.
     */
    private void createFlowAdapters() {
        colorFlowAdapter = new ColorSizeTagAdapter<String>() {

            @Override
            public View getView(ColorSizeFlowLayout parent, int position, String value) {
                final TextView tv = (TextView) layoutInflater.inflate(R.layout.color_size_textview, mColorFlowLayout, false);
                // This runs on every getView, so the "choose a colour" hint follows the selection
                // each time notifyDataChanged redraws the tags.
                mTvToChooseColor.setVisibility(!TextUtils.isEmpty(selectedColor) ? View.GONE : View.VISIBLE);
                //判断是否是最后选中的item
                if (!TextUtils.isEmpty(value) && TextUtils.equals(value, selectedColor)) {
                    tv.setTextColor(ColorUtil.parseColor("", tv.getCurrentTextColor()));
                    tv.setBackgroundResource(R.drawable.shape_specification_choosed_red);
                    tv.setAlpha(1f);
                } else {
                    tv.setTextColor(ColorUtil.parseColor("", tv.getCurrentTextColor()));
                    tv.setBackgroundResource(R.drawable.shape_specification_no_choosed_gray);
                    // An empty or null cross list means nothing narrows the choice yet, so every
                    // unselected tag stays fully opaque.
                    if (!TextUtils.isEmpty(value) && colorsForSize != null && !colorsForSize.isEmpty()) {
                        if (colorsForSize.contains(value)) {
                            tv.setAlpha(1f);
                        } else {
                            tv.setAlpha(0.3f);
                        }
                    } else {
                        tv.setAlpha(1f);
                    }
                }

                tv.setText(value);
                return tv;
            }
        };

        sizeFlowAdapter = new ColorSizeTagAdapter<String>() {
            @Override
            public View getView(ColorSizeFlowLayout parent, int position, String value) {
                final TextView tv = (TextView) layoutInflater.inflate(R.layout.color_size_textview, mSizeFlowLayout, false);
                mTvToChooseSize.setVisibility(!TextUtils.isEmpty(selectedSize) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(value) && TextUtils.equals(value, selectedSize)) {
                    tv.setTextColor(ColorUtil.parseColor("", tv.getCurrentTextColor()));
                    tv.setBackgroundResource(R.drawable.shape_specification_choosed_red);
                    tv.setAlpha(1f);
                } else {
                    tv.setTextColor(ColorUtil.parseColor("", tv.getCurrentTextColor()));
                    tv.setBackgroundResource(R.drawable.shape_specification_no_choosed_gray);
                    if (!TextUtils.isEmpty(value) && sizesForColor != null && !sizesForColor.isEmpty()) {
                        if (sizesForColor.contains(value)) {
                            tv.setAlpha(1f);
                        } else {
                            tv.setAlpha(0.3f);
                        }
                    } else {
                        tv.setAlpha(1f);
                    }
                }

                tv.setText(value);
                return tv;
            }
        };
        //设置适配器给控件
        mColorFlowLayout.setAdapter(colorFlowAdapter);
        mSizeFlowLayout.setAdapter(sizeFlowAdapter);
    }

    /**
     * Each flow layout allows a single selection. Both listeners pass the selected set on to the
     * matching handler, which reads only its first position.
     */
    private void setupFlowLayouts() {
        mColorFlowLayout.setMaxSelectCount(1);
        mSizeFlowLayout.setMaxSelectCount(1);

        mColorFlowLayout.setOnSelectListener((selectPosSet, position) -> {
            onColorSelected(selectPosSet, position);
        });

        mSizeFlowLayout.setOnSelectListener((selectPosSet, position) -> {
            onSizeSelected(selectPosSet, position);
        });
    }

    /**
     * The price module is applied with empty promotion strings, so those saved values are
     * overwritten. After that, a quantity the user changed by hand makes the method return at
     * once. In that case quantity, stage choice, colour and size, services and stages all stay as
     * they were.
     */
    public void setProductInfo(String productId, String price, String colorName, String sizeName, String tag, boolean fromSubmit, PriceModule priceModule, int serviceType) {
        productPid = productId;
        productPrice = price;
        this.colorName = colorName;
        this.sizeName = sizeName;
        sourceTag = tag;
        this.serviceType = serviceType;
        this.priceModule = priceModule;
        if (this.priceModule != null) {
            setPriceModule("", "", "", priceModule);
        }

        // This early return also skips loadStages, so the instalment rows keep their earlier rates
        // and amounts.
        if (quantityChangedByUser) {
            return;
        }

        quantity = 1;
        mTvBuyNumDialog.setText("1");
        // The stage flags are cleared before resetStageSelection paints all three rows gray and
        // reports stage 0 to the host.
        stage3Selected = stage6Selected = stage12Selected = false;
        resetStageSelection();

        // A call from the submit path keeps the current colour, size and service lists. Stages
        // still reload below.
        if (!fromSubmit) {
            setSelectedOptions(colorName, sizeName);
            updateSummary();
            requestServices();
        }
        loadStages();
    }

    private boolean isPreSell;

    /**
     * The scroll offset is the height of the vehicle block, when visible, plus the colour and size
     * rows that have options. For example, a vehicle block of 120, a colour row of 80 and a size
     * row of 90 give 290. Only the vehicle height counts when both option lists are empty.
     * Measured heights are 0 before the first layout, which is why scrollOnLayout calls this again
     * after layout.
     */
    public void scrollToSelections() {
        int vehicleHeight = 0;
        if (mLlVehicleRemarkDialog.getVisibility() == View.VISIBLE) {
            vehicleHeight = mLlVehicleRemarkDialog.getMeasuredHeight();
        }

        // colorOptions and sizeOptions stay null until setSelectedOptions runs, so no scroll
        // happens before then.
        if (colorOptions == null || sizeOptions == null) return;

        int extraScroll = 0;
        if (!colorOptions.isEmpty() && !sizeOptions.isEmpty()) {
            int colorHeight = mLlSelectedColorDialog.getMeasuredHeight();
            int sizeHeight = mLlSelectedSizeDialog.getMeasuredHeight();
            extraScroll = vehicleHeight + colorHeight + sizeHeight;
        } else if (!sizeOptions.isEmpty()) {
            int sizeHeight = mLlSelectedSizeDialog.getMeasuredHeight();
            extraScroll = vehicleHeight + sizeHeight;
        } else if (!colorOptions.isEmpty()) {
            int colorHeight = mLlSelectedColorDialog.getMeasuredHeight();
            extraScroll = vehicleHeight + colorHeight;
        }

        // The animation runs only for the first layout in store mode. The immediate scrollTo below
        // runs in every case.
        if (firstLayout && isStoreMode) {
            ObjectAnimator scrollX = ObjectAnimator.ofInt(mXGGScrollViewDialog, "scrollX", 0);
            ObjectAnimator scrollY = ObjectAnimator.ofInt(mXGGScrollViewDialog, "scrollY", extraScroll);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(1000L);
            set.playTogether(scrollX, scrollY);
            set.start();
        }
        mXGGScrollViewDialog.scrollTo(0, extraScroll);
    }

    /**
     * Stores the value as given, with no limit check and no text update. The next
     * updateQuantityLimit or button press puts it on screen.
     */
    public void setQuantity(int value) {
        quantity = value;
    }

    /**
     * updatePriceDisplay shows this outside group-buy mode. bindPrice sets it, and so does the
     * old-price branch of setPriceModule, which copies its first argument into it.
     */
    private String basePrice; // 保存原始价格

    /**
     * The limit is applied before the price is redrawn, so a group limit of 0 has already set the
     * quantity to 0 when the price shows.
     */
    public void setGroupBuyInfo(GroupBuyInfo info) {
        this.groupBuyInfo = info;
        updateQuantityLimit();
        updatePriceDisplay();
    }

    /**
     * In group mode with info present, the group label and group price replace the normal price,
     * and the group block shows the limit text and the rule tips. Otherwise the group views are
     * hidden and basePrice is shown.
     */
    @SuppressLint("")
    private void updatePriceDisplay() {
        if (isGroupBuy && groupBuyInfo != null) {
            pingtuanText.setVisibility(View.VISIBLE);
            pingtuanText.setText(groupBuyInfo.getGroupLabel() + "");
            mTvPriceDialog.setMoney(StringUtils.toMoneyText(groupBuyInfo.getGroupPrice()));
            mLayoutChepinNew.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(groupBuyInfo.getLimitDesc())) {
                tvChepinNewLimit.setVisibility(View.GONE);
            } else {
                tvChepinNewLimit.setVisibility(View.VISIBLE);
                tvChepinNewLimit.setText(groupBuyInfo.getLimitDesc());
            }
            // Rule tips appear only when the text is non-empty and the tips type is 1. Any other
            // type hides them.
            if (TextUtils.isEmpty(groupBuyInfo.getRuleTips()) || 1 != groupBuyInfo.getRuleTipsType()) {
                tvChepinNewRuleTips.setVisibility(View.GONE);
            } else {
                tvChepinNewRuleTips.setVisibility(View.VISIBLE);
                tvChepinNewRuleTips.setText(groupBuyInfo.getRuleTips());

            }

        } else {
            pingtuanText.setVisibility(View.GONE);
            mTvPriceDialog.setMoney(StringUtils.toMoneyText(basePrice));
            mLayoutChepinNew.setVisibility(View.GONE);

        }
    }

    /**
     * The limit comes from the group info in group mode and from stockCount otherwise. A limit of
     * 0 sets the quantity to 0. Any other limit keeps the quantity, even when it is above the
     * limit. Such a quantity is caught later by validateBeforeSubmit or blocked by the plus
     * button. For example, stock 5 with quantity 2 keeps 2 and sets maxQuantity to 5, while stock
     * 0 sets both to 0.
     */
    private void updateQuantityLimit() {
        if (isGroupBuy && groupBuyInfo != null) {
            int limit;
            // Only group state 0 uses the info's limit count. Every other state gives a limit of
            // 0, which empties the quantity. The stock text is hidden in group mode.
            if (groupBuyInfo.getGroupState() == 0) {
                limit = groupBuyInfo.getLimitCount();
            } else {
                groupBuyInfo.getGroupState();
                limit = 0;
            }
            //开团限购数量为0时，数量置为零
            mTvSelectedDialog.setVisibility(View.GONE);
            // The quantity never goes back up from 0 here, even when a later call brings a
            // non-zero limit.
            quantity = (limit != 0) ? quantity : 0;
            maxQuantity = limit;
        } else {
            mTvSelectedDialog.setVisibility(View.VISIBLE);
            quantity = (stockCount != 0) ? quantity : 0;
            maxQuantity = stockCount;
        }
        mTvBuyNumDialog.setText(String.valueOf(quantity));
    }


    //拼团
    private GroupBuyInfo groupBuyInfo;
    private boolean isGroupBuy = false;


    private String promotionId;
    private String promotionType;
    private String promotionTag;

    /**
     * The three strings are kept so refreshGroupBuy and bindPrice can apply them again later. The
     * new layout is used only when a price module exists and group buy is off. In every other case
     * the old layout treats the first argument as the price, the second as the struck-through
     * price and the third as the black-card price.
     */
    public void setPriceModule(String promotionId, String promotionType, String promotionTag, PriceModule priceModule) {
        this.promotionId = promotionId;
        this.promotionType = promotionType;
        this.promotionTag = promotionTag;

        if (priceModule != null && !isGroupBuy) {
            rvNewCarDetailPrice.setVisibility(View.VISIBLE);
            llOldCarDetailPrice.setVisibility(View.GONE);
            int priceLevel = priceModule.getPriceLevel();
            // A price level of 0 selects the activity styling, with red text and a red tag
            // background. Any other level selects the member styling.
            boolean isActivity = priceLevel == 0;

            //上部文案
            if (!TextUtils.isEmpty(priceModule.getTakePriceDesc())) {
                rlPriceTopDesc.setVisibility(View.VISIBLE);
                tvPriceTopDesc.setText(priceModule.getTakePriceDesc());
                tvPriceTopDesc.setTextColor(context.getResources().getColor(isActivity ? cn.dortemex.kf.R.color.colorFF270A : cn.dortemex.kf.R.color.color7A6A48));
                tvPriceTopDesc.setBackgroundResource(isActivity ? cn.dortemex.kf.R.drawable.shape_solid_fdfda_radius2 : cn.dortemex.kf.R.drawable.shape_solid_e6d0a2_radius2);
                imgPriceTopArrow.setImageResource(isActivity ? cn.dortemex.kf.R.drawable.img_price_top_arrow : cn.dortemex.kf.R.drawable.img_price_top_member_arrow);
            } else {
                rlPriceTopDesc.setVisibility(View.GONE);
            }

            //显示新版价格
            if (!TextUtils.isEmpty(priceModule.getTakePrice())) {
                llNewSalePrice.setVisibility(View.VISIBLE);
                tvMoneyTag.setTextColor(context.getResources().getColor(isActivity ? cn.dortemex.kf.R.color.colorFF270A : cn.dortemex.kf.R.color.color8C733E));
                tvNewSalePrice.setText(StringUtils.formatPrice(priceModule.getTakePrice(), 24, 15, isActivity ? "" : ""));
                // This reads the stored priceModule field, not the argument, so it reflects
                // whatever setProductInfo or bindPrice stored most recently.
                if (this.priceModule.isShowStart()) {
                    tvStartName.setVisibility(View.VISIBLE);
                    tvStartName.setTextColor(context.getResources().getColor(isActivity ? cn.dortemex.kf.R.color.colorFF270A : cn.dortemex.kf.R.color.color8C733E));
                } else {
                    tvStartName.setVisibility(View.GONE);
                }
            } else {
                llNewSalePrice.setVisibility(View.GONE);
            }
            //是否显示划线价
            if (!TextUtils.isEmpty(priceModule.getReferencePrice())) {
                llNewMarketPrice.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams paramsLine = (RelativeLayout.LayoutParams) llNewMarketPrice.getLayoutParams();
                // The margin is set in raw pixels (2 px), not dp.
                paramsLine.bottomMargin = 2;
                llNewMarketPrice.setLayoutParams(paramsLine);
                tvNewMarketPrice.setText(StringUtils.formatReferencePrice(priceModule.getReferencePrice()));
                tvMarketStartName.setVisibility(this.priceModule.isShowStart() ? View.VISIBLE : View.GONE);
            } else {
                llNewMarketPrice.setVisibility(View.GONE);
            }
        } else {
            // Example: a price of "89" and a second value of "120" show a struck-through 120. A
            // second value of 0, or one not above the price, hides the old price. A null third
            // value hides the black-card price.
            rvNewCarDetailPrice.setVisibility(View.GONE);
            llOldCarDetailPrice.setVisibility(View.VISIBLE);
            //显示老版价格
            basePrice = promotionId;
            mTvPriceDialog.setMoney(StringUtils.toMoneyText(promotionId));
            if (!TextUtils.isEmpty(promotionTag)) {
                mTvBlackCardPrice.setPrice(StringUtils.toMoneyText(promotionTag));
                mTvBlackCardPrice.setVisibility(View.VISIBLE);
            } else {
                mTvBlackCardPrice.setVisibility(View.GONE);
            }
            // Both values go through StringUtils.parseDouble before comparing. Once the old layout
            // is drawn, updatePriceDisplay runs, so an active group price replaces the price just
            // set.
            double price = StringUtils.parseDouble(promotionId);
            double origin = StringUtils.parseDouble(promotionType);
            if (origin > 0 && origin > price) {
                mTvOldPriceDialog.setMoney(StringUtils.doubleToMoneyText(origin));
                mTvOldPriceDialog.setVisibility(View.VISIBLE);
            } else {
                mTvOldPriceDialog.setVisibility(View.GONE);
            }
            // 更新拼团显示（如果有）
            updatePriceDisplay();
        }
    }

    /**
     * Without a trim name, the text is the brand series followed by displacement and year. With a
     * trim name, it is the series and the trim name separated by a space. A null model hides the
     * row.
     */
    public void showCarInfo(PriviRaDetailModel priviRa) {
        if (priviRa != null) {
            String carName = ModelsManager.getInstance().getBrandSeries(priviRa);
            String paiLiang = TextUtils.isEmpty(priviRa.getPaiLiang()) ? "" : priviRa.getPaiLiang();
            String nian = TextUtils.isEmpty(priviRa.getNian()) ? "" : priviRa.getNian();
            String liYangName = TextUtils.isEmpty(priviRa.getLiYangName()) ? "" : priviRa.getLiYangName();
            //款式
            StringBuilder sb = new StringBuilder();
            if (TextUtils.isEmpty(liYangName)) {
                sb.append(carName).append("").append(paiLiang).append("").append(nian);
            } else {
                sb.append(carName).append(" ").append(liYangName);
            }
            tvCarInfo.setText(sb.toString());
            llCarInfo.setVisibility(View.VISIBLE);
        } else {
            llCarInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The cancel button's layout weight becomes 3, and the accessory block is swapped for the
     * maintenance block.
     */
    public void showMaintenanceLayout() {
        LinearLayout.LayoutParams paramsCancel = (LinearLayout.LayoutParams) carGuigeCancle.getLayoutParams();
        paramsCancel.weight = 3f;
        carGuigeCancle.setLayoutParams(paramsCancel);
        llChepin.setVisibility(View.GONE);
        llMaintenanceChepin.setVisibility(View.VISIBLE);
    }

    private String sizeName;
    private String colorName;
    private String sourceTag;

    //当前state
    private int vehicleMatchState = 0;

    /**
     * Both lists are rebuilt by requestMaintenanceShop. The getters return these same instances,
     * so a caller's reference is cleared and refilled by the next request.
     */
    private List<String> serviceIds = new ArrayList<>();
    private List<ChildrenProductPid> productPids = new ArrayList<>();

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public List<ChildrenProductPid> getChildrenProductPids() {
        return productPids;
    }

    /**
     * Service pids are collected once each across all children. Products are added once per entry
     * with their count and are not merged. For example, two children both listing service S1 and
     * product P1 give serviceIds [S1] and two P1 entries. The result is handled by
     * onShopDetailLoaded.
     */
    public void requestMaintenanceShop() {
        serviceIds.clear();
        productPids.clear();
        if (childrenProducts != null) {
            for (ChildrenProducts cps : childrenProducts) {
                if (cps != null) {
                    List<Services> s = cps.getServices();
                    if (s != null) {
                        for (Services item : s) {
                            if (item != null) {
                                String pid = StringUtils.nullToEmpty(item.getPid());
                                if (!serviceIds.contains(pid)) {
                                    serviceIds.add(pid);
                                }
                            }
                        }
                    }
                    List<Products> ps = cps.getProducts();
                    if (ps != null) {
                        for (Products item : ps) {
                            if (item != null) {
                                productPids.add(new ChildrenProductPid(StringUtils.nullToEmpty(item.getPid()), item.getCount()));
                            }
                        }
                    }
                }
            }
        }

        // The vehicle is the one set on the sheet, or else the default car. When neither exists,
        // the request carries a null vehicle id.
        String vehicleID = null;
        if (priviRa != null) {
            vehicleID = priviRa.getVehicleID();
        } else if (ModelsManager.getInstance().getDefaultCar() != null) {
            vehicleID = ModelsManager.getInstance().getDefaultCar().getVehicleID();
        }
        // With no shop chosen, serviceType in text form stands in as the shop id, and parseInt
        // turns it back into an int for the request.
        String shopId = String.valueOf(serviceType);
        if (shop != null) {
            shopId = shop.getShopId();
        }

        MaintenanceShopReq req = new MaintenanceShopReq();
        req.setServiceIds(serviceIds);
        req.setVehicleId(vehicleID);
        req.setPids(productPids);
        req.setShopId(StringUtils.parseInt(shopId));
        // The request always uses product type 8.
        req.setProductType(8);
        dataRequester.loadMaintShop(req, this::onShopDetailLoaded);
    }

    private PriviRaDetailModel priviRa;

    /**
     * How much detail is shown depends on which fields are present. All four fields give name,
     * displacement, year and trim. Three give name, displacement and year. A name alone shows the
     * name. With no name the text is blank. It reads priviRa without a null check, and setCarModel
     * calls it only after checking.
     */
    private void showCarName() {
        String carModelName = ModelsManager.getInstance().getDisplayName(priviRa);
        String paiLiangName = priviRa.getPaiLiang();
        String nianName = priviRa.getNian();
        String tiDName = priviRa.getLiYangName();
        if (!TextUtils.isEmpty(carModelName) && !TextUtils.isEmpty(paiLiangName) && !TextUtils.isEmpty(nianName) && !TextUtils.isEmpty(tiDName)) {
            carModelName = carModelName + "  " + paiLiangName + "  " + nianName + "" + tiDName;
            mCarNameDialog.setText(carModelName);
        } else if (!TextUtils.isEmpty(carModelName) && !TextUtils.isEmpty(paiLiangName) && !TextUtils.isEmpty(nianName)) {
            carModelName = carModelName + "" + paiLiangName + "" + nianName;
            mCarNameDialog.setText(carModelName);
        } else if (!TextUtils.isEmpty(carModelName)) {
            mCarNameDialog.setText(carModelName);
        } else {
            mCarNameDialog.setText("");
        }
    }

    private boolean vehicleMatched = false;

    private String category;

    /**
     * Returns the shop last stored by any shop setter or loader. It is null after hideServices or
     * a service change.
     */
    public Shop getShop() {
        return shop;
    }

    private void scrollToTop() {
        mXGGScrollViewDialog.scrollTo(0, 0);
    }

    @BindView(R.id.tv_chepin_new_limit)
    TextView tvChepinNewLimit;
    //拼团规则
    @BindView(R.id.layout_chepin_new)
    LinearLayout mLayoutChepinNew;
    @BindView(R.id.layout_chepin_new_rule)
    RelativeLayout mLayoutChepinNewRule;
    @BindView(R.id.tv_chepin_new_rule_tips)
    TextView tvChepinNewRuleTips;

    private List<String> sizesForColor = new ArrayList<>();
    private String productPid;

    /**
     * Scrolls to just below the vehicle block, where the colour and size rows start. With the
     * vehicle block hidden it scrolls to 0.
     */
    private void scrollToRemark() {
        int vehicleHeight = 0;
        if (mLlVehicleRemarkDialog.getVisibility() == View.VISIBLE) {
            vehicleHeight = mLlVehicleRemarkDialog.getMeasuredHeight();
        }

        mXGGScrollViewDialog.scrollTo(0, vehicleHeight);
    }


    /**
     * The host's only channel for events from the sheet. Every call site here checks for a null
     * listener, except the refreshAll call in applyColorSizeData.
     */
    public interface SpecificationCallback {
        void onServicesLoaded(List<String> servicePids);

        /**
         * The level is -1 when no tip applies, 0 for a free service and 1 for a service that costs
         * money. The tip text is shown only at 1.
         */
        void onTipLevelChanged(int level);

        /**
         * stage is -1 with null rates while plans load, 0 with the rates when no plan is chosen,
         * and 3, 6 or 12 for the chosen plan. The rates array is the same instance that later
         * loads update.
         */
        void onStageSelected(int stage, String[] rates);

        /**
         * type starts at 2 and may become 4 or 5 depending on carModelKey. It is sent when the
         * chosen vehicle lacks details or does not fit.
         */
        void onVehicleStatusChanged(int type);

        void onShopSelected(Shop shop);

        void onStoreClick();

        void onVehicleChooseRequested();

        void onVehicleAddRequested();

        /**
         * Sent after a colour or size pick resolves to variant keys, and after a quantity change
         * when no group info is set.
         */
        void onSpecChanged(String colorKey, String sizeKey, Integer quantity);

        void onStoreInfoClick();

        /**
         * Receives the install service pid, or "-1" when the chosen service has none.
         */
        void onServiceSelected(String servicePid);

        void refreshAll();

        void onDismiss();

        void onHidden();

        void onServiceChanged(boolean noService);

        void onShopInfoChanged(String shopId, String distance);

        void onShopShown(Shop shop);

        void onSummaryChanged(String summary);
    }


    /**
     * firstLayout is set only after init(), so the first show in store mode scrolls to the
     * selection rows.
     */
    public SpecificationBottomFloating(Context context, AutomotiveProductContract.Presenter dataRequester, boolean isDeposit, String category, String colorKey, String sizeKey) {
        super(context, R.layout.chepin_bottom_dialog);
        this.dataRequester = dataRequester;
        this.isDeposit = isDeposit;
        this.category = category;
        this.colorKey = colorKey;
        this.sizeKey = sizeKey;
        this.imageLoader = ImageLoader.with(context);
        this.layoutInflater = LayoutInflater.from(context);
        init();
        this.firstLayout = true;
    }

    /**
     * Created once in createFlowAdapters. applyColorSizeData gives them new data, and the select
     * handlers and restoreSelection redraw them.
     */
    private ColorSizeTagAdapter<String> colorFlowAdapter;
    private ColorSizeTagAdapter<String> sizeFlowAdapter;

    /**
     * The upper bound for the plus button and for validateBeforeSubmit. -1 means no bound. It
     * comes from stock or from the group limit through updateQuantityLimit.
     */
    private int maxQuantity;
    private String productPrice;

    /**
     * Null until the first setSelectedOptions. Each call makes them fresh, holding only the preset
     * value. applyColorSizeData then fills them from the colour/size list, de-duplicated and
     * sorted.
     */
    private List<String> colorOptions;
    private List<String> sizeOptions;

    /**
     * Slots 0, 1 and 2 hold the rates of the 3-, 6- and 12-month plans. A slot stays null until
     * parsed, and a rate of "0.0" leaves that plan's fee line empty.
     */
    private String[] stageRates = new String[3];

    /**
     * Only the first position of the set is used. An out-of-range position, an empty value or the
     * size already selected is ignored.
     */
    private void onSizeSelected(Set<Integer> selectPosSet, int position) {
        // An empty set, which the layout may report on deselection, leaves the current size in
        // place.
        if (selectPosSet == null || selectPosSet.isEmpty()) return;
        if (sizeOptions == null || sizeOptions.isEmpty()) return;
        Iterator<Integer> iterator = selectPosSet.iterator();
        if (iterator.hasNext()) {
            Integer pos = iterator.next();
            if (sizeOptions.size() <= pos) {
                return;
            }
            String sizeValue = sizeOptions.get(pos);
            if (TextUtils.isEmpty(sizeValue)) return;
            if (TextUtils.equals(sizeValue, selectedSize)) {
                return;
            }
            selectedSize = sizeValue;
            if (sizeFlowAdapter != null) {
                sizeFlowAdapter.notifyDataChanged();
            }
            // 关联变化
            List<String> keys = null;

            // 查找可选颜色
            if (colorsForSize != null && !colorsForSize.isEmpty()) colorsForSize.clear();

            // In mode 1 the size alone picks the variant. In mode 2 the colours are narrowed to
            // those sold in this size. A selected colour that is not among them is dropped, and no
            // keys are sent until a colour is picked again. For example, with Red selected and XL
            // offered only in Blue, Red is cleared and nothing is reported.
            if (chooseMode == 1) {
                keys = ColorSizeFilter.findKeysBySize(colorSizeEntities, selectedSize);

            } else if (chooseMode == 2) {
                colorsForSize = ColorSizeFilter.findColorsBySize(colorSizeEntities, selectedSize);
                if (!TextUtils.isEmpty(selectedColor)
                        && colorsForSize != null && !colorsForSize.isEmpty() && !colorsForSize.contains(selectedColor)) {
                    selectedColor = null;
                } else if (!TextUtils.isEmpty(selectedColor)) {
                    keys = ColorSizeFilter.findKeys(colorSizeEntities, selectedColor, selectedSize);
                }

            }
            // notify UI
            if (colorFlowAdapter != null) {
                colorFlowAdapter.notifyDataChanged();
            }

            // Keys hold the colour key first and the size key second. Clearing
            // quantityChangedByUser lets the next setProductInfo put the quantity back to 1.
            if (keys != null && !keys.isEmpty()) {
                colorKey = keys.get(0);
                sizeKey = keys.get(1);
                quantityChangedByUser = false;
                if (listener != null) {
                    listener.onSpecChanged(colorKey, sizeKey, quantity);
                }
            }
        }

    }

    /**
     * Mirrors onSizeSelected with the roles swapped. Mode 0 resolves the keys from the colour
     * alone. Mode 2 narrows the sizes and drops a selected size that the new colour does not
     * offer.
     */
    private void onColorSelected(Set<Integer> selectPosSet, int position) {
        if (selectPosSet == null || selectPosSet.isEmpty()) return;
        if (colorOptions == null || colorOptions.isEmpty()) return;
        Iterator<Integer> iterator = selectPosSet.iterator();
        if (iterator.hasNext()) {
            Integer pos = iterator.next();
            if (colorOptions.size() <= pos) {
                return;
            }
            String colorValue = colorOptions.get(pos);
            if (TextUtils.isEmpty(colorValue)) return;
            if (TextUtils.equals(colorValue, selectedColor)) {
                return;
            }
            // 关联变换

            selectedColor = colorValue;
            if (colorFlowAdapter != null) {
                colorFlowAdapter.notifyDataChanged();
            }
            List<String> keys = null;

            // Cleared first so that, in mode 0, the size tags are not dimmed by an earlier colour.
            if (sizesForColor != null && !sizesForColor.isEmpty()) sizesForColor.clear();
            if (chooseMode == 0) {
                keys = ColorSizeFilter.findKeysByColor(colorSizeEntities, selectedColor);
            } else if (chooseMode == 2) {

                sizesForColor = ColorSizeFilter.findSizesByColor(colorSizeEntities, selectedColor);
                if (!TextUtils.isEmpty(selectedSize)
                        && sizesForColor != null && !sizesForColor.isEmpty() && !sizesForColor.contains(selectedSize)) {
                    selectedSize = null;
                } else if (!TextUtils.isEmpty(selectedSize)) {
                    keys = ColorSizeFilter.findKeys(colorSizeEntities, selectedColor, selectedSize);
                }
            }
            if (sizeFlowAdapter != null) {
                sizeFlowAdapter.notifyDataChanged();
            }
            if (keys != null && !keys.isEmpty()) {
                colorKey = keys.get(0);
                sizeKey = keys.get(1);
                quantityChangedByUser = false;
                if (listener != null) {
                    listener.onSpecChanged(colorKey, sizeKey, quantity);
                }
            }
        }
    }

    /**
     * A failed or missing result puts only the preset values into the tags. In that branch
     * pendingRefresh is lowered before it is tested, so no refresh follows.
     */
    private void applyColorSizeData(ColorSizeData data) {
        if (data == null || !data.isSuccessful()) {
            pendingRefresh = false;
            colorFlowAdapter.setData(colorOptions);
            sizeFlowAdapter.setData(sizeOptions);

            if (pendingRefresh) refreshPriceAndCount();
            return;
        }
        // The entity list is replaced as a whole, and the select handlers and restoreSelection
        // filter it later.
        colorSizeEntities = data.getColorSizeList();
        if (chooseMode == 0) {
            collectColors();
        } else if (chooseMode == 1) {
            collectSizes();
        } else if (chooseMode == 2) {
            // In mode 2 the preset pair is checked against the list, and the size is tested first.
            // For example, preset Red/M with entities Red/L and Blue/M gives sizes for Red of [L].
            // M is then dropped and the colour cross list is cleared, so the colour check below is
            // skipped.
            collectColorsAndSizes();
            sizesForColor = ColorSizeFilter.findSizesByColor(colorSizeEntities, selectedColor);
            colorsForSize = ColorSizeFilter.findColorsBySize(colorSizeEntities, selectedSize);
            if (!TextUtils.isEmpty(selectedColor)
                    && !sizesForColor.isEmpty() && !sizesForColor.contains(selectedSize)) {
                selectedSize = null;
                colorsForSize.clear();
            }
            if (!TextUtils.isEmpty(selectedSize)
                    && !colorsForSize.isEmpty() && !colorsForSize.contains(selectedColor)) {
                selectedColor = null;
                sizesForColor.clear();
            }
        }
        colorFlowAdapter.setData(colorOptions);
        sizeFlowAdapter.setData(sizeOptions);
        // When a refresh is pending, showRefresh causes a toast and a full reload through the
        // host. Otherwise the price and count are redrawn and the sheet is shown.
        showRefresh = data.isShowRefresh();
        if (pendingRefresh) {
            pendingRefresh = false;
            if (showRefresh) {
                NotifyMsgHelper.showToast(context, "该商品已达开团数上限");
                listener.refreshAll();
            } else {
                refreshPriceAndCount();
            }
        } else {
            pendingRefresh = false;
        }
    }

    /**
     * Only entities with both a colour and a size count. Values are added to the lists seeded by
     * setSelectedOptions and de-duplicated. For example, seed Red with entities (Blue,M), (Red,S)
     * and (Green, no size) gives colours [Blue, Red] and sizes [M, S].
     */
    private void collectColorsAndSizes() {
        if (colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (int index = 0; index < colorSizeEntities.size(); index++) {
                ColorSizeEntity entity = colorSizeEntities.get(index);
                String productColor = entity.getProductColor();
                String productSize = entity.getProductSize();
                if (!TextUtils.isEmpty(productColor) && !TextUtils.isEmpty(productSize)) {
                    if (colorOptions != null && !colorOptions.contains(productColor)) {
                        colorOptions.add(productColor);
                    }
                    if (sizeOptions != null && !sizeOptions.contains(productSize)) {
                        sizeOptions.add(productSize);
                    }
                }
            }
            // String order is used, so sizes such as "10" sort before "9".
            if (colorOptions != null && !colorOptions.isEmpty()) {
                Collections.sort(colorOptions);
            }
            if (sizeOptions != null && !sizeOptions.isEmpty()) {
                Collections.sort(sizeOptions);
            }
        }
    }

    /**
     * Colour-only variant of the collection. Entities without a colour are skipped, and the result
     * is de-duplicated and sorted as text.
     */
    private void collectColors() {
        if (colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (ColorSizeEntity entity : colorSizeEntities) {
                String productColor = entity.getProductColor();
                if (!TextUtils.isEmpty(productColor)) {
                    if (colorOptions != null && !colorOptions.contains(productColor)) {
                        colorOptions.add(productColor);
                    }
                }
            }
            if (colorOptions != null && !colorOptions.isEmpty()) {
                Collections.sort(colorOptions);
            }
        }
    }

    /**
     * Size-only variant of the collection, with the same skipping, de-duplication and text sorting
     * as for colours.
     */
    private void collectSizes() {
        if (colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (ColorSizeEntity entity : colorSizeEntities) {
                String productSize = entity.getProductSize();
                if (!TextUtils.isEmpty(productSize)) {
                    if (sizeOptions != null && !sizeOptions.contains(productSize)) {
                        sizeOptions.add(productSize);
                    }
                }
            }
            if (sizeOptions != null && !sizeOptions.isEmpty()) {
                Collections.sort(sizeOptions);
            }
        }
    }

    /**
     * The mode comes from which values are given: colour only is 0, size only is 1 and both is 2.
     * When neither is given and no refresh is pending, both rows are hidden and nothing loads, and
     * chooseMode keeps its previous value.
     */
    private void setSelectedOptions(String color, String size) {
        if (!TextUtils.isEmpty(color) && TextUtils.isEmpty(size)) {
            chooseMode = 0;
        } else if (TextUtils.isEmpty(color) && !TextUtils.isEmpty(size)) {
            chooseMode = 1;
        } else if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(size)) {
            chooseMode = 2;
        } else if (TextUtils.isEmpty(color) && TextUtils.isEmpty(size) && !pendingRefresh) {
            mLlSelectedColorDialog.setVisibility(View.GONE);
            mLlSelectedSizeDialog.setVisibility(View.GONE);
            return;
        }
        // Fresh lists drop the options of any earlier product. The preset values are also made the
        // current selection.
        colorOptions = new ArrayList<>();
        sizeOptions = new ArrayList<>();
        if (!TextUtils.isEmpty(color)) {
            selectedColor = color;
            colorOptions.add(color);
            mLlSelectedColorDialog.setVisibility(View.VISIBLE);
        } else {
            mLlSelectedColorDialog.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(size)) {
            selectedSize = size;
            sizeOptions.add(size);
            mLlSelectedSizeDialog.setVisibility(View.VISIBLE);
        } else {
            mLlSelectedSizeDialog.setVisibility(View.GONE);
        }
        loadColorSize();
    }

    /**
     * The group id is sent only in group mode with info present. Otherwise it is an empty string.
     */
    private void loadColorSize() {
        String groupId = "";
        if (isGroupBuy && groupBuyInfo != null) {
            groupId = groupBuyInfo.getGroupId();
        }
        dataRequester.loadColorSize(productPid, groupId, category, data -> applyColorSizeData(data));
    }

    private boolean isDeposit;
    private boolean showRefresh = false;

    /**
     * The section is hidden when the load fails or the rate map is empty. Otherwise the "3", "6"
     * and "12" entries fill slots 0 to 2, the monthly amounts are computed for the current price
     * and quantity, and no plan is reported as chosen.
     */
    private void showStages(HuabeiStageData data) {
        if (data == null || !data.isSuccessful()) {
            mLlCarGoodsPurchaseStageRoot.setVisibility(View.GONE);
            return;
        }
        HashMap<String, HuabeiStageBean> map = data.getStages();
        if (map == null || map.isEmpty()) {
            mLlCarGoodsPurchaseStageRoot.setVisibility(View.GONE);
            return;
        }
        mLlCarGoodsPurchaseStageRoot.setVisibility(View.VISIBLE);
        // A missing key leaves its slot with the value from an earlier load, or null.
        parseStageRate(0, map.get("3"));
        parseStageRate(1, map.get("6"));
        parseStageRate(2, map.get("12"));
        updateStagePrices(productPrice, quantity);
        if (listener != null) listener.onStageSelected(0, stageRates);
    }

    /**
     * Deposit products never load plans. Before the load, the host is told that no plan is
     * available, using -1 and null.
     */
    private void loadStages() {
        if (isDeposit) {
            return;
        }
        // This reaches the host before the load result, so the host can drop any plan it held for
        // the previous product.
        if (listener != null) listener.onStageSelected(-1, null);
        dataRequester.loadHuabeiStage(productPid, data -> showStages(data));
    }

    /**
     * Only the two counts are kept. The plus button reads them to warn that the discount no longer
     * applies.
     */
    public void setActivityStock(String activityId, int minBuyCount, int maxBuyCount) {
        activityMinQty = minBuyCount;
        activityMaxQty = maxBuyCount;
    }

    /**
     * Expects at least one entry, because the first image is loaded at once.
     */
    public void setImages(ArrayList<String> imageList) {
        this.images = imageList;
        imageLoader.loadImage(images.get(0), mHeadImage);
    }

    public BottomBtnLayout getBottomBtnLayout() {
        return bottomBtnLayout;
    }

    private boolean quantityChangedByUser;

    public int getQuantity() {
        return quantity;
    }

    private Shop shop;

    public void setCategory(String first, String second, String third) {
        this.categoryLevel1 = first;
        this.categoryLevel2 = second;
        this.categoryLevel3 = third;
    }

    public CPServices getSelectedService() {
        return selectedService;
    }

    /**
     * The model is stored even while the vehicle block is hidden, so later requests can still use
     * its vehicle id. The flags are cleared before the check so that no result from an earlier
     * vehicle remains. The resetTip argument is passed on to the match result as its refresh
     * switch.
     */
    public void setCarModel(boolean resetTip, PriviRaDetailModel priviRa) {
        this.priviRa = priviRa;
        // With the vehicle block hidden, nothing is checked and validateVehicle keeps its earlier
        // state.
        if (mLlVehicleRemarkDialog.getVisibility() == View.GONE) {
            return;
        }
        vehicleNotFit = false;
        vehicleMatched = false;
        if (this.priviRa == null) {
            showNoCarState();
            return;
        }
        vehicleChecking = true;
        showVehicleAdapting();
        showCarName();
        // vehicleChecking stays true until the match callback runs, and meanwhile validateVehicle
        // shows the "fitting in progress" toast.
        dataRequester.matchCar(productPid, this.priviRa, data -> onVehicleMatchResult(resetTip, data));
    }

    private List<ChildrenProducts> childrenProducts;

    /**
     * The key is stored before setCarModel runs, because the match result chooses its branch from
     * it.
     */
    public void setRemarkVisible(String vehicleModelKey, boolean isVehicleOrSize, PriviRaDetailModel priviRa) {
        this.carModelKey = vehicleModelKey;
        if (isVehicleOrSize) {
            mLlVehicleRemarkDialog.setVisibility(View.VISIBLE);
            setCarModel(false, priviRa);
        } else {
            mLlVehicleRemarkDialog.setVisibility(View.GONE);
        }
    }

    public List<ChildrenProducts> getChildrenProducts() {
        return childrenProducts;
    }

    /**
     * The "from" suffix appears next to the price. The old-price suffix appears only while the old
     * price itself is visible. An empty or null price hides both suffixes and leaves the price as
     * it was.
     */
    public void setPrice(String p) {
        if (!StringUtils.isEmptyOrNull(p)) {
            mTvPriceDialog.setMoney(StringUtils.toMoneyText(p));
            tvDialogStartPriceSuffix.setVisibility(View.VISIBLE);
            if (mTvOldPriceDialog.getVisibility() == View.VISIBLE)
                tvOldStartPriceSuffix.setVisibility(View.VISIBLE);
        } else {
            tvDialogStartPriceSuffix.setVisibility(View.GONE);
            tvOldStartPriceSuffix.setVisibility(View.GONE);
        }
    }

    private boolean vehicleChecking = false;
    private String carModelKey = "";

    /**
     * Ignored while an animation runs. isShowing drops at once, but the views are hidden only when
     * the slide ends or is cancelled. The content slides down by the screen height and the
     * backdrop fades from 0.6 to 0, both in 300 ms.
     */
    @Override
    public void hide() {
        if (!isAnimating) {
            isAnimating = true;
            isShowing = false;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0, DisplayUtil.getScreenHeight(context));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0.6f, 0);
            // The shared list is reused between show and hide, so it is cleared before adding this
            // run's two animators.
            animators.clear();
            Collections.addAll(animators, translationY);
            Collections.addAll(animators, alpha);
            animatorSet.playTogether(animators);
            animatorSet.setDuration(300);
            animatorSet.start();
            translationY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    linearLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    isAnimating = false;
                    if (listener != null) {
                        listener.onHidden();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    linearLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    isAnimating = false;
                    if (listener != null) {
                        listener.onHidden();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // onDismiss reaches the host when the hide starts, while onHidden comes only after the
            // views are gone.
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public void setChildrenProducts(List<ChildrenProducts> childrenProducts) {
        this.childrenProducts = childrenProducts;
    }

    public void setCallback(SpecificationCallback callback) {
        this.listener = callback;
    }

    /**
     * The content is moved above the screen and hidden. show always animates from below the
     * screen, so this offset is replaced on the next show.
     */
    @Override
    public void initValue() {
        // screenHeight comes from ScreenUtil here, while show and hide use
        // DisplayUtil.getScreenHeight.
        contentView.setTranslationY(-ScreenUtil.screenHeight);
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;// 隐藏的时候，把正在展示设置为false
        isShowing = false;// 隐藏的时候，把已经展示设置为false
    }

    private List<ColorSizeEntity> colorSizeEntities = new ArrayList<>();
    /**
     * True from construction until the first global layout in store mode, when scrollOnLayout uses
     * it once to scroll to the selections.
     */
    private boolean firstLayout;
    /** Set on the first show and never cleared. */
    private boolean hasShown;

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    /**
     * Setting the same mode again does nothing. The store section is redrawn only if a store row
     * is visible, which happens only when a service with an install pid is selected. The stored
     * shop is cleared, and a new shop is loaded for that service.
     */
    public void setStoreMode(boolean storeMode) {

        if (isStoreMode == storeMode) return;
        isStoreMode = storeMode;

        if (mLlMenDianDialog.getVisibility() == View.VISIBLE || llStoreInfo.getVisibility() == View.VISIBLE) {
            showStoreSection(true);
            boolean loadShop = selectedService != null && !TextUtils.isEmpty(selectedService.getInstallServicePID());
            updateShopSection(null, loadShop);
        }
    }

    /**
     * The spec text depends on the mode. An incomplete selection keeps the previous text, and a
     * mode of -1 clears it. In mode 2 the text is "colour, size", for example "Red, XL", which
     * restoreSelection later splits. The quantity text follows the spec.
     */
    private void updateSummary() {

        StringBuilder sb = new StringBuilder("");
        switch (chooseMode) {
            case 0: {
                if (!TextUtils.isEmpty(selectedColor)) {
                    selectedSpec = selectedColor + "";
                }
                break;
            }
            case 1: {
                if (!TextUtils.isEmpty(selectedSize)) {
                    selectedSpec = selectedSize + "";
                }
                break;
            }
            case 2: {
                if (!TextUtils.isEmpty(selectedColor) && !TextUtils.isEmpty(selectedSize)) {
                    selectedSpec = selectedColor + ", " + selectedSize + "";
                }
                break;
            }
            // Only mode -1, before any setSelectedOptions, reaches here.
            default:
                selectedSpec = "";
                break;
        }
        // The quantity is read from the view, not from the field, so the summary shows what is on
        // screen.
        sb.append(selectedSpec).append(mTvBuyNumDialog.getText().toString() + "");
        if (listener != null) {
            listener.onSummaryChanged(sb.toString());
        }
    }

    /**
     * Types 0 to 3 each pick a badge for the delivery-time row. Any other type leaves the row as
     * it was. An empty delivery text then hides the row in every case.
     */
    public void onShopDetailLoaded(Shop shop) {
        this.shop = shop;
        if (shop != null) {
            int showTimelinessType = shop.getShowTimelinessType();
            String showTimelinessDateTime = shop.getShowTimelinessDateTime();
            switch (showTimelinessType) {
                case 1:
                    llTimelinessRoot.setVisibility(View.VISIBLE);
                    ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                    ivTireInfoTimeliness.setImageResource(cn.dortemex.kf.R.drawable.tomorrow_arrive_tag);
                    break;
                case 2:
                    llTimelinessRoot.setVisibility(View.VISIBLE);
                    ivTireInfoTimeliness.setVisibility(View.GONE);
                    break;
                case 3:
                    llTimelinessRoot.setVisibility(View.VISIBLE);
                    ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                    ivTireInfoTimeliness.setImageResource(cn.dortemex.kf.R.drawable.today_arrival_detail);
                    break;
                case 0:
                    ivTireInfoTimeliness.setImageResource(cn.dortemex.kf.R.drawable.new_install_now_tag);
                    ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                    llTimelinessRoot.setVisibility(View.VISIBLE);
                    break;
            }
            // This check runs after the switch, so even types 0 to 3 lose the row when no text is
            // given.
            if (!StringUtils.isEmptyOrNull(showTimelinessDateTime)) {
                tvTimelinessDes.setText(showTimelinessDateTime);
            } else {
                llTimelinessRoot.setVisibility(View.GONE);
            }

            List<String> imageList = shop.getImages();
            if (imageList != null && imageList.size() > 0) {
                ImageLoader.with(context).loadImage(imageList.get(0), imgDialogStore);
            }
            tvDialogStoreName.setText(shop.getCarParName());
            tvDialogStoreAddress.setText(shop.getAddress());
            // The distance is measured from the shop's coordinates. An empty result hides the
            // distance text.
            String distance = DistanceUtil.getDistance(shop.getLatBegin(), shop.getLngBegin());
            if (TextUtils.isEmpty(distance)) {
                tvDialogStoreDistance.setVisibility(View.GONE);
            } else {
                tvDialogStoreDistance.setVisibility(View.VISIBLE);
                StringUtils.setTextConcat(distance, "", tvDialogStoreDistance);
            }
            llDialogStoreInfo.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onShopSelected(shop);
            }
        } else {
            llDialogStoreInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the "no vehicle" row and marks the vehicle as not fitting. validateVehicle then asks
     * the user to choose a car.
     */
    private void showNoCarState() {
        setNoCarVisibility(true);
        mCarNameDialog.setText("");
        mCarNameDialog.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
        mVehicleTipDialog.setText("");
        mVehicleTipDialog.setTextColor(ColorUtil.parseColor("", mVehicleTipDialog.getCurrentTextColor()));
        mVehicleTipClickDialog.setVisibility(View.GONE);
        mVehicleImgDialog.setTextColor(ColorUtil.parseColor("", mVehicleImgDialog.getCurrentTextColor()));
        mVehicleImgDialog.setText(context.getResources().getString(cn.dortemex.kf.R.string.icon_font_tips));
        vehicleNotFit = true;
        vehicleMatched = false;
    }

    /**
     * Passes when the carModelKey test holds or a match is confirmed. Otherwise the toast shows
     * the current state: the check is still running, there is no car to choose, the car needs more
     * details, or it does not fit.
     */
    private boolean validateVehicle() {
        if (!"".equals(carModelKey) && !"".equals(carModelKey) && !"".equals(carModelKey) || vehicleMatched) {
            return true;
        }
        // The in-progress message is tested first, because the flags from the last result are
        // still set during a new check.
        if (vehicleChecking) {
            NotifyMsgHelper.showToastRes(context, R.string.prod_dialog_vehicle_fitting);
        } else if (vehicleNotFit) {
            if (priviRa == null) {
                NotifyMsgHelper.showToastRes(context, R.string.prod_dialog_vehicle_choose);
            } else {
                NotifyMsgHelper.showToastRes(context, R.string.prod_dialog_vehicle_complete);
            }
        } else {
            NotifyMsgHelper.showToastRes(context, R.string.prod_dialog_vehicle_not_fit);
        }
        return false;
    }


    /**
     * Shows the vehicle row in its in-progress state while matchCar runs. The match flags are left
     * as setCarModel set them.
     */
    private void showVehicleAdapting() {
        setNoCarVisibility(false);
        mCarNameDialog.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
        mVehicleTipDialog.setText("正在适配车型信息");
        mVehicleTipDialog.setTextColor(ColorUtil.parseColor("", mVehicleTipDialog.getCurrentTextColor()));
        mVehicleTipClickDialog.setVisibility(View.GONE);
        mVehicleImgDialog.setTextColor(ColorUtil.parseColor("", mVehicleImgDialog.getCurrentTextColor()));
        mVehicleImgDialog.setText(context.getResources().getString(cn.dortemex.kf.R.string.icon_font_tips));
    }

    public int getVehicleMatchState() {
        return vehicleMatchState;
    }

    /**
     * With no vehicle, the host is asked to choose one. A vehicle marked as not fitting and not
     * matched reports status type 2, 4 or 5. Otherwise the user must log in (request code 666)
     * before the host is asked to add a vehicle.
     */
    private void onVehicleButtonClick() {
        if (priviRa == null) {
            if (listener != null) {
                listener.onVehicleChooseRequested();
            }
            return;
        }
        // The type starts at 2, and the carModelKey tests below may raise it to 4 or 5.
        if (vehicleNotFit && !vehicleMatched) {
            int type = 2;
            if (TextUtils.equals("", carModelKey)) {
                type = 4;
            } else if (TextUtils.equals("", carModelKey)) {
                type = 5;
            }
            if (listener != null) {
                listener.onVehicleStatusChanged(type);
            }
            return;
        }

        // The login screen opens for a result, so the host Activity receives code 666 when it
        // returns.
        if (UserUtil.getInstance().needLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("ChanId", 666);
            ((Activity) context).startActivityForResult(intent, 666);
            return;
        }
        if (listener != null) {
            listener.onVehicleAddRequested();
        }
    }


    /**
     * Ignored when the page is finishing. vehicleChecking is cleared even when the result failed,
     * and then the row stays in its in-progress look.
     */
    private void onVehicleMatchResult(boolean refresh, MatchCarData matchCarData) {
        // Both context casts in this class assume the context is an Activity. The isFinishing test
        // runs only when that is true.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Cleared before the success test, so a failed check no longer shows the in-progress toast
        // in validateVehicle.
        vehicleChecking = false;
        if (matchCarData == null || !matchCarData.isSuccessful()) {
            return;
        }
        if (matchCarData.isMatch()) {
            showVehicleMatched();
        } else {
            String carBrand = priviRa.getBrand();
            String carVehicleName = priviRa.getVehicleName();
            String carPaiLiang = priviRa.getPaiLiang();
            String carNian = priviRa.getNian();
            // A state of 0 means every field in resolveVehicleState is present. Below, it counts
            // as a fully described car that does not fit, whatever the other field tests say.
            vehicleMatchState = resolveVehicleState(carBrand, carPaiLiang, carNian, priviRa.getTID(), priviRa.getLiYangName());
            // carModelKey picks one branch. Each later branch needs more fields before the car
            // counts as fully described and the incompatible state is shown: brand and name, then
            // displacement and year, then the TID. Otherwise the missing-details state is shown,
            // which marks the car as not fitting.
            if (TextUtils.equals("", carModelKey)) {
                if (!TextUtils.isEmpty(carBrand) && !TextUtils.isEmpty(carVehicleName) || vehicleMatchState == 0) {
                    showVehicleIncompatible(matchCarData.isHasCategoryAdaptive());
                } else {
                    showVehicleNoMatchInfo();
                }
            } else if (TextUtils.equals("", carModelKey)) {
                if (!TextUtils.isEmpty(carBrand) && !TextUtils.isEmpty(carVehicleName) && !TextUtils.isEmpty(carPaiLiang) && !TextUtils.isEmpty(carNian) || vehicleMatchState == 0) {
                    showVehicleIncompatible(matchCarData.isHasCategoryAdaptive());
                } else {
                    showVehicleNoMatchInfo();
                }
            } else if (TextUtils.equals("", carModelKey)) {
                if (!TextUtils.isEmpty(carBrand) && !TextUtils.isEmpty(carVehicleName)
                        && !TextUtils.isEmpty(carPaiLiang) && !TextUtils.isEmpty(carNian)
                        && !TextUtils.isEmpty(priviRa.getTID()) || vehicleMatchState == 0) {
                    showVehicleIncompatible(matchCarData.isHasCategoryAdaptive());
                } else {
                    showVehicleNoMatchInfo();
                }
            }
        }
        // The host hears the new state only when setCarModel was asked to reset the tip. The call
        // from setRemarkVisible passes false.
        if (refresh) {
            notifyVehicleState();
        }
    }

    /**
     * With category adaptation, a warning icon and a link to matching products appear, and the
     * prompt is tracked as shown. Without it, the car name turns gray with a tip icon. Both paths
     * clear matched and notFit, so validateVehicle then shows the "does not fit" message.
     */
    private void showVehicleIncompatible(boolean hasCategoryAdaptive) {
        setNoCarVisibility(false);
        if (hasCategoryAdaptive) {
            mCarNameDialog.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
            mVehicleTipDialog.setText("该商品不适配");
            mVehicleTipDialog.setTextColor(ColorUtil.parseColor("", mVehicleTipDialog.getCurrentTextColor()));
            mVehicleImgDialog.setTextColor(ColorUtil.parseColor("", mVehicleImgDialog.getCurrentTextColor()));
            mVehicleImgDialog.setText(context.getResources().getString(cn.dortemex.kf.R.string.icon_font_warn));
            mVehicleTipClickDialog.setVisibility(View.VISIBLE);
            trackIncompatiblePrompt("showElement");
            mVehicleTipClickDialog.setOnClickListener(view -> onMatchingProductClick(view));
        } else {
            mCarNameDialog.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_99));
            mVehicleTipDialog.setText("");
            mVehicleTipDialog.setTextColor(ColorUtil.parseColor("", mVehicleTipDialog.getCurrentTextColor()));
            mVehicleImgDialog.setTextColor(ColorUtil.parseColor("", mVehicleImgDialog.getCurrentTextColor()));
            mVehicleImgDialog.setText(context.getResources().getString(cn.dortemex.kf.R.string.icon_font_tips));
            mVehicleTipClickDialog.setVisibility(View.GONE);
        }
        // Clearing notFit here sends onVehicleButtonClick past the status branch, to login or to
        // adding a vehicle.
        vehicleMatched = false;
        vehicleNotFit = false;
    }

    /**
     * Tracks the click before opening the matching-products page for the current product with a
     * slide-left transition.
     */
    @SensorsDataInstrumented
    private void onMatchingProductClick(View view) {
        trackIncompatiblePrompt("clickElement");
        Intent intent = new Intent(context, MatchingProductActivity.class);
        intent.putExtra("pid", productPid);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The event carries the element id, product id, three category levels and, when present, the
     * car fields. A JSON or tracking error is reported and never thrown to the caller.
     */
    private void trackIncompatiblePrompt(@NonNull String eventName) {
        try {
            JSONObject object = new JSONObject();
            object.put("elementId", "accessoryDetail_incompatiblePrompt_btn");
            object.put("PID", productPid);
            object.put("categoryLevel1", StringUtils.nullToEmpty(categoryLevel1));
            object.put("categoryLevel2", StringUtils.nullToEmpty(categoryLevel2));
            object.put("categoryLevel3", StringUtils.nullToEmpty(categoryLevel3));
            if (priviRa != null) {
                ModelsManager.getInstance().putCarInfo(object, priviRa);
            }
            PagePropertiesCache.getInstance().track(eventName, object);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }

    /**
     * While visible, store mode shows only the store card and the other mode shows only the
     * chooser row. When not visible, both are hidden.
     */
    private void showStoreSection(boolean visible) {
        if (visible) {
            if (isStoreMode) {
                llStoreInfo.setVisibility(View.VISIBLE);
                mLlMenDianDialog.setVisibility(View.GONE);
            } else {
                llStoreInfo.setVisibility(View.GONE);
                mLlMenDianDialog.setVisibility(View.VISIBLE);
            }
        } else {
            mLlMenDianDialog.setVisibility(View.GONE);
            llStoreInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The last spec text built by updateSummary. restoreSelection reads it back when the sheet
     * opens.
     */
    private String selectedSpec = "";

    /**
     * Keeps the car name dark, shows a tip icon and marks the car as not fitting, so
     * validateVehicle asks to choose or complete the car.
     */
    private void showVehicleNoMatchInfo() {
        setNoCarVisibility(false);
        mCarNameDialog.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
        mVehicleTipDialog.setText("");
        mVehicleTipDialog.setTextColor(ColorUtil.parseColor("", mVehicleTipDialog.getCurrentTextColor()));
        mVehicleTipClickDialog.setVisibility(View.GONE);
        mVehicleImgDialog.setTextColor(ColorUtil.parseColor("", mVehicleImgDialog.getCurrentTextColor()));
        mVehicleImgDialog.setText(context.getResources().getString(cn.dortemex.kf.R.string.icon_font_tips));
        vehicleNotFit = true;
        vehicleMatched = false;
    }

    /**
     * Nothing happens for deposit products or while the plan section is hidden. The unit price
     * times the quantity is rounded to cents. For example, "59.90" times 3 is 179.7, which becomes
     * 17970 cents. Each plan with a rate gets its monthly total and, unless the rate is "0.0", its
     * monthly fee.
     */
    @SuppressLint("")
    public void updateStagePrices(String price, int qty) {
        if (isDeposit || mLlCarGoodsPurchaseStageRoot.getVisibility() == View.GONE) {
            return;
        }
        // An empty price or "-" leaves the plan texts as they were.
        if (!TextUtils.isEmpty(price) && !TextUtils.equals(price, "-")) {
            double unitPrice = 0;
            try {
                unitPrice = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            // A price that fails to parse is reported and counts as 0, so every plan shows a zero
            // amount.
            unitPrice = unitPrice * qty;
            // The amount in cents goes to the instalment helper, which avoids floating-point error
            // in the monthly sums.
            long cents = Math.round(unitPrice * 100);
            if (stageRates[0] != null) {
                StringUtils.setTextJoined("", AilPayInstalmentHelper.getInstance().monthlyTotalText(3, stageRates[0], cents), "", mTvThreeStages);
                int stageWidth = mRlThreeStages.getMeasuredWidth();
                StringUtils.copyTextToView(mTvThreeStages, mTvThreeStages, stageWidth);
                // A free plan gets an empty fee line, and nothing is measured for it.
                if (stageRates[0].equals("0.0")) {
                    mTvThreeStagesFee.setText("");
                } else {
                    StringUtils.setTextAppended(new StringBuilder(""), AilPayInstalmentHelper.getInstance().monthlyFeeText(3, stageRates[0], cents), "", mTvThreeStagesFee);
                    int width = mRlThreeStages.getMeasuredWidth();
                    // Before the first layout the width is 0, so the row is measured unconstrained
                    // to get a usable width for the text.
                    if (width == 0) {
                        mRlThreeStages.measure(0, 0);
                        width = mRlThreeStages.getMeasuredWidth();
                    }
                    StringUtils.copyTextToView(mTvThreeStagesFee, mTvThreeStagesFee, width);
                }
            }
            if (stageRates[1] != null) {
                StringUtils.setTextJoined("", AilPayInstalmentHelper.getInstance().monthlyTotalText(6, stageRates[1], cents), "", mTvSixStages);
                int stageWidth = mRlSixStages.getMeasuredWidth();
                StringUtils.copyTextToView(mTvSixStages, mTvSixStages, stageWidth);
                if (stageRates[1].equals("0.0")) {
                    mTvSixStagesFee.setText("");
                } else {
                    StringUtils.setTextAppended(new StringBuilder(""), AilPayInstalmentHelper.getInstance().monthlyFeeText(6, stageRates[1], cents), "", mTvSixStagesFee);
                    int width = mRlSixStages.getMeasuredWidth();
                    if (width == 0) {
                        mRlSixStages.measure(0, 0);
                        width = mRlSixStages.getMeasuredWidth();
                    }
                    StringUtils.copyTextToView(mTvSixStagesFee, mTvSixStagesFee, width);
                }
            }
            if (stageRates[2] != null) {
                StringUtils.setTextJoined("", AilPayInstalmentHelper.getInstance().monthlyTotalText(12, stageRates[2], cents), "", mTvTwelveStages);
                int stageWidth = mRlTwelveStages.getMeasuredWidth();
                StringUtils.copyTextToView(mTvTwelveStages, mTvTwelveStages, stageWidth);
                if (stageRates[2].equals("0.0")) {
                    mTvTwelveStagesFee.setText("");
                } else {
                    StringUtils.setTextAppended(new StringBuilder(""), AilPayInstalmentHelper.getInstance().monthlyFeeText(12, stageRates[2], cents), "", mTvTwelveStagesFee);
                    int width = mRlTwelveStages.getMeasuredWidth();
                    if (width == 0) {
                        mRlTwelveStages.measure(0, 0);
                        width = mRlTwelveStages.getMeasuredWidth();
                    }
                    StringUtils.copyTextToView(mTvTwelveStagesFee, mTvTwelveStagesFee, width);
                }
            }
        }
    }

    /**
     * The match row is hidden with INVISIBLE, not GONE, so it keeps its space while the no-car row
     * is shown.
     */
    private void setNoCarVisibility(boolean visible) {
        mNoCar2LveDialog.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlCarMatchDialog.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The only place that sets vehicleMatched to true, which lets validateVehicle pass for any
     * carModelKey.
     */
    private void showVehicleMatched() {
        mCarNameDialog.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
        mVehicleTipDialog.setText("");
        mVehicleTipDialog.setTextColor(ColorUtil.parseColor("", mVehicleTipDialog.getCurrentTextColor()));
        mVehicleImgDialog.setTextColor(ColorUtil.parseColor("", mVehicleImgDialog.getCurrentTextColor()));
        mVehicleImgDialog.setText(context.getResources().getString(cn.dortemex.kf.R.string.check_tick_circle));
        mVehicleTipClickDialog.setVisibility(View.GONE);
        vehicleMatched = true;
        vehicleNotFit = false;
    }

    /**
     * A null shop draws the placeholder only when allowed. Otherwise the old store texts stay. The
     * host is told what was shown in every case, null included.
     */
    private void bindShopInfo(@Nullable Shop shop, boolean allowPlaceholder) {
        if (shop != null) {
            List<String> images = shop.getImages();
            if (images != null && images.size() > 0) {
                ImageLoader.with(context).loadImage(images.get(0), imgStore);
            }
            tvStoreName.setText(shop.getCarParName());
            tvStoreAddress.setText(shop.getAddress());
            String distance = DistanceUtil.getDistance(shop.getLatBegin(), shop.getLngBegin());
            if (TextUtils.isEmpty(distance)) {
                tvStoreDistance.setVisibility(View.GONE);
            } else {
                tvStoreDistance.setVisibility(View.VISIBLE);
                StringUtils.setTextConcat(distance, "", tvStoreDistance);
            }
        } else if (allowPlaceholder) {
            imgStore.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei);
            tvStoreName.setText("");
            tvStoreAddress.setText("");
            tvStoreDistance.setText("");
        }
        // This report is made even for a null shop, so the host can clear its own store state.
        if (listener != null) {
            listener.onShopShown(shop);
        }
    }

    /**
     * The given shop is stored first, so a null argument clears the current one. While the store
     * card is visible, a started load delays drawing until onServiceShopLoaded. Without a load,
     * the card is drawn at once.
     */
    public void updateShopSection(Shop shop, boolean loadShop) {
        this.shop = shop;
        if (llStoreInfo.getVisibility() == View.VISIBLE) {
            // requestServiceShop returns false when the selected service has no install pid, and
            // then the card is drawn from the given shop.
            if (!loadShop || !requestServiceShop()) {
                bindShopInfo(shop, true);
            }
        } else {
            // With the card hidden, the host hears of a null shop and the chooser row shows the
            // shop's name.
            bindShopInfo(null, false);
            if (mLlMenDianDialog.getVisibility() == View.VISIBLE) {
                if (shop != null) {
                    mChooseMenDianText.setText(new StringBuilder("").append(shop.getCarParName()).append("").toString());
                } else {
                    mChooseMenDianText.setText("");
                }
            }
        }
    }

    /**
     * Returns whether a load started. A missing install pid starts none. The vehicle id comes from
     * the set car or the default car, and the result goes to onServiceShopLoaded.
     */
    private boolean requestServiceShop() {
        String installServicePID = selectedService != null ? selectedService.getInstallServicePID() : null;
        if (TextUtils.isEmpty(installServicePID)) {
            return false;
        }
        String vehicleID = null;
        if (priviRa != null) {
            vehicleID = priviRa.getVehicleID();
        } else if (ModelsManager.getInstance().getDefaultCar() != null) {
            vehicleID = ModelsManager.getInstance().getDefaultCar().getVehicleID();
        }
        dataRequester.loadShop(installServicePID, vehicleID, serviceType, result -> onServiceShopLoaded(result));
        return true;
    }

    /**
     * The current selection is dropped before loading, so checkServiceSelected fails until
     * showServices selects again.
     */
    private void requestServices() {
        selectedView = null;
        selectedService = null;
        if (services == null) {
            services = new ArrayList<>();
        }
        services.clear();
        dataRequester.loadCpServices(productPid, data -> showServices(data));
    }

    /**
     * Each service becomes a tag with 3 dp left margin and 8 dp right and bottom margins. Non-null
     * services add their install pid to the list sent to the host. An empty or failed result hides
     * the whole service section.
     */
    private void showServices(CPServicesData data) {
        if (data != null && data.isSuccessful()) {
            List<CPServices> list = data.getServices();
            services = list;
            if (list != null && !list.isEmpty()) {
                mLlServiceParentDialog.setVisibility(View.VISIBLE);
                mFlServiceItem.removeAllViews();
                ArrayList<String> pids = new ArrayList<>();
                for (CPServices service : services) {
                    // New LinearLayout params are made per tag, so changing one tag's margins does
                    // not affect the others.
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DensityUtil.dp2px(context, 3f), 0, DensityUtil.dp2px(context, 8f), DensityUtil.dp2px(context, 8f));
                    mFlServiceItem.addView(createServiceView(service), params);
                    if (service != null) {
                        pids.add(service.getInstallServicePID());
                    }
                }
                // After reporting, the first tag is clicked in code. This runs selectService and
                // so picks the first service and its store by default.
                if (listener != null) {
                    listener.onServicesLoaded(pids);
                }
                // select the first service by default
                mFlServiceItem.getChildAt(0).performClick();
                return;
            }
            hideServices();
            return;
        }
        hideServices();
    }

    /**
     * Clears the tip level, hides both store rows and drops the stored shop. After that,
     * checkServiceSelected passes because the service list is empty or failed.
     */
    private void hideServices() {
        if (listener != null) {
            listener.onTipLevelChanged(-1);
        }
        showStoreSection(false);
        updateShopSection(null, false);
        mLlServiceParentDialog.setVisibility(View.GONE);
    }

    /**
     * Each tag starts gray, and a click hands this service and the tag to selectService. The label
     * adds the service price after the display name.
     */
    private View createServiceView(CPServices service) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_standard, null);
        View layout = (LinearLayout) view.findViewById(R.id.staandard_layout);
        TextView textView = (TextView) view.findViewById(R.id.staandard_tx);
        String displayName = service.getDisplayName();
        textView.setText(!TextUtils.equals(displayName, "")
                ? displayName + "" + service.getServicePrice() : displayName);
        textView.setTextColor(ColorUtil.parseColor("", textView.getCurrentTextColor()));
        layout.setBackgroundResource(R.drawable.shape_specification_no_choosed_gray);
        view.setOnClickListener(clicked -> selectService(service, clicked));
        return view;
    }

    /**
     * INVISIBLE keeps the tip's space, so rows below it do not move when it toggles.
     */
    private void setTipVisible(boolean visible) {
        if (visible) {
            mTip.setVisibility(View.VISIBLE);
        } else {
            mTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With services offered, the check passes when the selected service has no install pid, or
     * when a service is selected and a shop is known. Nothing selected, or a service with an
     * install pid but no shop, fails. With no services offered, it always passes.
     */
    private boolean checkServiceSelected() {
        boolean selected;
        // Example: services [A], with A selected and having an install pid, but the shop not yet
        // loaded. All three terms hold, so selected is false.
        if ((selectedService == null || !MyCenterUtil.isNullOrEmpty(selectedService.getInstallServicePID()))
                && (selectedService == null || shop == null)
                && services != null && services.size() != 0) {
            selected = false;
        } else {
            selected = true;
        }
        // ok stays false when services exist but none is selected, whatever the first test found.
        boolean ok = false;
        // with services on offer, one has to be chosen
        if (selectedService != null || services == null || services.size() <= 0) {
            ok = selected;
        }
        if (!ok) {
            NotifyMsgHelper.showToastRes(context, R.string.prod_dialog_store);
        }
        return ok;
    }

    /**
     * Set by setProductInfo. It is passed to loadShop and used as the shop id fallback in
     * requestMaintenanceShop.
     */
    private int serviceType;
    /**
     * Replaced by the loaded list in showServices, which may be null. Every reader checks for
     * null.
     */
    private List<CPServices> services = new ArrayList<>();
    private CPServices selectedService;
    private boolean stage3Selected;
    private boolean stage6Selected;
    private boolean stage12Selected;
    /**
     * -1 until setSelectedOptions runs. 0 means colour only, 1 size only and 2 both. The select
     * handlers, updateSummary and validateColorSize branch on it.
     */
    private int chooseMode = -1;

    /**
     * Only mode 2 with both option lists non-empty requires a choice, and the colour is checked
     * before the size. Single-axis products always pass.
     */
    private boolean validateColorSize() {
        if (chooseMode != 2 || colorOptions == null || colorOptions.isEmpty() || sizeOptions == null || sizeOptions.isEmpty()) {
            return true;
        }
        if (TextUtils.isEmpty(selectedColor)) {
            NotifyMsgHelper.showToastRes(context, R.string.prod_dialog_color);
            return false;
        }
        if (TextUtils.isEmpty(selectedSize)) {
            NotifyMsgHelper.showToastRes(context, R.string.prod_dialog_size);
            return false;
        }
        return true;
    }

    /**
     * A car marked as not fitting sends a status type. No car, or a car missing its brand (state
     * 1), asks the host to choose a car. Any other state sends nothing.
     */
    private void notifyVehicleState() {
        if (vehicleNotFit && priviRa != null) {
            int type = 2;
            if (TextUtils.equals("", carModelKey)) {
                type = 4;
            } else if (TextUtils.equals("", carModelKey)) {
                type = 5;
            }
            if (listener != null) {
                listener.onVehicleStatusChanged(type);
            }
        } else if (priviRa == null || vehicleMatchState == 1) {
            if (listener != null) {
                listener.onVehicleChooseRequested();
            }
        }
    }

    /**
     * -1 in both means no activity limit, and the plus button skips its warnings.
     */
    private int activityMaxQty = -1;
    private int activityMinQty = -1;

    /**
     * The stock count becomes the limit through updateQuantityLimit, which in group mode replaces
     * it with the group limit. The pre-sale tip appears only for pre-sale stock with non-empty
     * text.
     */
    public void setStockInfo(int q, String inventoryText, String data) {
        stockCount = q;
        mTvSelectedDialog.setText(TextUtils.isEmpty(inventoryText) ? "" : inventoryText);
        isPreSell = TextUtils.equals(inventoryText, "");
        if (isPreSell && !TextUtils.isEmpty(data)) {
            mTvPreSellTip.setVisibility(View.VISIBLE);
            mTvPreSellTip.setText(data);
        } else {
            mTvPreSellTip.setVisibility(View.GONE);
        }
        // A stock of 0 zeroes the shown count even before updateQuantityLimit sets the field.
        if (q == 0) {
            mTvBuyNumDialog.setText("0");
        }
        // This value is replaced at once by updateQuantityLimit below.
        maxQuantity = q;
        updateQuantityLimit();
    }

    private List<Animator> animators = new ArrayList<>();

    /**
     * A missing bean or an empty owner leaves the slot unchanged. The owner test below either
     * stores "0.0", which means no fee, or the rate with its percent sign removed. For example,
     * "2.3%" becomes "2.3".
     */
    private void parseStageRate(int index, HuabeiStageBean bean) {
        if (bean == null || index > stageRates.length) {
            return;
        }
        String owner = bean.getOnwer();
        if (TextUtils.isEmpty(owner)) {
            return;
        }
        if (TextUtils.equals(owner, "")) {
            stageRates[index] = "0.0";
        } else {
            stageRates[index] = bean.getRate().replace("%", "").trim();
        }
    }

    /**
     * Reports no plan chosen, using 0 with the current rates, and paints all three rows gray.
     * Deposit products skip this, matching loadStages.
     */
    private void resetStageSelection() {
        if (isDeposit) {
            return;
        }
        if (listener != null) {
            listener.onStageSelected(0, stageRates);
        }
        mRlThreeStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_gray);
        mRlSixStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_gray);
        mRlTwelveStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_gray);
    }

    /**
     * Ignored while an animation runs. The content slides up from below the screen and the
     * backdrop fades in to 0.6 over 300 ms. The selection is restored as the slide starts, and
     * isShowing is set only at its end.
     */
    @Override
    public void show() {
        if (!isAnimating) {
            hasShown = true;
            isAnimating = true;
            AnimatorSet animatorSet = new AnimatorSet();
            linearLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            // The listener is attached to the slide animator, not the set, so its start and end
            // callbacks follow the slide.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, DisplayUtil.getScreenHeight(context), 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0f, 0.6f);

            animators.clear();
            Collections.addAll(animators, translationY);
            Collections.addAll(animators, alpha);
            animatorSet.playTogether(animators);
            animatorSet.setDuration(300);
            translationY.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                    isShowing = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    restoreSelection();
                }

            });
            animatorSet.start();
        }
        // Removing before adding keeps one registration, even though show may run many times. It
        // runs whether or not the animation started.
        mXGGScrollViewDialog.getViewTreeObserver().removeOnGlobalLayoutListener(scrollLayoutListener);
        mXGGScrollViewDialog.getViewTreeObserver().addOnGlobalLayoutListener(scrollLayoutListener);
    }

    /**
     * Kept in a final field so the same instance is removed and added again each time.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener scrollLayoutListener = this::scrollOnLayout;

    /**
     * Runs at most once in store mode. Later layouts find firstLayout false and do nothing.
     */
    private void scrollOnLayout() {
        if (firstLayout && isStoreMode) {
            scrollToSelections();
            firstLayout = false;
        }
    }

    private int stockCount;

    /**
     * Re-applies the pair saved in selectedSpec when it differs from the current one, and
     * recomputes both cross lists for the tags. Only the mode-2 text "colour, size" splits into
     * two parts. For example, "Red, XL" restores Red and XL, while "Red" alone is skipped.
     */
    private void restoreSelection() {
        if (colorOptions == null || sizeOptions == null || TextUtils.isEmpty(selectedSpec)) {
            return;
        }
        // The separator must match the ", " that updateSummary writes in mode 2.
        String[] parts = selectedSpec.split(", ");
        if (parts.length < 2) return;
        String color = parts[0];
        String size = parts[1];
        if (TextUtils.isEmpty(color) || TextUtils.isEmpty(size)) return;
        // No keys are reported from here, so the host's variant is not changed by the restore.
        if (TextUtils.equals(color, selectedColor) && TextUtils.equals(size, selectedSize)) {
            return;
        }
        selectedColor = color;
        selectedSize = size;
        // 颜色 → 尺寸 映射
        sizesForColor = ColorSizeFilter.findSizesByColor(colorSizeEntities, color);
        // 尺寸 → 颜色 映射
        colorsForSize = ColorSizeFilter.findColorsBySize(colorSizeEntities, selectedSize);
        if (colorFlowAdapter != null) {
            colorFlowAdapter.notifyDataChanged();
        }
        if (sizeFlowAdapter != null) {
            sizeFlowAdapter.notifyDataChanged();
        }
    }

    /**
     * The previous tag and the clicked tag are repainted every time. Clicking the current service
     * again does nothing else, because the change test below needs a difference.
     */
    @SensorsDataInstrumented
    private void selectService(CPServices service, View clickedView) {
        if (selectedView != null) {
            ((TextView) selectedView.findViewById(R.id.staandard_tx)).setTextColor(ColorUtil.parseColor("", Color.BLACK));
            selectedView.findViewById(R.id.staandard_layout).setBackgroundResource(R.drawable.shape_specification_no_choosed_gray);
        }
        selectedView = clickedView;
        ((TextView) clickedView.findViewById(R.id.staandard_tx)).setTextColor(ColorUtil.parseColor("", Color.BLACK));
        clickedView.findViewById(R.id.staandard_layout).setBackgroundResource(R.drawable.shape_specification_choosed_red);
        // A switch counts only when both the install pid and the display name differ. A service
        // sharing either one with the current service is treated as the same.
        boolean changed = false;
        if (selectedService != null &&
                (!TextUtils.equals(selectedService.getInstallServicePID(), service.getInstallServicePID())
                        && !TextUtils.equals(selectedService.getDisplayName(), service.getDisplayName()))) {
            changed = true;
        }
        // On the first selection or a switch, the host gets the pid or "-1", and the bottom
        // buttons are reset on a switch outside group mode. A service with an install pid shows
        // the store section and loads its shop.
        if (selectedService == null || changed) {
            boolean noService = MyCenterUtil.isNullOrEmpty(service.getInstallServicePID());
            if (listener != null) {
                listener.onServiceSelected(noService ? "-1" : service.getInstallServicePID());
            }
            selectedService = service;
            if (changed && !isGroupBuy) {
                getBottomBtnLayout().showDialogBtnOk(false, false, false);
            }
            // Pre-sale and group-buy products never send the service change, and neither does the
            // chooser-row mode.
            if (!isPreSell && !isGroupBuy && isStoreMode) {
                if (listener != null) {
                    listener.onServiceChanged(noService);
                }
            }
            // The shop is passed as null, so the stored shop is dropped until the new one loads.
            showStoreSection(!noService);
            updateShopSection(null, !noService);
            if (listener != null) {
                // A service with a price above 0 gives tip level 1 and shows the tip. A free one
                // gives 0. A display name matching the test gives -1 and hides the tip.
                if (TextUtils.equals(service.getDisplayName(), "")) {
                    listener.onTipLevelChanged(-1);
                    setTipVisible(false);
                } else {
                    int level = selectedService.getServicePriceNum() > 0 ? 1 : 0;
                    listener.onTipLevelChanged(level);
                    setTipVisible(level != 0);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
    }

    /**
     * The first missing field decides the state: brand gives 1, displacement 3, year 4, and both
     * TID and trim name gives 5. Otherwise the state is 0. For example, brand present and
     * displacement empty gives 3.
     */
    private int resolveVehicleState(String carBrand, String carPaiLiang, String carNian, String tid, String liyang) {
        int type;
        if (TextUtils.isEmpty(carBrand)) {
            type = 1;
        } else if (TextUtils.isEmpty(carPaiLiang)) {
            type = 3;
        } else if (TextUtils.isEmpty(carNian)) {
            type = 4;
        } else if (TextUtils.isEmpty(tid) && TextUtils.isEmpty(liyang)) {
            type = 5;
        } else {
            type = 0; // 默认完全匹配
        }
        // A model flagged as having only two levels counts as complete whenever the brand is
        // present.
        if (priviRa != null && priviRa.isOnlyHasTwo()) {
            if (!TextUtils.isEmpty(carBrand)) {
                type = 0; //完全匹配
            }
        }
        return type;
    }

    /**
     * The tags highlight these values, and the filters narrow by them. Null or empty means nothing
     * picked on that axis.
     */
    private String selectedSize;
    private String selectedColor;

    /**
     * Colours on offer for the selected size. Colour tags outside it are dimmed, and an empty list
     * dims none.
     */
    private List<String> colorsForSize = new ArrayList<>();

    /**
     * After unbinding, the bound view fields are cleared, so no view-touching method may run after
     * this.
     */
    public void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Clicks from the bound views arrive here and are sorted by view id. Paths that return early
     * track the click themselves, because the tracking call at the end is skipped.
     */
    @OnClick({2131361843, 2131362858, 2131362666, 2131366722, 2131362613, 2131362614, 2131365551, 2131365552,
            2131370800, 2131368160, 2131368138, 2131368188, 2131366337, 2131365285, 2131365858, 2131369945, 2131365855})
    @SuppressLint("NonConstantResourceId")
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each case handles one control. The default case does nothing except track the click.
        switch (view.getId()) {
            case R.id.HeadImage:
                if (images != null) {
                    Intent intent = new Intent(context, PhotoViewUI.class);
                    intent.putExtra("image", images);
                    context.startActivity(intent);
                    ((BaseActivity) context)
                            .overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                }
                break;
            // The count never drops below 1. The host hears the new quantity only when no group
            // info is set, and the plan amounts and the summary are then recomputed.
            case R.id.buy_amount_minus: {
                if (quantity <= 1) {
                    NotifyMsgHelper.showTip(context, "亲,不能继续减了哦", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                quantity--;
                mTvBuyNumDialog.setText(String.valueOf(quantity));
                quantityChangedByUser = true;
                // When group info is set, the host gets no spec change for quantity, only the
                // redrawn summary.
                if (listener != null && groupBuyInfo == null) {
                    listener.onSpecChanged(colorKey, sizeKey, quantity);
                }
                updateStagePrices(productPrice, quantity);
                updateSummary();
                break;
            }
            // The checks run in this order: the stock or group limit, then a hard cap of 199.
            // Activity warnings come next and do not block. Only then does the count go up.
            case R.id.buy_amount_plus: {
                if (maxQuantity != -1 && quantity >= maxQuantity) {
                    NotifyMsgHelper.showTip(context, "亲，您的购买数量超过限制啦", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The cap holds even when maxQuantity is -1 or above 199.
                if (quantity >= 199) {
                    NotifyMsgHelper.showTip(context, "您最多可购买199件!", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // When the activity maximum is not above the minimum, the warning comes as the
                // count reaches the maximum. Otherwise it comes as the count reaches the minimum.
                // For example, min 5 and max 2: at quantity 2 the "over activity limit" tip shows
                // and the count still rises to 3.
                if (activityMinQty != -1 || activityMaxQty != -1) {
                    // A maximum of 0 also matches at quantity 1, so the first increase warns.
                    boolean limitWithinStock = activityMaxQty >= 0 && activityMaxQty <= activityMinQty;
                    if (limitWithinStock && (quantity == activityMaxQty || quantity == 1 && activityMaxQty == 0)) {
                        NotifyMsgHelper.showTip(context, "超过活动限购数量，整单将使用原价下单", false);
                    }
                    if (!limitWithinStock) {
                        if (quantity == activityMinQty || quantity == 1 && activityMinQty == 0) {
                            NotifyMsgHelper.showTip(context, "打折库存不足，整单将使用原价下单", false);
                        }
                    }
                }
                quantity++;
                mTvBuyNumDialog.setText(String.valueOf(quantity));
                quantityChangedByUser = true;
                if (listener != null && groupBuyInfo == null) {
                    listener.onSpecChanged(colorKey, sizeKey, quantity);
                }
                updateStagePrices(productPrice, quantity);
                updateSummary();
                break;
            }
            // Both the cancel area and the close icon hide the sheet with its animation.
            case cn.dortemex.kf.R.id.car_guige_cancle:
            case R.id.close_icon:
                hide();
                break;
            case R.id.layout_chepin_new_rule:
                if (groupBuyInfo != null && !TextUtils.isEmpty(groupBuyInfo.getRuleUrl())) {
                    Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
                    intent.putExtra("Url", groupBuyInfo.getRuleUrl());
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_activity_car_goods_car_match:
            case R.id.ll_activity_car_goods_nocar_match:
                onVehicleButtonClick();
                break;
            // A user who is not logged in goes to login with code 666 first. Otherwise the sheet
            // is hidden if open before the car-change screen opens, so the sheet is not left over
            // it.
            case R.id.ll_dialog_huanche:
            case R.id.tv_dialog_car_info:
                if (UserUtil.getInstance().needLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("ChanId", 666);
                    ((Activity) context).startActivityForResult(intent, 666);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The sheet is hidden before the vehicle change so the next screen opens over the
                // page itself.
                if (isShow()) {
                    hide();
                }
                ModelsManager.getInstance().changeCarByCode((Activity) context, "/accessory/item", 5, 10009);
                break;
            case R.id.ll_dialog_store_info:
                if (listener != null) {
                    listener.onStoreInfoClick();
                }
                break;
            case R.id.ll_store_info:
            case R.id.md_click_layout:
                if (listener != null) {
                    listener.onStoreClick();
                }
                break;
            // Each plan row toggles. A press on an unselected row selects it alone, reports its
            // months and paints it red. A press on the selected row clears it and resets to no
            // plan. The three and twelve cases work the same way.
            case R.id.rl_six_stages:
                stage6Selected = !stage6Selected;
                stage3Selected = false;
                stage12Selected = false;
                if (stage6Selected) {
                    if (listener != null) {
                        listener.onStageSelected(6, stageRates);
                    }
                    mRlThreeStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_gray);
                    mRlSixStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_red);
                    mRlTwelveStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_gray);
                    break;
                }
                resetStageSelection();
                break;
            case R.id.rl_three_stages:
                stage3Selected = !stage3Selected;
                stage6Selected = false;
                stage12Selected = false;
                if (stage3Selected) {
                    if (listener != null) {
                        listener.onStageSelected(3, stageRates);
                    }
                    mRlThreeStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_red);
                    mRlSixStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_gray);
                    mRlTwelveStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_gray);
                    break;
                }
                resetStageSelection();
                break;
            case R.id.rl_twelve_stages:
                stage12Selected = !stage12Selected;
                stage3Selected = false;
                stage6Selected = false;
                if (stage12Selected) {
                    if (listener != null) {
                        listener.onStageSelected(12, stageRates);
                    }
                    mRlThreeStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_gray);
                    mRlSixStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_gray);
                    mRlTwelveStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_red);
                    break;
                }
                resetStageSelection();
                break;
            // Opens the instalment help page in the in-app web view.
            case R.id.tv_purchase_stage_question: {
                Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "http://res.shop.example/StaticPage/huabei/index.html");
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
        // Every path that does not return early is tracked here once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private String activitySkuName;
    private int activitySkuIndex = -1;
    private int activitySkuItemIndex = -1;
    private String memberPlusPrice;

    public int getServiceType() {
        return serviceType;
    }

    /**
     * Keeps the sku chosen in the page so the limits of its activity apply to the quantity.
     */
    public void setActivityLimits(String skuName, int selectIndex, int selectItemIndex) {
        // The stored values are not used when computing the limit, which still comes from stock or
        // group info.
        activitySkuName = skuName;
        activitySkuIndex = selectIndex;
        activitySkuItemIndex = selectItemIndex;
        updateQuantityLimit();
    }

    /**
     * True after refreshGroupBuy(true), whether or not the sheet is open.
     */
    public boolean isPinTuanMode() {
        return isGroupBuy;
    }

    /**
     * productPrice feeds the instalment amounts, and basePrice feeds the shown price.
     * setPriceModule runs with the saved promotion values. In its old-price branch, basePrice is
     * replaced by the saved first argument.
     */
    public void bindPrice(String price, String marketingPrice, String memberPlusPrice, PriceModule priceModule) {
        this.basePrice = price;
        this.productPrice = price;
        this.memberPlusPrice = memberPlusPrice;
        this.priceModule = priceModule;
        updatePriceDisplay();
        // The saved promotion values are those of the last setPriceModule call. setProductInfo
        // sets them to empty strings when it has a price module.
        setPriceModule(promotionId, promotionType, promotionTag, priceModule);
    }

    /**
     * Rebuilds the colour/size selection; with reset the earlier size is dropped.
     */
    public void refreshSelection(String color, boolean reset) {
        // With reset, the size is passed as null, so a given colour yields mode 0. An empty colour
        // with reset still reloads because pendingRefresh is up.
        pendingRefresh = reset;
        setSelectedOptions(color, reset ? null : sizeName);
    }

    /**
     * The scroll happens right away, using the heights from the last layout. The first layout in
     * store mode scrolls again through scrollOnLayout.
     */
    public void showSelector(boolean scrollToSelection) {
        show();
        if (scrollToSelection) {
            scrollToSelections();
        }
    }

    /**
     * The limit and the price are redrawn before opening, so the sheet opens with the current
     * group or stock values.
     */
    public void showSpecificationDialog(boolean scrollToSelection) {
        updateQuantityLimit();
        updatePriceDisplay();
        showSelector(scrollToSelection);
    }

    /**
     * True only while the sheet counts as shown and group mode is on.
     */
    public boolean isGroupBuyShowing() {
        return isShow() && isGroupBuy;
    }

    /**
     * True after a plus or minus press, until a colour or size pick resolves to new keys.
     */
    public boolean isQuantityChangedByUser() {
        return quantityChangedByUser;
    }

    @Override
    public void onIntent(Intent intent) {}

}
