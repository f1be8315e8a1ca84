/*
 * A bottom-anchored purchase dialog for a beauty service at one shop. The arguments bundle
 * supplies the product, shop, coupon data and annual card. onCreateView styles the window and
 * binds the views, onViewCreated copies the arguments into fields and then fills the views, and
 * onResume sizes the window from what is present. Checking a coupon recomputes the shown price.
 * The buy action passes the selected coupon to the hosting BeautyHomeActivity and dismisses the
 * dialog. Annual-card areas open the card URL in a web view.
 */
package cn.DorteMex.Activity.beauty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.beauty.adapter.CouponBannerAdapter;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.beauty.viewholder.CouponBannerViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.List;

import cn.DorteMex.Activity.stores.util.StoresViewUtil;

public class BeautyPurchaseDialogFragment extends BaseV4DialogFragment implements CouponBannerViewHolder.CouponActionListener {

    @BindView(R.id.beauty_btn_order_buy)
    TuhuBoldTextView buy;
    @BindView(R.id.buy_layout)
    LinearLayout buy_layout;
    @BindView(R.id.beauty_purchase_adress)
    TextView beauty_purchase_adress;
    @BindView(R.id.beauty_purchase_distance)
    TextView beauty_purchase_distance;
    @BindView(R.id.beauty_purchase_shopname)
    TextView beauty_purchase_shopname;
    @BindView(R.id.beauty_tx_total)
    PriceTextView priceTex;
    @BindView(R.id.coupon_layout)
    LinearLayout coupon_layout;
    @BindView(R.id.widge_beauty_purchas_bg)
    RelativeLayout widge_beauty_purchas_bg;
    @BindView(R.id.layout_has_annual_card)
    RelativeLayout layout_has_annual_card;
    @BindView(cn.dortemex.kf.R.id.name)
    TextView name;
    @BindView(R.id.huodong)
    TextView huodong;
    @BindView(R.id.dayLimit)
    TextView dayLimit;
    @BindView(R.id.soldCount)
    TextView soldCount;
    @BindView(R.id.textlimit)
    TextView textlimit;
    @BindView(R.id.beauty_banner)
    RecyclerView couponBanner;
    StoreBeautify storeBeautify;
    StoreCouponData storeCouponData;
    @BindView(R.id.card_description)
    TextView beautyAnnualCardDescription;
    @BindView(R.id.beauty_annual_card_slogan)
    TextView beautyAnnualCardSlogan;
    @BindView(R.id.card_price)
    TuhuMediumTextView beautyAnnualCardPrice;
    @BindView(R.id.beauty_annual_card_layout)
    RelativeLayout beauty_annuan_card_root_view;
    @BindView(R.id.rr_beauty_annual_card_root_view)
    RelativeLayout annualCardRootView;

    @BindView(R.id.layout_price_with_annual_card)
    RelativeLayout bottomLayoutWithAnnualCard;
    @BindView(R.id.layout_price_without_annual_card)
    RelativeLayout bottomLayoutWithoutAnnualCard;
    @BindView(R.id.single_price_with_annual_card)
    TuhuMediumTextView bottomPriceWithAnnualCard;
    @BindView(R.id.single_price_without_annual_card)
    TuhuMediumTextView bottomPriceWithoutAnnualCard;

    private int pendingIndex;
    private int couponMargin;
    /**
     * Stays null until a coupon is checked, and is then passed as-is to clickToBuyNow.
     */
    StoreCoupon selectedCoupon;
    CouponBannerAdapter couponAdapter;
    BeautyAnnualCard annualCard;
    BeautyStores.ShopsEntity.ShopEntity shopEntity;
    private String annualCardUrl;
    @BindView(R.id.buy_layout_with_annual_card) LinearLayout beautyAnnualCardBoottomLayout;

    /**
     * Set in initView from setPromotionTag. When true, the coupon banner is hidden and the
     * day-limit label is always shown.
     */
    boolean hasPromotion;


    private Unbinder unbinder;

    /**
     * initData must run before initView because initView reads only the fields that initData fills
     * from the arguments.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title request is made here, before the dialog receives its content view, because
        // window features must be requested before content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.widget_beauty_purchase, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The height fraction starts at 0.4, becomes 0.6 with coupons, and gains 0.1 with a valid
     * annual card. For example, coupons plus a card on a 2000 px tall screen give 0.7, so the
     * height is 1400 px, while the width is always the full screen width. The fields are already
     * filled here because onViewCreated runs earlier.
     */
    @Override public void onResume() {
        if (getDialog().getWindow() != null) {
            float scale = 0.4f;
            if (hasCoupons()){
                scale = 0.6f;
            }
            if (hasValidAnnualCard()){
                scale += 0.1f;
            }
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth,
                    (int) (ScreenUtil.screenHeight * (scale)));
        }
        super.onResume();
    }

    private void initData() {
        // Without arguments every field stays null. initView then shows the plain buy bar and
        // returns before building the coupon section.
        if (getArguments() == null) {
            return;
        }
        // These keys must match the ones the caller puts into the bundle passed to newInstance.
        storeBeautify = (StoreBeautify) getArguments().getSerializable("productsEntity");
        shopEntity = (BeautyStores.ShopsEntity.ShopEntity) getArguments().getSerializable("shopEntity");
        storeCouponData = (StoreCouponData) getArguments().getSerializable("storeCouponData");
        annualCard = (BeautyAnnualCard) getArguments().getSerializable("beautyAnnualCard");
    }

    @SuppressLint("WrongConstant") private void initView() {
        if (shopEntity != null) {
            beauty_purchase_shopname.setText(shopEntity.getCarparName());
            beauty_purchase_adress.setText(shopEntity.getAddress());
            // The distance is formatted as a string and the km unit is appended.
            beauty_purchase_distance.setText(StringUtil.formatDistance(shopEntity.getDistance() + "") + "km");
        }
        bindAnnualCard();
        if (storeBeautify != null) {
            name.setText(storeBeautify.getProductName());
            // setPromotionTag returns whether a promotion applies. The same result controls the
            // limit text and later decides whether the coupon banner is shown.
            hasPromotion = StoresViewUtil.setPromotionTag(storeBeautify.getSalesStrategyType(), huodong,storeBeautify.getDiscountPercentage());
            textlimit.setVisibility(hasPromotion ? View.VISIBLE : View.GONE);
            huodong.setTextColor(Color.parseColor("#ffdf3348"));
            huodong.setBackgroundResource(R.drawable.bg_shape_red_radius_2_padding);
            soldCount.setText(storeBeautify.getSoldCountDescription());
            // The remaining-today label appears when fewer than 10 remain or a promotion applies.
            // For example, 12 remaining without a promotion hides it, while 3 remaining shows the
            // count.
            if (storeBeautify.getTodaySurplus() < 10 || hasPromotion) {
                dayLimit.setVisibility(View.VISIBLE);
                dayLimit.setText("今日仅剩" + storeBeautify.getTodaySurplus());
            } else {
                dayLimit.setVisibility(View.GONE);
            }
            String singlePrice = "¥" + StringUtil.formatPrice(storeBeautify.getPrice());
            priceTex.setText(singlePrice);
            bottomPriceWithoutAnnualCard.setText(StringUtil.formatPrice(storeBeautify.getPrice()));
            bottomLayoutWithoutAnnualCard.setOnClickListener(this);
        }

        // Without coupon data the coupon section is left exactly as it was inflated.
        if (storeCouponData == null) {
            return;
        }
        LinearLayout.LayoutParams couponCenterParams = (LinearLayout.LayoutParams) couponBanner.getLayoutParams();
        couponMargin = DensityUtil.dipToPx(getActivity(), 5);
        couponAdapter = new CouponBannerAdapter(mContext);
        // The horizontal banner is built only when there is no promotion and the coupon list is
        // non-empty. Otherwise the whole coupon area is hidden.
        if (!hasPromotion && hasCoupons()) {
            couponBanner.setHasFixedSize(true);
            couponBanner.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponBanner.setLayoutManager(linearLayoutManager);
            couponBanner.setAdapter(couponAdapter);
            couponAdapter.setListener(this);
            // Sorting may pre-check a coupon and call onCouponChecked, which calls
            // notifyDataSetChanged. That is why the adapter must already exist before this line.
            List<StoreCoupon> storeCouponList = sortCouponsByPromotion();
            couponAdapter.setData(storeCouponList);
        } else {
            coupon_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Positions index storeCouponData's coupon list, so the adapter data must keep that list's
     * order. This method unchecks every other entry but does not flag the chosen one;
     * sortCouponsByPromotion sets that flag itself before calling here.
     */
    @Override public void onCouponChecked(StoreCoupon coupon, int position) {
        selectedCoupon = coupon;
        updatePrice(coupon);
        for (int i = 0; i < storeCouponData.getCouponList().size(); i++) {
            if (i != position) {
                storeCouponData.getCouponList().get(i).setChecked(false);
            }
        }
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.beauty_btn_order_buy, R.id.layout_price_without_annual_card, R.id.beauty_annual_card_layout ,R.id.layout_has_annual_card,R.id.layout_price_with_annual_card , R.id.widge_beauty_purchas_bg })
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beauty_btn_order_buy:
            case R.id.layout_price_without_annual_card:
                // Without coupon data, a buy tap is only tracked: no purchase is started and the
                // dialog stays open. The early return keeps the tap from being tracked twice.
                if (storeCouponData == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ((BeautyHomeActivity) mContext).clickToBuyNow(selectedCoupon);
                dismissAllowingStateLoss();
                break;
            case R.id.beauty_annual_card_layout:
            case R.id.layout_has_annual_card:
            case R.id.layout_price_with_annual_card:
                openAnnualCardUrl();
                break;
            // A tap on the background dismisses the dialog and then falls through to the default
            // case's break.
            case R.id.widge_beauty_purchas_bg:
                dismissAllowingStateLoss();
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null coupon restores the base price. Promotion type 0 subtracts reduceCost from the price,
     * type 2 uses reduceCost as the whole price, and any other type keeps the base price. For
     * example, a price of 99.0 with a type 0 coupon of 20 shows 79.00, while a type 2 coupon of 59
     * shows 59.0 after formatting.
     */
    private void updatePrice(StoreCoupon storeCoupon) {
        // 美容总价
        String price = storeBeautify.getPrice()+"";

        // 优惠券为空
        if (storeCoupon == null && !TextUtils.isEmpty(price)) {
            priceTex.setText("¥" +StringUtil.formatPriceString(price));
            bottomPriceWithoutAnnualCard.setText(StringUtil.formatPriceString(price));
            return;
        }

        // 优惠券减免值
        double reduceCost = storeCoupon.getReduceCost();
        int promotionType = storeCoupon.getPromotionType();

        switch (promotionType) {
            case 0:
                // 总价减去优惠券减免值
                price = computeDiscountedPrice(price, reduceCost);
                break;
            case 2:
                // 直接使用优惠券给出的价格
                price = String.valueOf(reduceCost);
                break;
            default:
                break;
        }



        priceTex.setText("¥" +StringUtil.formatPriceString(price));
        bottomPriceWithoutAnnualCard.setText(StringUtil.formatPriceString(price));
    }

    // 商品价格减去优惠券减免值，保留两位小数
    private String computeDiscountedPrice(String productPrice, double coupon) {
        try {
            String total = String.valueOf((Double.parseDouble(productPrice) - coupon));
            BigDecimal totalBigDecimal = new BigDecimal(total);
            return totalBigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
        return productPrice;
    }

    /**
     * The bundle should carry the productsEntity, shopEntity, storeCouponData and beautyAnnualCard
     * entries that initData reads.
     */
    public static BeautyPurchaseDialogFragment newInstance(Bundle args) {
        BeautyPurchaseDialogFragment fragment = new BeautyPurchaseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Finds the first coupon whose code equals the product's promotion code, marks it checked, and
     * swaps it with index 0. For example, [A, B, C] where C matches becomes [C, B, A]. It then
     * selects the coupon at position 0, which sets selectedCoupon and the price. With no product,
     * no list or no promotion code, the list is returned unchanged.
     */
    private List<StoreCoupon> sortCouponsByPromotion() {
        List<StoreCoupon> storeCouponList = storeCouponData.getCouponList();
        if (storeBeautify == null || storeCouponList == null) {
            return storeCouponList;
        }
        String promotioncode = storeBeautify.getPromotionCode();
        if (TextUtils.isEmpty(promotioncode)) {
            return storeCouponList;
        }
        int size = storeCouponList.size();
        for (int i = 0; i < size; i++) {
            StoreCoupon value = storeCouponList.get(i);
            if (value != null) {
                String code = value.getCode();
                if (TextUtils.equals(code, String.valueOf(promotioncode))) {
                    value.setChecked(true);
                    StoreCoupon top = storeCouponList.get(0);
                    storeCouponList.set(0, value);
                    storeCouponList.set(i, top);
                    onCouponChecked(value, 0);
                    break;
                }
            }
        }
        return storeCouponList;
    }

    /**
     * Returns false whenever the product is missing, even if coupons exist.
     */
    private boolean hasCoupons() {
        if(storeBeautify == null){
            return false;
        }
        return storeCouponData != null && storeCouponData.getCouponList() != null && !storeCouponData.getCouponList().isEmpty();
    }

    /**
     * Needs a product, a non-empty URL and a positive unit price. This check only affects the
     * window height, while bindAnnualCard shows the card whenever one is present.
     */
    private boolean hasValidAnnualCard(){
        if(storeBeautify == null){
            return false;
        }
        return annualCard!= null && !TextUtils.isEmpty(annualCard.getUrl()) && annualCard.getUnitPrice() > 0;
    }

    /**
     * With a card, the plain buy bar is replaced by the annual-card bar. A user who already owns
     * the card sees the owned layout instead of the with-card price layout. Without a card, only
     * the plain buy bar is shown.
     */
    private void bindAnnualCard() {
        if (annualCard != null) {
            beautyAnnualCardDescription.setText(annualCard.getCardDescription());
            if (!TextUtils.isEmpty(annualCard.getCardLabel())) {
                beautyAnnualCardSlogan.setText(annualCard.getCardLabel());
                beautyAnnualCardSlogan.setVisibility(View.VISIBLE);
            } else {
                beautyAnnualCardSlogan.setVisibility(View.GONE);
            }
            beautyAnnualCardPrice.setText(StringUtil.formatPrice(annualCard.getUnitPrice()));
            beauty_annuan_card_root_view.setOnClickListener(this);

            bottomPriceWithAnnualCard.setText(StringUtil.formatPrice(annualCard.getUnitPrice()));
            bottomLayoutWithAnnualCard.setOnClickListener(this);

            annualCardUrl = annualCard.getUrl();
            beauty_annuan_card_root_view.setVisibility(View.VISIBLE);

            // The card background is loaded from a fixed remote image, not from the card data.
            ImageLoader.with(this).loadBackground("https://img.cdn.example/orgrimmar/5214/QVaHjuNFfh5Si31rMQ82Xw_w984_h168.png",annualCardRootView);
            beautyAnnualCardBoottomLayout.setVisibility(View.VISIBLE);
            buy_layout.setVisibility(View.GONE);
            if (annualCard.isUserExistCard()){
                layout_has_annual_card.setVisibility(View.VISIBLE);
                bottomLayoutWithAnnualCard.setVisibility(View.GONE);
            }else {
                layout_has_annual_card.setVisibility(View.GONE);
                bottomLayoutWithAnnualCard.setVisibility(View.VISIBLE);
            }

        } else {
            beauty_annuan_card_root_view.setVisibility(View.GONE);

            beautyAnnualCardBoottomLayout.setVisibility(View.GONE);
            buy_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the web view only when a URL was stored by bindAnnualCard. The URL is passed under the
     * "Url" extra.
     */
    private void openAnnualCardUrl(){
        if (!TextUtils.isEmpty(annualCardUrl)){
            Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url",annualCardUrl);
            startActivity(intent);
        }
    }
}
