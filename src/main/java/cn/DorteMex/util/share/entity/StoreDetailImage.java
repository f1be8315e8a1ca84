/*
 * Builds a store-detail share image by inflating a layout and filling it with a supplied photo and
 * store figures. The filled view is then measured, laid out and captured as a bitmap. The
 * constructor copies the three int levels out of the ShopBaseInfoBean and creates the LargeImage
 * from the URL. renderImage later uses those saved values with whatever bitmap it is given. Any
 * exception during rendering is passed to ApiHelper and yields null, so callers must handle a null
 * result.
 */
package cn.DorteMex.util.share.entity;

import app.common.util.text.ApiHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.stores.util.StoresViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ShopTypeLabel;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.util.DensityUtils;

public class StoreDetailImage implements IMiniGramImage {
    /**
     * 订单量
     */
    private String orderAmount;
    /**
     * 评论
     */
    private double commentAmount;
    /**
     * 标签
     */
    private ShopTypeLabel shopTypeLabel;
    /**
     * 轮胎等级
     */
    private int tireLevel;
    /**
     * 保养等级
     */
    private int maintenanceLevel;
    /**
     * 店铺服务类型
     */
    private int serviceType;

    private LargeImage largeImage;

    /**
     * Reads shopBaseInfo only once, so later changes to that bean do not reach an image already
     * built.
     */
    public StoreDetailImage(@NonNull Context context, String imageUrl,
                            String orderAmount,
                            double commentAmount,
                            @NonNull StoreDetailBean.ShopBaseInfoBean shopBaseInfo,
                            ShopTypeLabel shopTypeLabel) {
        this.shopTypeLabel = shopTypeLabel;
        this.orderAmount = orderAmount;
        this.commentAmount = commentAmount;
        this.tireLevel = shopBaseInfo.getTireLevel();
        this.maintenanceLevel = shopBaseInfo.getBaoYangLevel();
        this.serviceType = shopBaseInfo.getServiceType();
        this.largeImage = new LargeImage(context, imageUrl);
    }

    @Override
    public LargeImage getLargeImage() {
        return largeImage;
    }

    @Override
    public Bitmap renderImage(Context context, Bitmap image) {
        try {
            int imgWidth = image.getWidth();
            int imgHeight = image.getHeight();
            // With a null parent, the layout_* attributes on the layout's root are ignored, which
            // is why the root's size comes from measuring below.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_share_store_detail_info, null);
            ImageView storeImage = view.findViewById(R.id.iv_layout_share_store_detail_bg);
            TextView storeType = view.findViewById(R.id.iv_share_store_detail_store_tag);
            TextView storeComment = view.findViewById(R.id.tv_share_store_detail_store_comment_amount);
            TextView storeOrderAmount = view.findViewById(R.id.tv_share_store_detail_store_order_amount);
            TextView storeTireLevel = view.findViewById(R.id.tv_share_store_detail_store_tire_level);
            TextView storeMaintenanceLevel = view.findViewById(R.id.tv_share_store_detail_store_maintenance_level);
            TextView orderMaintenance = view.findViewById(R.id.tv_share_store_detail_store_maintenance);
            TextView orderRefit = view.findViewById(R.id.tv_share_store_detail_store_refit);
            TextView orderInstall = view.findViewById(R.id.tv_share_store_detail_store_install);
            // The cast requires the image view's parent to be a LinearLayout; otherwise the
            // ClassCastException is caught and the method returns null.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) storeImage.getLayoutParams();
            params.width = imgWidth;
            // Leaves room for three 30dp rows under the photo. If dp2px gives 90 px for 30dp, a
            // 1000 px tall image gets 1000 - 270 = 730 px of photo height.
            params.height = imgHeight - DensityUtils.dp2px(context, 30.0F) * 3;
            storeImage.setLayoutParams(params);
            storeImage.setImageBitmap(image);
            StoresViewUtil.applyShopTypeLabel(shopTypeLabel, storeType);
            // String.valueOf on a double always shows a decimal part: 4.5 prints as 4.5 and 5
            // prints as 5.0.
            storeComment.setText(String.valueOf(commentAmount));
            storeOrderAmount.setText(orderAmount);
            storeTireLevel.setText(tireLevel + "级轮胎店");
            storeMaintenanceLevel.setText(maintenanceLevel + "级保养店");
            // A service tag is made visible only when its bit is set. For example, serviceType 20
            // (4 + 16) shows maintenance and refit but not install. Unmatched tags keep the
            // visibility the layout gives them.
            if ((serviceType & 4) == 4) {
                orderMaintenance.setVisibility(View.VISIBLE);
            }
            if ((serviceType & 16) == 16) {
                orderRefit.setVisibility(View.VISIBLE);
            }
            if ((serviceType & 32) == 32) {
                orderInstall.setVisibility(View.VISIBLE);
            }
            // UNSPECIFIED on both axes lets the view take its natural size, so the bitmap's size
            // follows its content rather than the screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // The cache is built only after layout so it captures the view at its measured size.
            view.buildDrawingCache();
            return view.getDrawingCache();
        } catch (Exception e) {
            ApiHelper.handleException(e, ApiHelper.newBuilder(">>>> Exception"));
            return null;
        }
    }

}
