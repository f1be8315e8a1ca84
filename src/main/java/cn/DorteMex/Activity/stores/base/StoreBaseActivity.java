package cn.DorteMex.Activity.stores.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.stores.desc.StoreAlbumActivity;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.LocationHelper;

/**
 * Base of the store pages: holds the loading dialog the page shows while a request runs and the
 * coupon chosen for the order, and tells whether the user still has to log in. The layout of
 * setContentViewId is set in onCreate; the page binds its views in initView and its listeners in
 * initListener, called from its own onCreate.
 */
public abstract class StoreBaseActivity extends BaseRxActivity {

    protected Dialog mLoadingDialog;

    protected StoreCoupon mCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
    }

    protected abstract int setContentViewId();

    protected abstract void initView();

    protected abstract void initListener();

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
