/*
 * Shows a bottom sheet with two ways to contact a shop: dialing its phone or starting the online
 * customer-service chat. The builder collects the shop id and phone, and create inflates the
 * layout, labels the phone row and wires four clickable views. The empty area and close icon only
 * dismiss, while the phone and online rows perform their action and then dismiss. setPhone must
 * come before create because the label is built there; shopId and phone are read again at click
 * time.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.annotation.Nonnull;

public class OnlineServiceDialog extends Dialog {

    public OnlineServiceDialog(Context context) {
        super(context);
    }

    public OnlineServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Same window setup as the other store sheets: bottom gravity, a transparent background so
     * only the inflated layout is drawn, and a full-screen size.
     */
    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // 去除原生Dialog的背景阴影
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.MMTheme_DataSheet;
        }
        super.show();
    }

    public static class OnlineServiceDialogBuilder {
        /**
         * Handed to the customer-service helper when chat opens; if setShopId was never called,
         * the field is still null when chat opens.
         */
        private String shopId;
        private String phone;

        private Activity activity;
        /**
         * The activity is the inflation and dialog context, the chat launcher and the dialing
         * context.
         */
        public OnlineServiceDialogBuilder(@Nonnull Activity activity) {
            this.activity = activity;
        }

        public OnlineServiceDialogBuilder setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        public OnlineServiceDialogBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        /**
         * 打开在线交談頁面
         */
        @SensorsDataInstrumented
        private void openOnlineChat(OnlineServiceDialog dialog, View v) {
            // Configures the KeFuHelper singleton with the shop, source and page values, then
            // starts the chat from the activity. The sheet is dismissed afterwards and the click
            // is reported to analytics.
            KeFuHelper.getInstance()
                    .setShopId(shopId)
                    .setSourceType("1")
                    .setSourceType("8")
                    .setPageUrl("/shop")
                    .setSourceText("门店详情")
                    .start(activity);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * 拨打电话
         */
        @SensorsDataInstrumented
        private void dialPhone(OnlineServiceDialog dialog, View v) {
            // Dials the phone held by the builder at click time, then closes the sheet.
            PhoneUtil.dialPhone(activity, phone);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public OnlineServiceDialog create() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_store_online_service, null);
            final OnlineServiceDialog dialog = new OnlineServiceDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            View vEmpty = view.findViewById(R.id.v_dialog_store_online_service_empty);
            ImageView ivClose = view.findViewById(R.id.iv_dialog_store_online_service_close);
            TextView tvPhone = view.findViewById(R.id.tv_dialog_store_online_service_phone);
            TextView tvOnline = view.findViewById(R.id.tv_dialog_store_online_service_online);

            // 客服热线显示客服电话，其余显示门店电话
            if ("4001234567".equals(phone) || "400-123-4567".equals(phone)) {
                // Both the plain-digit and the dashed form of the hotline select the hotline
                // prefix. Any other value, including null, falls to the store prefix because
                // equals on a literal returns false for null.
                StringUtils.appendAndSetText(StringUtils.newBuilder("拨打客服电话： "), phone, tvPhone);
            } else {
                StringUtils.appendAndSetText(StringUtils.newBuilder("拨打门店电话： "), phone, tvPhone);
            }

            // The empty area and the close icon behave the same: they dismiss without any other
            // action.
            vEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Each lambda passes the dialog created above, so the action closes the same instance
            // it was shown from.
            tvPhone.setOnClickListener(v -> dialPhone(dialog, v));

            tvOnline.setOnClickListener(v -> openOnlineChat(dialog, v));

            return dialog;
        }
    }
}
