/*
 * Builds and shows a fixed-width notice that a quote is waiting for confirmation, with a bracketed
 * plate number in front when one is known; touching outside the dialog does not close it. The
 * Builder takes the response and an optional car model, inflates the layout, fills the tip text
 * and wires two click handlers. Tapping the body opens the quote link if there is one, and the
 * close button only dismisses. build() copies the response into the dialog, and show() reads it to
 * report an exposure event first, so a dialog made with the public constructor alone shows without
 * that event.
 */
package cn.DorteMex.Activity.home.cms;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.entity.HomeInShopServiceDialogResponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeInShopServiceDialog extends DialogBase {
    /**
     * Set only by Builder.build(); it stays null for a dialog made directly, and show() then skips
     * its exposure event.
     */
    private HomeInShopServiceDialogResponse dialogResponse;

    public HomeInShopServiceDialog(Context context, int layout) {
        super(context, layout);
    }

    public static class Builder {

        private final Context context;
        private PriviRaDetailModel priviRaDetailModel;
        private final HomeInShopServiceDialogResponse dialogResponse;

        public Builder(@NonNull Context context, @NonNull HomeInShopServiceDialogResponse response) {
            this.context = context;
            this.dialogResponse = response;
        }

        @NonNull
        public Builder setPriviRa(@Nullable PriviRaDetailModel car) {
            priviRaDetailModel = car;
            return this;
        }

        public HomeInShopServiceDialog build() {
            HomeInShopServiceDialog dialog = new HomeInShopServiceDialog(context, R.layout.dialog_home_shop_in_service);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                // The 270 dp width is converted to pixels for the current screen density before it
                // is written back to the window.
                layoutParams.width = DensityUtil.dp2px(context, 270.0F);

                dialogWindow.setAttributes(layoutParams);
            }

            dialog.setCanceledOnTouchOutside(false);

            dialog.dialogResponse = dialogResponse;

            // The plate number from the response comes first and the car model's number is the
            // fallback; with neither, the notice has no bracketed prefix. For example, plate
            // "A123" gives "[A123]" followed by the fixed two-line notice.
            StringBuilder tip = new StringBuilder();
            if (!TextUtils.isEmpty(dialogResponse.getPlateNumber())) {
                tip.append("[")
                        .append(dialogResponse.getPlateNumber())
                        .append("]");
            } else {
                if (priviRaDetailModel != null &&
                        !TextUtils.isEmpty(priviRaDetailModel.getCarNumber())) {
                    tip.append("[")
                            .append(priviRaDetailModel.getCarNumber())
                            .append("]");
                }
            }
            tip.append("有报价单待确认\n")
                    .append("为不影响施工，请尽快确认");
            ((TextView) dialog.getView().findViewById(cn.dortemex.kf.R.id.tv_tips)).setText(tip.toString());
            // Any tap on the dialog body goes through onDialogClick, which may route to another
            // page before dismissing.
            dialog.getView().setOnClickListener(view -> onDialogClick(dialog, view));
            dialog.getView().findViewById(cn.dortemex.kf.R.id.tv_close).setOnClickListener(view -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            return dialog;
        }

        @SensorsDataInstrumented
        private void onDialogClick(final HomeInShopServiceDialog dialog, View view) {
            // With an empty link nothing is opened or tracked, but the dialog still closes; a null
            // offer sheet count is reported as 0.
            if (!TextUtils.isEmpty(dialogResponse.getOfferSheetLink())) {
                RouterUtil.open(context, dialogResponse.getOfferSheetLink());
                trackClickElement(dialogResponse.getShopId(), dialogResponse.getOfferSheetCount() == null
                        ? 0 : dialogResponse.getOfferSheetCount(), dialogResponse.getOfferSheetLink());
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Builds the click event payload, passing shopId and link through StringUtil.safeString; a
         * JSONException is only printed, so the event is skipped rather than thrown.
         */
        private void trackClickElement(String shopId, int total, String link) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("track_id", "a1.b5.c1480.clickElement");
                jsonObject.put("shopId", StringUtil.safeString(shopId));
                jsonObject.put("count", total);
                jsonObject.put("clickUrl", StringUtil.safeString(link));
                jsonObject.put("url", "/home");
                TrackUtil.reportClickElementObject("onlineService_quotation", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exposure counterpart of trackClickElement, with the same shop id and count but no click URL;
     * show() calls it before the dialog appears.
     */
    private void shopInServiceDialogShowElement(String shopId, int total) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", "a1.b5.c1480.showElement");
            jsonObject.put("shopId", StringUtil.safeString(shopId));
            jsonObject.put("count", total);
            jsonObject.put("url", "/home");
            TrackUtil.reportShowElementObject("onlineService_quotation", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        if (dialogResponse != null) {
            shopInServiceDialogShowElement(dialogResponse.getShopId(),
                    dialogResponse.getOfferSheetCount() == null ? 0 : dialogResponse.getOfferSheetCount());
        }
        super.show();
    }
}
