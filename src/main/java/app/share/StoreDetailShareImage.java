/*
 * Turns a store's photo and stats into one share bitmap. The constructors store the stats and
 * create a LargeImage from the URL, which getLargeImage returns. processImage is handed a bitmap
 * and inflates an info layout. It puts that bitmap into a fixed-size background view and shows or
 * hides the comment, order, level and service views from the stored fields. It then measures and
 * lays out the detached view and returns its drawing cache. Any exception is reported and the
 * result is null.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.dortemex.util.DisplayUtil;
import score.ShopViewHelper;

public class StoreDetailShareImage implements ShareImageSource {

    public LargeImage image;
    public ShopLabelDetail shopLabel;
    /**
     * Compared as text in processImage, so only null, empty or exactly "0" hides the order amount.
     */
    public String orderAmount;
    /**
     * Shown only when above zero, and printed with String.valueOf(double).
     */
    public double commentAmount;
    public int tireLevel;
    public int maintenanceLevel;
    /**
     * Bit set read only when serviceRange is empty: 4 shows maintenance, 16 refit and 32 install.
     */
    public int serviceFlags;
    /**
     * When non-empty, replaces every level text and service tag with this single line.
     */
    public String serviceRange;

    public StoreDetailShareImage(@NonNull Context context, String imgUrl, String orderAmount, double commentAmount, @NonNull StoreDetailBean.ShopBaseInfoBean shopBaseInfo, ShopLabelDetail shopLabel) {
        // Reads the levels and service type from shopBaseInfo and passes a null serviceRange, so
        // images built this way always show the level texts and the flag-based tags. A null
        // shopBaseInfo throws here, before any field is set.
        this(context, imgUrl, orderAmount, commentAmount, shopLabel, shopBaseInfo.getTireLevel(), shopBaseInfo.getBaoYangLevel(), shopBaseInfo.getServiceType(), null);
    }

    public StoreDetailShareImage(@NonNull Context context, String imgUrl, String orderAmount, double commentAmount, ShopLabelDetail shopLabel, int tireLevel, int maintenanceLevel, int serviceFlags, String serviceRange) {
        this.shopLabel = shopLabel;
        this.orderAmount = orderAmount;
        this.commentAmount = commentAmount;
        this.tireLevel = tireLevel;
        this.maintenanceLevel = maintenanceLevel;
        this.serviceFlags = serviceFlags;
        this.serviceRange = serviceRange;
        image = new LargeImage(context, imgUrl);
    }

    /**
     * Fills the inflated views from the fields, then renders the view itself rather than drawing
     * onto the incoming bitmap. The returned bitmap belongs to the view's drawing cache, and null
     * means something threw.
     */
    @Override
    public Bitmap processImage(Context ctx, Bitmap bitmap) {
        try {
            LayoutInflater inflater = LayoutInflater.from(ctx);
            // Inflated with no parent, so the final size comes from the measure and layout calls
            // near the end, not from a window.
            @SuppressLint("InflateParams")
            View share_view = inflater.inflate(R.layout.layout_share_store_detail_info, null);
            ImageView iv_bg = share_view.findViewById(R.id.iv_layout_share_store_detail_bg);
            TextView tv_label = share_view.findViewById(R.id.iv_share_store_detail_store_tag);
            TextView tv_comment_amount_text = share_view.findViewById(R.id.tv_share_store_detail_store_comment_amount_text);
            TextView tv_comment_amount = share_view.findViewById(R.id.tv_share_store_detail_store_comment_amount);
            View v_devider = share_view.findViewById(R.id.v_share_store_detail_store_amount_divider);
            TextView tv_order_amount_text = share_view.findViewById(R.id.tv_share_store_detail_store_order_amount_text);
            TextView tv_order_amount = share_view.findViewById(R.id.tv_share_store_detail_store_order_amount);
            TextView tv_tire_level = share_view.findViewById(R.id.tv_share_store_detail_store_tire_level);
            TextView tv_maintenance_level = share_view.findViewById(R.id.tv_share_store_detail_store_maintenance_level);
            TextView tv_maintenance = share_view.findViewById(R.id.tv_share_store_detail_store_maintenance);
            TextView tv_refit = share_view.findViewById(R.id.tv_share_store_detail_store_refit);
            TextView tv_install = share_view.findViewById(R.id.tv_share_store_detail_store_install);
            TextView tv_shop_range = share_view.findViewById(R.id.tv_share_store_detail_service_range);

            // The cast needs the background's parent to be a LinearLayout. Any other parent
            // throws, and the catch below turns that into a null result.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_bg.getLayoutParams();
            layoutParams.width = 600;
            // The width is a fixed 600 px, and the height is 600 px less three 30 dp steps in
            // pixels. For example, if dpToPx returns 60, the height is 600 − 180 = 420.
            layoutParams.height = 600 - DisplayUtil.dpToPx(ctx, 30.0F) * 3;
            iv_bg.setLayoutParams(layoutParams);

            iv_bg.setImageBitmap(bitmap);

            ShopViewHelper.applyShopLabelDetail(shopLabel, tv_label);

            // Hidden first and turned back on only when both the comment and the order amount are
            // shown.
            v_devider.setVisibility(View.GONE);
            // A value of 4.5 prints as "4.5" and a whole 5 prints as "5.0". Zero or negative hides
            // both the label and the value.
            if (commentAmount > 0) {
                tv_comment_amount_text.setVisibility(View.VISIBLE);
                tv_comment_amount.setVisibility(View.VISIBLE);
                tv_comment_amount.setText(String.valueOf(commentAmount));
            } else {
                tv_comment_amount_text.setVisibility(View.GONE);
                tv_comment_amount.setVisibility(View.GONE);
            }

            // The check is exact, so "0.0" or " 0" would still be shown.
            if (!TextUtils.isEmpty(orderAmount) && !TextUtils.equals("0", orderAmount)) {
                if (commentAmount > 0) {
                    v_devider.setVisibility(View.VISIBLE);

                }
                tv_order_amount_text.setVisibility(View.VISIBLE);
                tv_order_amount.setVisibility(View.VISIBLE);
                tv_order_amount.setText(orderAmount);
            } else {
                tv_order_amount_text.setVisibility(View.GONE);
                tv_order_amount.setVisibility(View.GONE);
            }

            tv_tire_level.setText(tireLevel + "级轮胎店");
            tv_maintenance_level.setText(maintenanceLevel + "级保养店");
            // Tags are only ever made VISIBLE here, so when a bit is clear the tag keeps its
            // visibility from the layout. For example, flags of 20 (16 + 4) show maintenance and
            // refit but not install.
            if (TextUtils.isEmpty(serviceRange)) {
                // service type bits: 4 maintenance, 16 refit, 32 install
                boolean isMaintenance = (serviceFlags & 4) == 4;
                if (isMaintenance) {
                    tv_maintenance.setVisibility(View.VISIBLE);
                }
                boolean isRefit = (serviceFlags & 16) == 16;
                if (isRefit) {
                    tv_refit.setVisibility(View.VISIBLE);
                }
                boolean isInstall = (serviceFlags & 32) == 32;
                if (isInstall) {
                    tv_install.setVisibility(View.VISIBLE);
                }
            } else {
                tv_shop_range.setVisibility(View.VISIBLE);
                tv_shop_range.setText(serviceRange);
                tv_tire_level.setVisibility(View.GONE);
                tv_maintenance_level.setVisibility(View.GONE);
                tv_maintenance.setVisibility(View.GONE);
                tv_refit.setVisibility(View.GONE);
                tv_install.setVisibility(View.GONE);
            }

            // UNSPECIFIED in both directions lets the detached view take the size it asks for.
            // Layout must follow measure before the drawing cache can hold anything.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            share_view.measure(measureSpec, measureSpec);
            share_view.layout(0, 0, share_view.getMeasuredWidth(),
                    share_view.getMeasuredHeight());
            share_view.buildDrawingCache();
            return share_view.getDrawingCache();
        } catch (Exception e) {
            // Every failure ends here and falls through to return null, so callers must handle a
            // null bitmap.
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return null;
    }

    @Override
    public LargeImage getLargeImage() {
        return image;
    }
}
