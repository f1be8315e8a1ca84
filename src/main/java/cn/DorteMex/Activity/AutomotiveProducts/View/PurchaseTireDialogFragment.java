/*
 * Shows a bottom-sheet purchase panel where the user picks a tire quantity, an installment plan, a
 * shop and a deposit service, then confirms. In onViewCreated, initData reads the arguments set by
 * newInstance, and initView then fills the bound views from a TirePurchaseBean; updateData later
 * swaps in new data and runs initView again. Quantity taps redraw the price block, the number
 * chips and the shop list. Stage taps toggle one of two installment layouts: a newer one fed by
 * per-count PaymentInstallmentGroupInfo entries, and an older one fed by HuabeiStageData rates
 * through getTotalPriceText. Every choice reaches the host through PurchaseListener, and callbacks
 * made during setup are skipped unless setPurchaseListener ran before the view was created.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import common.app.util.helper.BundleHelper;
import finance.instalment.RateFormatter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.domain.tireList.AbTestInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.InstallmentInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.NumSelector;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PaymentInstallmentGroupInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ServiceDetail;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ServiceInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopInfoShopModule;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TagInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TextInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TipsInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TirePurchaseBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromotionTagInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TagDescInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TakePriceInfo;
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.tireinfo.widget.TotalPromotionLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tireInfo.HuabeiStageBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.PromotionTags;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ServiceLocator;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.DorteMex.Activity.navigation.ShopNavigator;

import org.jetbrains.annotations.NotNull;

/**
 * mContext, inherited from BaseV4DialogFragment, is the context used here for colors, image
 * loading, routing and permission requests.
 */
public class PurchaseTireDialogFragment extends BaseV4DialogFragment {

    /**
     * Row holding the four quantity chips; initView always makes it visible before it fills the
     * chips.
     */
    @BindView(R.id.ll_number_choose_new)
    LinearLayout ll_number_choose_new;
    @BindView(R.id.tv_number_content)
    THDesignTextView tv_number_content;
    /**
     * Each quantity slot is an rl_num_* row with a label, an optional tag and an arrow; slot N
     * always shows priceSelectors.get(N - 1), whatever quantity that selector holds.
     */
    @BindView(R.id.rl_num_one)
    RelativeLayout rl_num_one;
    @BindView(R.id.tv_num_one)
    THDesignTextView tv_num_one;
    @BindView(R.id.tv_num_one_tag)
    THDesignTextView tv_num_one_tag;
    /**
     * Tip line under the chips; updateNumSelectors hides it first and shows it only when the
     * selected selector has a numTip.
     */
    @BindView(R.id.tv_number_choose_tip)
    THDesignTextView tv_number_choose_tip;
    @BindView(R.id.tv_num_one_arrow)
    ImageView tv_num_one_arrow;
    @BindView(R.id.rl_num_two)
    RelativeLayout rl_num_two;
    @BindView(R.id.tv_num_two)
    THDesignTextView tv_num_two;
    @BindView(R.id.tv_num_two_tag)
    THDesignTextView tv_num_two_tag;
    @BindView(R.id.tv_num_two_arrow)
    ImageView tv_num_two_arrow;
    @BindView(R.id.rl_num_three)
    RelativeLayout rl_num_three;
    @BindView(R.id.tv_num_three)
    THDesignTextView tv_num_three;
    @BindView(R.id.tv_num_three_tag)
    THDesignTextView tv_num_three_tag;
    @BindView(R.id.tv_num_three_arrow)
    ImageView tv_num_three_arrow;
    @BindView(R.id.rl_num_four)
    RelativeLayout rl_num_four;
    @BindView(R.id.tv_num_four)
    THDesignTextView tv_num_four;
    @BindView(R.id.tv_num_four_tag)
    THDesignTextView tv_num_four_tag;
    @BindView(R.id.tv_num_four_arrow)
    ImageView tv_num_four_arrow;
    /**
     * Cells of the newer installment layout; updateInstallmentViews fills the three cells from
     * entries 0, 1 and 2 of the matched group, by position rather than by installment count.
     */
    @BindView(R.id.rl_three_stages_new)
    RelativeLayout rl_three_stages_new;
    @BindView(R.id.rl_three_stages_new_bg)
    RelativeLayout rl_three_stages_new_bg;
    @BindView(R.id.tv_three_stages_new)
    THDesignTextView tv_three_stages_new;
    @BindView(R.id.tv_three_stages_fee_new)
    THDesignTextView tv_three_stages_fee_new;
    @BindView(R.id.tv_three_stages_fee_tag)
    THDesignTextView tv_three_stages_fee_tag;
    @BindView(R.id.rl_six_stages_new)
    RelativeLayout rl_six_stages_new;
    @BindView(R.id.rl_six_stages_new_bg)
    RelativeLayout rl_six_stages_new_bg;
    @BindView(R.id.tv_six_stages_new)
    THDesignTextView tv_six_stages_new;
    @BindView(R.id.tv_six_stages_fee_new)
    THDesignTextView tv_six_stages_fee_new;
    @BindView(R.id.tv_six_stages_fee_tag)
    THDesignTextView tv_six_stages_fee_tag;
    @BindView(R.id.rl_twelve_stages_new)
    RelativeLayout rl_twelve_stages_new;
    @BindView(R.id.rl_twelve_stages_new_bg)
    RelativeLayout rl_twelve_stages_new_bg;
    @BindView(R.id.tv_twelve_stages_new)
    THDesignTextView tv_twelve_stages_new;
    @BindView(R.id.tv_twelve_stages_fee_new)
    THDesignTextView tv_twelve_stages_fee_new;
    @BindView(R.id.tv_twelve_stages_fee_tag)
    THDesignTextView tv_twelve_stages_fee_tag;
    /**
     * Deposit hint row; updateDepositChoose shows it only when a shop's first type-1 text info has
     * no image URL, and tapping it requests the shop list with forceRefresh true.
     */
    @BindView(R.id.dialog_deposit_service_choose)
    RelativeLayout dialogDepositServiceChoose;

    @BindView(R.id.tv_deposit_choose_hint)
    TextView tvDepositChooseHint;
    /**
     * Promotion tag row that showPromotionTags clears and rebuilds for the selected quantity chip.
     */
    @BindView(R.id.fl_tire_promotion_tag)
    LinearLayout fl_tire_promotion_tag;
    /**
     * Callbacks through which each choice made in the panel reaches the host.
     */
    public interface PurchaseListener {
        void onCarChanged();
        /**
         * huabei is the chosen installment text, or null; its format depends on where it was built
         * (see getInstallmentText and the stage click cases).
         */
        void onNumChanged(int num, String huabei);
        void onPriceSelected(PriceSelectors priceSelectors);
        /**
         * position is the shop's index in shopInfos, the same list the adapter draws.
         */
        void onShopSelected(ShopInfo shopInfo, int position);
        void onServiceSelected(ServiceInfo service);
        void onServiceIdsChanged(String ids);
        /**
         * From the older layout, stage is 3, 6, 12, or 0 for none, and rates is stageRates. From
         * the newer layout, stage is the InstallmentInfo count or 0, rates is null and huabeiPrice
         * carries the chosen text.
         */
        void onStageSelected(int stage, String[] rates, String huabeiPrice);
        void onPresaleGo();
        void onPanelShown(boolean show);
        /**
         * ids is a semicolon-joined service id list; forceRefresh is true only from the deposit
         * hint row and false from the other shop-list taps.
         */
        void onShopListRequested(String ids, boolean forceRefresh);
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private View rootView;
    /**
     * Null until setPurchaseListener runs; every callback site checks it except onActivityResult.
     */
    private PurchaseListener purchaseListener;
    /**
     * Starts as ModelsManager's default car and is replaced by the car returned from the car
     * chooser.
     */
    private PriviRaDetailModel priviRaDetail;

    /**
     * Car row: shows the default car's name or a prompt to add a car.
     */
    @BindView(cn.dortemex.kf.R.id.rl_car_info_tire)
    RelativeLayout rlCarInfo;
    @BindView(cn.dortemex.kf.R.id.tv_car_info_tire)
    TextView tvCarInfo;
    /**
     * Adaptation row; its tap action depends on whether the car matches the tire (see initView).
     */
    @BindView(R.id.rl_car_adapter_tire)
    RelativeLayout rlCarAdapter;
    @BindView(cn.dortemex.kf.R.id.tv_car_adapter_hint_tire)
    TextView tvCarAdapter;
    @BindView(R.id.tv_car_adapter_text_tire)
    TextView tvCarAdapterText;

    /**
     * Shop section; made visible in the no-shop branch of initView so the no-location prompt can
     * show.
     */
    @BindView(R.id.widget_purchase_store_root)
    LinearLayout widgetPurchaseStoreRoot;

    /**
     * Location prompt; visible only while fine location permission is missing, or until the user
     * closes it.
     */
    @BindView(R.id.rl_open_location)
    RelativeLayout rlOpenLocation;
    @BindView(cn.DorteMex.android.tire.R.id.tv_open_location)
    TuhuBoldTextView tvOpenLocation;
    @BindView(cn.DorteMex.android.tire.R.id.tv_location_close)
    IconFontTextView tvLocationClose;
    /**
     * Price block drawn by updatePriceView from the selector that matches productNum.
     */
    @BindView(cn.dortemex.kf.R.id.th_price_layout_view)
    THDesignPriceLayoutView thDesignPriceLayoutView;

    /**
     * Shown instead of the shop list when the bean has no shops; tapping it requests shops for all
     * of the bean's services.
     */
    @BindView(R.id.ll_shop_no_location)
    LinearLayout llShopNoLocation;

    @BindView(cn.dortemex.kf.R.id.widget_tv_tire_title)
    TextView widgetTvTireTitle;
    @BindView(cn.dortemex.kf.R.id.widget_img_tire_cover)
    ImageView widgetImgTireCover;
    @BindView(R.id.widget_purchase_stage_root)
    LinearLayout widgetPurchaseStageRoot;
    /**
     * List of recommended shops, backed by shopAdapter over shopInfos.
     */
    @BindView(R.id.rv_recommend_shop)
    RecyclerView rvRecommendShop;
    @BindView(R.id.tv_more_shop)
    TextView tvMoreShop;
    /**
     * At most one of these is visible when installments show: llStageOld for the HuabeiStageData
     * rates, llStageNew for PaymentInstallmentGroupInfo entries.
     */
    @BindView(R.id.ll_stage_old)
    LinearLayout llStageOld;
    @BindView(R.id.ll_stage_new)
    LinearLayout llStageNew;
    /**
     * Deposit service grid section; updateServiceView shows it only when a service is selected, an
     * imaged type-1 text info exists and the service has details.
     */
    @BindView(R.id.widget_deposit_service)
    LinearLayout widgetDepositService;
    @BindView(cn.dortemex.kf.R.id.rv_rules)
    RecyclerView rvRules;
    @BindView(R.id.tv_arrow_right_tire)
    IconFontTextView tvArrowRight;

    @BindView(R.id.widget_deposit_service_question)
    TextView widgetDepositServiceQuestion;

    @BindView(R.id.tv_shop_switch_desc)
    TextView tvShopSwitchDesc;

    @BindView(R.id.tv_deposit_hint)
    TextView tvDepositHint;

    /**
     * Text views of the older stage layout: getTotalPriceText writes their text and the
     * rl_*_stages click cases restyle them.
     */
    @BindView(R.id.tv_six_stages)
    TextView tvSixStages;
    @BindView(R.id.tv_twelve_stages)
    TextView tvTwelveStages;
    @BindView(R.id.tv_three_stages)
    TextView tvThreeStages;
    @BindView(R.id.tv_three_stages_fee)
    TextView tvThreeStagesFee;
    @BindView(R.id.tv_six_stages_fee)
    TextView tvSixStagesFee;
    @BindView(R.id.tv_twelve_stages_fee)
    TextView tvTwelveStagesFee;

    @BindView(R.id.rl_six_stages)
    RelativeLayout rlSixStages;
    @BindView(R.id.rl_three_stages)
    RelativeLayout rlThreeStages;
    @BindView(R.id.rl_twelve_stages)
    RelativeLayout rlTwelveStages;

    /**
     * Two-column grid of the selected service's details.
     */
    @BindView(R.id.widget_rv_deposit_service)
    RecyclerView widgetRvDepositService;

    /**
     * Confirm button; updateServiceView disables it when the shop does not deliver.
     */
    @BindView(cn.dortemex.kf.R.id.widget_purchase_sure)
    LinearLayout widgetPurchaseSure;
    @BindView(cn.dortemex.kf.R.id.widget_purchase_sure_text)
    TextView widgetPurchaseSureText;

    @BindView(R.id.rl_presale_root)
    LinearLayout rlPreSaleRoot;
    /**
     * Semicolon-joined service ids sent with onShopListRequested; set by updateServiceView or the
     * no-location tap, and set to null when updateServiceView gets a null shop.
     */
    private String serviceIdsText;

    /**
     * Root layout, used as the anchor for the optional toast in initView.
     */
    @BindView(R.id.rl_rootView)
    RelativeLayout rl_rootView;

    /**
     * 分期承担方为此值时无手续费
     */
    private final String brandName = "Tuhu";

    /**
     * 选择车型活动返回
     */
    private final int REQUEST_CAR_CODE = 20001;

    /**
     * 花呗分期比例
     */
    private String[] stageRates = new String[3];
    private int lastNumIndex = -1;
    /**
     * Quantity ceiling from the product extra info; 0 when that value is missing, and the clamp
     * only runs when it is positive.
     */
    private int maxBuyNum;
    /**
     * Selected quantity; -1 when none was given, so no price selector or installment group matches
     * it until a chip is tapped.
     */
    private int productNum = -1;

    /**
     * Shop id sent with purchase tracking; updateShopTips sets it from the first shop and
     * onShopClick sets it from the tapped shop.
     */
    private String shopId="";
    /**
     * Set by updatePriceView from take price types 12, 14 or 4 of the current selector;
     * getTotalPriceText charges four units for a count of three while it holds.
     */
    private boolean hasSpecialTakePrice;
    /**
     * Set by updatePriceView from take price types 13 or 15; getTotalPriceText doubles a
     * single-unit total while it holds.
     */
    private boolean hasSpecialSecondTag;
    private TirePurchaseBean tirePurchaseBean;
    /**
     * First service of type 1 in the current shop, or null; sent to the host on confirm.
     */
    private ServiceInfo selectedService;
    /**
     * Rebuilt on every initView; it reads productNum through setProductNum and is redrawn after
     * each quantity tap.
     */
    private ShopListContainer.ShopAdapter shopAdapter;
    private cn.DorteMex.Activity.AutomotiveProducts.adapter.ServiceAdapter serviceAdapter;
    /**
     * Shops from the bean; onShopClick and the confirm case change their selected flags in place.
     */
    private List<ShopInfo> shopInfos;
    /**
     * Index of the selected shop; read from the arguments, reset to 0 by updateData, and set on
     * each shop tap.
     */
    private int selectedShopIndex;
    /**
     * Selection flags of the older layout; each stage click clears the other two, so at most one
     * is true.
     */
    private boolean isThreeStageSelected;
    private boolean isSixStageSelected;
    private boolean isTwelveStageSelected;
    private boolean isFirstLoad = true;
    /**
     * Older installment data, used only when the bean has no payment installment groups.
     */
    private HuabeiStageData stageData;
    /**
     * Chosen installment count: -1 when not given, 0 after a stage is deselected in the newer
     * layout, otherwise compared with InstallmentInfo.getInstallmentNum.
     */
    private int selectedStage = -1;
    /**
     * Installment text of the chosen stage; null when none is chosen.
     */
    private String selectedInstallmentPrice = null;
    /**
     * Captured in initView so the quantity taps can redraw the chips without reading the bean
     * again.
     */
    private List<PriceSelectors> priceSelectors;
    /**
     * From the tireFragmentToast argument; initView shows the bean's toast only when it is true.
     */
    private Boolean showToast = false;

    /**
     * initData reads the keys tirePurchaseBean, productNum, shopId, stageData, selectedStage,
     * selectedShopIndex and tireFragmentToast from this bundle.
     */
    public static PurchaseTireDialogFragment newInstance(Bundle bundle) {
        PurchaseTireDialogFragment dialogFragment = new PurchaseTireDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }
    /**
     * Entries of the group whose buy count matched the last count passed to
     * updateInstallmentViews; the newer-layout click cases read entries 0 to 2 from here.
     */
    private List<InstallmentInfo> installmentInfos=null;
    /**
     * Reads the newInstance arguments into fields, then clamps the quantity; it runs in
     * onViewCreated after binding, so the updatePriceView call here can draw.
     */
    private void initData() {
        tirePurchaseBean = (TirePurchaseBean) getArguments().getSerializable("tirePurchaseBean");
        productNum = getArguments().getInt("productNum", -1);
        shopId = getArguments().getString("shopId", "");
        stageData = (HuabeiStageData) getArguments().getSerializable("stageData");
        selectedStage = getArguments().getInt("selectedStage", -1);
        selectedShopIndex = getArguments().getInt("selectedShopIndex", 0);
        showToast=getArguments().getBoolean("tireFragmentToast",false);
        // maxBuyNum stays at its previous value, 0 on first use, when any link of this chain is
        // missing.
        if (tirePurchaseBean != null && tirePurchaseBean.getProductInfo() != null && tirePurchaseBean.getProductInfo().getProductExtraInfo() != null && tirePurchaseBean.getProductInfo().getProductExtraInfo().getMaxBuyNum() != null) {
            maxBuyNum = tirePurchaseBean.getProductInfo().getProductExtraInfo().getMaxBuyNum();
        }
        // Example: productNum 6 with maxBuyNum 4 becomes 4 and the host hears of it. The host call
        // and the price redraw happen only when a listener is already set, while the clamp itself
        // always applies.
        if (productNum > maxBuyNum && maxBuyNum > 0) {
            productNum = maxBuyNum;
            if (purchaseListener != null) {
                purchaseListener.onNumChanged(productNum, selectedInstallmentPrice);
                updatePriceView(true);
            }
        }
        // Clearing these makes getTotalPriceText return null until a stage in the older layout is
        // tapped.
        isThreeStageSelected = false;
        isSixStageSelected = false;
        isTwelveStageSelected = false;
    }

    /**
     * Fills every section from tirePurchaseBean: car row, title and cover, price and chips, shops,
     * installments and an optional toast. Because updateData calls it again, it creates a new shop
     * adapter and new listeners on every call.
     */
    private void initView() {
        ll_number_choose_new.setVisibility(View.VISIBLE);
        // The car comes from ModelsManager on every call, so a car changed elsewhere shows up
        // after updateData.
        priviRaDetail = ModelsManager.getInstance().getDefaultCar();
        if (priviRaDetail != null) {
            String liyang = ModelsManager.getInstance().getDisplayName(priviRaDetail);
            String carText = "";
            // Without a LiYangName the text is display name, displacement and year joined by
            // spaces; with one it is display name plus that name.
            if (TextUtils.isEmpty(priviRaDetail.getLiYangName())) {
                carText = liyang + " " + StringUtils.nullToEmpty(priviRaDetail.getPaiLiang()) + " "
                        + StringUtils.nullToEmpty(priviRaDetail.getNian());
            } else{
                carText = liyang + " " + StringUtils.nullToEmpty(priviRaDetail.getLiYangName());
            }
            if (TextUtils.isEmpty(carText)) {
                tvCarInfo.setText("请添加您的爱车");
            } else {
                ConcatTextUtil.concatAndSet("车型：",
                        carText
                        , tvCarInfo);
                tvCarInfo.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.color050912));
            }

            // The adaptation row is shown only when isMatch is non-null. A match hides the action
            // text and arrow, while a mismatch makes the row open the tyre type chooser.
            if (tirePurchaseBean != null && tirePurchaseBean.getAdaptationInfo() != null && tirePurchaseBean.getAdaptationInfo().isMatch() != null) {
                rlCarAdapter.setVisibility(View.VISIBLE);
                if (tirePurchaseBean.getAdaptationInfo().isMatch()) {
                    tvCarAdapterText.setVisibility(View.GONE);
                    tvArrowRight.setVisibility(View.GONE);
                    if (tirePurchaseBean.getAdaptationInfo().getTipsInfo() != null) {
                        tvCarAdapter.setVisibility(View.VISIBLE);
                        tvCarAdapter.setText(StringUtils.nullToEmpty(tirePurchaseBean.getAdaptationInfo().getTipsInfo().getContent()));
                        // matchType 2 colors the tip with colorFF270A, and any other or missing
                        // type uses color00BC6B.
                        if (tirePurchaseBean.getAdaptationInfo().getMatchType() != null && tirePurchaseBean.getAdaptationInfo().getMatchType().intValue() == 2) {
                            tvCarAdapter.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.colorFF270A));
                        } else {
                            tvCarAdapter.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.color00BC6B));
                        }

                    } else {
                        tvCarAdapter.setVisibility(View.GONE);
                    }
                } else {
                    // A row that does not match opens the tyre type chooser; the click is also
                    // passed to the analytics click helper.
                    rlCarAdapter.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            openTyreTypeChooser();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        }
                    });
                    tvCarAdapterText.setVisibility(View.VISIBLE);
                    tvCarAdapterText.setText("去适配");
                    tvArrowRight.setVisibility(View.VISIBLE);
                    if (tirePurchaseBean.getAdaptationInfo().getTipsInfo() != null) {
                        tvCarAdapter.setVisibility(View.VISIBLE);
                        tvCarAdapter.setText(StringUtils.nullToEmpty(tirePurchaseBean.getAdaptationInfo().getTipsInfo().getContent()));
                        tvCarAdapter.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.colorFF270A));
                    } else {
                        tvCarAdapter.setVisibility(View.GONE);
                    }
                }
            } else {
                rlCarAdapter.setVisibility(View.GONE);
            }
        } else {
            // With no default car, the row asks the user to add one and opens the car chooser,
            // whose result comes back to onActivityResult under REQUEST_CAR_CODE.
            tvCarInfo.setText("请添加您的爱车");
            tvCarAdapter.setText("添加车型，查看轮胎是否适配");
            tvCarAdapter.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.colorFF270A));
            tvCarAdapterText.setText("去添加");
            tvCarAdapterText.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.colorFF270A));
            rlCarAdapter.setOnClickListener(v -> openCarChooser(v));
        }
        // Puts the confirm button back to its enabled look; updateServiceView may switch it to the
        // disabled look right after, for a shop that does not deliver.
        widgetPurchaseSure.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_ff270a_round_rectangle);
        // Checked on every initView, so a prompt closed by the user shows again on the next
        // refresh while permission is still missing.
        checkLocationPermission();
        // Tells the host the panel is up; this is skipped when no listener has been set yet.
        if (purchaseListener != null) {
            purchaseListener.onPanelShown(true);
        }
        if (tirePurchaseBean != null) {
            if (tirePurchaseBean.getProductInfo() != null && tirePurchaseBean.getProductInfo().getProductBaseInfo() != null) {
                String productName = tirePurchaseBean.getProductInfo().getProductBaseInfo().getProductName();
                if (!TextUtils.isEmpty(productName)) {
                    widgetTvTireTitle.setText(productName);
                    widgetTvTireTitle.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.color050912));
                }

                if (!TextUtils.isEmpty(tirePurchaseBean.getProductInfo().getProductBaseInfo().getProductImageUrl())) {
                    ImageLoader.with(mContext).load(tirePurchaseBean.getProductInfo().getProductBaseInfo().getProductImageUrl(), widgetImgTireCover);
                }
            }


            // updatePriceView(false) draws without notifying the host on first render, unlike the
            // quantity taps, which pass true.
            priceSelectors = tirePurchaseBean.getPriceSelectors();
            updatePriceView(false);
            updateNumSelectors(productNum, tirePurchaseBean.getPriceSelectors());
            // The presale block is always hidden here; only its go button is wired in
            // onViewClicked.
            rlPreSaleRoot.setVisibility(View.GONE);

            shopInfos = tirePurchaseBean.getShopInfos();
            if (shopInfos != null && !shopInfos.isEmpty()) {
                // Exposure is reported before the adapter is built, using the current productNum
                // for each shop's tag lookup.
                reportShopList();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                rvRecommendShop.setLayoutManager(linearLayoutManager);
                shopAdapter = new ShopListContainer.ShopAdapter(mContext);

                // Shop taps mark only the tapped shop selected, notify the host, update tracking
                // and the deposit hint, and then rebuild the service section for that shop.
                shopAdapter.setShopClickListener(new ShopListContainer.ShopAdapter.ShopClickListener() {
                    @Override
                    public void onShopClick(int position) {
                        // Guards the shopInfos.get(position) call at the end against a stale
                        // position.
                        if (shopInfos == null || position >= shopInfos.size()) {
                            return;
                        }
                        // selectedShopIndex gets position on each non-null entry, and the host
                        // callback, shopId and tracking run only for the tapped entry and only
                        // when a listener exists.
                        for (int i = 0; i < shopInfos.size(); i++) {
                            ShopInfo shopInfo = shopInfos.get(i);
                            if (shopInfo != null) {
                                selectedShopIndex = position;
                                shopInfo.setSelected(i == position);
                                if (i == position) {
                                    if (purchaseListener != null) {
                                        purchaseListener.onShopSelected(shopInfo, position);
                                        if (shopInfo.getShopInfo() != null && shopInfo.getShopInfo().getShopId() != null) {
                                            shopId = shopInfo.getShopInfo().getShopId().toString();
                                        }
                                        trackPurchaseEvent("切换门店");
                                        reportShopSelection(shopInfo, "切换门店");
                                    }
                                    // Runs even without a listener, so the deposit hint always
                                    // follows the tapped shop.
                                    updateDepositChoose(shopInfo.getShopInfo());
                                }
                            }
                        }
                        // Redraws the list so the changed selected flags show, then picks the
                        // tapped shop's service and ids.
                        shopAdapter.setData(shopInfos);
                        updateServiceView(shopInfos.get(position));
                    }

                    // Looks up a ShopNavigator through ServiceLocator and does nothing when none
                    // is found; it passes the list position, not a shop id.
                    @Override
                    public void onShopDetailClick(int position) {
                        ShopNavigator shopNavigator = ServiceLocator.loadService(ShopNavigator.class);
                        if (shopNavigator != null) {
                            shopNavigator.openShopDetail(mContext, position);
                        }
                    }
                });
                // Set before the adapter is attached, so the first bind already uses the current
                // quantity.
                shopAdapter.setProductNum(productNum);
                rvRecommendShop.setAdapter(shopAdapter);
                rvRecommendShop.setVisibility(View.VISIBLE);
                // For a non-zero index, each non-null shop is marked selected only if it sits at
                // that index. For index 0, the first shop with
                // category 1 or 4 is selected. This loop does not check the shop for null, so a
                // null entry fails here.
                if (shopInfos != null && selectedShopIndex < shopInfos.size()) {
                    for (int i = 0; i < shopInfos.size(); i++) {
                        ShopInfo shopInfo = shopInfos.get(i);
                        if (selectedShopIndex != 0) {
                            if (shopInfo != null) {
                                shopInfo.setSelected(i == selectedShopIndex);
                                continue;
                            }
                        } else {
                            if (shopInfo.getShopInfo() != null) {
                                Integer shopCategory = shopInfo.getShopInfo().getShopCategory();
                                if (shopCategory != null) {
                                    if (shopCategory.intValue() == 1) {
                                        shopInfo.setSelected(true);
                                        break;
                                    } else if (shopCategory.intValue() == 4) {
                                        shopInfo.setSelected(true);
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }
                // Data goes in only after the selection pass above, so the first draw shows the
                // preselected shop.
                shopAdapter.setData(shopInfos);
                // The service section follows selectedShopIndex even when the index-0 pass
                // selected a different shop by category.
                if (selectedShopIndex < shopInfos.size()) {
                    updateServiceView(shopInfos.get(selectedShopIndex));
                }

                // The more-shops link shows whenever there is at least one shop.
                tvMoreShop.setVisibility(View.VISIBLE);

                // Also sets shopId from the first shop and the deposit hint from the shop at
                // selectedShopIndex.
                updateShopTips(selectedShopIndex);
                llShopNoLocation.setVisibility(View.GONE);
            } else {
                // No shops: show the no-location prompt and hide the list, the switch tip, the
                // more link, the deposit hint and the service grid.
                llShopNoLocation.setVisibility(View.VISIBLE);
                tvShopSwitchDesc.setVisibility(View.GONE);
                tvMoreShop.setVisibility(View.GONE);
                dialogDepositServiceChoose.setVisibility(View.GONE);
                rvRecommendShop.setVisibility(View.GONE);
                widgetDepositService.setVisibility(View.GONE);
                widgetPurchaseStoreRoot.setVisibility(View.VISIBLE);
            }
        }
        // The newer installment data takes precedence; stageData is used only when the bean has no
        // payment installment groups.
        if (tirePurchaseBean!=null&&tirePurchaseBean.getPaymentInstallmentGroupInfos()!=null&&tirePurchaseBean.getPaymentInstallmentGroupInfos().size()>0){
            updateInstallmentViews(productNum);
        } else if (stageData != null) {
            HashMap<String, HuabeiStageBean> huabeiStages = stageData.getStages();
            if (huabeiStages != null && huabeiStages.size() > 0) {
                widgetPurchaseStageRoot.setVisibility(View.VISIBLE);
                llStageOld.setVisibility(View.VISIBLE);
                llStageNew.setVisibility(View.GONE);
                // The keys "3", "6" and "12" fill stageRates[0], [1] and [2]. An owner equal to
                // the fixed owner literal stores "0.0"; any other owner stores the rate without
                // its percent sign, so "2.5%" becomes "2.5". A missing key or empty owner leaves
                // that slot as it was.
                HuabeiStageBean stageBean = huabeiStages.get("3");
                if (stageBean != null) {
                    String onwer = stageBean.getOnwer();
                    if (!TextUtils.isEmpty(onwer)) {
                        if (TextUtils.equals(onwer, "Tuhu")) {
                            stageRates[0] = "0.0";
                        } else {
                            stageRates[0] = stageBean.getRate().replace("%", "").trim();
                        }
                    }
                }
                stageBean = huabeiStages.get("6");
                if (stageBean != null) {
                    String onwer = stageBean.getOnwer();
                    if (!TextUtils.isEmpty(onwer)) {
                        if (TextUtils.equals(onwer, "Tuhu")) {
                            stageRates[1] = "0.0";
                        } else {
                            stageRates[1] = stageBean.getRate().replace("%", "").trim();
                        }
                    }
                }
                stageBean = huabeiStages.get("12");
                if (stageBean != null) {
                    String onwer = stageBean.getOnwer();
                    if (!TextUtils.isEmpty(onwer)) {
                        if (TextUtils.equals(onwer, "Tuhu")) {
                            stageRates[2] = "0.0";
                        } else {
                            stageRates[2] = stageBean.getRate().replace("%", "").trim();
                        }
                    }
                }
                // Tells the host the rates with no stage chosen, so it can show prices before any
                // tap.
                if (purchaseListener != null) {
                    purchaseListener.onStageSelected(0, stageRates, null);
                }
            } else {
                widgetPurchaseStageRoot.setVisibility(View.GONE);
            }
            // A preselected 3, 6 or 12 is replayed through performClick, which runs the matching
            // onViewClicked case. Since the flags were cleared in initData or updateData, the
            // replay selects that stage and notifies the host; other values are ignored.
            if (selectedStage > 0) {
                switch (selectedStage) {
                    case 3:
                        rlThreeStages.performClick();
                        break;
                    case 6:
                        rlSixStages.performClick();
                        break;
                    case 12:
                        rlTwelveStages.performClick();
                        break;
                }
            }
        } else {
            widgetPurchaseStageRoot.setVisibility(View.GONE);
        }
        // The toast needs a toast text in the bean, a bound root view and the tireFragmentToast
        // argument set to true.
        if (tirePurchaseBean!=null && tirePurchaseBean.getTips()!=null && tirePurchaseBean.getTips().getToast()!=null &&
                rl_rootView!=null && showToast) {
            // Shown on the root view, centred (showMessageOnView centres it).
            NotifyMsgHelper.showMessageOnView(mContext, tirePurchaseBean.getTips().getToast(), false, rl_rootView);
        }

    }
    /**
     * Only the visibility of the prompt depends on the permission; nothing else in the panel reads
     * it.
     */
    private void checkLocationPermission() {
        if (PermissionHelper.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            rlOpenLocation.setVisibility(View.GONE);
        } else {
            rlOpenLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one purchase click event with the count, product id, shop id and the chosen stage
     * label of the older layout.
     */
    private void trackPurchaseEvent(String name) {
        String productId = "";
        if (tirePurchaseBean != null && tirePurchaseBean.getProductInfo() != null) {
            productId = StringUtils.nullToEmpty(tirePurchaseBean.getProductInfo().getPid());
        }
        String huabei = "";
        // At most one flag is true, so the order of these checks only picks the label; with none
        // set, huabei stays empty. Choices in the newer layout are not read here.
        if (isTwelveStageSelected) {
            huabei = "12期";
        }
        if (isSixStageSelected) {
            huabei = "6期";
        }
        if (isThreeStageSelected) {
            huabei = "3期";
        }
        ProductTrackUtils.trackPurchaseClick(productNum, productId, shopId, name, huabei);
    }

    /**
     * Draws up to four chips from the first four selectors, and any beyond four are not shown.
     * Slots start INVISIBLE so absent ones keep their space. The chip whose num equals selectNum
     * is bold and red, shows its tip and arrow when it has a numTip, and supplies the promotion
     * tags.
     */
    private void updateNumSelectors(int selectNum, List<PriceSelectors> priceSelectors) {
        tv_number_choose_tip.setVisibility(View.GONE);
        rl_num_one.setVisibility(View.INVISIBLE);
        rl_num_two.setVisibility(View.INVISIBLE);
        rl_num_three.setVisibility(View.INVISIBLE);
        rl_num_four.setVisibility(View.INVISIBLE);
        // Only the first tip of type 9 is shown above the chips. An empty list hides the line, and
        // a null list leaves it as it was.
        if (tirePurchaseBean!=null && tirePurchaseBean.getTipInfos()!=null){
            List<TipsInfo> tipInfos = tirePurchaseBean.getTipInfos();
            tv_number_content.setVisibility(View.GONE);
            if (tipInfos != null && tipInfos.size() > 0) {
                for (TipsInfo tipInfo : tipInfos) {
                    if (tipInfo != null) {
                        if (tipInfo.getType() != null) {
                            if (tipInfo.getType().intValue() == 9) {
                                tv_number_content.setVisibility(View.VISIBLE);
                                tv_number_content.setText(StringUtils.nullToEmpty(tipInfo.getContent()));
                                break;
                            }
                        }
                    }
                }
            } else {
                tv_number_content.setVisibility(View.GONE);
            }
        }
        // The four blocks below are identical apart from the index and the views they write.
        if (priceSelectors != null && priceSelectors.size() > 0) {
            rl_num_one.setVisibility(View.VISIBLE);
            PriceSelectors priceSelector = priceSelectors.get(0);
            tv_num_one.setText(StringUtils.nullToEmpty(priceSelector.getNumDesc()));
            if (priceSelector.getNumTag() != null && priceSelector.getNumTag().getTagDesc() != null) {
                tv_num_one_tag.setVisibility(View.VISIBLE);
                tv_num_one_tag.setText(priceSelector.getNumTag().getTagDesc());
            } else {
                tv_num_one_tag.setVisibility(View.GONE);
            }
            tv_num_one_arrow.setVisibility(View.GONE);
            // When no chip matches selectNum, showPromotionTags is not called and the promotion
            // row keeps its previous tags.
            if (priceSelector.getNum() != null && priceSelector.getNum().intValue() == selectNum) {
                showPromotionTags(priceSelector.getPromotionTagInfos());
                tv_num_one.setFontWeight(Typeface.BOLD);
                tv_num_one.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                tv_num_one.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_ff270a_bg_fff1f0_radius_16);
                // The tip text is shared: if more than one chip matched, the last matching chip's
                // tip would be the one shown.
                if (priceSelector.getNumTip() != null) {
                    tv_num_one_arrow.setVisibility(View.VISIBLE);
                    tv_number_choose_tip.setText(priceSelector.getNumTip());
                    tv_number_choose_tip.setVisibility(View.VISIBLE);
                }
            } else {
                tv_num_one.setFontWeight(Typeface.NORMAL);
                tv_num_one.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                tv_num_one.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_f5f5f5_radius_16);
            }
        }

        if (priceSelectors != null && priceSelectors.size() > 1) {
            rl_num_two.setVisibility(View.VISIBLE);
            PriceSelectors priceSelector = priceSelectors.get(1);
            tv_num_two.setText(StringUtils.nullToEmpty(priceSelector.getNumDesc()));
            if (priceSelector.getNumTag() != null && priceSelector.getNumTag().getTagDesc() != null) {
                tv_num_two_tag.setVisibility(View.VISIBLE);
                tv_num_two_tag.setText(priceSelector.getNumTag().getTagDesc());
            } else {
                tv_num_two_tag.setVisibility(View.GONE);
            }
            tv_num_two_arrow.setVisibility(View.GONE);
            if (priceSelector.getNum() != null && priceSelector.getNum().intValue() == selectNum) {
                showPromotionTags(priceSelector.getPromotionTagInfos());
                tv_num_two.setFontWeight(Typeface.BOLD);
                tv_num_two.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                tv_num_two.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_ff270a_bg_fff1f0_radius_16);
                if (priceSelector.getNumTip() != null) {
                    tv_num_two_arrow.setVisibility(View.VISIBLE);
                    tv_number_choose_tip.setText(priceSelector.getNumTip());
                    tv_number_choose_tip.setVisibility(View.VISIBLE);
                }
            } else {
                tv_num_two.setFontWeight(Typeface.NORMAL);
                tv_num_two.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                tv_num_two.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_f5f5f5_radius_16);
            }
        }

        if (priceSelectors != null && priceSelectors.size() > 2) {
            rl_num_three.setVisibility(View.VISIBLE);
            PriceSelectors priceSelector = priceSelectors.get(2);
            tv_num_three.setText(StringUtils.nullToEmpty(priceSelector.getNumDesc()));
            if (priceSelector.getNumTag() != null && priceSelector.getNumTag().getTagDesc() != null) {
                tv_num_three_tag.setVisibility(View.VISIBLE);
                tv_num_three_tag.setText(priceSelector.getNumTag().getTagDesc());
            } else {
                tv_num_three_tag.setVisibility(View.GONE);
            }
            tv_num_three_arrow.setVisibility(View.GONE);
            if (priceSelector.getNum() != null && priceSelector.getNum().intValue() == selectNum) {
                showPromotionTags(priceSelector.getPromotionTagInfos());
                tv_num_three.setFontWeight(Typeface.BOLD);
                tv_num_three.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                tv_num_three.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_ff270a_bg_fff1f0_radius_16);
                if (priceSelector.getNumTip() != null) {
                    tv_num_three_arrow.setVisibility(View.VISIBLE);
                    tv_number_choose_tip.setText(priceSelector.getNumTip());
                    tv_number_choose_tip.setVisibility(View.VISIBLE);
                }
            } else {
                tv_num_three.setFontWeight(Typeface.NORMAL);
                tv_num_three.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                tv_num_three.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_f5f5f5_radius_16);
            }
        }

        if (priceSelectors != null && priceSelectors.size() > 3) {
            rl_num_four.setVisibility(View.VISIBLE);
            PriceSelectors priceSelector = priceSelectors.get(3);
            tv_num_four.setText(StringUtils.nullToEmpty(priceSelector.getNumDesc()));
            if (priceSelector.getNumTag() != null && priceSelector.getNumTag().getTagDesc() != null) {
                tv_num_four_tag.setVisibility(View.VISIBLE);
                tv_num_four_tag.setText(priceSelector.getNumTag().getTagDesc());
            } else {
                tv_num_four_tag.setVisibility(View.GONE);
            }
            tv_num_four_arrow.setVisibility(View.GONE);
            if (priceSelector.getNum() != null && priceSelector.getNum().intValue() == selectNum) {
                showPromotionTags(priceSelector.getPromotionTagInfos());
                tv_num_four.setFontWeight(Typeface.BOLD);
                tv_num_four.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                tv_num_four.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_ff270a_bg_fff1f0_radius_16);
                if (priceSelector.getNumTip() != null) {
                    tv_num_four_arrow.setVisibility(View.VISIBLE);
                    tv_number_choose_tip.setText(priceSelector.getNumTip());
                    tv_number_choose_tip.setVisibility(View.VISIBLE);
                }
            } else {
                tv_num_four.setFontWeight(Typeface.NORMAL);
                tv_num_four.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                tv_num_four.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_f5f5f5_radius_16);
            }
        }
    }

    /**
     * Turns tags of type 69 into PromotionTags and rebuilds the promotion row from them. Tags of
     * any other type are dropped, and an empty result hides the row.
     */
    private void showPromotionTags(List<PromotionTagInfo> promotionTagInfos) {
        List<PromotionTags> promotionTagsList = new ArrayList<>();
        if (promotionTagInfos != null && promotionTagInfos.size() > 0) {
            for (int i = 0; i < promotionTagInfos.size(); i++) {
                if (promotionTagInfos.get(i) != null && promotionTagInfos.get(i).getTagType()!=null && promotionTagInfos.get(i).getTagType().intValue() == 69) {
                    List<TagDescInfo> tagDescInfos = promotionTagInfos.get(i).getTagDescInfos();
                    String name = "";
                    String time = "";
                    if (tagDescInfos != null && tagDescInfos.size() > 0) {
                        for (int j = 0; j < tagDescInfos.size(); j++) {
                            // Within one tag, a desc of type 2 supplies the name and a desc of
                            // type 1 the time; when there are repeats, the last one wins.
                            if (tagDescInfos.get(j).getType() != null) {
                                if (tagDescInfos.get(j).getType().intValue() == 2) {
                                    name = tagDescInfos.get(j).getContent();
                                } else if (tagDescInfos.get(j).getType().intValue() == 1) {
                                    time = tagDescInfos.get(j).getContent();
                                }
                            }

                        }
                    }

                    // Each entry is built with type 6, which is the only type the view loop below
                    // renders.
                    PromotionTags promotionTags = new PromotionTags(6,
                            false, name, promotionTagInfos.get(i).getTagName(), time);
                    promotionTagsList.add(promotionTags);
                }

            }
        }
        // The row is cleared first, so repeated calls replace the tags instead of adding more.
        fl_tire_promotion_tag.removeAllViews();
        if (promotionTagsList.size() > 0) {
            fl_tire_promotion_tag.setVisibility(View.VISIBLE);
            for (int i = 0; i < promotionTagsList.size(); i++) {
                if (promotionTagsList.get(i) != null) {
                    // Each tag view wraps its content and has a 4dp right margin, converted to
                    // pixels for the screen density.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, DensityUtil.dp2px(mContext, 4.0f), 0);
                    if (promotionTagsList.get(i).getType() != null && promotionTagsList.get(i).getType().intValue() == 6) {
                        TotalPromotionLayout promotionLayout = new TotalPromotionLayout(mContext);
                        promotionLayout.setLayoutParams(params);
                        promotionLayout.setData(promotionTagsList.get(i), true);
                        fl_tire_promotion_tag.addView(promotionLayout);
                    }
                }
            }
        } else {
            fl_tire_promotion_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Reports one shop click for the given action, with the tag remark and description that belong
     * to the current quantity, the distance, the id and the first-recommend flag.
     */
    private void reportShopSelection(ShopInfo shopInfo, String action) {
        String sun = "";
        String shopDesc = "";
        if (shopInfo == null) {
            return;
        }

        // The tags come from the num selector whose num equals productNum, so the same shop can
        // report different text for different counts.
        if (shopInfo.getShopInfo().getNumSelectors() != null) {
            List<NumSelector> numSelectorList = shopInfo.getShopInfo().getNumSelectors();
            if (numSelectorList != null && numSelectorList.size() > 0) {
                for (NumSelector item : numSelectorList) {
                    if (item != null) {
                        if (item.getNum() != null && item.getNum().intValue() == productNum) {
                            List<TagInfo> tagInfos = item.getTagInfos();
                            if (tagInfos != null && tagInfos.size() > 0) {
                                for (TagInfo tagInfo : tagInfos) {
                                    if (tagInfo != null && tagInfo.getTagType() != null) {
                                        // Types 0, 1 and 3 supply the remark and type 1001 the
                                        // description; when several match, the last one wins.
                                        if (tagInfo.getTagType().intValue() == 0 || tagInfo.getTagType().intValue() == 1 || tagInfo.getTagType().intValue() == 3) {
                                            sun = tagInfo.getTagRemark();
                                        }
                                    }
                                    if (tagInfo != null && tagInfo.getTagType() != null) {
                                        if (tagInfo.getTagType().intValue() == 1001) {
                                            shopDesc = tagInfo.getTagDesc();
                                        }
                                    }

                                }
                            }
                        }
                    }

                }
            }
        }

        // A missing first-recommend value is reported as false.
        if (shopInfo.getShopInfo().getFirstRecommendShop() != null) {
            ProductTrackUtils.trackShopClick(action, sun, shopInfo.getShopInfo().getFirstRecommendShop()
                    , shopInfo.getShopInfo().getDistance(), shopDesc, shopInfo.getShopInfo().getShopId().toString(), 1);
        } else {
            ProductTrackUtils.trackShopClick(action, sun, false, shopInfo.getShopInfo().getDistance(), shopDesc, shopInfo.getShopInfo().getShopId().toString(), 1);
        }
    }

    /**
     * Reports all shops as one exposure event, made of parallel lists with one entry per shop that
     * has info.
     */
    private void reportShopList() {
        String sun = "";
        String shopDesc = "";
        if (shopInfos == null || shopInfos.isEmpty()) {
            return;
        }

        ArrayList<String> shopDescs = new ArrayList<>();
        ArrayList<String> shopIds = new ArrayList<>();
        ArrayList<String> firstRecommend = new ArrayList<>();
        ArrayList<String> shopDistance = new ArrayList<>();
        ArrayList<String> shopSuns = new ArrayList<>();
        // Shops that are null or lack info are skipped entirely, so list positions refer to the
        // remaining shops.
        for (int idx = 0; idx < shopInfos.size(); idx++) {
            if (shopInfos.get(idx) != null && shopInfos.get(idx).getShopInfo() != null) {
                // Reset for each shop, so a shop with no matching tags reports empty strings
                // rather than the previous shop's values.
                sun = "";
                shopDesc = "";
                if (shopInfos.get(idx).getShopInfo().getNumSelectors() != null) {
                    List<NumSelector> numSelectorList = shopInfos.get(idx).getShopInfo().getNumSelectors();
                    if (numSelectorList != null && numSelectorList.size() > 0) {
                        for (NumSelector item : numSelectorList) {
                            if (item != null) {
                                if (item.getNum() != null && item.getNum().intValue() == productNum) {
                                    List<TagInfo> tagInfos = item.getTagInfos();
                                    if (tagInfos != null && tagInfos.size() > 0) {
                                        for (TagInfo tagInfo : tagInfos) {
                                            if (tagInfo != null && tagInfo.getTagType() != null) {
                                                if (tagInfo.getTagType().intValue() == 0 || tagInfo.getTagType().intValue() == 1 || tagInfo.getTagType().intValue() == 3) {
                                                    sun = tagInfo.getTagRemark();
                                                }
                                            }
                                            if (tagInfo != null && tagInfo.getTagType() != null) {
                                                if (tagInfo.getTagType().intValue() == 1001) {
                                                    shopDesc = tagInfo.getTagDesc();
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                shopDescs.add(shopDesc);
                // A shop with no id still adds to the other lists but not to shopIds, so shopIds
                // can be shorter than the rest.
                if (shopInfos.get(idx).getShopInfo().getShopId() != null) {
                    shopIds.add(shopInfos.get(idx).getShopInfo().getShopId().toString());
                }
                if (shopInfos.get(idx).getShopInfo().getFirstRecommendShop() != null) {
                    firstRecommend.add(shopInfos.get(idx).getShopInfo().getFirstRecommendShop().toString());
                } else {
                    firstRecommend.add("false");
                }
                // Distance is multiplied by 1000: 2.5 becomes "2500.0". A missing or non-positive
                // distance is reported as "-1.0".
                if (shopInfos.get(idx).getShopInfo().getDistance() != null && shopInfos.get(idx).getShopInfo().getDistance() > 0) {
                    shopDistance.add(String.valueOf(shopInfos.get(idx).getShopInfo().getDistance().doubleValue() * 1000));
                } else {
                    shopDistance.add(String.valueOf(-1.0));
                }
                shopSuns.add(sun);
            }

        }
        // Sent only when at least one shop added a description and at least one added an id.
        if (shopDescs.size() > 0 && shopIds.size() > 0) {
            ProductTrackUtils.trackShopListExposure(shopSuns, firstRecommend, shopDistance, shopDescs, shopIds, 1);
        }
    }

    /**
     * Sets shopId from the first shop, shows the type-5 switch tip, and updates the deposit hint
     * for the shop at shopIndex.
     */
    private void updateShopTips(int shopIndex) {

        if (shopInfos == null || shopInfos.isEmpty()) {
            return;
        }

        // shopId always comes from index 0 here, whatever shopIndex is; onShopClick is what moves
        // it to another shop.
        if (shopInfos != null && shopInfos.size() > 0) {
            ShopInfo defaultShop = shopInfos.get(0);
            if (defaultShop != null) {
                if (defaultShop.getShopInfo() != null && defaultShop.getShopInfo().getShopId() != null) {
                    shopId = defaultShop.getShopInfo().getShopId().toString();
                }
            }
        }

        if (tirePurchaseBean != null) {
            List<TipsInfo> tipInfos = tirePurchaseBean.getTipInfos();
            if (tipInfos != null && tipInfos.size() > 0) {
                tvShopSwitchDesc.setVisibility(View.GONE);
                for (TipsInfo tipInfo : tipInfos) {
                    if (tipInfo != null && tipInfo.getType() != null) {
                        // Only the first tip of type 5 counts: blank content keeps the line
                        // hidden, otherwise it is shown. With no type-5 tip, the line stays
                        // hidden.
                        if (tipInfo.getType().intValue() == 5) {

                            String tip = tipInfo.getContent();
                            if (StringUtils.isBlank(tip)) {
                                tvShopSwitchDesc.setVisibility(View.GONE);
                            } else {
                                tvShopSwitchDesc.setText(tip);
                                tvShopSwitchDesc.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                }
            } else {
                tvShopSwitchDesc.setVisibility(View.GONE);
            }
        }

        // The deposit hint is updated only when the first shop has info and shopIndex is within
        // the list.
        if (shopInfos != null && shopInfos.size() > 0) {
            ShopInfo defaultShop = shopInfos.get(0);
            if (defaultShop != null) {
                if (defaultShop.getShopInfo() != null && shopIndex < shopInfos.size()) {
                    ShopInfo selectedShop = shopInfos.get(shopIndex);
                    if (selectedShop != null) {
                        updateDepositChoose(selectedShop.getShopInfo());
                    }

                }
            }
        }
    }

    /**
     * Shows or hides the deposit hint row from the shop's text infos; a null shop or empty list
     * hides it.
     */
    private void updateDepositChoose(ShopInfoShopModule shopInfo) {
        if (shopInfo != null) {
            if (shopInfo.getTextInfos() != null && shopInfo.getTextInfos().size() > 0) {
                dialogDepositServiceChoose.setVisibility(View.GONE);
                for (TextInfo textInfo : shopInfo.getTextInfos()) {
                    if (textInfo != null && textInfo.getType() != null) {
                        // Only the first type-1 text counts. With an image URL the row stays
                        // hidden, and updateServiceView shows the service grid in that case
                        // instead. Without one, the row shows the text and opens the shop list
                        // with forceRefresh.
                        if (textInfo.getType().intValue() == 1) {
                            if (!TextUtils.isEmpty(textInfo.getImageUrl())) {
                                dialogDepositServiceChoose.setVisibility(View.GONE);
                            } else {
                                dialogDepositServiceChoose.setVisibility(View.VISIBLE);
                                tvDepositChooseHint.setText(textInfo.getContent());
                                dialogDepositServiceChoose.setOnClickListener(v -> onMoreShopClick(v));
                            }
                            break;
                        }
                    }
                }
            } else {
                dialogDepositServiceChoose.setVisibility(View.GONE);
            }
        } else {
            dialogDepositServiceChoose.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the sale price, its tag and the compare price for the selector that matches
     * productNum, and notifies the host only when needCallback is true.
     */
    private void updatePriceView(boolean needCallback) {
        if (tirePurchaseBean != null) {
            List<PriceSelectors> priceSelectors = tirePurchaseBean.getPriceSelectors();
            if (priceSelectors != null && priceSelectors.size() > 0) {
                PriceSelectors selectedSelector = null;
                // The last selector whose num equals productNum wins; with no match the flags
                // below are cleared and nothing is drawn.
                for (int i = 0; i < priceSelectors.size(); i++) {
                    PriceSelectors priceSelector = priceSelectors.get(i);
                    if (priceSelector != null && priceSelector.getNum() != null) {
                        if (priceSelector.getNum().intValue() == productNum) {
                            selectedSelector = priceSelector;
                        }
                    }

                }

                // Cleared on every call so getTotalPriceText always sees the flags of the current
                // count's selector.
                hasSpecialTakePrice = false;
                hasSpecialSecondTag = false;
                if (selectedSelector != null && selectedSelector.getPriceShowType() != null) {
                    if (selectedSelector.getTakePriceInfo() != null && selectedSelector.getTakePriceInfo().getExtraInfo() != null && selectedSelector.getTakePriceInfo().getExtraInfo().getTakePriceType() != null) {
                        switch (selectedSelector.getTakePriceInfo().getExtraInfo().getTakePriceType()) {
                            case 12:
                            case 14:
                                hasSpecialTakePrice = true;
                                break;
                            case 4:
                                hasSpecialTakePrice = true;
                                break;
                            case 13:
                            case 15:
                                hasSpecialSecondTag = true;
                                break;
                        }
                    }
                    TakePriceInfo takePriceInfo = selectedSelector.getTakePriceInfo();
                    if (takePriceInfo != null) {
                        String middlePriceDesc = null;
                        Double middlePrice = null;
                        String unitDesc = "";
                        // priceLevel stays 0 when the extra info lacks it, which selects the
                        // common tag below.
                        int priceLevel = 0;
                        if (takePriceInfo.getExtraInfo() != null) {
                            middlePriceDesc = takePriceInfo.getExtraInfo().getMiddlePriceDesc();
                            middlePrice = takePriceInfo.getExtraInfo().getMiddlePrice();
                            unitDesc = takePriceInfo.getExtraInfo().getUnitDesc();
                            if (takePriceInfo.getExtraInfo().getPriceLevel() != null) {
                                priceLevel = takePriceInfo.getExtraInfo().getPriceLevel();
                            }
                        }

                        // A missing take price is passed as null, while the unit text defaults to
                        // empty.
                        thDesignPriceLayoutView.setSalePrice(takePriceInfo.getTakePrice() == null ? null : StringUtils.formatPrice(takePriceInfo.getTakePrice().doubleValue()), StringUtils.nullToEmpty(unitDesc));

                        // Level 1 uses the black tag, level 2 the super VIP tag, and any other
                        // level the common tag, all with the same description text.
                        if (priceLevel == 1) {
                            thDesignPriceLayoutView.setBlackTag(StringUtils.nullToEmpty(takePriceInfo.getTakePriceDesc()));
                        } else if (priceLevel == 2) {
                            thDesignPriceLayoutView.setSuperVipTag(StringUtils.nullToEmpty(takePriceInfo.getTakePriceDesc()));
                        } else {
                            thDesignPriceLayoutView.setCommonDescTag(StringUtils.nullToEmpty(takePriceInfo.getTakePriceDesc()));
                        }

                        // A total price with its description overrides priceShowType and is drawn
                        // with the third color red. Otherwise type 1 shows no compare price, 2 the
                        // reference price, 3 the middle price, and 4 the reference price with the
                        // third color red instead of gray.
                        if (takePriceInfo.getExtraInfo() != null && takePriceInfo.getExtraInfo().getTakeTotalPrice() != null && takePriceInfo.getExtraInfo().getTakeTotalPriceDesc() != null) {
                            thDesignPriceLayoutView.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.colorFF270A),
                                    ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue7),
                                    ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.colorFF270A));
                            thDesignPriceLayoutView.setComparePrice(StringUtils.nullToEmpty(takePriceInfo.getExtraInfo().getTakeTotalPriceDesc()),
                                    takePriceInfo.getExtraInfo().getTakeTotalPrice() == null ? null : StringUtils.formatPrice(takePriceInfo.getExtraInfo().getTakeTotalPrice().doubleValue()), false);
                        } else {

                            thDesignPriceLayoutView.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.colorFF270A),
                                    ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue7),
                                    ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue7));
                            // A priceShowType outside 1 to 4 leaves the compare price that was
                            // drawn before.
                            if (selectedSelector.getPriceShowType().intValue() == 1) {

                                thDesignPriceLayoutView.setComparePrice(null, null, false);

                            } else if (selectedSelector.getPriceShowType().intValue() == 2) {

                                thDesignPriceLayoutView.setComparePrice(StringUtils.nullToEmpty(takePriceInfo.getReferencePriceDesc()), takePriceInfo.getReferencePrice() == null ? null : StringUtils.formatPrice(takePriceInfo.getReferencePrice().doubleValue()), false);
                            } else if (selectedSelector.getPriceShowType().intValue() == 3) {

                                thDesignPriceLayoutView.setComparePrice(StringUtils.nullToEmpty(middlePriceDesc), middlePrice == null ? null : StringUtils.formatPrice(middlePrice.doubleValue()), false);
                            } else if (selectedSelector.getPriceShowType().intValue() == 4) {

                                thDesignPriceLayoutView.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.colorFF270A),
                                        ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue7),
                                        ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.colorFF270A));
                                thDesignPriceLayoutView.setComparePrice(StringUtils.nullToEmpty(takePriceInfo.getReferencePriceDesc()), takePriceInfo.getReferencePrice() == null ? null : StringUtils.formatPrice(takePriceInfo.getReferencePrice().doubleValue()), false);
                            }
                        }
                        // The host is told only after drawing, and only when a selector with a
                        // price show type and take price info was found.
                        if (purchaseListener != null && needCallback) {
                            purchaseListener.onPriceSelected(selectedSelector);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the three cells of the newer layout for count num. It stores the matched entries in
     * installmentInfos, and the newer-layout click cases read that field later.
     */
    private void updateInstallmentViews(int num) {
       if (tirePurchaseBean!=null && tirePurchaseBean.getPaymentInstallmentGroupInfos()!=null){
           // Reset first, so a count with no matching group hides the whole section.
           installmentInfos=null;
           // When several groups share a buy count, the last one wins.
           for (PaymentInstallmentGroupInfo installmentGroupInfo:tirePurchaseBean.getPaymentInstallmentGroupInfos()) {
               if(installmentGroupInfo.getBuyCount()!=null&& installmentGroupInfo.getBuyCount().intValue()==num){
                   installmentInfos=installmentGroupInfo.getInstallmentInfos();
               }
           }
           if(installmentInfos!=null&&installmentInfos.size()>0){
               widgetPurchaseStageRoot.setVisibility(View.VISIBLE);
               llStageOld.setVisibility(View.GONE);
               llStageNew.setVisibility(View.VISIBLE);
               // Each cell is reset to the gray unselected style, then a free-interest entry gets
               // a red fee and tag, and the entry whose count equals selectedStage gets the red
               // outline.
               if (installmentInfos.size()>0 && installmentInfos.get(0) != null) {
                   rl_three_stages_new.setVisibility(View.VISIBLE);
                   InstallmentInfo installmentInfo = installmentInfos.get(0);
                   tv_three_stages_new.setText(installmentInfo.getInstallmentPriceContent());
                   tv_three_stages_fee_new.setText(installmentInfo.getInstallmentCommissionContent());
                   rl_three_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                   tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                   tv_three_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                   if (installmentInfo.getFreeInterestFlag() != null && installmentInfo.getFreeInterestFlag()) {
                       tv_three_stages_fee_tag.setVisibility(View.VISIBLE);
                       tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                   } else {
                       tv_three_stages_fee_tag.setVisibility(View.GONE);
                       tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                   }
                   // This stores only the price content, while the click cases and
                   // getInstallmentText store price and commission joined by a comma.
                   if (installmentInfo.getInstallmentNum()!=null&& selectedStage == installmentInfo.getInstallmentNum()) {
                       rl_three_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5);
                       selectedInstallmentPrice=installmentInfo.getInstallmentPriceContent();
                       tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                       tv_three_stages_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                   }
               } else {
                   rl_three_stages_new.setVisibility(View.INVISIBLE);
               }
               // Cell two shows entry 1 and hides itself when that entry is absent, even if entry
               // 2 exists.
               if (installmentInfos.size()>1 && installmentInfos.get(1) != null) {
                   rl_six_stages_new.setVisibility(View.VISIBLE);
                   InstallmentInfo installmentInfo = installmentInfos.get(1);
                   tv_six_stages_new.setText(installmentInfo.getInstallmentPriceContent());
                   tv_six_stages_fee_new.setText(installmentInfo.getInstallmentCommissionContent());
                   rl_six_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                   tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                   tv_six_stages_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                   if (installmentInfo.getFreeInterestFlag() != null && installmentInfo.getFreeInterestFlag()) {
                       tv_six_stages_fee_tag.setVisibility(View.VISIBLE);
                       tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                   } else {
                       tv_six_stages_fee_tag.setVisibility(View.GONE);
                       tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                   }
                   if (installmentInfo.getInstallmentNum()!=null&&selectedStage == installmentInfo.getInstallmentNum()) {
                       rl_six_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5);
                       selectedInstallmentPrice=installmentInfo.getInstallmentPriceContent();
                       tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                       tv_six_stages_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                   }
               } else {
                   rl_six_stages_new.setVisibility(View.INVISIBLE);
               }
               if (installmentInfos.size()>2 && installmentInfos.get(2) != null) {
                   rl_twelve_stages_new.setVisibility(View.VISIBLE);
                   InstallmentInfo installmentInfo = installmentInfos.get(2);
                   tv_twelve_stages_new.setText(installmentInfo.getInstallmentPriceContent());
                   tv_twelve_stages_fee_new.setText(installmentInfo.getInstallmentCommissionContent());
                   rl_twelve_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                   tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                   tv_twelve_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                   if (installmentInfo.getFreeInterestFlag() != null && installmentInfo.getFreeInterestFlag()) {
                       tv_twelve_stages_fee_tag.setVisibility(View.VISIBLE);
                       tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                   } else {
                       tv_twelve_stages_fee_tag.setVisibility(View.GONE);
                       tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                   }
                   if (installmentInfo.getInstallmentNum()!=null&&selectedStage == installmentInfo.getInstallmentNum()) {
                       rl_twelve_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5);
                       selectedInstallmentPrice=installmentInfo.getInstallmentPriceContent();
                       tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                       tv_twelve_stages_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                   }
               } else {
                   rl_twelve_stages_new.setVisibility(View.INVISIBLE);
               }
           }else {
               // Section hidden when no group matches num or the matched group has no entries.
               widgetPurchaseStageRoot.setVisibility(View.GONE);
           }
       }
    }
    /**
     * Returns "price,commission" for the entry of count num whose installment count equals
     * selectedStage. The lookup uses a local list, so installmentInfos is left untouched.
     */
    private String getInstallmentText(int num) {
        if (tirePurchaseBean!=null && tirePurchaseBean.getPaymentInstallmentGroupInfos()!=null){
            List<InstallmentInfo> installmentInfos2=null;
            for (PaymentInstallmentGroupInfo installmentGroupInfo:tirePurchaseBean.getPaymentInstallmentGroupInfos()) {
                if(installmentGroupInfo.getBuyCount()!=null&&installmentGroupInfo.getBuyCount().intValue()==num){
                    installmentInfos2=installmentGroupInfo.getInstallmentInfos();
                }
            }
            if(installmentInfos2!=null&&installmentInfos2.size()>0){
                for (InstallmentInfo installmentInfo:installmentInfos2) {
                    // Example: selectedStage 6 and entries for 3, 6 and 12 return the 6-count
                    // entry's price and commission joined by a comma.
                    if (installmentInfo.getInstallmentNum() != null  && selectedStage == installmentInfo.getInstallmentNum()) {
                        return installmentInfo.getInstallmentPriceContent()+","+installmentInfo.getInstallmentCommissionContent();
                    }
                }
            }

        }

        // null when there are no groups, no group for num, or no entry for selectedStage, which
        // includes selectedStage 0 or -1.
        return null;
    }

    /**
     * 打开寄存服务说明页面
     */
    @SensorsDataInstrumented
    private void onDepositQuestionClick(TagInfo depositInfo, View v) {
        // Opens the deposit tag's jump URL in the web view route; the click is also passed to the
        // analytics click helper.
        Bundle bundle = new Bundle();
        bundle.putString("Url", depositInfo.getJumpUrl());
        RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle).navigate(mContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 打开更多门店
     */
    @SensorsDataInstrumented
    private void onMoreShopClick(View v) {
        // Used by the deposit hint row; it asks for the shop list with forceRefresh true and sends
        // tracking only when a listener exists.
        if (purchaseListener != null) {
            trackPurchaseEvent("更多门店");
            purchaseListener.onShopListRequested(serviceIdsText, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 打開選擇車型的頁面
     */
    @SensorsDataInstrumented
    private void openCarChooser(View v) {
        // Starts car selection from this fragment, so the result is delivered to this fragment's
        // onActivityResult with REQUEST_CAR_CODE.
        String url = "/tire/item";
        ModelsManager.getInstance().changeCarFromFragment(this, url, 5, REQUEST_CAR_CODE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Sets up the chosen shop's part of the panel: the confirm button state, the selected service,
     * the service id text and the deposit service grid.
     */
    private void updateServiceView(ShopInfo shopInfo) {
        // A null shop clears the service and the id text but leaves the button and grid as they
        // were.
        if (shopInfo == null) {
            selectedService = null;
            serviceIdsText = null;
            return;
        }
        // Missing freight info counts as no delivery: the button turns gray, shows a
        // not-for-sale-here text and stops taking clicks.
        if (shopInfo.getFreightInfo() != null && shopInfo.getFreightInfo().isDelivery()) {
            widgetPurchaseSure.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_ff270a_round_rectangle);
            widgetPurchaseSureText.setText("确定");
            widgetPurchaseSure.setClickable(true);
        } else {
            widgetPurchaseSure.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round90_rectangle);
            widgetPurchaseSureText.setText("本商品在该地区不支持售卖");
            widgetPurchaseSure.setClickable(false);
        }

        // The first non-null service of type 1 becomes selectedService; without one, it stays
        // null.
        List<ServiceInfo> services = shopInfo.getServiceInfos();
        if (services != null && !services.isEmpty()) {
            selectedService = null;
            int i;
            for (i = 0; i < services.size(); i++) {
                ServiceInfo serviceInfo = services.get(i);
                if (serviceInfo != null) {
                    if (serviceInfo.getServiceType().intValue() == 1) {
                        selectedService = serviceInfo;
                        break;
                    }
                }
            }

        } else {
            selectedService = null;
        }
        // Removes the selected service's id from the list returned by getServiceIds and joins the
        // rest with ";". For ids [a, b, c] with b selected, the text is "a;c". With no id list,
        // serviceIdsText keeps its previous value.
        List<String> shopServiceIds = shopInfo.getServiceIds();
        if (shopServiceIds != null) {
            if (selectedService != null) {
                shopServiceIds.remove(selectedService.getServiceId());
            }
            StringBuilder serviceIdsBuilder = new StringBuilder();
            for (int i = 0; i < shopServiceIds.size(); i++) {
                if (i > 0) {
                    serviceIdsBuilder.append(";");
                }
                serviceIdsBuilder.append(shopServiceIds.get(i));
            }
            serviceIdsText = serviceIdsBuilder.toString();
        }

        // True only when the shop's first type-1 text info has an image URL, the case in which
        // updateDepositChoose hides its hint row.
        boolean showServiceView = false;
        if (shopInfo.getShopInfo() != null && shopInfo.getShopInfo().getTextInfos() != null && shopInfo.getShopInfo().getTextInfos().size() > 0) {
            for (TextInfo textInfo : shopInfo.getShopInfo().getTextInfos()) {
                if (textInfo != null && textInfo.getType() != null) {
                    if (textInfo.getType().intValue() == 1) {
                        if (!TextUtils.isEmpty(textInfo.getImageUrl())) {
                            showServiceView = true;
                        }
                        break;
                    }
                }
            }
        }

        // A selected service without such text info, or no selected service, hides the grid.
        if (selectedService != null && showServiceView) {
            // Two columns, and this grid does not scroll vertically by itself.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            widgetRvDepositService.setLayoutManager(layoutManager);
            serviceAdapter = new cn.DorteMex.Activity.AutomotiveProducts.adapter.ServiceAdapter(mContext);
            serviceAdapter.setServiceClickListener(new cn.DorteMex.Activity.AutomotiveProducts.adapter.ServiceAdapter.ServiceClickListener() {
                // A selected detail is always cleared, and an unselected one is set only at
                // position. Tapping the selected detail clears every detail; tapping another
                // selects it and clears the old one.
                @Override
                public void onServiceClick(int position) {
                    if (selectedService != null) {
                        List<ServiceDetail> serviceDetails = selectedService.getServiceDetails();
                        if (serviceDetails != null && position < serviceDetails.size()) {
                            for (int i = 0; i < serviceDetails.size(); i++) {
                                ServiceDetail serviceDetail = serviceDetails.get(i);
                                if (serviceDetail != null) {
                                    if (serviceDetail.getSelected()) {
                                        serviceDetail.setSelected(false);
                                    } else {
                                        serviceDetail.setSelected(position == i);
                                    }
                                }
                            }
                        }
                        serviceAdapter.setData(selectedService.getServiceDetails());
                    }

                }
            });
            widgetRvDepositService.setAdapter(serviceAdapter);
            serviceAdapter.setData(selectedService.getServiceDetails());
            // The section stays hidden when the service has no details, even though the adapter
            // was set.
            if (selectedService.getServiceDetails() != null && !selectedService.getServiceDetails().isEmpty()) {
                widgetDepositService.setVisibility(View.VISIBLE);
            } else {
                widgetDepositService.setVisibility(View.GONE);
            }

            // The first tag of type 1 supplies the deposit hint and the question link; without
            // one, the previous hint text stays.
            List<TagInfo> tagInfos = selectedService.getTagInfos();
            if (tagInfos != null && tagInfos.size() > 0) {
                for (TagInfo tagInfo : tagInfos) {
                    if (tagInfo != null && tagInfo.getTagType() != null) {
                        if (tagInfo.getTagType().intValue() == 1) {
                            tvDepositHint.setText(tagInfo.getTagDesc());
                            widgetDepositServiceQuestion.setOnClickListener(v -> onDepositQuestionClick(tagInfo, v));
                            break;
                        }
                    }
                }
            }
        } else {
            widgetDepositService.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the data shown by an already created panel and runs initView again. The view must
     * be bound, since initView writes to the bound views directly.
     */
    public void updateData(TirePurchaseBean tirePurchaseBean, Integer productNum, HuabeiStageData stageData, Integer stage, String shopId) {
        this.tirePurchaseBean=tirePurchaseBean;
        // A null count becomes -1, which matches no selector or group until a chip is tapped.
        this.productNum = productNum == null ? -1 : productNum.intValue();
        this.stageData = stageData;
        this.selectedStage = stage;
        // The text is computed for the count as passed, before the clamp below.
        selectedInstallmentPrice=getInstallmentText(this.productNum);
        if (this.tirePurchaseBean!=null && this.tirePurchaseBean.getProductInfo()!=null && this.tirePurchaseBean.getProductInfo().getProductExtraInfo()!=null
                && this.tirePurchaseBean.getProductInfo().getProductExtraInfo().getMaxBuyNum()!=null){
            maxBuyNum=this.tirePurchaseBean.getProductInfo().getProductExtraInfo().getMaxBuyNum();
        }
        // Same clamp as initData: 6 with maxBuyNum 4 becomes 4, and the host is told only when a
        // listener exists.
        if (this.productNum > maxBuyNum && maxBuyNum > 0) {
            this.productNum = maxBuyNum;
            if (purchaseListener != null) {
                purchaseListener.onNumChanged(this.productNum,selectedInstallmentPrice);
                updatePriceView(true);
            }
        }
        // Cleared so a stage of the older layout can be replayed cleanly by performClick inside
        // initView.
        isThreeStageSelected = false;
        isSixStageSelected = false;
        isTwelveStageSelected = false;
        // Index 0 makes initView choose the first shop of category 1 or 4 rather than a specific
        // index.
        selectedShopIndex=0;
        initView();
    }

    /**
     * Set it before the view is created, so the callbacks made during initData and initView reach
     * the host.
     */
    public void setPurchaseListener(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /**
     * Only a successful result for REQUEST_CAR_CODE that carries data is handled; the returned car
     * is stored and the host is told through onCarChanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && REQUEST_CAR_CODE == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            priviRaDetail = (PriviRaDetailModel) data.getSerializableExtra("car");
            purchaseListener.onCarChanged();
        }

    }

    /**
     * Only passes the click to the analytics helper; the real click handling is in onViewClicked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sets up the dialog window before inflating the layout, because requestFeature has to be
     * called before the dialog's content is set.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            // A tap outside the panel cancels the dialog.
            getDialog().setCanceledOnTouchOutside(true);

            // A transparent window background lets the layout's own shape show at the edges.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            // Anchored at the bottom center and opened with the action sheet animation, so it
            // slides up like a sheet.
            attributes.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
            attributes.windowAnimations=com.dortemex.ab.R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(attributes);
        }


        // Inflates and binds in one step, keeping the root view; every @BindView field is valid
        // only from here until onDestroyView.
        unbinder = ButterKnife.bind(this, rootView = inflater.inflate(R.layout.tire_auto_purchase, container, false));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view references after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Applied on each resume, once the dialog window exists: full screen width and 80% of
            // screen height, so a 2000px screen gives a 1600px panel.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.8));
        }


        super.onResume();
    }

    /**
     * One handler for all ButterKnife-bound clicks; it switches on the view id.
     */
    @OnClick({R.id.ll_purchase_close, R.id.widget_purchase_stage_question,
            R.id.tv_install_now_hint, R.id.tv_more_shop, R.id.ll_shop_no_location, cn.dortemex.kf.R.id.widget_purchase_sure,
            R.id.tv_presale_go, cn.dortemex.kf.R.id.widget_img_tire_cover, cn.DorteMex.android.tire.R.id.tv_open_location,
            cn.DorteMex.android.tire.R.id.tv_location_close,
            R.id.rl_six_stages, R.id.rl_three_stages, R.id.rl_twelve_stages,
            R.id.rl_num_one, R.id.rl_num_two, R.id.rl_num_three, R.id.rl_num_four,R.id.tv_shop_switch_desc,
            R.id.rl_three_stages_new, R.id.rl_six_stages_new, R.id.rl_twelve_stages_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Newer-layout cell 0: the other two cells are grayed first, and then this cell
            // toggles.
            case R.id.rl_three_stages_new:
                rl_six_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                tv_six_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                rl_twelve_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                tv_twelve_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                // Does nothing past the graying when installmentInfos has no entry 0 or that entry
                // has no count.
                if(installmentInfos!=null && installmentInfos.size()>0 ){
                    InstallmentInfo tmpInstallInfo=installmentInfos.get(0);
                    if(tmpInstallInfo!=null && tmpInstallInfo.getInstallmentNum()!=null){
                        // Tapping the cell whose count equals selectedStage deselects it, setting
                        // selectedStage to 0 and clearing the text. Otherwise this count is
                        // selected and the text becomes "price,commission".
                        if (tmpInstallInfo.getInstallmentNum() == selectedStage) {
                            selectedStage = 0;
                            selectedInstallmentPrice=null;
                            rl_three_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                            tv_three_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                            tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                        } else {
                            selectedStage = tmpInstallInfo.getInstallmentNum();
                            selectedInstallmentPrice=tmpInstallInfo.getInstallmentPriceContent()+","+tmpInstallInfo.getInstallmentCommissionContent();
                            rl_three_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5);
                            tv_three_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_red6));
                            tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_red6));
                        }
                        // The fee color is applied again after the toggle, so a free-interest fee
                        // stays red even when its cell is deselected.
                        if (tmpInstallInfo.getFreeInterestFlag() != null && tmpInstallInfo.getFreeInterestFlag()) {
                            tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                        } else {
                            tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                        }
                        // The host gets the new stage, null rates and the chosen text, or null
                        // after a deselect.
                        if (purchaseListener != null) {
                            purchaseListener.onStageSelected(selectedStage,null,selectedInstallmentPrice);
                        }
                    }
                }
                break;
            // Newer-layout cell 1: the same toggle as cell 0, applied to entry 1.
            case R.id.rl_six_stages_new:
                rl_three_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                tv_three_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                rl_twelve_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                tv_twelve_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                if(installmentInfos!=null && installmentInfos.size()>1 ){
                    InstallmentInfo tmpInstallInfo=installmentInfos.get(1);
                    if(tmpInstallInfo!=null && tmpInstallInfo.getInstallmentNum()!=null){
                        if (tmpInstallInfo.getInstallmentNum() == selectedStage) {
                            selectedStage = 0;
                            selectedInstallmentPrice=null;
                            rl_six_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                            tv_six_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                            tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                        } else {
                            selectedStage = tmpInstallInfo.getInstallmentNum();
                            selectedInstallmentPrice=tmpInstallInfo.getInstallmentPriceContent()+","+tmpInstallInfo.getInstallmentCommissionContent();
                            rl_six_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5);
                            tv_six_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_red6));
                            tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_red6));
                        }
                        if (tmpInstallInfo.getFreeInterestFlag() != null && tmpInstallInfo.getFreeInterestFlag()) {
                            tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                        } else {
                            tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                        }

                        if (purchaseListener != null) {
                            purchaseListener.onStageSelected(selectedStage,null,selectedInstallmentPrice);
                        }
                    }
                }
                break;
            // Newer-layout cell 2: the same toggle as cell 0, applied to entry 2.
            case R.id.rl_twelve_stages_new:
                rl_three_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                tv_three_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                tv_three_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                rl_six_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                tv_six_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                tv_six_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                if(installmentInfos!=null && installmentInfos.size()>2 ){
                    InstallmentInfo tmpInstallInfo=installmentInfos.get(2);
                    if(tmpInstallInfo!=null && tmpInstallInfo.getInstallmentNum()!=null){
                        if (tmpInstallInfo.getInstallmentNum() == selectedStage) {
                            selectedStage = 0;
                            selectedInstallmentPrice=null;
                            rl_twelve_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
                            tv_twelve_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                            tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_blackblue9));
                        } else {
                            selectedStage = tmpInstallInfo.getInstallmentNum();
                            selectedInstallmentPrice=tmpInstallInfo.getInstallmentPriceContent()+","+tmpInstallInfo.getInstallmentCommissionContent();
                            rl_twelve_stages_new_bg.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5);
                            tv_twelve_stages_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_red6));
                            tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext,cn.dortemex.kf.R.color.ued_red6));
                        }
                        if (tmpInstallInfo.getFreeInterestFlag() != null && tmpInstallInfo.getFreeInterestFlag()) {
                            tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6));
                        } else {
                            tv_twelve_stages_fee_new.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9));
                        }
                        if (purchaseListener != null) {
                            purchaseListener.onStageSelected(selectedStage,null,selectedInstallmentPrice);
                        }
                    }
                }
                break;
            // Closes the panel; dismissAllowingStateLoss also works after the host's state has
            // been saved.
            case R.id.ll_purchase_close:
                dismissAllowingStateLoss();
                break;
            // Opens a fixed help page about installments in the web view route.
            case R.id.widget_purchase_stage_question:
                Intent intent=new Intent();
                intent.putExtra("Url", "http://res.example/StaticPage/huabei/index.html");
                RouterBuilder.build(FilterRouterAtivityEnums.webView.getFormat()).extras(intent.getExtras()).navigate(mContext);
                break;
            // The switch tip, the install hint and the more-shops link all request the shop list
            // with forceRefresh false.
            case R.id.tv_shop_switch_desc:
            case R.id.tv_install_now_hint:
            case R.id.tv_more_shop:
                if (purchaseListener != null) {
                    trackPurchaseEvent("更多门店");
                    purchaseListener.onShopListRequested(serviceIdsText, false);
                }
                break;
            // With no shops, the ids come from every service in the bean rather than from a shop;
            // nothing happens without a listener or a bean.
            case R.id.ll_shop_no_location:
                if (purchaseListener != null) {
                    if (tirePurchaseBean != null) {
                        // Services a and b give "a;b", and a bean without a services list sends an
                        // empty string.
                        serviceIdsText = "";
                        if (tirePurchaseBean.getServices() != null) {
                            StringBuilder serviceIdsBuilder = new StringBuilder();
                            for (int i = 0; i < tirePurchaseBean.getServices().size(); i++) {
                                if (i > 0) {
                                    serviceIdsBuilder.append(";");
                                }
                                serviceIdsBuilder.append(StringUtils.nullToEmpty(tirePurchaseBean.getServices().get(i).getServiceId()));
                            }
                            serviceIdsText = serviceIdsBuilder.toString();
                        }
                        trackPurchaseEvent("更多门店");
                        purchaseListener.onShopListRequested(serviceIdsText, false);
                    }

                }
                break;
            // Tells the host to continue the presale, then closes the panel.
            case R.id.tv_presale_go:
                if (purchaseListener != null) {
                    purchaseListener.onPresaleGo();
                }
                dismissAllowingStateLoss();
                break;
            // Tracks, sends selectedService (possibly null) and reports each selected shop when a
            // listener exists; the panel closes in every case.
            case cn.dortemex.kf.R.id.widget_purchase_sure:
                if (purchaseListener != null) {
                    trackPurchaseEvent("确认");
                    purchaseListener.onServiceSelected(selectedService);
                    if (shopInfos != null && shopInfos.size() > 0) {
                        for (int i = 0; i < shopInfos.size(); i++) {
                            if (shopInfos.get(i).getSelected()) {
                                reportShopSelection(shopInfos.get(i), "确认");
                            }
                        }
                    }
                }
                dismissAllowingStateLoss();
                break;
            case cn.dortemex.kf.R.id.widget_img_tire_cover:
                // This assumes the product and base info are present. It relies on mContext being an
                // activity for the photo viewer.
                if (!TextUtils.isEmpty(tirePurchaseBean.getProductInfo().getProductBaseInfo().getProductImageUrl())) {
                    ArrayList<String> photoUrls = new ArrayList<>();
                    photoUrls.add(tirePurchaseBean.getProductInfo().getProductBaseInfo().getProductImageUrl());
                    // The photo viewer opens only when mContext is an AppCompatActivity, starting
                    // at index 0 of a one-image list.
                    if (mContext instanceof AppCompatActivity) {
                        AppCompatActivity context = (AppCompatActivity) mContext;
                        PhotoUiFragment.Companion.newInstance(0, photoUrls, "", null).show(context.getSupportFragmentManager());
                    }

                }
                break;
            // Asks for fine location with request code 1002 and a rationale text; a grant hides
            // the prompt and a cancel changes nothing.
            case cn.DorteMex.android.tire.R.id.tv_open_location:
                PermissionHelper
                        .of((Activity) mContext)
                        .setSkipRationaleCheck(false)
                        .setRequestCode(1002)
                        .setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                        .setCallbackWithRationale(new PermissionCallback2() {
                            @Override
                            public void onCancel(String[] action) {

                            }

                            @Override
                            public void permissionReady(String[] action) {
                                rlOpenLocation.setVisibility(View.GONE);
                            }
                        }, mContext.getString(cn.dortemex.kf.R.string.permissions_location_hint))
                        .request();
                break;
            // Hides the prompt only until the next initView, which checks the permission again.
            case cn.DorteMex.android.tire.R.id.tv_location_close:
                rlOpenLocation.setVisibility(View.GONE);
                break;
            // Older-layout six-stage cell: the flag toggles and the other two flags are cleared,
            // so at most one stays set.
            case R.id.rl_six_stages:
                isSixStageSelected = !isSixStageSelected;
                isThreeStageSelected = false;
                isTwelveStageSelected = false;
                if (isSixStageSelected) {
                    trackPurchaseEvent("点击分期");
                } else {
                    trackPurchaseEvent("取消分期");
                }
                // Selecting sends stage 6 with stageRates and paints this cell red and the others
                // dark; deselecting calls resetStageButtons, which sends stage 0.
                if (isSixStageSelected) {
                    if (purchaseListener != null) {
                        purchaseListener.onStageSelected(6, stageRates, null);
                    }
                    rlThreeStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_fa);
                    rlSixStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_red_new);
                    rlTwelveStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_fa);
                    tvThreeStages.setTextColor(Color.parseColor("#050912"));
                    tvThreeStagesFee.setTextColor(Color.parseColor("#050912"));
                    tvSixStages.setTextColor(Color.parseColor("#FF270A"));
                    tvSixStagesFee.setTextColor(Color.parseColor("#FF270A"));
                    tvTwelveStages.setTextColor(Color.parseColor("#050912"));
                    tvTwelveStagesFee.setTextColor(Color.parseColor("#050912"));
                } else {
                    resetStageButtons();
                }
                break;
            // Three-stage cell of the older layout: the same toggle, sending stage 3 when
            // selected.
            case R.id.rl_three_stages:
                isThreeStageSelected = !isThreeStageSelected;
                isSixStageSelected = false;
                isTwelveStageSelected = false;
                if (isThreeStageSelected) {
                    trackPurchaseEvent("点击分期");
                } else {
                    trackPurchaseEvent("取消分期");
                }
                if (isThreeStageSelected) {
                    if (purchaseListener != null) {
                        purchaseListener.onStageSelected(3, stageRates, null);
                    }
                    rlThreeStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_red_new);
                    rlSixStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_fa);
                    rlTwelveStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_fa);
                    tvThreeStages.setTextColor(Color.parseColor("#FF270A"));
                    tvThreeStagesFee.setTextColor(Color.parseColor("#FF270A"));
                    tvSixStages.setTextColor(Color.parseColor("#050912"));
                    tvSixStagesFee.setTextColor(Color.parseColor("#050912"));
                    tvTwelveStages.setTextColor(Color.parseColor("#050912"));
                    tvTwelveStagesFee.setTextColor(Color.parseColor("#050912"));
                } else {
                    resetStageButtons();
                }
                break;
            // Twelve-stage cell of the older layout: the same toggle, sending stage 12 when
            // selected.
            case R.id.rl_twelve_stages:
                isTwelveStageSelected = !isTwelveStageSelected;
                isThreeStageSelected = false;
                isSixStageSelected = false;
                if (isTwelveStageSelected) {
                    trackPurchaseEvent("点击分期");
                } else {
                    trackPurchaseEvent("取消分期");
                }
                if (isTwelveStageSelected) {
                    if (purchaseListener != null) {
                        purchaseListener.onStageSelected(12, stageRates, null);
                    }
                    rlThreeStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_fa);
                    rlSixStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_fa);
                    rlTwelveStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_red_new);
                    tvThreeStages.setTextColor(Color.parseColor("#050912"));
                    tvThreeStagesFee.setTextColor(Color.parseColor("#050912"));
                    tvSixStages.setTextColor(Color.parseColor("#050912"));
                    tvSixStagesFee.setTextColor(Color.parseColor("#050912"));
                    tvTwelveStages.setTextColor(Color.parseColor("#FF270A"));
                    tvTwelveStagesFee.setTextColor(Color.parseColor("#FF270A"));
                } else {
                    resetStageButtons();
                }
                break;
            // productNum is set first because the tracking, updatePriceView, updateNumSelectors
            // and reportShopList calls after it all read the field.
            case R.id.rl_num_one:
                productNum = 1;
                trackPurchaseEvent("数量");
                // true makes updatePriceView pass the selector for the new count to the host.
                updatePriceView(true);
                updateNumSelectors(productNum, priceSelectors);
                // The adapter redraws its rows with the new quantity.
                if (shopAdapter != null) {
                    shopAdapter.setProductNum(productNum);
                    shopAdapter.notifyDataSetChanged();
                }

                // Sends the count and the installment text for this count at the current
                // selectedStage. The newer installment cells are not redrawn here;
                // refreshInstallments does that.
                if (purchaseListener != null) {
                    purchaseListener.onNumChanged(productNum,getInstallmentText(1));
                }
                // Exposure is reported again because each shop's tags depend on the selected
                // count.
                reportShopList();
                break;
            // Two tires: the same steps as the one-tire chip.
            case R.id.rl_num_two:
                productNum = 2;
                trackPurchaseEvent("数量");
                updatePriceView(true);
                updateNumSelectors(productNum, priceSelectors);
                if (shopAdapter != null) {
                    shopAdapter.setProductNum(productNum);
                    shopAdapter.notifyDataSetChanged();
                }

                if (purchaseListener != null) {
                    purchaseListener.onNumChanged(productNum,getInstallmentText(2));
                }
                reportShopList();
                break;
            // Three tires: the same steps; getTotalPriceText treats three specially when
            // hasSpecialTakePrice is set.
            case R.id.rl_num_three:
                productNum = 3;
                trackPurchaseEvent("数量");
                updatePriceView(true);
                updateNumSelectors(productNum, priceSelectors);
                if (shopAdapter != null) {
                    shopAdapter.setProductNum(productNum);
                    shopAdapter.notifyDataSetChanged();
                }

                if (purchaseListener != null) {
                    purchaseListener.onNumChanged(productNum,getInstallmentText(3));
                }
                reportShopList();
                break;
            // Four tires: the same steps as the one-tire chip.
            case R.id.rl_num_four:
                productNum = 4;
                trackPurchaseEvent("数量");
                updatePriceView(true);
                updateNumSelectors(productNum, priceSelectors);
                if (shopAdapter != null) {
                    shopAdapter.setProductNum(productNum);
                    shopAdapter.notifyDataSetChanged();
                }

                if (purchaseListener != null) {
                    purchaseListener.onNumChanged(productNum,getInstallmentText(4));
                }
                reportShopList();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData has to run first, since initView reads the fields it fills; both run after
        // onCreateView has bound the views.
        initData();
        initView();
    }

    /**
     * Public hook that redraws the newer installment cells for count num, since the quantity taps
     * do not.
     */
    public void refreshInstallments(int num) {
        updateInstallmentViews(num);
    }

    /**
     * Computes an order total from a unit price text and count, writes every stage's total and fee
     * into the older layout, and returns the selected stage's text.
     */
    public String getTotalPriceText(String priceText, int num) {
        // An empty price or "-" returns null without touching any view.
        if (!TextUtils.isEmpty(priceText) && !TextUtils.equals(priceText, "-")) {
            // Unit 100: with hasSpecialTakePrice and num 3 the total is 100 × 4 = 400, otherwise
            // 100 × num; with hasSpecialSecondTag and num 1 the result doubles to 200.
            double totalCount = StringUtils.parseDouble(priceText);
            // Both special flags are set in updatePriceView from the selector of the current
            // count and are not changed here.
            if (hasSpecialTakePrice && num == 3) {
                totalCount = totalCount * 4;
            } else {
                totalCount = totalCount * num;
            }
            if (hasSpecialSecondTag && num == 1) {
                totalCount = totalCount * 2;
            }
            // 假设总金额是9999.5，*100后是999950
            long totalPriceCent = Math.round(totalCount * 100);
            // A null rate skips that stage's views. fitText is given the cell's measured width,
            // which is 0 before the first layout pass.
            if (stageRates[0] != null) {
                BundleHelper.setAffixedText("¥", RateFormatter.getInstance().formatTotalAmount(3, stageRates[0], totalPriceCent), "x3期", tvThreeStages);
                BundleHelper.fitText(tvThreeStages, tvThreeStages, rlThreeStages.getMeasuredWidth());
                // "0.0" is the value initView stores for the fixed-owner case, and it shows the
                // no-fee text instead of a per-period fee.
                if (stageRates[0].equals("0.0")) {
                    tvThreeStagesFee.setText("无手续费");
                } else {
                    BundleHelper.appendAndSetText(new StringBuilder("含手续费¥"), RateFormatter.getInstance().formatPrincipal(3, stageRates[0], totalPriceCent), "/期", tvThreeStagesFee);
                    BundleHelper.fitText(tvThreeStagesFee, tvThreeStagesFee, rlThreeStages.getMeasuredWidth());
                }
            }
            if (stageRates[1] != null) {
                BundleHelper.setAffixedText("¥", RateFormatter.getInstance().formatTotalAmount(6, stageRates[1], totalPriceCent), "x6期", tvSixStages);
                BundleHelper.fitText(tvSixStages, tvSixStages, rlSixStages.getMeasuredWidth());
                if (stageRates[1].equals("0.0")) {
                    tvSixStagesFee.setText("无手续费");
                } else {
                    BundleHelper.appendAndSetText(new StringBuilder("含手续费¥"), RateFormatter.getInstance().formatPrincipal(6, stageRates[1], totalPriceCent), "/期", tvSixStagesFee);
                    BundleHelper.fitText(tvSixStagesFee, tvSixStagesFee, rlSixStages.getMeasuredWidth());
                }
            }
            if (stageRates[2] != null) {
                BundleHelper.setAffixedText("¥", RateFormatter.getInstance().formatTotalAmount(12, stageRates[2], totalPriceCent), "x12期", tvTwelveStages);
                BundleHelper.fitText(tvTwelveStages, tvTwelveStages, rlTwelveStages.getMeasuredWidth());
                if (stageRates[2].equals("0.0")) {
                    tvTwelveStagesFee.setText("无手续费");
                } else {
                    BundleHelper.appendAndSetText(new StringBuilder("含手续费¥"), RateFormatter.getInstance().formatPrincipal(12, stageRates[2], totalPriceCent), "/期", tvTwelveStagesFee);
                    BundleHelper.fitText(tvTwelveStagesFee, tvTwelveStagesFee, rlTwelveStages.getMeasuredWidth());
                }
            }

            // The selected stage's total and fee are joined with a full-width comma; with no stage
            // selected, the method returns null.
            if (isThreeStageSelected) {
                return tvThreeStages.getText().toString() + "，" + tvThreeStagesFee.getText().toString();
            } else if (isSixStageSelected) {
                return tvSixStages.getText().toString() + "，" + tvSixStagesFee.getText().toString();
            } else if (isTwelveStageSelected) {
                return tvTwelveStages.getText().toString() + "，" + tvTwelveStagesFee.getText().toString();
            }
        }

        return null;
    }

    /**
     * Called when a stage of the older layout is toggled off; it sends stage 0 with the rates and
     * grays all three cells.
     */
    private void resetStageButtons() {
        if (purchaseListener != null) {
            purchaseListener.onStageSelected(0, stageRates, null);
        }
        rlThreeStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_fa);
        rlSixStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_fa);
        rlTwelveStages.setBackgroundResource(cn.dortemex.kf.R.drawable.widget_purchase_stage_round_corner_fa);
        tvThreeStages.setTextColor(Color.parseColor("#333333"));
        tvThreeStagesFee.setTextColor(Color.parseColor("#333333"));
        tvSixStages.setTextColor(Color.parseColor("#333333"));
        tvSixStagesFee.setTextColor(Color.parseColor("#333333"));
        tvTwelveStages.setTextColor(Color.parseColor("#333333"));
        tvTwelveStagesFee.setTextColor(Color.parseColor("#333333"));
    }
    /**
     * Opens the tyre type chooser with the default car in the "car" extra, using the left-in
     * animation and navigating from this fragment.
     */
    public void openTyreTypeChooser() {
        Intent intent = new Intent();
        intent.putExtra("car", ModelsManager.getInstance().getDefaultCar());
        RouterBuilder.build(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat()).extras(intent.getExtras()).animation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigateFrom(this);
    }

    /**
     * True when some entry has this code and a group above 0. A group of 0 for the code gives
     * false, and a group of 2 gives true.
     */
    public boolean hasAbTest(String abTesCode, List<AbTestInfo> abTestInfoList) {
        boolean hasAbTestTag = false;
        // A null or empty list gives false, and entries without a code are skipped.
        if (abTestInfoList != null && abTestInfoList.size() > 0) {
            for (int i = 0; i < abTestInfoList.size(); i++) {
                if (abTestInfoList.get(i).getAbTestCode() != null) {
                    if (TextUtils.equals(abTesCode, abTestInfoList.get(i).getAbTestCode())) {
                        if (abTestInfoList.get(i).getAbTestGroup() != null && abTestInfoList.get(i).getAbTestGroup().intValue() > 0) {
                            hasAbTestTag = true;
                            break;
                        }
                    }
                }

            }
        }
        return hasAbTestTag;
    }


}
