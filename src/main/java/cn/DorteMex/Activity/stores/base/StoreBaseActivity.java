package cn.DorteMex.Activity.stores.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.desc.StoreAlbumActivity;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.LocationHelper;

/**
 * Base of the store pages: holds the loading dialog the page shows while a request runs and the
 * coupon chosen for the order, and tells whether the user still has to log in. The layout of
 * setContentViewId is set in onCreate; the page binds its views in initView and its listeners in
 * initListener, called from its own onCreate.
 */
public abstract class StoreBaseActivity extends BaseRxActivity implements View.OnClickListener {

    protected Dialog mLoadingDialog;

    protected StoreCoupon mCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
    }

    protected abstract int setContentViewId();

    /** Bottom bar (include_activity_store_detail_bottom) of the pages that show one. */
    protected View mLlFooterRoot;
    /** Buy button; it stays unclickable while an order request runs. */
    protected TextView mTvGoToPay;
    /** Price to pay after the chosen coupon. */
    protected TextView mTvTotalPrice;
    protected TextView mTvTotalOriginalPrice;
    protected TextView mTvBottomActivityType;
    /** Coupon strip above the bar; opens the coupon list. */
    protected View mRlBottomCoupon;
    protected TextView mTvBottomCouponDenomination;
    protected TextView mTvBottomCouponDesc;
    /** Buy bar shown when there is no annual card: price and buy in one. */
    protected View bottomLayoutWithoutAnnualCard;
    protected TextView bottomPriceWithoutAnnualCard;
    /** Bar shown instead when the product has an annual card. */
    protected View bottomLayoutWithAnnualCard;
    protected View bottomLayoutHasAnnualCard;
    protected TextView bottomPriceWithAnnualCard;
    /** The two bars: buy_layout_with_annual_card (card price and plain buy) and the plain one. */
    protected View buyLayoutWithAnnualCard;
    protected View buyLayoutWithoutAnnualCard;
    protected View mBottomOnlineServe;
    /** Product price before the coupon, as text. */
    protected String mTotalPrice;
    /** Label of the product's running activity, "" when there is none. */
    protected String activityName;
    private String annualCardUrl;

    /** Binds the bottom bar; pages without one leave the fields null. */
    protected void initView() {
        mLlFooterRoot = findViewById(R.id.tv_activity_store_detail_bottom_layout);
        mTvGoToPay = findViewById(R.id.tv_activity_store_detail_buy);
        mTvTotalPrice = findViewById(R.id.tv_activity_store_detail_bottom_price);
        mTvTotalOriginalPrice = findViewById(R.id.tv_activity_store_detail_bottom_original_price);
        mTvBottomActivityType = findViewById(R.id.tv_activity_store_detail_bottom_activity_type);
        mRlBottomCoupon = findViewById(R.id.rl_activity_store_detail_bottom_coupon);
        mTvBottomCouponDenomination = findViewById(R.id.tv_activity_store_detail_bottom_coupon_denomination);
        mTvBottomCouponDesc = findViewById(R.id.tv_activity_store_detail_bottom_coupon_desc);
        bottomLayoutWithoutAnnualCard = findViewById(R.id.layout_price_without_annual_card);
        bottomPriceWithoutAnnualCard = findViewById(R.id.single_price_without_annual_card);
        bottomLayoutWithAnnualCard = findViewById(R.id.layout_price_with_annual_card);
        bottomLayoutHasAnnualCard = findViewById(R.id.layout_has_annual_card);
        bottomPriceWithAnnualCard = findViewById(R.id.single_price_with_annual_card);
        buyLayoutWithAnnualCard = findViewById(R.id.buy_layout_with_annual_card);
        buyLayoutWithoutAnnualCard = findViewById(R.id.buy_layout_without_annual);
        mBottomOnlineServe = findViewById(R.id.imageView_ke_fu);
        mLoadingDialog = cn.DorteMex.util.DialogUtil.createLoadingDialog(this);
    }

    /** Wires the bottom bar's buttons to onClick. */
    protected void initListener() {
        View[] views = {mTvGoToPay, bottomLayoutWithoutAnnualCard, mRlBottomCoupon, mBottomOnlineServe,
                bottomLayoutWithAnnualCard, bottomLayoutHasAnnualCard};
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * The bottom bar's clicks: buy (both buy buttons turn unclickable until the page's request
     * ends), coupon list, online service, and the annual card's page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_activity_store_detail_buy || id == R.id.layout_price_without_annual_card) {
            if (mTvGoToPay != null) {
                mTvGoToPay.setClickable(false);
            }
            if (bottomLayoutWithoutAnnualCard != null) {
                bottomLayoutWithoutAnnualCard.setClickable(false);
            }
            clickBuy();
        } else if (id == R.id.rl_activity_store_detail_bottom_coupon) {
            clickCoupon();
        } else if (id == R.id.imageView_ke_fu) {
            clickOnlineServe();
        } else if (id == R.id.layout_price_with_annual_card || id == R.id.layout_has_annual_card) {
            if (!TextUtils.isEmpty(annualCardUrl)) {
                RouterUtil.navigate(this, annualCardUrl);
            }
        }
    }

    /**
     * Shows the chosen coupon in the bottom strip and the price after it: promotion type 2 pays the
     * coupon amount, the other types take the reduction off the price. A null coupon clears it.
     */
    protected void processBottomCouponInfo(StoreCoupon coupon) {
        mCoupon = coupon;
        double price = CarTextUtils.parseDoubleSafe(mTotalPrice);
        if (coupon != null) {
            double reduce = coupon.getReduceCost();
            if (coupon.getPromotionType() == 2) {
                price = reduce;
            } else {
                price = price - reduce;
            }
            if (price < 0) {
                price = 0;
            }
            if (mTvBottomCouponDenomination != null) {
                mTvBottomCouponDenomination.setText(coupon.getPromotionType() == 2
                        ? "¥" + CarTextUtils.formatPrice(reduce + "")
                        : "-¥" + CarTextUtils.formatPrice(reduce + ""));
            }
            if (mTvBottomCouponDesc != null) {
                mTvBottomCouponDesc.setText(coupon.getDescription());
            }
        } else {
            if (mTvBottomCouponDenomination != null) {
                mTvBottomCouponDenomination.setText("");
            }
            if (mTvBottomCouponDesc != null) {
                mTvBottomCouponDesc.setText("不使用优惠券");
            }
        }
        if (mTvTotalPrice != null) {
            mTvTotalPrice.setText(CarTextUtils.formatPrice(price + ""));
        }
    }

    /**
     * With an annual card (a page URL and a positive unit price) the card's bar replaces the plain
     * buy bar: the owned-card layout for a card holder, else the card's price, as the beauty
     * purchase sheet does. The card page is opened with the product pid; "Bottom" names the entry
     * as the info page's card names itself "Banner".
     */
    protected void processBottomAnnualCardLayout(BeautyAnnualCard card, String pid) {
        boolean hasCard = card != null && !TextUtils.isEmpty(card.getUrl()) && card.getUnitPrice() > 0;
        annualCardUrl = hasCard ? card.getSourceUrl("Bottom", pid) : null;
        if (bottomPriceWithAnnualCard != null && hasCard) {
            bottomPriceWithAnnualCard.setText(CarTextUtils.formatPrice(card.getUnitPrice() + ""));
        }
        if (bottomLayoutHasAnnualCard != null) {
            bottomLayoutHasAnnualCard.setVisibility(hasCard && card.isUserExistCard() ? View.VISIBLE : View.GONE);
        }
        if (bottomLayoutWithAnnualCard != null) {
            bottomLayoutWithAnnualCard.setVisibility(hasCard && !card.isUserExistCard() ? View.VISIBLE : View.GONE);
        }
        if (buyLayoutWithAnnualCard != null) {
            buyLayoutWithAnnualCard.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        }
        if (buyLayoutWithoutAnnualCard != null) {
            buyLayoutWithoutAnnualCard.setVisibility(hasCard ? View.GONE : View.VISIBLE);
        }
    }

    /** Sets the view's bottom padding in dp, leaving the other sides. */
    protected void setViewPadding(View view, float bottomDp) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                    DensityUtils.dp2px(this, bottomDp));
        }
    }

    /** Shrinks the page root behind a bottom sheet; resumeActivityRoot undoes it. */
    protected void scaleActivityRoot(View root) {
        if (root != null) {
            root.animate().scaleX(0.92f).scaleY(0.92f).setDuration(200).start();
        }
    }

    protected void resumeActivityRoot(View root) {
        if (root != null) {
            root.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    /**
     * Opens the beauty order confirm page (the enhanced web view "orderConfirm", business 16) for a
     * bookable product, with the query the store detail page's goToEWOrderConfirm builds.
     */
    protected void jump2BeautyOrderConfirm(String pid, String shopId, String couponId, String activityId,
                                           String salesStrategyType) {
        StringBuilder query = new StringBuilder("url=orderConfirm&businessCode=16&navHidden=1");
        try {
            query.append("&shopId=").append(shopId);
            if (!TextUtils.isEmpty(pid)) {
                query.append("&pid=").append(URLEncoder.encode(pid, "UTF-8"));
            }
            if (!TextUtils.isEmpty(salesStrategyType)) {
                query.append("&saleType=").append(URLEncoder.encode(salesStrategyType, "UTF-8"));
            }
            if (!TextUtils.isEmpty(activityId)) {
                query.append("&aid=").append(URLEncoder.encode(activityId, "UTF-8"));
            }
            if (!TextUtils.isEmpty(couponId)) {
                query.append("&cid=").append(URLEncoder.encode(couponId, "UTF-8"));
            }
            query.append("&orderConfirmStyle=1");
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportError(e, null);
            return;
        }
        AppRouter.openUrl(this, "tuhu:///enhancedWebView?" + query);
    }

    /** The page's order action: submits the order it is showing. */
    protected abstract void commitOrder();

    /** The page's buy button. */
    protected abstract void clickBuy();

    /** The page's coupon entry. */
    protected abstract void clickCoupon();

    /** The page's online customer-service entry. */
    protected abstract void clickOnlineServe();

    /** Called once a location fix is available, so the page can update distances. */
    protected abstract void onLocationOk();

    /**
     * True when no user is logged in, so the page has to open the login first.
     */
    protected boolean needLogin() {
        return UserUtil.getInstance().needLogin();
    }

    /**
     * Opens the map on the store: its coordinates and a Shop built from the detail, with the
     * distance from the current location; the order being placed goes along when there is one.
     */
    protected void jumpToMapUi(StoreDetailBean.ShopBaseInfoBean storeDetail, Order order, boolean ifFromSilun) {
        if (storeDetail == null) {
            return;
        }
        Intent intent = new Intent(this, MapUI.class);
        intent.putExtra("lat", storeDetail.getLatitude());
        intent.putExtra("lng", storeDetail.getLongitude());
        intent.putExtra("isShopList", false);
        intent.putExtra("ifFromSilun", ifFromSilun);
        if (order != null) {
            intent.putExtra("order", order);
        }
        Shop shop = new Shop();
        shop.setAddress(storeDetail.getAddress());
        shop.setShopType(storeDetail.getShopType());
        shop.setCarparName(storeDetail.getCarparName());
        shop.setDistance(DistanceUtil.getDistance(storeDetail.getLatitude(), storeDetail.getLongitude()));
        shop.setShopId("" + storeDetail.getShopId());
        intent.putExtra("shop", shop);
        startActivity(intent);
    }

    /** Opens the image viewer at position; isFromUser marks images from user comments. */
    protected void jumpToPhotoViewActivity(ArrayList<String> image, int position, boolean isFromUser) {
        Intent intent = new Intent(this, PhotoViewUI.class);
        if (image != null) {
            intent.putExtra("image", image);
            intent.putExtra("ItemPosition", position);
            if (isFromUser) {
                intent.putExtra("from", "comment");
            }
            overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
        }
        startActivity(intent);
    }

    /** Opens the store's photo album. */
    protected void jumpToAlbumActivity(String shopId) {
        Intent intent = new Intent(this, StoreAlbumActivity.class);
        intent.putExtra("shopId", shopId);
        startActivity(intent);
        overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
    }

    /**
     * The user is outside the coupon's service distance: either give up, or pay the original price,
     * which drops the coupon and submits the order again.
     */
    protected void showDistanceOutOfRangeDialog() {
        if (isFinishing()) {
            return;
        }
        String message;
        if (!TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getAddress())) {
            message = "您不在门店服务范围,请洗完车再支付,或者原价支付.";
        } else {
            message = "得不到您的定位信息,您可以选择原价支付,或者去设置里打开定位再进行尝试.";
        }
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(this)
                .setStyle(2)
                .setContentTextSize(14.0f)
                .setContent(message)
                .setCancelText("放弃支付")
                .setCancelListener(DialogInterface::dismiss)
                .setConfirmText("原价支付")
                .setConfirmListener(dialog1 -> {
                    dialog1.dismiss();
                    mCoupon = null;
                    commitOrder();
                }).build();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
    }
}
