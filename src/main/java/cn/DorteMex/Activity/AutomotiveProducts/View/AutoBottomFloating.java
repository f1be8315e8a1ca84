/*
 * Bottom sheet on an automotive product page where the buyer picks colour and size, an install
 * service, a store, a quantity and an instalment plan before buying. setProductInfo or setPinTuan
 * leads to setSelectedSpec, which seeds the colour and size lists and starts two requests.
 * loadProductInfo sends one product request through the presenter and fills price, vehicle fit,
 * variants, services, purchase limit and shops from the reply. requestStages fetches instalment
 * rates separately, and renderStages draws them. Taps in the sheet change the quantity, service,
 * variant or plan, each change is reported through AutoBottomFloatingListener, and the host calls
 * checkBeforeBuy before an order.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import app.core.support.AppContextHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductVariantHelper;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.ShopAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.domain.PositionBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceModel;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleBean;
import contract.AutomotiveProductContract;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.View.ColorSizeFlowLayout;
import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.Activity.Hub.View.ColorSizeTagAdapter;
import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderPay.AilPayInstalmentHelper;
import cn.DorteMex.util.ResultCallback2;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CPServices;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.HuabeiStageBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGScrollView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * All state lives in fields shared between the asynchronous reply handler in loadProductInfo and
 * the click handlers, so a reply can overwrite values the user changed after the request went out,
 * such as buyCount. Views come from ButterKnife plus manual lookups in bindContentView, and the
 * other methods need that binding to have happened first.
 */
public class AutoBottomFloating extends BaseFloatinglayer {
    /**
     * setLimitCount compares the price label against this text by exact equality to mark the
     * product as presale.
     */
    public static final String PRE_SALE_PRICE_LABEL = "预售价:";
    /**
     * Used both as the login intent extra and as the request code when the vehicle row sends a
     * user who must sign in to the login page.
     */
    public static final int LOGIN_REQUEST_CODE = 666;
    @BindView(R.id.car_guige_cancle)
    View                        carGuigeCancle;
    @BindView(R.id.close_icon)
    RelativeLayout              rvCloseIcon;
    @BindView(R.id.bottom_btn_layout)
    BottomBtnLayout             bottomBtnLayout;
    @BindView(R.id.tv_display_buy_count)
    TextView                    mTvBuyNumDialog;
    @BindView(R.id.tv_car_detail_selected_to_choose_color)
    TextView                    mTvToChooseColor;
    @BindView(R.id.flowlayout_car_detail_selected_color)
    StandardFlowLayout          mColorFlowLayout;
    @BindView(R.id.car_detail_selected_color)
    LinearLayout                mLlSelectedColorDialog;
    @BindView(R.id.car_detail_selected_size)
    LinearLayout                mLlSelectedSizeDialog;
    @BindView(R.id.tv_car_detail_selected_to_choose_size)
    TextView                    mTvToChooseSize;
    @BindView(R.id.flowlayout_car_detail_selected_size)
    StandardFlowLayout          mSizeFlowLayout;
    @BindView(R.id.tip)
    TextView                    mTip;
    @BindView(com.dortemex.kefu.R.id.center)
    XGGScrollView               mXGGScrollViewDialog;
    @BindView(R.id.tv_color)
    TextView                    mTvColor;
    @BindView(R.id.tv_size)
    TextView                    mTvSize;
    @BindView(R.id.rv_recommend_shop)
    RecyclerView                rvRecommendShop;
    @BindView(R.id.widget_purchase_store_root)
    LinearLayout                rvStoreRoot;
    @BindView(R.id.tv_purchase)
    TextView                    mTvPurchase;
    @BindView(R.id.ll_car_goods_purchase_stage_root)
    LinearLayout                mLlCarGoodsPurchaseStageRoot;
    @BindView(R.id.rl_six_stages)
    RelativeLayout              mRlSixStages;
    @BindView(R.id.tv_six_stages)
    TextView                    mTvSixStages;
    @BindView(R.id.tv_six_stages_fee)
    TextView                    mTvSixStagesFee;
    @BindView(R.id.rl_twelve_stages)
    RelativeLayout              mRlTwelveStages;
    @BindView(R.id.tv_twelve_stages)
    TextView                    mTvTwelveStages;
    @BindView(R.id.tv_twelve_stages_fee)
    TextView                    mTvTwelveStagesFee;
    @BindView(R.id.rl_three_stages)
    RelativeLayout              mRlThreeStages;
    @BindView(R.id.tv_three_stages)
    TextView                    mTvThreeStages;
    @BindView(R.id.tv_three_stages_fee)
    TextView                    mTvThreeStagesFee;
    @BindView(R.id.ll_chepin)
    LinearLayout                llChepin;
    @BindView(R.id.ll_maintenance_chepin)
    LinearLayout                llMaintenanceChepin;
    @BindView(R.id.iv_headimage)
    ImageView                   ivHeadImage;
    @BindView(R.id.ll_dialog_car_info)
    RelativeLayout              llCarInfo;
    @BindView(R.id.tv_car_info)
    TextView                    tvCarInfo;
    @BindView(R.id.services_flowlayout)
    FlowLayout                  mFlServiceItem;
    @BindView(R.id.ll_services_layout)
    LinearLayout                mLlServiceParentDialog;
    @BindView(R.id.tv_car_adapter_hint)
    TextView                    tvCarAdapter;
    @BindView(R.id.tv_goto_adapter)
    TextView tvGoCarAdapter;
    @BindView(R.id.tv_arrow_right)
    TextView tvArrowRight;
    @BindView(R.id.rl_car_adapter)
    RelativeLayout              rlCarAdapter;
    @BindView(R.id.rl_car_info)
    RelativeLayout              rlCarInfo;
    @BindView(R.id.widget_purchase_time_limited_count)
    TextView        tvLimitedCount;
    @BindView(R.id.ll_service_enter)
    LinearLayout                llServiceEnter;
    @BindView(R.id.tv_more_shop)
    IconFontTextView            tvMoreShop;
    @BindView(R.id.rl_open_location)
    RelativeLayout              rlOpenLocation;
    @BindView(R.id.tv_open_location)
    TextView                    tvOpenLocation;
    @BindView(R.id.tv_location_close)
    TextView                    tvLocationClose;
    private   Shop  shop;
    private   Unbinder          unbinder;
    /**
     * Quantity shown in the count box. It starts at 1 and is replaced by the server count in each
     * reply, and the add button caps it at 199 and at limitCount.
     */
    private   int               buyCount              = 1;
    private   List<CPServices>          serviceList           = new ArrayList<>();
    /**
     * Service whose chip is highlighted. Its install id is sent with the next product request, and
     * openShopSelect does nothing while it is null.
     */
    private   CPServices        selectedService;
    /**
     * Vehicle-fit flags set from the adaptation type in a reply and cleared only by
     * setProductInfo. checkVehicleAdapt blocks purchase while any of them is true.
     */
    private   boolean           vehicleNotFit         = false;
    private   boolean           vehicleNeedsComplete  = false;
    /**
     * When true, no instalment request is made, resetStageStyles does nothing and
     * updateStagePrices returns at once.
     */
    private   boolean           skipStageQuery;
    private   boolean           vehicleNeedsAdd       = false;
    /**
     * Instalment rates as plain percentage strings: slot 0 is the 3-period plan, slot 1 the
     * 6-period plan and slot 2 the 12-period plan. A slot stays null when the reply had no usable
     * plan for it.
     */
    private String[] stageRates = new String[3];
    /**
     * -1 means the value is not set. Once setDiscountStock stores real values, the add button
     * warns when the count reaches the discount stock or the activity limit.
     */
    private int discountStock = -1;
    private int discountLimit = -1;
    /**
     * Reused list holding the two animators of the current show or hide run; it is cleared before
     * each run.
     */
    private   List<Animator>                        animators2            = new ArrayList<>();
    /**
     * While this is non-null, count changes are not reported through onSpecChanged, but instalment
     * prices are still recomputed.
     */
    private   GroupBuyInfo                          groupBuyInfo;
    private   boolean                               isPinTuan             = false;
    private   LinearLayout                          llReturnPrice;
    private   TextView                              tvReturnPriceName;
    private   TextView                              tvReturnPrice;
    // 单次购买的时限购数量
    private   int                                   limitCount;
    private LayoutInflater                          inflater;
    private String selectedColor;
    private String selectedSize;
    /**
     * -1 until setSelectedSpec runs. After that it is 0 when only a colour is offered, 1 when only
     * a size is offered and 2 when both are. It decides how the variant lists are collected and
     * how a tag tap becomes a product id.
     */
    private int selectionMode  = -1;
    /**
     * restoreSelection reads this as "colour, size"; an empty value means there is nothing to
     * restore.
     */
    private String                                  selectedSpec          = "";
    /**
     * Chip view currently painted as selected. onServiceSelected unpaints it before painting the
     * new one, and each reply resets it to null because the chips are rebuilt.
     */
    private View selectedServiceView;
    private    List<ColorSizeEntity>                colorSizeList         = new ArrayList<>();
    /**
     * Colour and size tags shown in the two flow layouts. setSelectedSpec recreates them holding
     * only the initial values, and each reply adds to them.
     */
    private    List<String>                         colorList,   sizeList;
    /**
     * Availability lists: the colours offered for the chosen size and the sizes offered for the
     * chosen colour. An empty list means no tag is greyed.
     */
    private    List<String>                         colorsForSize         = new ArrayList<>();
    private    List<String>                         sizesForColor         = new ArrayList<>();
    private    ColorSizeTagAdapter<String>               colorAdapter,   sizeAdapter;
    /**
     * Set by setPinTuan and by setStoreMode. The next reply clears it and calls refresh once.
     */
    private    boolean                              needsReload           = false;
    private    AutomotiveProductContract.Presenter          productCallback;
    private    String                               productPid; // 用于查询花呗分期
    // 预售商品
    private    boolean                              isPresale;
    /**
     * At most one of the three plan flags is true. Tapping a plan toggles its own flag and clears
     * the other two.
     */
    private    boolean                              isThreeStageSelected;
    private    boolean                              isSixStageSelected;
    private    boolean                              isTwelveStageSelected;
    private    RelativeLayout                       priceLayout;
    private    RelativeLayout                       priceTopLayout;
    private    TextView                             priceTopDesc;
    private    ImageView                            priceTopArrow;
    private    LinearLayout                         saleTextLayout;
    private    TextView                             moneyTag;
    private    TextView                             autoPrice;
    private    LinearLayout                         marketPriceLayout;
    private    TextView                             marketRmb;
    private    TextView                             marketPrice;
    /**
     * Unit price text that updateStagePrices multiplies by the count; an empty value or "-"
     * suppresses the instalment prices.
     */
    private    String                               priceText;
    private    String                               initialSize;
    private    String                               initialColor;
    private    int                                  limitQuantity;
    /**
     * While true, setProductInfo only stores the new values and skips the plan reset and the
     * reload. A colour or size tap that resolves product ids sets it back to false.
     */
    private    boolean                              isPendingSelect;
    private    PriviRaDetailModel                vehicle;
    private    String                               activityId;
    private    String                               sourcePath;
    private    String                               pinTuanGroupId;
    private    String                               productId;
    private    String                               skuId;
    private    String                               initProductId;
    private    ShopVo                               selectedShopVo;
    private    int                                  shopId;
    private    boolean                              autoScroll;
    private    boolean                              pendingScroll;
    /**
     * Runs on every layout pass of the scroll view but scrolls at most once for each time
     * pendingScroll is armed, because it clears the flag after scrolling. autoScroll must also be
     * on for it to act.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener scrollLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (pendingScroll && autoScroll) {
                scrollToSelected();
                pendingScroll = false;
            }
        }
    };
    private    AutoBottomFloatingListener           stageListener;
    private    GlideImageLoader                     imageLoader;

    /**
     * Stores the discount stock and the group-buy limit that drive the add button's warnings; -1
     * in either means that bound is absent.
     */
    public void setDiscountStock(String productId, int stock, int groupBuyLimitQuantity) {
        this.discountStock = stock;
        this.discountLimit = groupBuyLimitQuantity;
    }

    /**
     * Callbacks to the host page. onStageChanged receives -1 with null rates just before rates are
     * requested, 0 when no plan is selected, and 3, 6 or 12 for the chosen plan.
     */
    public interface AutoBottomFloatingListener {
        void onStageChanged(int num, String[] stageRate);

        void onStageReset();

        void onHidden();

        void onServiceIdChanged(String serviceId);

        void onServiceIdsLoaded(List<String> serviceId);

        void onShopSelectOpened();

        void onShopChanged(Shop shop);

        void onPidChanged(String pid);

        /**
         * needReload is true when a colour or size tap resolved a new product and sku, and false
         * when only the count changed.
         */
        void onSpecChanged(String pid, String skuId, Integer count, boolean needReload);

        void onConfirm();
    }

    /**
     * Shows the sheet immediately and then arms pendingScroll, so the first layout after showing
     * can scroll to the variant rows if autoScroll is on.
     */
    public AutoBottomFloating(Context context, AutomotiveProductContract.Presenter callback, boolean skipStageQuery, String initProductId, String productId, String skuId) {
        super(context, R.layout.auto_product_bottom_dialog);
        this.productCallback = callback;
        this.skipStageQuery = skipStageQuery;
        this.initProductId = initProductId;
        this.productId = productId;
        this.skuId = skuId;
        imageLoader = GlideImageLoader.with(context);
        inflater = LayoutInflater.from(context);
        show();
        pendingScroll = true;
    }

    /**
     * Draws the instalment rows from the rate reply and hides the whole block when the reply
     * failed or holds no plans. Plans are looked up by the keys "3", "6" and "12" into stageRates
     * slots 0, 1 and 2. All rows are then painted unselected, prices are computed for the current
     * count, and the host is told that no plan is selected.
     */
    private void renderStages(HuabeiStageData response) {
        if (response == null || !response.isSuccessful()) {
            mLlCarGoodsPurchaseStageRoot.setVisibility(View.GONE);
            return;
        }

        HashMap<String, HuabeiStageBean> stages = response.getStages();
        if (stages == null || stages.isEmpty()) {
            mLlCarGoodsPurchaseStageRoot.setVisibility(View.GONE);
            return;
        }

        mLlCarGoodsPurchaseStageRoot.setVisibility(View.VISIBLE);
        mTvPurchase.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setStageStyles(R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_05000000, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912);
        setStageRate(0, stages.get("3"));
        setStageRate(1, stages.get("6"));
        setStageRate(2, stages.get("12"));
        // This must run after the block is made visible, because updateStagePrices returns early
        // while the block is GONE.
        updateStagePrices(priceText, buyCount);
        if (stageListener != null) {
            stageListener.onStageChanged(0, stageRates);
        }
    }

    /**
     * Builds the product request from the current car, the stored location and the sheet's current
     * selection, then lets the presenter load it. The reply handler below fills almost every
     * section of the sheet.
     */
    private void loadProductInfo() {

        AutoProductRequest request = new AutoProductRequest();
        VehicleBean bean = new VehicleBean();
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            bean.setVehicleId(currentCar.getVehicleID());
            bean.setTid(currentCar.getTID());
            bean.setOnRoadTime(currentCar.getOnRoadMonth());
            bean.setProperties(VehicleDataHelper.parsePropertyList(currentCar.getPropertyList()));
            bean.setCarId(currentCar.getVehicleID());
            bean.setDisplacement(currentCar.getPaiLiang());
            bean.setProductionYear(currentCar.getNian());
            // An empty trip distance is sent as 0; any other value goes through the safe integer
            // parser.
            bean.setDistance(CarTextUtils.isEmptyOrNull(currentCar.getTripDistance()) ? 0 : CarTextUtils.parseIntegerSafe(currentCar.getTripDistance()));
            request.setVehicle(bean);
        }

        PositionBean positionBean = new PositionBean();
        positionBean.setLatitude(LocationUtil2.getLat(AppContextHolder.getContext(),""));
        positionBean.setLongitude(LocationUtil2.getLng(AppContextHolder.getContext(),""));
        positionBean.setTownName("");
        positionBean.setTownId("");
        positionBean.setDistrictName(LocationUtil2.getPd(AppContextHolder.getContext(),""));
        positionBean.setCityName(LocationUtil2.getPc(AppContextHolder.getContext(),""));
        // City and province ids are sent as null when none is stored. A stored value must be
        // numeric, because Integer.valueOf throws NumberFormatException otherwise.
        positionBean.setCityId(
                TextUtils.isEmpty(LocationUtil2.getCityId(AppContextHolder.getContext(),"")) ? null
                        : Integer.valueOf(LocationUtil2.getCityId(AppContextHolder.getContext(),"")));
        positionBean.setProvinceName(LocationUtil2.getPp(AppContextHolder.getContext(),""));
        positionBean.setProvinceId(
                TextUtils.isEmpty(LocationUtil2.getProvinceId(AppContextHolder.getContext(),"")) ? null
                        :Integer.valueOf(LocationUtil2.getProvinceId(AppContextHolder.getContext(),"")));
        request.setPosition(positionBean);
        request.setSourcePath(sourcePath);
        request.setCount(buyCount);
        request.setOrderChannel("8手机");
        request.setPinTuanGroupId(pinTuanGroupId);
        request.setActivityId(activityId);
        request.setPid(productPid);
        request.setShopId(shopId);
        // The selected install service is sent so the reply reflects that service; the value is
        // null before any service is chosen.
        request.setServiceId(selectedService != null ? selectedService.getInstallServicePID() : null);
        // The reply arrives asynchronously, so fields read here, such as buyCount and
        // selectedService, may have changed by then.
        productCallback.loadAutoBottom(request, new ResultCallback2<AutoBottomBean>() {
            @Override
            public void onResult(AutoBottomBean response) {
                if (response != null) {
                    // The server count replaces the local count, so the count box shows the
                    // quantity the server returned.
                    buyCount = response.getCount();
                    mTvBuyNumDialog.setText(buyCount + "");
                    // An adaptation level of "0" hides the vehicle rows and shows the close icon
                    // instead. Any other level, including a missing one, shows the vehicle row and
                    // its fit message.
                    if (response.getChoicesVehicleVo() != null && !TextUtils.equals(response.getChoicesVehicleVo().getAdaptaLevels(), "0")) {
                        rlCarInfo.setVisibility(View.VISIBLE);
                        rlCarAdapter.setVisibility(View.VISIBLE);
                        rvCloseIcon.setVisibility(View.GONE);
                        vehicle = ModelsManager.getInstance().getCurrentCar();
                        if (vehicle != null) {
                            String modelName = CarTextUtils.getModelName(vehicle);
                            String carInfo;
                            if (TextUtils.isEmpty(vehicle.getLiYangName())) {
                                carInfo = StringUtils.appendPair(modelName, " ").append(CarTextUtils.emptyIfBlank(vehicle.getPaiLiang()))
                                        .append(" ").append(CarTextUtils.emptyIfBlank(vehicle.getNian())).toString();
                            } else {
                                carInfo = StringUtils.appendPair(modelName, " ").append(CarTextUtils.emptyIfBlank(vehicle.getLiYangName())).toString();
                            }
                            if(TextUtils.isEmpty(carInfo)) {
                                tvCarInfo.setText("请添加您的爱车");
                            }else {
                                StringUtils.setTextConcat("车型：",carInfo,tvCarInfo);
                                tvCarInfo.setTextColor(ContextCompat.getColor(context,R.color.color050912));
                            }
                        }
                        tvArrowRight.setVisibility(View.GONE);
                        // Each adaptation type sets the fit message. adaptaFail, replenishVehicle
                        // and addVehicle also set the flag that later blocks purchase in
                        // checkVehicleAdapt, while adaptaSuccess sets none. An unknown type leaves
                        // the message unchanged.
                        switch (response.getChoicesVehicleVo().getAdaptaType()) {
                            case "adaptaFail":
                                vehicleNotFit = true;
                                tvCarAdapter.setText("此商品与爱车不适配");
                                tvCarAdapter.setTextColor(ContextCompat.getColor(context,R.color.colorFF270A));
                                tvGoCarAdapter.setVisibility(View.GONE);
                                break;
                            case "replenishVehicle":
                                vehicleNeedsComplete = true;
                                tvCarAdapter.setText("您的车型信息不完善");
                                tvCarAdapter.setTextColor(ContextCompat.getColor(context,R.color.colorFF270A));
                                tvGoCarAdapter.setVisibility(View.VISIBLE);
                                tvGoCarAdapter.setText("去完善");
                                tvArrowRight.setVisibility(View.VISIBLE);
                                break;
                            case "adaptaSuccess":
                                tvCarAdapter.setText("此商品与爱车适配");
                                tvCarAdapter.setTextColor(ContextCompat.getColor(context,R.color.color00BC6B));
                                tvGoCarAdapter.setVisibility(View.GONE);
                                break;
                            case "addVehicle":
                                vehicleNeedsAdd = true;
                                tvCarInfo.setText("请添加您的爱车");
                                tvCarAdapter.setText("我们将根据您的车型适配商品");
                                tvCarAdapter.setTextColor(ContextCompat.getColor(context,R.color.colorFF270A));
                                tvGoCarAdapter.setVisibility(View.VISIBLE);
                                tvGoCarAdapter.setText("去添加");
                                tvArrowRight.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                        rlCarInfo.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                // The car pages receive level 5 when the reply has no level. A
                                // level that is not numeric makes Integer.valueOf throw.
                                int adaptaLevels = 5;
                                if (!TextUtils.isEmpty(response.getChoicesVehicleVo().getAdaptaLevels())) {
                                    adaptaLevels = Integer.valueOf(response.getChoicesVehicleVo().getAdaptaLevels());
                                }
                                // addVehicle and replenishVehicle open the add-car and
                                // complete-car flows. Every other type changes the car, but only
                                // after login, and the login redirect returns before onConfirm is
                                // called.
                                if (response.getChoicesVehicleVo().getAdaptaType().equals("addVehicle")) {
                                    ModelsManager.getInstance().addCarWithSource((Activity) context, "PAGE_URL", adaptaLevels, 10002);
                                } else if (response.getChoicesVehicleVo().getAdaptaType().equals("replenishVehicle")) {
                                    ModelsManager.getInstance().complementCarWithItem((Activity) context, vehicle, "PAGE_URL", adaptaLevels, 3, 10002);
                                } else {
                                    if (UserUtil.getInstance().needsLogin()) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.putExtra("ChanId", LOGIN_REQUEST_CODE);
                                        ((Activity) context).startActivityForResult(intent, LOGIN_REQUEST_CODE);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }
                                    ModelsManager.getInstance().changeCarByCode((Activity) context, "/accessory/item", adaptaLevels, 10009);
                                }
                                if (stageListener != null)
                                    stageListener.onConfirm();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        rlCarInfo.setVisibility(View.GONE);
                        rlCarAdapter.setVisibility(View.GONE);
                        rvCloseIcon.setVisibility(View.VISIBLE);
                    }
                    // The header image is replaced only when the reply carries one.
                    if(!TextUtils.isEmpty(response.getHeaderImage())){
                        imageLoader.loadImage(response.getHeaderImage(),ivHeadImage);
                    }
                    // isMember is 1 only when the price level is 1. It switches the price block
                    // between the member colour scheme and the default red scheme.
                    PriceModel priceModel = response.getPriceModel();
                    if (priceModel != null) {
                        int isMember = 0;
                        if (priceModel.getPriceLevel() != null && priceModel.getPriceLevel() == 1) {
                            isMember = 1;
                        }
                        // A favourable price takes the place of the top description banner.
                        // Without one, the banner shows only when there is a description.
                        if (priceModel.getCcFavourablePrice() != null) {
                            llReturnPrice.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llReturnPrice.getLayoutParams();
                            layoutParams.bottomMargin = DensityUtil2.dpToPx(context, 5);
                            llReturnPrice.setLayoutParams(layoutParams);
                            priceTopLayout.setVisibility(View.GONE);
                            llReturnPrice.setBackgroundResource(isMember != 0 ? R.drawable.bg_auto_product_radius_18_gradient : R.drawable.bg_auto_product_radius_18_ff270a);
                            tvReturnPriceName.setText(priceModel.getPriceDesc());
                            tvReturnPriceName.setTextColor(Color.parseColor(isMember != 0 ? "#F4DDB1" : "#FFFFFF"));
                            tvReturnPrice.setText(context.getResources().getString(R.string.RMB) + CarTextUtils.formatOptionalDecimals(priceModel.getCcFavourablePrice().doubleValue()));
                            tvReturnPrice.setTextColor(Color.parseColor(isMember != 0 ? "#F4DDB1" : "#FFFFFF"));
                        } else {
                            llReturnPrice.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(priceModel.getPriceDesc())) {
                                priceTopLayout.setVisibility(View.GONE);
                            } else {
                                priceTopLayout.setVisibility(View.VISIBLE);
                                priceTopDesc.setText(priceModel.getPriceDesc());
                                priceTopDesc.setTextColor(ContextCompat.getColor(context, isMember != 0 ? R.color.color7A6A48 : R.color.colorFF270A));
                                priceTopDesc.setBackgroundResource(isMember != 0 ? R.drawable.shape_solid_e6d0a2_radius2 : R.drawable.shape_solid_fdfda_radius2);
                                priceTopArrow.setImageResource(isMember != 0 ? R.drawable.img_price_top_member_arrow : R.drawable.img_price_top_arrow);
                            }
                        }
                        // The reference price is shown struck through in grey and is hidden when
                        // absent. The display price section is only ever made visible here, never
                        // hidden.
                        if (priceModel.getBbReferencePrice() != null) {
                            marketPriceLayout.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marketPriceLayout.getLayoutParams();
                            layoutParams.bottomMargin = DensityUtil2.dpToPx(context, 2);
                            marketPriceLayout.setLayoutParams(layoutParams);
                            marketRmb.setText(context.getResources().getString(R.string.RMB));
                            marketRmb.setTextColor(ContextCompat.getColor(context, R.color.color4B5466));
                            marketPrice.setText(CarTextUtils.buildStrikethroughSpan(String.valueOf(priceModel.getBbReferencePrice())));
                            marketPrice.setTextColor(ContextCompat.getColor(context, R.color.color4B5466));
                        } else {
                            marketPriceLayout.setVisibility(View.GONE);
                        }
                        if (priceModel.getAaDisplayPrice() != null) {
                            saleTextLayout.setVisibility(View.VISIBLE);
                            moneyTag.setText(context.getResources().getString(R.string.RMB));
                            moneyTag.setTextColor(ContextCompat.getColor(context, isMember != 0 ? R.color.color8C733E : R.color.colorFF270A));
                            autoPrice.setText(CarTextUtils.buildNumberSpanFromDouble(priceModel.getAaDisplayPrice().doubleValue(), 24, 15, isMember != 0 ? "#8C733E" : "#FF270A"));
                            autoPrice.setTextColor(ContextCompat.getColor(context, isMember != 0 ? R.color.color8C733E : R.color.colorFF270A));
                        }

                    }
                    // The variant list replaces colorSizeList. The collect methods then add its
                    // values to colorList and sizeList, which setSelectedSpec seeded with the
                    // initial colour and size.
                    colorSizeList = response.getProductColorAndSizeVoList();
                    if (colorSizeList != null && colorSizeList.size() > 0) {
                        if (selectionMode == 0) {
                            collectColors();
                        } else if (selectionMode == 1) {
                            collectSizes();
                        } else if (selectionMode == 2) {
                            // In two-dimension mode both availability lists are rebuilt. If the
                            // chosen colour does not offer the chosen size, the size is dropped;
                            // likewise the colour is dropped if the chosen size does not offer it.
                            // Example: Red offers [M, L] and the size is XL, so selectedSize
                            // becomes null and colorsForSize is emptied, and no colour is greyed.
                            collectColorAndSize();
                            sizesForColor = ProductVariantHelper.findSizesByColor(colorSizeList, selectedColor);
                            colorsForSize = ProductVariantHelper.findColorsBySize(colorSizeList, selectedSize);
                            if (!TextUtils.isEmpty(selectedColor) && !sizesForColor.isEmpty() && !sizesForColor.contains(selectedSize)) {
                                selectedSize = null;
                                colorsForSize.clear();
                            }
                            if (!TextUtils.isEmpty(selectedSize) && !colorsForSize.isEmpty() && !colorsForSize.contains(selectedColor)) {
                                selectedColor = null;
                                sizesForColor.clear();
                            }
                        }
                        // The adapters are rebound in both branches so the tags match the current
                        // lists.
                        colorAdapter.setData(colorList);
                        sizeAdapter.setData(sizeList);
                    } else {
                        colorAdapter.setData(colorList);
                        sizeAdapter.setData(sizeList);
                    }
                    // needsReload is consumed here, so one pin-tuan or store-mode change causes
                    // exactly one extra show.
                    if (needsReload) {
                        needsReload = false;
                        refresh();
                    } else {
                        needsReload = false;
                    }
                    // The chips are rebuilt below, so the old selected-view reference no longer
                    // points at a shown chip.
                    selectedServiceView = null;
                    if (serviceList == null) {
                        serviceList = new ArrayList<>();
                    }
                    serviceList.clear();
                    serviceList = response.getInstallServiceDetailVo();
                    // One chip is added per service in reply order, so chip index k matches
                    // serviceList index k, which the re-selection below relies on. The install ids
                    // collected along the way go to onServiceIdsLoaded.
                    if (serviceList != null && !serviceList.isEmpty()) {
                        mLlServiceParentDialog.setVisibility(View.VISIBLE);
                        mFlServiceItem.removeAllViews();
                        List<String> serviceIds = new ArrayList<>();
                        for (CPServices service : serviceList) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, DensityUtil2.dpToPxSystem(12), DensityUtil2.dpToPxSystem(12));
                            mFlServiceItem.addView(createServiceView(service), params);
                            if (service != null)
                                serviceIds.add(service.getInstallServicePID());
                        }
                        if (stageListener != null) {
                            stageListener.onServiceIdsLoaded(serviceIds);
                        }
                        // If the first service has the same product id as the previous selection,
                        // the chip whose install id matches is selected; if none matches, no chip
                        // is highlighted and selectedService keeps the old object. Otherwise the
                        // first service is selected. selectedService is assigned before
                        // performClick, so onServiceSelected finds no change, only repaints the
                        // chip and sends no listener callbacks.
                        if (selectedService != null) {
                            if (serviceList.get(0).getProductPID().equals(selectedService.getProductPID())) {
                                for (int k = 0; k < serviceList.size(); k++) {
                                    if (selectedService.getInstallServicePID().equals(serviceList.get(k).getInstallServicePID())) {
                                        selectedService = serviceList.get(k);
                                        mFlServiceItem.getChildAt(k).performClick();
                                    }
                                }
                            } else {
                                selectedService = serviceList.get(0);
                                mFlServiceItem.getChildAt(0).performClick();
                            }
                        } else {
                            selectedService = serviceList.get(0);
                            mFlServiceItem.getChildAt(0).performClick();
                        }
                    } else {
                        selectedService = null;
                        hideServiceList();
                    }
                    // The flash-sale allowance takes priority over the product's own limit. When
                    // neither applies, the limit label is hidden and limitCount keeps its earlier
                    // value.
                    if (response.getActivityVo() != null && response.getActivityVo().getFlashSale() != null) {
                        limitCount = response.getActivityVo().getFlashSale().getCanBuy();
                    } else if (response.getProduct() != null && response.getProduct().getLimitCount() != 0) {
                        limitCount = response.getProduct().getLimitCount();
                    } else {
                        tvLimitedCount.setVisibility(View.GONE);
                    }

                    // The first shop in the reply becomes the selected shop, and its id goes out
                    // with the next request. Tapping a shop's detail opens the full shop picker,
                    // while selecting a row does nothing here.
                    if (response.getShopVoList() != null && response.getShopVoList().size() > 0) {
                        rvStoreRoot.setVisibility(View.VISIBLE);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        rvRecommendShop.setLayoutManager(layoutManager);
                        ShopAdapter shopAdapter = new ShopAdapter(context);
                        shopAdapter.setListener(new ShopAdapter.ShopClickListener() {
                            @Override
                            public void onShopSelect(int pos) {

                            }

                            @Override
                            public void onShopDetail(int pos) {
                                openShopSelect();
                            }
                        });
                        rvRecommendShop.setAdapter(shopAdapter);
                        rvRecommendShop.setVisibility(View.VISIBLE);
                        shopAdapter.setData(response.getShopVoList());
                        shopId = response.getShopVoList().get(0).getShopId();
                        selectedShopVo = response.getShopVoList().get(0);
                    } else {
                        // Without a shop list, shopId returns to 0 and no shop is selected.
                        shopId = 0;
                        selectedShopVo = null;
                        rvStoreRoot.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Handles the sheet's bound buttons: close, quantity, the plan toggles, the store picker and
     * the instalment help page. Each path reports the click to the analytics helper, including the
     * early returns.
     */
    @OnClick({R.id.car_guige_cancle, R.id.close_icon, R.id.tv_billboard_right, R.id.tv_more_shop
            , R.id.widget_purchase_store_root, R.id.rl_six_stages, R.id.rl_three_stages, R.id.rl_twelve_stages, R.id.tv_purchase_stage_question, R.id.iv_minus_count, R.id.iv_add_count})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_guige_cancle:
            case R.id.tv_billboard_right:
            case R.id.close_icon:
                hide();
                break;
            case R.id.iv_add_count:
                LogUtil2.info("mMaxBuyNum:  " + limitCount + "  " + limitCount);
                // Example: with limitCount 3 and buyCount 3, the add is blocked and the label
                // shows the limit of 3. With limitCount 0, every add is blocked and the label is
                // hidden. With -1, this check is skipped.
                if ((limitCount != -1) && (buyCount >= limitCount)) {
                    NotifyMsgHelper.showToastText(context, "亲，您的购买数量超过限制啦", false);
                    if (limitCount > 0) {
                        tvLimitedCount.setVisibility(View.VISIBLE);
                        StringUtils.setTextFromBuilder(StringUtils.newBuilderString("当前商品限购"), limitCount, "件", tvLimitedCount);
                    } else {
                        tvLimitedCount.setVisibility(View.GONE);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Fixed ceiling of 199, applied on top of any other limit.
                if (buyCount >= 199) {
                    NotifyMsgHelper.showToastText(context, "您最多可购买199件!", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // These warnings do not stop the increment. Example: with stock 5 and limit 2, the
                // limit is the binding bound, so pressing add at count 2 warns that the whole
                // order falls back to the original price. With stock 1 and limit 3, the stock is
                // the bound, so the stock warning comes at count 1.
                if (discountStock != -1 || discountLimit != -1) {
                    boolean greaterThanZero = discountLimit >= 0 && discountLimit <= discountStock;
                    if (greaterThanZero && (buyCount == discountLimit || buyCount == 1 && discountLimit == 0)) {
                        NotifyMsgHelper.showToastText(context, "超过活动限购数量，整单将使用原价下单", false);
                    }
                    if (!greaterThanZero && (buyCount == discountStock || buyCount == 1 && discountStock == 0)) {
                        NotifyMsgHelper.showToastText(context, "打折库存不足，整单将使用原价下单", false);
                    }
                }
                // The host hears about count changes only while groupBuyInfo is null, but the
                // instalment prices are recomputed in either case.
                buyCount++;
                mTvBuyNumDialog.setText(String.valueOf(buyCount));
                if (stageListener != null && groupBuyInfo == null) {
                    stageListener.onSpecChanged(productId, skuId, buyCount, false);
                }
                updateStagePrices(priceText, buyCount);
                break;
            case R.id.iv_minus_count:
                // This button never takes the count below 1.
                if (buyCount <= 1) {
                    NotifyMsgHelper.showToastText(context, "亲,不能继续减了哦", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                buyCount--;
                mTvBuyNumDialog.setText(String.valueOf(buyCount));
                if (stageListener != null && groupBuyInfo == null) {
                    stageListener.onSpecChanged(productId, skuId, buyCount, false);
                }
                updateStagePrices(priceText, buyCount);
                break;
            case R.id.rl_three_stages:
                // Tapping the selected plan clears it, and resetStageStyles then reports plan 0.
                // Tapping another plan selects it, clears the others and reports its period count.
                isThreeStageSelected = !isThreeStageSelected;
                isSixStageSelected = false;
                isTwelveStageSelected = false;
                if (isThreeStageSelected) {
                    if (stageListener != null) {
                        stageListener.onStageChanged(3, stageRates);
                    }
                    setStageStyles(R.drawable.widget_purchase_stage_round_corner_99ffdfda, R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_05000000, R.color.colorFF270A, R.color.colorFF270A, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912);
                } else {
                    resetStageStyles();
                }
                break;
            case R.id.rl_six_stages:
                isSixStageSelected = !isSixStageSelected;
                isThreeStageSelected = false;
                isTwelveStageSelected = false;
                if (isSixStageSelected) {
                    if (stageListener != null) {
                        stageListener.onStageChanged(6, stageRates);
                    }
                    setStageStyles(R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_99ffdfda, R.drawable.widget_purchase_stage_round_corner_05000000, R.color.color050912, R.color.color050912, R.color.colorFF270A, R.color.colorFF270A, R.color.color050912, R.color.color050912);
                } else {
                    resetStageStyles();
                }
                break;
            case R.id.rl_twelve_stages:
                isTwelveStageSelected = !isTwelveStageSelected;
                isThreeStageSelected = false;
                isSixStageSelected = false;
                if (isTwelveStageSelected) {
                    if (stageListener != null) {
                        stageListener.onStageChanged(12, stageRates);
                    }
                    setStageStyles(R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_99ffdfda, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912, R.color.colorFF270A, R.color.colorFF270A);
                } else {
                    resetStageStyles();
                }
                break;
            case R.id.tv_more_shop:
            case R.id.widget_purchase_store_root:
                openShopSelect();
                break;
            // Opens the instalment help page in the in-app web view.
            case R.id.tv_purchase_stage_question:
                Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "http://static.example/StaticPage/huabei/index.html");
                context.startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Tells the host that rates are pending by sending -1 and null, then asks the presenter for
     * the rates of productPid; the reply goes to renderStages.
     */
    private void requestStages() {
        if (skipStageQuery)
            return;
        if (stageListener != null) {
            stageListener.onStageChanged(-1, null);
        }
        productCallback.loadHuabeiStage(productPid, response -> renderStages(response));
    }

    private void hideServiceList() {
        mLlServiceParentDialog.setVisibility(View.GONE);
    }

    /**
     * Takes the three row backgrounds first, then six colour resources in the order title and fee
     * for the 3-, 6- and 12-period rows.
     */
    private void setStageStyles(int three, int six, int twelve, int threeParams, int threeFee, int sixParams, int sixFee, int twelveParams, int twelveFee) {
        mRlThreeStages.setBackgroundResource(three);
        mRlSixStages.setBackgroundResource(six);
        mRlTwelveStages.setBackgroundResource(twelve);
        mTvThreeStages.setTextColor(ContextCompat.getColor(context, threeParams));
        mTvThreeStagesFee.setTextColor(ContextCompat.getColor(context, threeFee));
        mTvSixStages.setTextColor(ContextCompat.getColor(context, sixParams));
        mTvSixStagesFee.setTextColor(ContextCompat.getColor(context, sixFee));
        mTvTwelveStages.setTextColor(ContextCompat.getColor(context, twelveParams));
        mTvTwelveStagesFee.setTextColor(ContextCompat.getColor(context,twelveFee));
    }

    /**
     * Runs when the show animation starts. It splits selectedSpec on ", ", so "Red, XL" gives
     * colour Red and size XL; the availability lists are then recomputed and both adapters redraw.
     * Nothing changes when the spec is empty, has fewer than two parts, has an empty part or
     * already matches the current selection.
     */
    private void restoreSelection() {
        if (colorList == null || sizeList == null || TextUtils.isEmpty(selectedSpec)) return;
        String[] parts = selectedSpec.split(", ");
        if (parts.length >= 2) {
            String color = parts[0];
            String size = parts[1];
            if (TextUtils.isEmpty(color) || TextUtils.isEmpty(size)) return;
            if (!TextUtils.equals(color, selectedColor) || !TextUtils.equals(size, selectedSize)) {
                selectedColor = color;
                selectedSize = size;
                sizesForColor = ProductVariantHelper.findSizesByColor(colorSizeList, color);
                colorsForSize = ProductVariantHelper.findColorsBySize(colorSizeList, selectedSize);
                if (colorAdapter != null)
                    colorAdapter.notifyDataChanged();
                if (sizeAdapter != null)
                    sizeAdapter.notifyDataChanged();
            }
        }
    }
    private void resetScrollPosition() {
        mXGGScrollViewDialog.scrollTo(0, 0);
    }
    private void scrollToTop() {
        mXGGScrollViewDialog.scrollTo(0, 0);
    }

    /**
     * Paints all three plans unselected and reports plan 0 with the current rates. The whole
     * method is skipped when stage queries are off.
     */
    private void resetStageStyles() {
        if (skipStageQuery)
            return;
        if (stageListener != null)
            stageListener.onStageChanged(0, stageRates);
        setStageStyles(R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_05000000, R.drawable.widget_purchase_stage_round_corner_05000000, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912, R.color.color050912);
    }

    /**
     * INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when the tip
     * toggles.
     */
    private void setTipVisible(boolean display) {
        if (display) {
            mTip.setVisibility(View.VISIBLE);
        } else {
            mTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Enforced only in two-dimension mode with both lists filled; single-dimension products pass
     * even when nothing is chosen.
     */
    private boolean checkColorSizeChosen() {
        if (selectionMode == 2 && colorList != null && !colorList.isEmpty() && sizeList != null && !sizeList.isEmpty()) {
            if (TextUtils.isEmpty(selectedColor)) {
                NotifyMsgHelper.showResourceToast(context, R.string.prod_dialog_color);
                return false;
            }
            if (TextUtils.isEmpty(selectedSize)) {
                NotifyMsgHelper.showResourceToast(context, R.string.prod_dialog_size);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the flags in the order not-fit, needs-add, needs-complete and shows the message for
     * the first one that is set.
     */
    private boolean checkVehicleAdapt() {
        if (vehicleNotFit) {
            NotifyMsgHelper.showResourceToast(context, R.string.prod_dialog_vehicle_not_fit);
            return false;
        }
        if (vehicleNeedsAdd) {
            NotifyMsgHelper.showResourceToast(context, R.string.prod_dialog_vehicle_choose);
            return false;
        }
        if (vehicleNeedsComplete) {
            NotifyMsgHelper.showResourceToast(context, R.string.prod_dialog_vehicle_complete);
            return false;
        }
        return true;
    }

    /**
     * Adds each distinct colour and size from entries that have both values, then sorts both lists
     * in String natural order. Entries missing either value are skipped.
     */
    private void collectColorAndSize() {
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return;
        }
        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity item = colorSizeList.get(i);
            String c = item.getProductColor();
            String s = item.getProductSize();
            if (!TextUtils.isEmpty(c) && !TextUtils.isEmpty(s)) {
                if (colorList != null && !colorList.contains(c)) {
                    colorList.add(c);
                }
                if (sizeList != null && !sizeList.contains(s)) {
                    sizeList.add(s);
                }
            }
        }
        if (colorList != null && !colorList.isEmpty()) {
            Collections.sort(colorList);
        }
        if (sizeList != null && !sizeList.isEmpty()) {
            Collections.sort(sizeList);
        }
    }

    /**
     * Adds distinct non-empty colours and sorts them; sizes are left untouched.
     */
    private void collectColors() {
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return;
        }
        for (ColorSizeEntity item : colorSizeList) {
            String c = item.getProductColor();
            if (!TextUtils.isEmpty(c) && colorList != null && !colorList.contains(c)) {
                colorList.add(c);
            }
        }
        if (colorList != null && !colorList.isEmpty()) {
            Collections.sort(colorList);
        }
    }

    /**
     * Derives selectionMode from which initial values are present and hides the rows that have
     * none. Each list is seeded with its initial value, which also becomes the selected value, and
     * then the product and instalment requests start. When both values are empty, selectionMode
     * keeps its previous value.
     */
    private void setSelectedSpec(String color, String size) {
        if (!TextUtils.isEmpty(color) && TextUtils.isEmpty(size)) {
            selectionMode = 0;
        } else if (TextUtils.isEmpty(color) && !TextUtils.isEmpty(size)) {
            selectionMode = 1;
        } else if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(size)) {
            selectionMode = 2;
        } else if (TextUtils.isEmpty(color) && TextUtils.isEmpty(size)) {
            mLlSelectedColorDialog.setVisibility(View.GONE);
            mLlSelectedSizeDialog.setVisibility(View.GONE);
        }

        colorList = new ArrayList<>();
        sizeList = new ArrayList<>();
        if (TextUtils.isEmpty(color)) {
            mLlSelectedColorDialog.setVisibility(View.GONE);
        } else {
            selectedColor = color;
            colorList.add(color);
            mLlSelectedColorDialog.setVisibility(View.VISIBLE);
            mTvColor.setTextColor(ContextCompat.getColor(context, R.color.color050912));
            mTvColor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        if (TextUtils.isEmpty(size)) {
            mLlSelectedSizeDialog.setVisibility(View.GONE);
        } else {
            selectedSize = size;
            sizeList.add(size);
            mLlSelectedSizeDialog.setVisibility(View.VISIBLE);
            mTvSize.setTextColor(ContextCompat.getColor(context,R.color.color050912));
            mTvSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        loadProductInfo();
        requestStages();
    }
    /**
     * Stores one plan's rate in its slot. An owner equal to the listed special value counts as
     * interest-free and stores "0.0"; any other owner stores the rate with "%" removed, so "2.3%"
     * becomes "2.3". A plan with an empty owner leaves the slot unchanged.
     */
    private void setStageRate(int position, HuabeiStageBean huabeiStageBean) {
        if ((huabeiStageBean != null) && (position <= stageRates.length)) {
            final String onwer = huabeiStageBean.getOnwer();

            if (!TextUtils.isEmpty(onwer)) {
                if (TextUtils.equals(onwer, "Tuhu")) {
                    stageRates[position] = "0.0";
                } else {
                    stageRates[position] = huabeiStageBean.getRate().replace("%", "").trim();
                }
            }
        }
    }

    /**
     * Inflates one service chip. The price part is filled only for services other than the
     * no-service option, and the chip starts unselected. Tapping the chip goes to
     * onServiceSelected.
     */
    private View createServiceView(final CPServices bean) {
        View mItemServiceView = LayoutInflater.from(context).inflate(R.layout.item_service_auto, null);
        LinearLayout llService = mItemServiceView.findViewById(R.id.ll_service);
        TextView mTvServiceContent = mItemServiceView.findViewById(R.id.tv_service_content);
        TextView mTvServicePrice = mItemServiceView.findViewById(R.id.tv_service_price);
        String displayName = bean.getDisplayName();
        if (!TextUtils.equals(displayName, "无需服务")) {
            mTvServicePrice.setText(StringUtils.newBuilderString(" | ¥").append(bean.getServicePrice()).toString());
            mTvServicePrice.setTextColor(Color.parseColor("#050912"));
        }
        mTvServiceContent.setText(displayName);
        mTvServiceContent.setTextColor(Color.parseColor("#050912"));
        llService.setBackgroundResource(R.drawable.shape_specification_no_choosed_050912);
        mItemServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onServiceSelected(bean, view);
            }
        });
        return mItemServiceView;
    }

    /**
     * Adds distinct non-empty sizes and sorts them; colours are left untouched.
     */
    private void collectSizes() {
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return;
        }
        for (ColorSizeEntity item : colorSizeList) {
            String s = item.getProductSize();
            if (!TextUtils.isEmpty(s) && sizeList != null && !sizeList.contains(s)) {
                sizeList.add(s);
            }
        }
        if (sizeList != null && !sizeList.isEmpty()) {
            Collections.sort(sizeList);
        }
    }

    /**
     * Both layouts allow one selection at a time, and their selection callbacks feed
     * onColorSelected and onSizeSelected.
     */
    private void bindFlowLayouts() {
        mColorFlowLayout.setMaxSelectCount(1);
        mSizeFlowLayout.setMaxSelectCount(1);
        mColorFlowLayout.setOnSelectListener((selectedSet, pos) -> onColorSelected(selectedSet, pos));
        mSizeFlowLayout.setOnSelectListener((selectedSet, pos) -> onSizeSelected(selectedSet, pos));
    }

    /**
     * getView runs for every tag on each rebind and also toggles the "to choose" hint. Tags
     * missing from the availability list are greyed by text colour only, so they stay clickable.
     */
    private void createFlowAdapters() {
        colorAdapter = new ColorSizeTagAdapter<String>() {
            @Override
            public View getView(ColorSizeFlowLayout parent, int pos, String item) {
                TextView flowTvColor = (TextView) inflater.inflate(R.layout.auto_color_size_textview, mColorFlowLayout, false);
                // The "to choose" hint stays visible while no colour is chosen; it is reset on
                // every tag render.
                mTvToChooseColor.setVisibility(TextUtils.isEmpty(selectedColor) ? View.VISIBLE : View.GONE);
                mTvToChooseColor.setTextColor(Color.parseColor("#FF270A"));
                if (TextUtils.isEmpty(item) || !TextUtils.equals(item, selectedColor)) {
                    flowTvColor.setTextColor(Color.parseColor("#050912"));
                    flowTvColor.setBackgroundResource(R.drawable.shape_specification_no_choosed_050912);
                    // A tag is greyed only when an availability list exists and lacks this colour.
                    // An empty list means every tag renders normally.
                    if (!TextUtils.isEmpty(item) && colorsForSize != null && !colorsForSize.isEmpty() && !colorsForSize.contains(item)) {
                        flowTvColor.setTextColor(Color.parseColor("#ABAFB8"));
                    } else {
                        flowTvColor.setAlpha(1.0f);
                    }
                } else {
                    flowTvColor.setTextColor(Color.parseColor("#FF270A"));
                    flowTvColor.setBackgroundResource(R.drawable.shape_specification_choosed_ff270a);
                    flowTvColor.setAlpha(1.0f);
                }
                flowTvColor.setText(item);
                return flowTvColor;
            }
        };
        sizeAdapter = new ColorSizeTagAdapter<String>() {
            @Override
            public View getView(ColorSizeFlowLayout parent, int pos, String item) {
                TextView flowTvSize = (TextView) inflater.inflate(R.layout.auto_color_size_textview, mSizeFlowLayout, false);
                // The size hint follows the same rule as the colour hint, based on selectedSize.
                mTvToChooseSize.setVisibility(TextUtils.isEmpty(selectedSize) ? View.VISIBLE : View.GONE);
                mTvToChooseSize.setTextColor(Color.parseColor("#FF270A"));
                if (TextUtils.isEmpty(item) || !TextUtils.equals(item, selectedSize)) {
                    flowTvSize.setTextColor(Color.parseColor("#050912"));
                    flowTvSize.setBackgroundResource(R.drawable.shape_specification_no_choosed_050912);
                    // A size tag is greyed only when sizesForColor is non-empty and lacks it.
                    if (!TextUtils.isEmpty(item) && sizesForColor != null && !sizesForColor.isEmpty() && !sizesForColor.contains(item)) {
                        flowTvSize.setTextColor(Color.parseColor("#ABAFB8"));
                    } else {
                        flowTvSize.setAlpha(1.0f);
                    }
                } else {
                    flowTvSize.setTextColor(Color.parseColor("#FF270A"));
                    flowTvSize.setBackgroundResource(R.drawable.shape_specification_choosed_ff270a);
                    flowTvSize.setAlpha(1.0f);
                }
                flowTvSize.setText(item);
                return flowTvSize;
            }
        };
        mColorFlowLayout.setAdapter(colorAdapter);
        mSizeFlowLayout.setAdapter(sizeAdapter);
    }

    private boolean checkServiceSelected() {
        if ((selectedService == null || !MyCenterUtil.isBlankOrNull(selectedService.getInstallServicePID()))) {
            NotifyMsgHelper.showResourceToast(context, R.string.prod_dialog_store);
            return false;
        }
        return true;
    }

    /**
     * Opens the shop picker with the selected service's install id, the current shopId and the
     * vehicle, using request code 7, then tells the host. Nothing happens before a service is
     * selected.
     */
    private void openShopSelect() {
        if (selectedService == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("SelectResult", true);
        intent.putExtra("serviceType", 78);
        intent.putExtra("ShowType", 1);
        intent.putExtra("orderType", "ChePin");
        intent.putExtra("pids", selectedService.getInstallServicePID());
        intent.putExtra("shopId", String.valueOf(shopId));
        intent.putExtra("car",vehicle);
        RouterNavigator.of(FilterRouterAtivityEnums.selectShop.getFormat()).putExtras(intent.getExtras()).setRequestCode(7).navigate(context);
        if (stageListener != null) {
            stageListener.onShopSelectOpened();
        }

    }

    /**
     * Repaints the previous chip as unselected and the tapped chip as selected, then reports the
     * service only if it really changed. A change needs both a different install id and a
     * different display name, and the first selection also counts. onServiceIdChanged receives
     * "-1" for a blank id, while onPidChanged receives "".
     */
    @SensorsDataInstrumented
    private void onServiceSelected(CPServices bean,  View view) {
        if (selectedServiceView != null) {
            TextView mTvContentTmp = selectedServiceView.findViewById(R.id.tv_service_content);
            mTvContentTmp.setTextColor(Color.parseColor("#050912"));
            TextView mTvPriceTmp = selectedServiceView.findViewById(R.id.tv_service_price);
            mTvPriceTmp.setTextColor(Color.parseColor("#050912"));
            View linearTmp = selectedServiceView.findViewById(R.id.ll_service);
            linearTmp.setBackgroundResource(R.drawable.shape_specification_no_choosed_050912);
        }
        selectedServiceView = view;

        TextView mTvContent = view.findViewById(R.id.tv_service_content);
        mTvContent.setTextColor(Color.parseColor("#ff270a"));
        TextView mTvPrice = view.findViewById(R.id.tv_service_price);
        mTvPrice.setTextColor(Color.parseColor("#ff270a"));
        View linear = view.findViewById(R.id.ll_service);
        linear.setBackgroundResource(R.drawable.shape_specification_choosed_ff270a);
        boolean changeService = (selectedService != null) && (!TextUtils.equals(selectedService.getInstallServicePID(), bean.getInstallServicePID())) && (!TextUtils.equals(selectedService.getDisplayName(), bean.getDisplayName()));
        LogUtil2.info("CPServices_layout:  changeService:  " + changeService + "   isPinTuan:  " + isPinTuan + "   info: " + (groupBuyInfo == null));
        if ((selectedService == null) || changeService) {
            boolean blankOrNull = MyCenterUtil.isBlankOrNull(bean.getInstallServicePID());
            if (stageListener != null) {
                String pid;
                if (blankOrNull) {
                    pid = "-1";
                } else {
                    pid = bean.getInstallServicePID();
                }
                stageListener.onServiceIdChanged(pid);
            }
            selectedService = bean;
            // Outside group-buy mode, a changed service calls showDialogBtnOk(false, false, false)
            // on the bottom buttons.
            if (changeService && !isPinTuan) {
                getBottomBtnLayout().showDialogBtnOk(false, false, false);
            }
            if (stageListener != null) {
                String servicePid;
                if (blankOrNull) {
                    servicePid = "";
                } else {
                    servicePid = selectedService.getInstallServicePID();
                }
                stageListener.onPidChanged(servicePid);
            }
            // The tip shows only for a paid service, and the no-service option hides it.
            if (TextUtils.equals(bean.getDisplayName(), "无需服务")) {
                setTipVisible(false);
            } else {
                setTipVisible(selectedService.getServicePriceNum() > 0);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Reads the first index of the selected set and ignores an index beyond colorList. Re-tapping
     * the current colour does nothing.
     */
    private void onColorSelected(Set selectedSet, int pos) {
        if (selectedSet == null || selectedSet.isEmpty() || colorList == null || colorList.isEmpty()) {
            return;
        }
        Iterator iterator = selectedSet.iterator();
        if (iterator.hasNext()) {
            Integer index = (Integer) iterator.next();
            if (colorList.size() <= index) {
                return;
            }
            String color = colorList.get(index);
            if (!TextUtils.isEmpty(color) && !TextUtils.equals(color, selectedColor)) {
                selectedColor = color;
                if (colorAdapter != null) {
                    colorAdapter.notifyDataChanged();
                }

                List<String> ids = null;
                // Size availability is cleared first, so outside two-dimension mode no size stays
                // greyed after a colour tap.
                if (sizesForColor != null && !sizesForColor.isEmpty()) {
                    sizesForColor.clear();
                }
                // Colour-only mode resolves ids from the colour alone. Two-dimension mode needs a
                // size that this colour offers: an unoffered size is cleared and no ids result, so
                // the host hears nothing until a size is picked. Example: Red offers [M, L], so a
                // current size of XL is cleared.
                if (selectionMode == 0) {
                    ids = ProductVariantHelper.findProductIdsByColor(colorSizeList, selectedColor);
                } else if (selectionMode == 2) {
                    sizesForColor = ProductVariantHelper.findSizesByColor(colorSizeList, selectedColor);
                    if (!TextUtils.isEmpty(selectedSize) && sizesForColor != null && !sizesForColor.isEmpty() && !sizesForColor.contains(selectedSize)) {
                        selectedSize = null;
                    } else if (!TextUtils.isEmpty(selectedSize)) {
                        ids = ProductVariantHelper.findProductIdsByColorAndSize(colorSizeList, selectedColor, selectedSize);
                    }
                }
                if (sizeAdapter != null) {
                    sizeAdapter.notifyDataChanged();
                }
                // The helper's list is read as the product id at index 0 and the sku id at index
                // 1, then sent with needReload set to true.
                if (ids != null && !ids.isEmpty()) {
                    productId = ids.get(0);
                    skuId = ids.get(1);
                    isPendingSelect = false;
                    if (stageListener != null) {
                        stageListener.onSpecChanged(productId, skuId, buyCount, true);
                    }
                }
            }
        }
    }
    /**
     * Mirror of onColorSelected with colour and size swapped. Size-only mode resolves ids from the
     * size, and two-dimension mode clears a colour that the new size does not offer.
     */
    private void onSizeSelected(Set selectedSet, int pos) {
        if (selectedSet == null || selectedSet.isEmpty() || sizeList == null || sizeList.isEmpty()) {
            return;
        }
        Iterator iterator = selectedSet.iterator();
        if (iterator.hasNext()) {
            Integer index = (Integer) iterator.next();
            if (sizeList.size() <= index) {
                return;
            }
            String size = sizeList.get(index);
            if (!TextUtils.isEmpty(size) && !TextUtils.equals(size, selectedSize)) {
                selectedSize = size;
                if (sizeAdapter != null) {
                    sizeAdapter.notifyDataChanged();
                }
                List<String> newSpec = null;
                if (colorsForSize != null && !colorsForSize.isEmpty()) {
                    colorsForSize.clear();
                }
                if (selectionMode == 1) {
                    newSpec = ProductVariantHelper.findProductIdsBySize(colorSizeList, selectedSize);
                } else if (selectionMode == 2) {
                    colorsForSize = ProductVariantHelper.findColorsBySize(colorSizeList, selectedSize);
                    if (!TextUtils.isEmpty(selectedColor) && colorsForSize != null && !colorsForSize.isEmpty() && !colorsForSize.contains(selectedColor)) {
                        selectedColor = null;
                    } else if (!TextUtils.isEmpty(selectedColor)) {
                        newSpec = ProductVariantHelper.findProductIdsByColorAndSize(colorSizeList, selectedColor, selectedSize);
                    }
                }
                if (colorAdapter != null) {
                    colorAdapter.notifyDataChanged();
                }
                if (newSpec != null && !newSpec.isEmpty()) {
                    productId = newSpec.get(0);
                    skuId = newSpec.get(1);
                    isPendingSelect = false;
                    if (stageListener != null) {
                        stageListener.onSpecChanged(productId, skuId, buyCount, true);
                    }
                }
            }
        }
    }
    /**
     * Gate the host calls before an order. The limit is checked first (0, or a count above the
     * limit, fails; -1 means no limit), then the colour and size choice, then vehicle fit. A
     * failed variant or fit check scrolls the sheet back to the top.
     */
    public boolean checkBeforeBuy() {
        if ((limitCount != -1) && (limitCount == 0 || buyCount > limitCount)) {
            NotifyMsgHelper.showToastText(context, "亲，您的购买数量超过限制啦", false);
            return false;
        }
        if (!checkColorSizeChosen()) {
            scrollToTop();
            return false;
        }
        if (!checkVehicleAdapt()) {
            resetScrollPosition();
            return false;
        }
        return true;
    }

    /**
     * Stores the product and page context and clears the vehicle-fit flags; a non-empty shopId
     * must be numeric. Unless a selection is pending, the plan is cleared, and if the sheet is
     * showing the variant rows are reseeded and both requests are sent.
     */
    public void setProductInfo(String productPid, String priceText, String initialColor, String initialSize, String activityId, String pinTuanGroupId, String sourcePath, String shopId) {
        vehicleNotFit = false;
        vehicleNeedsAdd = false;
        vehicleNeedsComplete = false;
        this.productPid = productPid;
        this.priceText = priceText;
        this.initialColor = initialColor;
        this.initialSize = initialSize;
        this.activityId = activityId;
        this.pinTuanGroupId = pinTuanGroupId;
        this.sourcePath = sourcePath;
        if (!TextUtils.isEmpty(shopId)) {
            this.shopId = Integer.valueOf(shopId);
        }
        if (!isPendingSelect) {
            isThreeStageSelected = false;
            isSixStageSelected = false;
            isTwelveStageSelected = false;
            resetStageStyles();
            if (isShow()) {
                setSelectedSpec(initialColor, initialSize);
            }
        }
    }

    /**
     * The scroll offset is the measured height of whichever colour and size rows have tags, so the
     * content below them comes into view. Example: a 120 px colour row and a 200 px size row, with
     * both lists filled, give 320. Before the first layout the heights are 0, so an early call
     * scrolls to 0.
     */
    public void scrollToSelected() {
        if (colorList == null || sizeList == null) {
            return;
        }
        int scrolledY = 0;
        if (!colorList.isEmpty() && !sizeList.isEmpty()) {
            scrolledY += mLlSelectedColorDialog.getMeasuredHeight();
            scrolledY += mLlSelectedSizeDialog.getMeasuredHeight();
        } else if (!sizeList.isEmpty()) {
            scrolledY += mLlSelectedSizeDialog.getMeasuredHeight();
        } else if (!colorList.isEmpty()) {
            scrolledY += mLlSelectedColorDialog.getMeasuredHeight();
        }
        // Animates only while an automatic scroll is pending; the final scrollTo sets the position
        // directly either way.
        if (pendingScroll && autoScroll) {
            ObjectAnimator animator2 = ObjectAnimator.ofInt(mXGGScrollViewDialog, "scrollX", new int[]{0});
            ObjectAnimator animator3 = ObjectAnimator.ofInt(mXGGScrollViewDialog, "scrollY", new int[]{scrolledY});
            AnimatorSet super2 = new AnimatorSet();
            super2.setDuration(1000L);
            super2.playTogether(new Animator[]{animator2, animator3});
            super2.start();
        }
        mXGGScrollViewDialog.scrollTo(0, scrolledY);
    }

    public void setStageListener(AutoBottomFloatingListener stageListener) {
        this.stageListener = stageListener;
    }


    /**
     * Sets the limit and marks the product as presale when the label equals PRE_SALE_PRICE_LABEL.
     * A limit of 0 shows 0 in the count box, but buyCount itself is not changed.
     */
    public void setLimitCount(int count, String priceText, String reader) {
        this.limitQuantity = count;
        this.isPresale = TextUtils.equals(priceText, PRE_SALE_PRICE_LABEL);
        if (count == 0) {
            mTvBuyNumDialog.setText("0");
        }
        limitCount = count;
    }

    public void setAutoScroll(boolean autoScroll) {
        if (this.autoScroll == autoScroll)
            return;
        this.autoScroll = autoScroll;
    }

    /**
     * Releases the ButterKnife views bound in bindContentView.
     */
    public void releaseBinding() {
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Slides the sheet down by the screen height and fades the mask from 0.6 to 0 over 300 ms, and
     * does nothing while another animation runs. onStageReset fires at once, while onHidden fires
     * only when the slide ends or is cancelled.
     */
    @Override
    public void hide() {
        if (isAnimating)
            return;
        isAnimating = true;
        // isShowing turns false when the hide starts, not when it finishes.
        isShowing = false;
        LogUtil2.info("CloseHide");
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0,
                ScreenUtil2.getScreenHeight(context));
        ObjectAnimator maskAnim = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0.6f, 0);
        animators2.clear();
        Collections.addAll(animators2, new ObjectAnimator[]{contentAnim});
        Collections.addAll(animators2, new ObjectAnimator[]{maskAnim});
        set.playTogether(animators2);
        set.setDuration(300L);
        set.start();
        contentAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
                if (stageListener != null) {
                    stageListener.onHidden();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
                if (stageListener != null) {
                    stageListener.onHidden();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        if (stageListener != null) {
            stageListener.onStageReset();
        }
    }

    @Override
    public void initValue() {
        contentView.setTranslationY(-AppConfig.versionCode);
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    /**
     * Computes the three instalment labels for the unit price times the count, rounded to
     * hundredths: "99.9" with count 3 gives 299.7, which is passed on as 29970. A rate of "0.0"
     * shows the no-fee text, and any other rate shows the fee per period. The method is skipped
     * when stage queries are off, the block is GONE, or the price is empty or "-".
     */
    public void updateStagePrices(String price, int buyCount) {
        if (skipStageQuery || mLlCarGoodsPurchaseStageRoot.getVisibility() == View.GONE || TextUtils.isEmpty(price) || TextUtils.equals(price, "-")) {
            return;
        }
        double product;
        try {
            product = (Double.parseDouble(price));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // An unparsable price becomes 0, so each plan shows zero amounts instead of failing.
            product = 0;
        }
        product *= buyCount;
        Long duration = Math.round(product * 100);
        // Each plan is drawn only if renderStages filled its slot. The three blocks differ only in
        // period count, slot and row views.
        if (stageRates[0] != null) {
            StringUtils.setTextJoined("¥", AilPayInstalmentHelper.getInstance().monthlyTotalText(3, stageRates[0], duration), "x3期", mTvThreeStages);
            TextView actualView = mTvThreeStages;
            int maxWidth = mRlThreeStages.getMeasuredWidth();
            StringUtils.copyTextToView(mTvThreeStages, actualView, maxWidth);
            if (stageRates[0].equals("0.0")) {
                mTvThreeStagesFee.setText("无手续费");
            } else {
                TextView feeView = mTvThreeStagesFee;
                StringUtils.setTextFromBuilderAppend(StringUtils.newBuilderString("含手续费¥").append(AilPayInstalmentHelper.getInstance().monthlyFeeText(3, stageRates[0], duration.longValue())), "/期", feeView);
                maxWidth = mRlThreeStages.getMeasuredWidth();
                // Before the first layout the row's measured width is 0, so the row is measured
                // with unspecified size to give copyTextToView a width.
                if (maxWidth == 0) {
                    mRlThreeStages.measure(0, 0);
                    maxWidth = mRlThreeStages.getMeasuredWidth();
                }
                StringUtils.copyTextToView(mTvThreeStagesFee, mTvThreeStagesFee, maxWidth);
            }
        }
        if (stageRates[1] != null) {
            StringUtils.setTextJoined("¥", AilPayInstalmentHelper.getInstance().monthlyTotalText(6, stageRates[1], duration), "x6期", mTvSixStages);
            TextView actualView = mTvSixStages;
            int maxWidth = mRlSixStages.getMeasuredWidth();
            StringUtils.copyTextToView(mTvSixStages, actualView, maxWidth);
            if (stageRates[1].equals("0.0")) {
                mTvSixStagesFee.setText("无手续费");
            } else {
                TextView feeView = mTvSixStagesFee;
                StringUtils.setTextFromBuilderAppend(StringUtils.newBuilderString("含手续费¥").append(AilPayInstalmentHelper.getInstance().monthlyFeeText(6, stageRates[1], duration.longValue())), "/期", feeView);
                int maxWidth2 = mRlSixStages.getMeasuredWidth();
                if (maxWidth2 == 0) {
                    mRlSixStages.measure(0, 0);
                    maxWidth2 = mRlSixStages.getMeasuredWidth();
                }
                StringUtils.copyTextToView(mTvSixStagesFee, mTvSixStagesFee, maxWidth2);
            }
        }
        if (stageRates[2] != null) {
            StringUtils.setTextJoined("¥", AilPayInstalmentHelper.getInstance().monthlyTotalText(12, stageRates[2], duration), "x12期", mTvTwelveStages);
            TextView actualView = mTvTwelveStages;
            int maxWidth = mRlTwelveStages.getMeasuredWidth();
            StringUtils.copyTextToView(mTvTwelveStages, actualView, maxWidth);
            if (stageRates[2].equals("0.0")) {
                mTvTwelveStagesFee.setText("无手续费");
            } else {
                TextView feeView = mTvTwelveStagesFee;
                StringUtils.setTextFromBuilderAppend(StringUtils.newBuilderString("含手续费¥").append(AilPayInstalmentHelper.getInstance().monthlyFeeText(12, stageRates[2], duration.longValue())), "/期", feeView);
                int maxWidth3 = mRlTwelveStages.getMeasuredWidth();
                if (maxWidth3 == 0) {
                    mRlTwelveStages.measure(0, 0);
                    maxWidth3 = mRlTwelveStages.getMeasuredWidth();
                }

                StringUtils.copyTextToView(mTvTwelveStagesFee, mTvTwelveStagesFee, maxWidth3);
            }
        }
    }

    public BottomBtnLayout getBottomBtnLayout() {
        return bottomBtnLayout;
    }

    public int getBuyCount() {
        return buyCount;
    }

    /**
     * Slides the sheet up from the bottom of the screen and fades the mask to 0.6 over 300 ms,
     * unless an animation is already running. restoreSelection runs as the slide starts, and
     * isShowing becomes true only when the slide ends.
     */
    @Override
    public void show() {
        if (!isAnimating) {
            initialized = true;
            isAnimating = true;
            AnimatorSet set = new AnimatorSet();
            linearLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            ObjectAnimator contentAnim = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, ScreenUtil2.getScreenHeight(context), 0);
            ObjectAnimator maskAnim = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0, 0.6f);
            animators2.clear();
            Collections.addAll(animators2, new ObjectAnimator[]{contentAnim});
            Collections.addAll(animators2, new ObjectAnimator[]{maskAnim});
            set.playTogether(animators2);
            set.setDuration(300L);
            contentAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    restoreSelection();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isAnimating = false;
                    isShowing = true;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            set.start();
        }
        // A single layout listener stays registered, which scrolls only while a pending auto
        // scroll remains.
        mXGGScrollViewDialog.getViewTreeObserver().removeOnGlobalLayoutListener(scrollLayoutListener);
        mXGGScrollViewDialog.getViewTreeObserver().addOnGlobalLayoutListener(scrollLayoutListener);
    }

    public CPServices getSelectedService() {
        return selectedService;
    }

    /**
     * Binds the ButterKnife fields, looks up the price-block views by id, shows the initial count
     * and wires the flow layouts. The selection listeners are set before the adapters are created
     * and attached.
     */
    @Override
    public void bindContentView(ViewGroup contentView) {
        unbinder = ButterKnife.bind(this, contentView);
        this.priceLayout = (RelativeLayout) contentView.findViewById(R.id.new_car_detail_price);
        priceTopLayout = contentView.findViewById(R.id.rl_price_top_desc1);
        priceTopDesc = contentView.findViewById(R.id.tv_price_top_desc1);
        priceTopArrow = contentView.findViewById(R.id.img_price_top_arrow1);
        saleTextLayout = contentView.findViewById(R.id.ll_new_sale_price1);
        moneyTag = contentView.findViewById(R.id.tv_money_tag);
        autoPrice = contentView.findViewById(R.id.tv_auto_price1);
        marketPriceLayout = contentView.findViewById(R.id.ll_new_market_price1);
        marketRmb = contentView.findViewById(R.id.tv_market_rmb);
        marketPrice = contentView.findViewById(R.id.tv_new_market_price1);
        llReturnPrice = contentView.findViewById(R.id.ll_return1);
        tvReturnPriceName = contentView.findViewById(R.id.tv_return_price_name1);
        tvReturnPrice = contentView.findViewById(R.id.tv_return_price);
        mTvBuyNumDialog.setText(String.valueOf(buyCount));
        bindFlowLayouts();
        createFlowAdapters();
    }

    /**
     * First recommended shop from the last reply, or null when that reply had none.
     */
    public ShopVo  getShopVo() {
        return selectedShopVo;
    }

    /**
     * Shop id sent with requests: it comes from setProductInfo or from the first recommended shop,
     * and is 0 when a reply has no shops.
     */
    public int getShopId3() {
        return shopId;
    }

    public boolean isPendingSelect() {
        return isPendingSelect;
    }

    /**
     * Records group-buy mode and asks for one extra refresh after the next reply. It then reseeds
     * the variant rows, which sends new product and instalment requests.
     */
    public void setPinTuan(boolean isPinTuan) {
        this.isPinTuan = isPinTuan;
        needsReload = true;
        setSelectedSpec(initialColor, initialSize);
    }

    private boolean dataLoaded;
    private boolean storeMode;
    private int refreshType = 1;

    /**
     * Returns selectionMode: -1 before any spec has been set, otherwise 0, 1 or 2.
     */
    public int getSelectedIndex() {
        return selectionMode;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    /**
     * A real change marks the sheet for an extra refresh after the next reply; setting the same
     * value does nothing.
     */
    public void setStoreMode(boolean storeMode) {
        if (this.storeMode == storeMode) return;
        this.storeMode = storeMode;
        needsReload = true;
    }

    public int getRefreshType() {
        return refreshType;
    }

    /**
     * The immediate scroll uses the current row heights, which are still 0 if the sheet has not
     * been laid out yet.
     */
    public void showSelector(boolean scrollToSelection) {
        show();
        if (scrollToSelection) {
            scrollToSelected();
        }
    }

    public void showSpecificationDialog(boolean scrollToSelection) {
        showSelector(scrollToSelection);
    }

    /**
     * Only re-runs show; it requests no data.
     */
    public void refresh() {
        show();
    }

    @Override
    public void onIntent(Intent intent) {

    }
}
