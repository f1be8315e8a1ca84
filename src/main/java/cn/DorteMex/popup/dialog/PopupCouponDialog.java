/*
 * Builds and shows a full-window coupon popup with a background image, a close button and a
 * vertical list of coupons. The image is loaded at a size derived from AppConfig.launchCount.
 * CouponDialogBuilder gathers the context, image URL, coupon list, an optional listener and a
 * layout type. Its build() inflates the layout, sizes the coupon container to the image and picks
 * one of two adapters by type. Each click path (close button, main image or a coupon row) notifies
 * the listener when one is set, then dismisses the dialog; show() declines to display when the
 * stored context is reported unusable.
 */
package cn.DorteMex.popup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.popup.PopupCouponInfo;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.Util;
import cn.DorteMex.widget.activitydialog.NewPopupCouponAdapter;
import cn.DorteMex.widget.activitydialog.PopupCouponAdapter;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PopupCouponDialog extends Dialog {
    /**
     * Kept so show() can check the context before displaying.
     */
    private final Context mContext;
    private final String          mActionBgImg;
    private final List<PopupCouponInfo> mCouponInfoList;

    @Override
    public void show() {
        // Returns silently instead of showing when Util.isContextUnusable reports the context as
        // unusable.
        if (Util.isContextUnusable(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * Private so dialogs are created only through CouponDialogBuilder.build(), which also sets the
     * content view and click handling.
     */
    private PopupCouponDialog(CouponDialogBuilder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
        mActionBgImg = builder.imageUrl;
        mCouponInfoList = builder.coupons;
    }

    public static class CouponDialogBuilder {
        private final Context context;
        private final String imageUrl;
        /**
         * Never null, because the constructor always starts it as a new list.
         */
        private List<PopupCouponInfo> coupons;
        private CouponClickListener listener;
        /**
         * Only 5 is treated specially; any other value, including the default 0, gets the standard
         * layout and adapter.
         */
        private int type;

        public CouponDialogBuilder(Context context, String imageUrl, List<PopupCouponInfo> coupons) {
            this.context = context;
            this.imageUrl = imageUrl;
            // Copies the caller's entries into a new list, so a null or empty argument leaves an
            // empty list and later changes to the caller's list do not reach the dialog.
            this.coupons = new ArrayList<>();
            if (coupons != null && !coupons.isEmpty()) {
                this.coupons.addAll(coupons);
            }
        }

        public CouponDialogBuilder setListener(CouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CouponDialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public PopupCouponDialog build() {
            final PopupCouponDialog dialog = new PopupCouponDialog(this);
            final View view = LayoutInflater.from(context).inflate(R.layout.popup_coupon_dialog, null);
            dialog.setContentView(view);

            // Multiplies before dividing so integer truncation happens once; e.g. a launchCount of
            // 1080 gives 1080*270/360 = 810 wide and 810*355/270 = 1065 high, a 270:355 ratio.
            int imgWidth = AppConfig.launchCount * 270 / 360;
            int imgHeight = imgWidth * 355 / 270;
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // The window fills the screen both ways, so the inflated layout alone positions
                // the image and the close button.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            // Neither outside taps nor the back key dismiss the dialog, leaving the close button,
            // the main image and the coupon rows as the ways to close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            view.findViewById(R.id.imgClose).setOnClickListener(v -> {
                // The listener hears about the close before dismissal, and the click is tracked
                // last.
                if (listener != null)listener.onClose();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ImageView imgMain = (ImageView) view.findViewById(R.id.imgMain);
            GlideImageLoader.with(context).loadImageWithSize(imageUrl, imgMain, imgWidth, imgHeight);
            imgMain.setOnClickListener(v -> {
                // A null coupon id marks a click on the main image rather than on a specific
                // coupon.
                if (listener != null)listener.onCouponClick(null);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            final LinearLayout llActivityCenter = (LinearLayout) view.findViewById(R.id.ll_activity_center);
            // The coupon container gets exactly the image's size, so the padding fractions below
            // line up with the image.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
            // Type 5 uses the alternative coupon layout and adapter
            if (type == 5) {
                // Zero, one or two coupons push the list down by 130/355 of the image height (390
                // px when the height is 1065); longer lists sit at the bottom with 16dp padding.
                if (coupons.size() <= 2) {
                    llActivityCenter.setPadding(0, imgHeight * 130 / 355, 0, 0);
                    llActivityCenter.setGravity(Gravity.TOP);
                } else {
                    llActivityCenter.setPadding(0, 0, 0, DensityUtil2.dp2px(16.0F));
                    llActivityCenter.setGravity(Gravity.BOTTOM);
                }
            } else {
                // Center is the default; exactly two coupons instead anchor to the bottom with
                // padding of 80/355 of the image height, e.g. 240 when the height is 1065.
                llActivityCenter.setGravity(Gravity.CENTER);
                if (coupons.size() == 2) {
                    llActivityCenter.setPadding(0, 0, 0, imgHeight * 80 / 355);
                    llActivityCenter.setGravity(Gravity.BOTTOM);
                }
            }
            llActivityCenter.setLayoutParams(layoutParams);

            RecyclerView rvCoupons = view.findViewById(R.id.rv_coupons);
            rvCoupons.setLayoutManager(new LinearLayoutManager(context));

            // The same type check as above picks the adapter that matches the chosen layout.
            if (type == 5) {
                rvCoupons.setAdapter(new NewPopupCouponAdapter(context, coupons, new CouponClickListener() {
                    @Override
                    public void onCouponClick(String couponId) {
                        // The qualified this reads the builder's listener at click time, not the
                        // anonymous adapter callback.
                        if (CouponDialogBuilder.this.listener!= null) {
                            CouponDialogBuilder.this.listener.onCouponClick(couponId);
                        }
                        // Dismisses even when no listener is set.
                        dialog.dismiss();
                    }

                    @Override
                    public void onClose() {

                    }
                }));
            } else {
                rvCoupons.setAdapter(new PopupCouponAdapter(context, coupons, new CouponClickListener() {
                    @Override
                    public void onCouponClick(String couponId) {
                        if (CouponDialogBuilder.this.listener!= null) {
                            CouponDialogBuilder.this.listener.onCouponClick(couponId);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onClose() {

                    }
                }));
            }
            return dialog;
        }
    }
}
