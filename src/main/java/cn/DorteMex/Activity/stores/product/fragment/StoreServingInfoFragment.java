/*
 * Shows a store service's detail page: a header image pager, the store's name, address and
 * distance, and the service's name, prices, discounts, tips and annual-card entry. The host calls
 * onDetailSuccess with the loaded detail, which fills the shared serviceDetailShop and
 * storeBeautify fields. bindCoupon, bindAnnualCard and the banner reports read storeBeautify, so
 * they should come after onDetailSuccess. bindActivityDiscount and bindCoupon write to the same
 * promotion views, so whichever runs last decides what they show. Tapping the navigation row opens
 * the map screen for the current store, and refreshDistance recomputes the distance label on
 * demand.
 */
package cn.DorteMex.Activity.stores.product.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.DistanceFormatter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.ServiceDetailShop;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.StoreProductDetail;
import cn.DorteMex.domain.store.StoreProductDetailData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.sdk.SdkContextProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.Activity.stores.product.banner.HeadImagePagerAdapter;

/**
 * 服务信息
 */
public class StoreServingInfoFragment extends Base2Fragment implements View.OnClickListener {

    /**
     * Root scroll view; initView gives it a 44dp top padding so its content starts below that
     * band.
     */
    private NestedScrollView scrollRoot;
    //门店名
    private TextView carparName;
    //详细地址
    private TextView location;
    //距离
    private TextView distance;
    //适用车型
    private TextView carSuited;
    //有效期
    private TextView validPeriod;
    //服务名
    private TextView serviceName;
    //产品名
    private TextView productName;
    //服务原价Layout
    private LinearLayout originalPriceLayout;
    //原价
    private TextView originalPrice;
    //优惠价
    private TextView promotionPrice;
    //最终价
    private TextView finalPrice;
    //优惠层
    private LinearLayout promotionLayout;
    //优惠说明
    private TextView promotionText;
    //平台优惠
    private TextView tuhuPromotionText;
    //平台优惠价格
    private TextView tuhuPromotionPrice;
    //平台优惠Layout
    private LinearLayout tuhuPromotionPriceLayout;
    //最终价格Layout
    private LinearLayout finalPriceLayout;
    //限量特价标签
    private LinearLayout promotionRightLayout;
    //导航按钮
    private LinearLayout naviLayout;
    //温馨提示
    private TextView warmTips, appointmentTips;
    /**
     * Holds the service description text from storeBeautify.
     */
    private TextView serviceDetail;

    //当前服务数据
    private StoreBeautify storeBeautify;

    /**
     * Store part of the latest detail, or null until onDetailSuccess supplies one; openMap and
     * refreshDistance do nothing while it is null.
     */
    private ServiceDetailShop serviceDetailShop;

    //商品图片
    private ViewPager imagePager;

    /**
     * Shows the pager position as "current/total" and is hidden when there is at most one image.
     */
    private TextView pageIndex;


    //已售
    private TextView soldCount;
    //限购
    private TextView limitTag;
    //广告语
    private TextView promotionDetail;

    /**
     * Read from the fragment arguments in lazyLoad and sent with the annual-card click properties.
     */
    private String shopId;
    //是否展示年卡
    private RelativeLayout beautyAnnualCardLayout;
    //年卡广告语
    private TuhuRegularTextView beautyAnnualCardSlogan;
    //年卡价格
    private TuhuMediumTextView cardPrice;

    //可预约标识
    private TextView bookableLabel;

    private boolean fromSilun;//是否从Silun入口进入

    /**
     * Both doubles go through Double.toString before becoming BigDecimal, so 0.1 divides as 0.1
     * and not as its binary expansion. The quotient is rounded half up to the given scale, so
     * 10 / 3 at scale 2 gives 3.33. A zero divisor throws ArithmeticException.
     */
    public static double divideWithScale(double dividend, double divisor, int scale) {
        BigDecimal db1 = new BigDecimal(Double.toString(dividend));
        BigDecimal db2 = new BigDecimal(Double.toString(divisor));
        return db1.divide(db2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Empty override of the base class hook.
     */
    @Override
    protected void laviesad() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment framework;
        // initView must run here before any bind method touches the fields.
        View view = inflater.inflate(R.layout.fragment_store_serving_info, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Arguments are read only when the lazy load fires, so shopId and fromSilun keep null and
        // false until then.
        loadArguments();
    }


    private void loadArguments() {
        // Expects the host to have set arguments holding "ifFromSilun" and "shopId".
        Bundle bundle = getArguments();
        fromSilun = bundle.getBoolean("ifFromSilun");
        shopId = bundle.getString("shopId");
    }

    //接收服务详情数据
    public void onDetailSuccess(StoreProductDetailData storeProductDetailData) {
        // A null response or a response without a product detail leaves every view as it was.
        if (null == storeProductDetailData) return;
        StoreProductDetail storeProductDetail = storeProductDetailData.getStoreProductDetail();
        if (null == storeProductDetail) return;
        serviceDetailShop = storeProductDetail.getStoreDetail();
        storeBeautify = storeProductDetail.getStoreBeautify();
        //是否可预约
        bookableLabel.setVisibility(null != storeBeautify && storeBeautify.isBookable() ? View.VISIBLE : View.GONE);
        // Starts empty so that bindImages falls back to the store's own pictures when the product
        // has no image list.
        List<String> images = new ArrayList<>();
        if (null != storeProductDetail.getProductAddition() && null != storeProductDetail.getProductAddition().getProductImages()) {
            images = storeProductDetail.getProductAddition().getProductImages();
        }
        //头图等
        if (null != serviceDetailShop) {
            bindImages(images, serviceDetailShop);
            // DistanceUtil yields an empty string when it cannot give a distance, and the label
            // then shows a dash placeholder instead.
            String distanceCurrent = DistanceUtil.getDistance(serviceDetailShop.getLatitude(), serviceDetailShop.getLongitude());
            if (TextUtils.isEmpty(distanceCurrent)) {
                distance.setText("— —");
            } else {
                DistanceFormatter.format(distanceCurrent, "km", distance);
            }
        }
        //适用车型
        if (null != storeProductDetail.getProductAddition() && null != storeProductDetail.getProductAddition().getAdapterVehicleType())
            carSuited.setText(storeProductDetail.getProductAddition().getAdapterVehicleType() + "");
        //有效期
        validPeriod.setText(storeProductDetail.getServiceCodeValidityPeriod() + "");
        //预约提示
        if (!TextUtils.isEmpty(storeProductDetail.getAppointmentTips())) {
            // Tips are only replaced when non-empty, so an empty value keeps whatever text the
            // layout already holds.
            appointmentTips.setText(storeProductDetail.getAppointmentTips());
        }
        //温馨提示
        if (!TextUtils.isEmpty(storeProductDetail.getWarmTips())) {
            warmTips.setText(storeProductDetail.getWarmTips());
        }
        //基本信息
        if (null != storeProductDetail.getStoreBeautify()) {
            // Price and description binding is skipped entirely when there is no service data,
            // leaving those views at their layout defaults.
            storeBeautify = storeProductDetail.getStoreBeautify();
            bindBeautify(storeBeautify);
            //服务详情
            serviceDetail.setText(storeBeautify.getDescription());
        }
    }

    //绑定服务名称与价格信息
    private void bindBeautify(@NonNull StoreBeautify beautify) {
        // The current price arrives as a double while the original and discount amounts are
        // strings, so each goes through formatPriceText separately.
        double price = beautify.getPrice();
        String originalPricePrice = beautify.getOriginalPrice();
        // Any exception while binding is reported and swallowed, so a failure partway through
        // leaves the remaining views unset.
        try {
            String productName = beautify.getProductName();
            if (!TextUtils.isEmpty(productName)) {
                bindProductName(productName);
                this.productName.setText(productName + "");
            }
            //活动优惠
            boolean isActivity = bindActivityDiscount();

            //原价
            if (!TextUtils.isEmpty(originalPricePrice)) {
                // The parent layout and the text are both made visible, since earlier binds may
                // have hidden either one.
                originalPriceLayout.setVisibility(View.VISIBLE);
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText("¥" + StringUtils.formatPriceText(originalPricePrice));
            } else {
                originalPriceLayout.setVisibility(View.GONE);
            }
            //平台优惠价
            if (!TextUtils.isEmpty(beautify.getPlatformDiscountAmount())) {
                // The platform discount row appears only when the amount string is non-empty, and
                // is shown as a negative amount.
                tuhuPromotionPriceLayout.setVisibility(View.VISIBLE);
                tuhuPromotionText.setText("平台优惠");
                tuhuPromotionPrice.setText("-¥" + StringUtils.formatPriceText(beautify.getPlatformDiscountAmount()));
            } else {
                tuhuPromotionPriceLayout.setVisibility(View.GONE);
            }
            //最终价
            finalPrice.setText("¥" + StringUtils.formatPriceText(price + ""));
            finalPriceLayout.setVisibility(View.VISIBLE);
            //已售
            soldCount.setText(beautify.getSoldCountDescription());
            // The limited-offer badge gets a red left-to-right gradient with 2dp rounded corners
            // and shows today's remaining stock after the fixed label.
            if (isActivity) {
                GradientDrawable gdLeft = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#ffff7b7b"), Color.parseColor("#ffea4831")});
                gdLeft.setCornerRadius(DensityUtil.dp2px(getContext(), 2f));
                gdLeft.setShape(GradientDrawable.RECTANGLE);
                promotionDetail.setText("限量特价，仅剩" + beautify.getTodaySurplus());
                promotionRightLayout.setBackground(gdLeft);
                promotionRightLayout.setVisibility(View.VISIBLE);
            } else {
                // Without an activity discount the badge is hidden whether or not the service has
                // an annual card.
                if (beautify.getBeautyAnnualCard() != null) {
                    promotionRightLayout.setVisibility(View.GONE);
                } else {
                    promotionRightLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }

    private void bindProductName(String productName) {
        // The bold span is built over the whole name.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(productName);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //是否限购
        if (TextUtils.equals("Default", storeBeautify.getSalesStrategyType())) {
            limitTag.setVisibility(View.GONE);
        } else {
            limitTag.setVisibility(View.VISIBLE);
        }
        serviceName.setText(productName);
    }

    //设置图片
    private void bindImages(List<String> images, @NonNull ServiceDetailShop shop) {
        // Fallback order: the product images in full, else the store header image, else the first
        // entry of getImages, else the first of getShopImages; the list can end empty.
        ArrayList<String> pagerImages = new ArrayList<>();
        if (null == images || images.isEmpty()) {
            String headerImage = shop.getHeaderImage();
            if (!TextUtils.isEmpty(headerImage)) {
                pagerImages.add(headerImage);
            } else {
                ArrayList<String> shopImgs = shop.getImages();
                if (null != shopImgs && !shopImgs.isEmpty()) {
                    pagerImages.add(shopImgs.get(0));
                } else {
                    shopImgs = shop.getShopImages();
                    if (null != shopImgs && !shopImgs.isEmpty()) {
                        pagerImages.add(shopImgs.get(0));
                    }
                }
            }
        } else {
            pagerImages.addAll(images);
        }

        final HeadImagePagerAdapter bannerPagerAdapter = new HeadImagePagerAdapter(SdkContextProvider.getContext(), pagerImages);
        imagePager.setAdapter(bannerPagerAdapter);
        final int count = pagerImages.size();
        // With zero images the pager gets an empty adapter, the index is hidden and no banner
        // exposure is reported.
        pageIndex.setVisibility(count <= 1 ? View.GONE : View.VISIBLE);
        // The index label, the side padding and the page listener are only set up when there is
        // more than one image.
        if (count > 1) {
            imagePager.setClipToPadding(false);
            // The raw 40 pixel right padding with clipToPadding off lets the next page peek in at
            // the right edge.
            imagePager.setPadding(0, 0, 40, 0);
            // Starting at a multiple of count makes position % count equal 0, matching the initial
            // "1/count" label; with 3 images the pager starts at 30000.
            imagePager.setCurrentItem(count * 10000);
            imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are folded back into the list by modulo, so with 3 images position
                    // 30001 gives index 1, the label "2/3", and a report for the second image.
                    pageIndex.setText(((position % count) + 1) + "/" + count);
                    if (position % count < count) {
                        reportBannerShow(position % count, pagerImages.get(position % count));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Set by hand because the listener is added after setCurrentItem and so is not called
            // for the starting page.
            pageIndex.setText("1" + "/" + count);
        }
        if (!pagerImages.isEmpty()) {
            // The first image's exposure is reported once here; later ones come from
            // onPageSelected.
            reportBannerShow(0, pagerImages.get(0));
        }
        bannerPagerAdapter.notifyDataSetChanged();
        carparName.setText(shop.getCarparName() + "");
        // Fake bold on the paint makes the store name bold without changing the typeface.
        Paint tp = carparName.getPaint();
        if (null != tp) {
            tp.setFakeBoldText(true);
        }
        location.setText(shop.getAddress() + "");
    }

    /**
     * 轮播图曝光埋点
     */
    private void reportBannerShow(int itemPosition, String content) {
        try {
            // Reads storeBeautify, so a call made while it is null ends in the catch block, which
            // reports the error and sends no event.
            String bannerId = storeBeautify.getPid();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("placeId", "beauty_service_top");
            jsonObject.put("bannerId", bannerId);
            jsonObject.put("content", content);
            // itemIndex is the zero-based position inside the image list, not the pager position.
            jsonObject.put("itemIndex", itemPosition);
            EventTracker.getInstance().logEvent("bannerShow", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    //活动优惠
    private boolean bindActivityDiscount() {
        // No discount row is shown for the "Default" strategy or when the activity discount amount
        // is empty; the return value tells the caller which case applied.
        if (TextUtils.equals("Default", storeBeautify.getSalesStrategyType()) || TextUtils.isEmpty(storeBeautify.getActivityDiscountAmount())) {
            promotionLayout.setVisibility(View.GONE);
            return false;
        } else {
            promotionLayout.setVisibility(View.VISIBLE);
            // This red color is set only here; bindCoupon later changes the text and amount of the
            // same row but not its color.
            promotionText.setTextColor(Color.parseColor("#ffdf3348"));
            promotionText.setText("活动优惠");
            promotionPrice.setText("-¥" + StringUtils.formatPriceText(storeBeautify.getActivityDiscountAmount()));
            return true;
        }
    }


    private void initView(View view) {
        scrollRoot = (NestedScrollView) view.findViewById(R.id.service_info_root_scroll);
        // The 44dp offset is converted to pixels for the current screen density.
        scrollRoot.setPadding(0, DensityUtil.dp2px(getContext(), 44f), 0, 0);
        carSuited = view.findViewById(R.id.tv_activity_store_product_detail_car_suited);
        validPeriod = view.findViewById(R.id.tv_activity_store_product_detail_valid_period);
        warmTips = view.findViewById(R.id.warm_tips);
        appointmentTips = view.findViewById(R.id.appointment_tips);
        imagePager = view.findViewById(R.id.view_pager_activity_order_store_detail_img);
        pageIndex = view.findViewById(R.id.tv_activity_order_store_detail_page_index);
        naviLayout = view.findViewById(R.id.ll_activity_store_product_detail_navi);
        distance = view.findViewById(R.id.tv_activity_store_product_detail_distance);
        carparName = view.findViewById(R.id.tv_activity_store_product_car_par_name);
        serviceName = view.findViewById(R.id.tv_activity_store_product_detail_service_name);
        productName = view.findViewById(R.id.tv_activity_store_product_detail_name);
        originalPriceLayout = view.findViewById(R.id.tv_store_product_detail_original_price_layout);
        promotionLayout = view.findViewById(R.id.tv_store_product_detail_promotion_layout);
        originalPrice = view.findViewById(R.id.tv_store_product_detail_original_price);
        tuhuPromotionPrice = view.findViewById(R.id.tv_store_product_detail_tuhu_promotion_price);
        promotionPrice = view.findViewById(R.id.tv_store_product_detail_promotion_price);
        finalPrice = view.findViewById(R.id.tv_store_product_detail_final_price);
        soldCount = view.findViewById(R.id.tv_activity_store_product_detail_sale_num);
        limitTag = view.findViewById(R.id.tv_activity_store_product_detail_limit);
        promotionDetail = view.findViewById(R.id.promotion_detail);
        location = view.findViewById(R.id.tv_activity_store_product_detail_location);
        tuhuPromotionText = view.findViewById(R.id.tv_store_product_detail_tuhu_promotion_text);
        tuhuPromotionPriceLayout = view.findViewById(R.id.tv_store_product_detail_tuhu_promotion_price_layout);
        finalPriceLayout = view.findViewById(R.id.tv_store_product_detail_final_price_layout);
        promotionRightLayout = view.findViewById(R.id.layout_promotion_right);
        promotionText = view.findViewById(R.id.promotion_text);
        beautyAnnualCardLayout = view.findViewById(R.id.layout_beauty_annual_card);
        beautyAnnualCardSlogan = view.findViewById(R.id.beauty_annual_card_slogan);
        cardPrice = view.findViewById(R.id.card_price);
        //设置导航点击事件
        naviLayout.setOnClickListener(this);

        serviceDetail = view.findViewById(R.id.service_detail);
        bookableLabel=view.findViewById(R.id.bookable_label);
    }

    //年卡埋点 shop_item_purchase_card
    public JSONObject buildCardParams(String cardId) {
        // Both values go through safeString; if put throws, the error is reported and the object
        // is returned with whatever keys were already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mealCardId", cn.DorteMex.util.StringUtils.safeString(cardId));
            jsonObject.put("shopId", cn.DorteMex.util.StringUtils.safeString(shopId));
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Only the navigation row does anything here, and it uses the store from the last
        // onDetailSuccess.
        if (id == R.id.ll_activity_store_product_detail_navi) {
            openMap(serviceDetailShop, fromSilun);
        }
        // Runs for every click, after the navigation is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //跳转到地图
    protected void openMap(ServiceDetailShop mStoreDetail, boolean fromSilun) {
        // Without store data the map screen is not opened.
        if (mStoreDetail == null) {
            return;
        }
        Intent intentMap = new Intent(getActivity(), MapUI.class);
        intentMap.putExtra("lat", mStoreDetail.getLatitude());
        intentMap.putExtra("lng", mStoreDetail.getLongitude());
        intentMap.putExtra("isShopList", false);
        intentMap.putExtra("ifFromSilun", fromSilun);
        //计算距离
        String distance = DistanceUtil.getDistance(mStoreDetail.getLatitude(), mStoreDetail.getLongitude());
        Shop shop = new Shop();
        shop.setAddress(mStoreDetail.getAddress());
        shop.setShopClassification(mStoreDetail.getShopClassification());
        shop.setShopType(mStoreDetail.getShopType());
        shop.setCarparName(mStoreDetail.getCarparName());
        shop.setDistance(distance);
        // The numeric store id is turned into text for the Shop object.
        shop.setShopId(mStoreDetail.getShopId() + "");
        intentMap.putExtra("shop", shop);

        startActivity(intentMap);

    }

    //年卡
    public void bindAnnualCard(BeautyAnnualCard annualCard) {
        // The card entry shows only when the card exists and has a non-empty URL; otherwise it is
        // hidden.
        if (annualCard != null && !TextUtils.isEmpty(annualCard.getUrl())) {
            beautyAnnualCardLayout.setVisibility(View.VISIBLE);
            // A saving of zero or less hides the slogan, but its text is still set below.
            if (annualCard.getSaveMoney() <= 0) {
                beautyAnnualCardSlogan.setVisibility(View.GONE);
            } else {
                beautyAnnualCardSlogan.setVisibility(View.VISIBLE);
            }
            beautyAnnualCardSlogan.setText("比门市价便宜¥" + cn.DorteMex.util.StringUtils.formatPrice(annualCard.getSaveMoney()));
            cardPrice.setText(cn.DorteMex.util.StringUtils.formatPrice(annualCard.getUnitPrice()));
            //点击跳转页面
            beautyAnnualCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The URL is checked again on click; the route itself comes from getSourceUrl
                    // with the "Banner" source and the service pid.
                    if (!TextUtils.isEmpty(annualCard.getUrl())) {
                        RouterUtil.navigate(
                                getActivity(),
                                annualCard.getSourceUrl("Banner", storeBeautify.getPid())
                        );
                        // The view id and card properties are attached before trackViewOnClick
                        // sends the click event.
                        SensorsDataAPI.sharedInstance().setViewID(view, "shop_item_purchase_card");
                        SensorsDataAPI.sharedInstance().setViewProperties(view, buildCardParams(annualCard.getCardId() + ""));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else beautyAnnualCardLayout.setVisibility(View.GONE);
    }

    //优惠券
    public void bindCoupon(StoreCoupon storeCoupon, CharSequence platformDiscountAmount) {
        // A non-empty platformDiscountAmount replaces the final price set by bindBeautify; if
        // formatting throws NumberFormatException only the price text is hidden, not its layout.
        if (!TextUtils.isEmpty(platformDiscountAmount)) {
            try {
                finalPrice.setText("¥" + StringUtils.formatPriceText(platformDiscountAmount + ""));
            } catch (NumberFormatException numberFormatException) {
                DTReportAPI.reportError(numberFormatException, null);
                finalPrice.setVisibility(View.GONE);
            }
        }
        // Without a coupon the shared discount row is hidden, which also removes any activity
        // discount bindBeautify showed.
        if (null == storeCoupon) {
            promotionLayout.setVisibility(View.GONE);
        } else {
            //无原价或原价不高于现价时不展示优惠
            if (TextUtils.isEmpty(storeBeautify.getOriginalPrice()) || StringUtils.parseDouble(storeBeautify.getOriginalPrice()) <= StringUtils.parseDouble(platformDiscountAmount + "")) {
                promotionLayout.setVisibility(View.GONE);
                return;
            }
            int scenesType = storeCoupon.getPromotionType();
            double reduce = storeCoupon.getReduceCost();
            // A zero reduce still shows the row for type 2, because that type derives its amount
            // from the default price rather than from reduce.
            if (reduce > 0 || (reduce == 0.00 && scenesType == 2)) {
                promotionLayout.setVisibility(View.VISIBLE);
                switch (scenesType) {
                    case 0:
                    case 1:
                    case 3:
                        // Types 0, 1 and 3 show reduce itself as the amount off.
                        promotionPrice.setText("-¥" + cn.DorteMex.util.StringUtils.formatPrice(reduce));
                        promotionText.setText("优惠券");
                        break;
                    case 2:
                        // For type 2 the amount off is the default price minus reduce: a default
                        // price of 100 and reduce of 70 shows 30 off, and a non-positive result
                        // hides the row.
                        double res = storeBeautify.getDefaultPrice() - reduce;
                        if (res > 0) {
                            promotionPrice.setText("-¥" + cn.DorteMex.util.StringUtils.formatPrice(res));
                            promotionText.setText("优惠券");
                        } else {
                            promotionLayout.setVisibility(View.GONE);
                        }
                        // A type 2 reduce above the original price hides the row even when the
                        // difference above was positive.
                        if (reduce > StringUtils.parseDouble(storeBeautify.getOriginalPrice())) {
                            promotionLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                promotionLayout.setVisibility(View.GONE);
            }
        }
    }


    //刷新距离
    public void refreshDistance() {
        // Does nothing before onDetailSuccess has supplied a store; otherwise it repeats the
        // distance logic used there.
        if (null != serviceDetailShop) {
            String distanceCurrent = DistanceUtil.getDistance(serviceDetailShop.getLatitude(), serviceDetailShop.getLongitude());
            if (TextUtils.isEmpty(distanceCurrent)) {
                distance.setText("— —");
            } else {
                DistanceFormatter.format(distanceCurrent, "km", distance);
            }
        }
    }
}
