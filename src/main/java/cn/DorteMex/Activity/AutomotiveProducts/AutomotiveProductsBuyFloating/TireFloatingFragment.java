package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.location.LocationPrefs;
import app.router3.Router2;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.InstallmentInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PaymentInstallmentGroupInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TirePurchaseBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireDetailExtraInfoParamReq;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBeanReq;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductRequest;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireUserVehicleInfoReq;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireVehicleInfoReq;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.home.AreaInfo3;
import cn.DorteMex.util.CityLocationUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.core.android.CoreApplication;
import com.core.android.widget.base.BaseV4DialogFragment;
import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.models.ModelsManager;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * Tire purchase floating layer opened by ProductBuyFloatingActivity ("tireFloating"): loads the
 * tire float-layer data for the pid, lets the user pick a quantity (the price selectors), an
 * instalment term and a shop, and goes to order confirmation. Views are bound by
 * TireFloatingFragment_ViewBinding on the tire_auto_purchase layout.
 */
public class TireFloatingFragment extends BaseV4DialogFragment {

    private static final int REQUEST_CODE_LOGIN_BUY = 6001;
    private static final int REQUEST_CODE_SELECT_SHOP = 6002;
    private static final int REQUEST_CODE_LOCATION = 6003;

    public RelativeLayout rlCarInfo;
    public TextView tvCarInfo;
    public RelativeLayout rlCarAdapter;
    public TextView tvCarAdapter;
    public TextView tvCarAdapterText;
    public IconFontTextView tvArrowRight;
    public ImageView widgetImgTireCover;
    public TextView widgetTvTireTitle;
    public THDesignPriceLayoutView thDesignPriceLayoutView;
    public LinearLayout fl_tire_promotion_tag;
    public LinearLayout ll_number_choose_new;
    public THDesignTextView tv_number_content;
    public RelativeLayout rl_num_one;
    public THDesignTextView tv_num_one;
    public THDesignTextView tv_num_one_tag;
    public ImageView tv_num_one_arrow;
    public RelativeLayout rl_num_two;
    public THDesignTextView tv_num_two;
    public THDesignTextView tv_num_two_tag;
    public ImageView tv_num_two_arrow;
    public RelativeLayout rl_num_three;
    public THDesignTextView tv_num_three;
    public THDesignTextView tv_num_three_tag;
    public ImageView tv_num_three_arrow;
    public RelativeLayout rl_num_four;
    public THDesignTextView tv_num_four;
    public THDesignTextView tv_num_four_tag;
    public ImageView tv_num_four_arrow;
    public THDesignTextView tv_number_choose_tip;
    public LinearLayout widgetPurchaseStageRoot;
    public LinearLayout llStageNew;
    public LinearLayout llStageOld;
    public RelativeLayout rl_three_stages_new;
    public RelativeLayout rl_three_stages_new_bg;
    public THDesignTextView tv_three_stages_new;
    public THDesignTextView tv_three_stages_fee_new;
    public THDesignTextView tv_three_stages_fee_tag;
    public RelativeLayout rl_six_stages_new;
    public RelativeLayout rl_six_stages_new_bg;
    public THDesignTextView tv_six_stages_new;
    public THDesignTextView tv_six_stages_fee_new;
    public THDesignTextView tv_six_stages_fee_tag;
    public RelativeLayout rl_twelve_stages_new;
    public RelativeLayout rl_twelve_stages_new_bg;
    public THDesignTextView tv_twelve_stages_new;
    public THDesignTextView tv_twelve_stages_fee_new;
    public THDesignTextView tv_twelve_stages_fee_tag;
    public LinearLayout widgetPurchaseStoreRoot;
    public LinearLayout rlPreSaleRoot;
    public RecyclerView rvRules;
    public RecyclerView widgetRvDepositService;
    public LinearLayout widgetDepositService;
    public RecyclerView rvRecommendShop;
    public TextView tvMoreShop;
    public TextView tvShopSwitchDesc;
    public TextView tvDepositHint;
    public TextView widgetDepositServiceQuestion;
    public RelativeLayout dialogDepositServiceChoose;
    public TextView tvDepositChooseHint;
    public RelativeLayout rlOpenLocation;
    public TuhuBoldTextView tvOpenLocation;
    public IconFontTextView tvLocationClose;
    public LinearLayout llShopNoLocation;
    public LinearLayout widgetPurchaseSure;
    public TextView widgetPurchaseSureText;

    private Unbinder unbinder;
    private ProductBuyFloatingModel model;

    private String mPid;
    private String mProductId;
    private String mVariantId;
    private String mActivityId;
    private String mShopId;
    private String mSourcePath;
    private String mInvokedEvent;
    private String mReferUrl;
    private int mPriceBuyType;
    private int mProductNum = 4;

    private TirePurchaseBean mPurchaseBean;
    private final List<PriceSelectors> mPriceSelectors = new ArrayList<>();
    private List<InstallmentInfo> mInstallmentInfos = new ArrayList<>();
    /** Selected instalment term; 0 means none. */
    private int mSelectedStage = 0;

    public static TireFloatingFragment newInstance(Bundle args) {
        TireFloatingFragment fragment = new TireFloatingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mPid = args.getString("pid");
        mProductId = args.getString("productID");
        mVariantId = args.getString("variantID");
        mActivityId = args.getString("activityId");
        mShopId = args.getString("shopId");
        mSourcePath = args.getString("sourcePath");
        mInvokedEvent = args.getString("invokedEvent");
        mReferUrl = args.getString("referUrl");
        mPriceBuyType = args.getInt("priceBuyType", 0);
        int num = TextUtil.parseInt(args.getString("productNum"));
        if (num > 0) {
            mProductNum = num;
        }
        // A pid of the form "productId|variantId" fills the ids that the route did not pass.
        if (!TextUtils.isEmpty(mPid) && TextUtils.isEmpty(mProductId)) {
            String[] parts = mPid.split("\\|");
            mProductId = parts[0];
            if (parts.length > 1 && TextUtils.isEmpty(mVariantId)) {
                mVariantId = parts[1];
            }
        }
        if (TextUtils.isEmpty(mPid) && !TextUtils.isEmpty(mProductId)) {
            mPid = mProductId + "|" + TextUtil.nullToEmpty(mVariantId);
        }
        model = new ProductBuyFloatingModel(CoreApplication.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.windowAnimations = cn.DorteMex.android.R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(params);
        }
        View root = inflater.inflate(cn.DorteMex.android.R.layout.tire_auto_purchase, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parts of the layout this layer does not fill stay hidden.
        rlPreSaleRoot.setVisibility(View.GONE);
        rvRules.setVisibility(View.GONE);
        widgetDepositService.setVisibility(View.GONE);
        dialogDepositServiceChoose.setVisibility(View.GONE);
        rvRecommendShop.setVisibility(View.GONE);
        llStageOld.setVisibility(View.GONE);
        showCarInfo();
        checkLocationPermission();
        loadData();
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            getDialog().getWindow().setLayout(metrics.widthPixels, (int) (metrics.heightPixels * 0.8));
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void showCarInfo() {
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        if (car == null) {
            rlCarInfo.setVisibility(View.GONE);
            rlCarAdapter.setVisibility(View.GONE);
            return;
        }
        rlCarInfo.setVisibility(View.VISIBLE);
        tvCarInfo.setText(ModelsManager.getInstance().getDisplayName(car));
        rlCarAdapter.setVisibility(View.GONE);
    }

    private void checkLocationPermission() {
        boolean granted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        rlOpenLocation.setVisibility(granted ? View.GONE : View.VISIBLE);
        llShopNoLocation.setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    /** Builds the float-layer request from the route extras, the located area and the current car. */
    private TireProductRequest buildRequest() {
        TireProductRequest request = new TireProductRequest();
        android.content.Context app = CoreApplication.getInstance();
        AreaInfo3 area = new AreaInfo3(LocationPrefs.getPp(app, ""), LocationPrefs.getPc(app, ""));
        String cityId = LocationPrefs.getCityId(app, "");
        String provinceId = LocationPrefs.getProvinceId(app, "");
        area.setCityId(TextUtils.isEmpty(cityId) ? null : TextUtil.parseInt(cityId));
        area.setProvinceId(TextUtils.isEmpty(provinceId) ? null : TextUtil.parseInt(provinceId));
        request.setAreaInfo(area);

        TireProductBeanReq product = new TireProductBeanReq();
        product.setPid(mPid);
        product.setActivityId(mActivityId);
        product.setProductNum(mProductNum);
        // Product type 1 is what the tire detail page sends.
        product.setProductType(1);
        request.setProduct(product);
        request.setShopId(TextUtil.parseInt(mShopId));
        request.setPositionMatchRegion(CityLocationUtil.isDefaultLocation(app));
        TireDetailExtraInfoParamReq extra = new TireDetailExtraInfoParamReq();
        extra.setPriceBuyType(mPriceBuyType);
        request.setDetailExtraInfoParam(extra);

        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        if (car != null) {
            TireVehicleInfoReq vehicle = new TireVehicleInfoReq();
            vehicle.setVehicleId(car.getVehicleID());
            vehicle.setTid(car.getTID());
            vehicle.setNian(car.getNian());
            vehicle.setDisplacement(car.getPaiLiang());
            request.setVehicleInfo(vehicle);
            TireUserVehicleInfoReq userVehicle = new TireUserVehicleInfoReq();
            userVehicle.setCarId(car.getPKID());
            request.setUserVehicleInfo(userVehicle);
        }
        return request;
    }

    private void loadData() {
        model.getTireBottomData(buildRequest()).subscribe(new CommonMaybeObserver<Response<TirePurchaseBean>>() {
            @Override
            public void onResponse(Response<TirePurchaseBean> response) {
                if (Util.isContextInvalid(mContext) || !isAdded()) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    mPurchaseBean = response.getData();
                    showData();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void showData() {
        TireProductInfo productInfo = mPurchaseBean.getProductInfo();
        if (productInfo != null && productInfo.getProductBaseInfo() != null) {
            widgetTvTireTitle.setText(productInfo.getProductBaseInfo().getProductName());
            GlideImageLoader.withContext(mContext).load(productInfo.getProductBaseInfo().getProductImageUrl(), widgetImgTireCover);
        }
        if (productInfo != null && !TextUtils.isEmpty(productInfo.getActivityId()) && TextUtils.isEmpty(mActivityId)) {
            mActivityId = productInfo.getActivityId();
        }
        mPriceSelectors.clear();
        if (mPurchaseBean.getPriceSelectors() != null) {
            for (PriceSelectors selector : mPurchaseBean.getPriceSelectors()) {
                if (selector != null && mPriceSelectors.size() < 4) {
                    mPriceSelectors.add(selector);
                }
            }
        }
        ll_number_choose_new.setVisibility(mPriceSelectors.isEmpty() ? View.GONE : View.VISIBLE);
        RelativeLayout[] rows = {rl_num_one, rl_num_two, rl_num_three, rl_num_four};
        THDesignTextView[] texts = {tv_num_one, tv_num_two, tv_num_three, tv_num_four};
        THDesignTextView[] tags = {tv_num_one_tag, tv_num_two_tag, tv_num_three_tag, tv_num_four_tag};
        boolean numMatched = false;
        for (int i = 0; i < rows.length; i++) {
            if (i >= mPriceSelectors.size()) {
                rows[i].setVisibility(View.GONE);
                continue;
            }
            PriceSelectors selector = mPriceSelectors.get(i);
            rows[i].setVisibility(View.VISIBLE);
            texts[i].setText(!TextUtils.isEmpty(selector.getNumDesc()) ? selector.getNumDesc()
                    : String.valueOf(selector.getNum() != null ? selector.getNum() : 0));
            boolean hasTag = selector.getNumTag() != null && !TextUtils.isEmpty(selector.getNumTag().getTagDesc());
            tags[i].setVisibility(hasTag ? View.VISIBLE : View.GONE);
            tags[i].setText(hasTag ? selector.getNumTag().getTagDesc() : "");
            if (selector.getNum() != null && selector.getNum() == mProductNum) {
                numMatched = true;
            }
        }
        // Without a selector for the requested quantity the default selector (else the first) is used.
        if (!numMatched && !mPriceSelectors.isEmpty()) {
            PriceSelectors chosen = mPriceSelectors.get(0);
            for (PriceSelectors selector : mPriceSelectors) {
                if (selector.isDefault()) {
                    chosen = selector;
                    break;
                }
            }
            mProductNum = chosen.getNum() != null ? chosen.getNum() : mProductNum;
        }
        selectNum(mProductNum);
    }

    /** Marks the quantity row, shows its price and the instalments for that quantity. */
    private void selectNum(int num) {
        mProductNum = num;
        RelativeLayout[] rows = {rl_num_one, rl_num_two, rl_num_three, rl_num_four};
        THDesignTextView[] texts = {tv_num_one, tv_num_two, tv_num_three, tv_num_four};
        PriceSelectors selected = null;
        for (int i = 0; i < mPriceSelectors.size() && i < rows.length; i++) {
            PriceSelectors selector = mPriceSelectors.get(i);
            boolean isSelected = selector.getNum() != null && selector.getNum() == num;
            if (isSelected) {
                selected = selector;
            }
            rows[i].setBackgroundResource(isSelected ? cn.dortemex.kf.R.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5
                    : cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
            texts[i].setTextColor(ContextCompat.getColor(mContext, isSelected ? cn.dortemex.kf.R.color.ued_red6
                    : cn.dortemex.kf.R.color.ued_blackblue9));
        }
        if (selected != null) {
            tv_number_choose_tip.setText(TextUtil.nullToEmpty(selected.getNumTip()));
            tv_number_choose_tip.setVisibility(TextUtils.isEmpty(selected.getNumTip()) ? View.GONE : View.VISIBLE);
            if (selected.getTakePriceInfo() != null && selected.getTakePriceInfo().getTakePrice() != null) {
                thDesignPriceLayoutView.setVisibility(View.VISIBLE);
                thDesignPriceLayoutView.setSalePrice(String.valueOf(selected.getTakePriceInfo().getTakePrice()), "");
                Double reference = selected.getTakePriceInfo().getReferencePrice();
                thDesignPriceLayoutView.setComparePrice(TextUtil.nullToEmpty(selected.getTakePriceInfo().getReferencePriceDesc()),
                        reference != null ? String.valueOf(reference) : "", false);
            }
        } else if (mPurchaseBean != null && mPurchaseBean.getProductInfo() != null
                && mPurchaseBean.getProductInfo().getPriceInfo() != null) {
            tv_number_choose_tip.setVisibility(View.GONE);
            thDesignPriceLayoutView.setSalePrice(TextUtil.nullToEmpty(mPurchaseBean.getProductInfo().getPriceInfo().getTakePrice()), "");
        }
        tv_number_content.setText(String.valueOf(mProductNum));
        showInstallments();
    }

    private void showInstallments() {
        mInstallmentInfos = new ArrayList<>();
        if (mPurchaseBean != null && mPurchaseBean.getPaymentInstallmentGroupInfos() != null) {
            for (PaymentInstallmentGroupInfo group : mPurchaseBean.getPaymentInstallmentGroupInfos()) {
                if (group != null && group.getBuyCount() != null && group.getBuyCount() == mProductNum
                        && group.getInstallmentInfos() != null) {
                    mInstallmentInfos = group.getInstallmentInfos();
                    break;
                }
            }
        }
        widgetPurchaseStageRoot.setVisibility(mInstallmentInfos.isEmpty() ? View.GONE : View.VISIBLE);
        llStageNew.setVisibility(mInstallmentInfos.isEmpty() ? View.GONE : View.VISIBLE);
        boolean stillOffered = false;
        RelativeLayout[] rows = {rl_three_stages_new, rl_six_stages_new, rl_twelve_stages_new};
        THDesignTextView[] prices = {tv_three_stages_new, tv_six_stages_new, tv_twelve_stages_new};
        THDesignTextView[] fees = {tv_three_stages_fee_new, tv_six_stages_fee_new, tv_twelve_stages_fee_new};
        THDesignTextView[] tags = {tv_three_stages_fee_tag, tv_six_stages_fee_tag, tv_twelve_stages_fee_tag};
        for (int i = 0; i < rows.length; i++) {
            InstallmentInfo info = i < mInstallmentInfos.size() ? mInstallmentInfos.get(i) : null;
            if (info == null || info.getInstallmentNum() == null) {
                rows[i].setVisibility(View.GONE);
                continue;
            }
            rows[i].setVisibility(View.VISIBLE);
            prices[i].setText(TextUtil.nullToEmpty(info.getInstallmentPriceContent()));
            fees[i].setText(TextUtil.nullToEmpty(info.getInstallmentCommissionContent()));
            boolean free = info.getFreeInterestFlag() != null && info.getFreeInterestFlag();
            tags[i].setVisibility(free ? View.VISIBLE : View.GONE);
            if (info.getInstallmentNum() == mSelectedStage) {
                stillOffered = true;
            }
        }
        if (!stillOffered) {
            mSelectedStage = 0;
        }
        markStages();
    }

    private void markStages() {
        RelativeLayout[] bgs = {rl_three_stages_new_bg, rl_six_stages_new_bg, rl_twelve_stages_new_bg};
        THDesignTextView[] prices = {tv_three_stages_new, tv_six_stages_new, tv_twelve_stages_new};
        THDesignTextView[] fees = {tv_three_stages_fee_new, tv_six_stages_fee_new, tv_twelve_stages_fee_new};
        for (int i = 0; i < bgs.length; i++) {
            InstallmentInfo info = i < mInstallmentInfos.size() ? mInstallmentInfos.get(i) : null;
            boolean selected = info != null && info.getInstallmentNum() != null && info.getInstallmentNum() == mSelectedStage;
            bgs[i].setBackgroundResource(selected ? cn.dortemex.kf.R.drawable.bg_shape_fff1f0_radius_8_stroke_ff270a_0dot5
                    : cn.dortemex.kf.R.drawable.bg_shape_f5f5f5_radius_8);
            int color = ContextCompat.getColor(mContext, selected ? cn.dortemex.kf.R.color.ued_red6 : cn.dortemex.kf.R.color.ued_blackblue9);
            prices[i].setTextColor(color);
            // A free-interest term keeps a red fee.
            boolean free = info != null && info.getFreeInterestFlag() != null && info.getFreeInterestFlag();
            fees[i].setTextColor(free ? ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_red6) : color);
        }
    }

    /** Tapping the selected term again clears it. */
    private void toggleStage(int index) {
        if (index >= mInstallmentInfos.size() || mInstallmentInfos.get(index) == null
                || mInstallmentInfos.get(index).getInstallmentNum() == null) {
            return;
        }
        int term = mInstallmentInfos.get(index).getInstallmentNum();
        mSelectedStage = term == mSelectedStage ? 0 : term;
        markStages();
    }

    private void selectNumAt(int index) {
        if (index < mPriceSelectors.size() && mPriceSelectors.get(index).getNum() != null
                && mPriceSelectors.get(index).getNum() != mProductNum) {
            mProductNum = mPriceSelectors.get(index).getNum();
            // Price, instalments and shops depend on the quantity, so the layer is reloaded.
            loadData();
        }
    }

    private void jumpToShopList() {
        Intent intent = new Intent();
        intent.putExtra("ShowType", 1);
        intent.putExtra("SelectResult", true);
        intent.putExtra("serviceType", 1);
        intent.putExtra("source", FilterRouterAtivityEnums.tire.getFormat());
        intent.putExtra("Products", "{\"" + mPid + "\":" + mProductNum + "}");
        if (!TextUtils.isEmpty(mShopId)) {
            intent.putExtra("shopId", mShopId);
        }
        intent.putExtra("activityId", TextUtil.nullToEmpty(mActivityId));
        intent.putExtra("filterTireStore", true);
        intent.putExtra("pageSourceAB", "modularProductDetail");
        Router2.fromUrl(FilterRouterAtivityEnums.selectShop.getFormat())
                .putExtras(intent.getExtras())
                .setRequestCode(REQUEST_CODE_SELECT_SHOP)
                .navigateForResult(this);
    }

    private void buy() {
        if (mPurchaseBean == null) {
            return;
        }
        if (!UserUtil.getInstance().isLoggedIn()) {
            Router2.fromUrl(FilterRouterAtivityEnums.login.getFormat())
                    .setRequestCode(REQUEST_CODE_LOGIN_BUY)
                    .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .navigateForResult(this);
            return;
        }
        jumpToOrderConfirm();
    }

    /** Same extras as the tire detail page's order confirmation. */
    private void jumpToOrderConfirm() {
        GoodsInfo goods = new GoodsInfo();
        goods.setOrderNum(String.valueOf(mProductNum));
        goods.setProductID(mProductId);
        goods.setVariantID(mVariantId);
        goods.setActivityId(mActivityId);
        if (!TextUtils.isEmpty(mShopId) && !TextUtils.equals("null", mShopId)) {
            Shop shop = new Shop();
            shop.setShopId(mShopId);
            goods.setMshop(shop);
        }
        List<GoodsInfo> list = new ArrayList<>();
        list.add(goods);
        HashMap<String, Object> goodsMap = new HashMap<>();
        goodsMap.put("Goods", list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Goods", goodsMap);
        bundle.putString("Goodsnum", String.valueOf(mProductNum));
        bundle.putString("orderType", "Tires");
        bundle.putString("activityId", mActivityId);
        bundle.putString("TirePid", mProductId);
        bundle.putString("TireVid", mVariantId);
        if (!TextUtils.isEmpty(mShopId) && !TextUtils.equals("null", mShopId)) {
            bundle.putString("shopId", mShopId);
        }
        bundle.putBoolean("hasStages", mSelectedStage > 0);
        bundle.putInt("stages", mSelectedStage);
        bundle.putString("sourcePath", mSourcePath);
        bundle.putString("invokedEvent", mInvokedEvent);
        bundle.putString("referUrl", mReferUrl);
        RouteFactory.buildRoute(FilterRouterAtivityEnums.placeOrder, bundle)
                .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                .navigate(mContext);
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN_BUY) {
            if (UserUtil.getInstance().isLoggedIn()) {
                jumpToOrderConfirm();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_SHOP && data != null) {
            Shop shop = (Shop) data.getSerializableExtra("shop");
            if (shop != null) {
                mShopId = shop.getShopId();
                loadData();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            checkLocationPermission();
            loadData();
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == cn.DorteMex.android.R.id.ll_purchase_close) {
            dismissAllowingStateLoss();
        } else if (id == cn.DorteMex.android.R.id.rl_num_one) {
            selectNumAt(0);
        } else if (id == cn.DorteMex.android.R.id.rl_num_two) {
            selectNumAt(1);
        } else if (id == cn.DorteMex.android.R.id.rl_num_three) {
            selectNumAt(2);
        } else if (id == cn.DorteMex.android.R.id.rl_num_four) {
            selectNumAt(3);
        } else if (id == cn.DorteMex.android.R.id.rl_three_stages_new) {
            toggleStage(0);
        } else if (id == cn.DorteMex.android.R.id.rl_six_stages_new) {
            toggleStage(1);
        } else if (id == cn.DorteMex.android.R.id.rl_twelve_stages_new) {
            toggleStage(2);
        } else if (id == cn.DorteMex.android.R.id.tv_more_shop || id == cn.DorteMex.android.R.id.tv_shop_switch_desc
                || id == cn.DorteMex.android.R.id.tv_install_now_hint) {
            jumpToShopList();
        } else if (id == cn.DorteMex.android.tire.R.id.tv_open_location || id == cn.DorteMex.android.R.id.ll_shop_no_location) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
        } else if (id == cn.DorteMex.android.tire.R.id.tv_location_close) {
            rlOpenLocation.setVisibility(View.GONE);
        } else if (id == cn.dortemex.kf.R.id.widget_purchase_sure) {
            buy();
        } else if (id == cn.dortemex.kf.R.id.widget_img_tire_cover) {
            TireProductInfo info = mPurchaseBean != null ? mPurchaseBean.getProductInfo() : null;
            if (info != null && info.getProductBaseInfo() != null && !TextUtils.isEmpty(info.getProductBaseInfo().getProductImageUrl())) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(info.getProductBaseInfo().getProductImageUrl());
                cn.DorteMex.Activity.AutomotiveProducts.View.PhotoUiFragment.newInstance(0, photos, "tire_float", null)
                        .show(requireFragmentManager());
            }
        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }
}
