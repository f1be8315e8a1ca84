/*
 * Builds and shows one home-screen popup from a server popup response. It picks a layout and a
 * nested builder by the response's template type. Each builder fills its views from its template
 * info. It wires click handlers that open a router URL and send a click report, and it stores a
 * show-report payload and element id on the dialog. The overridden show() sends that payload right
 * before the dialog appears. For three of the four template types, showing the popup also posts
 * the response's report info back to the server when its needReport flag is true.
 */
package cn.DorteMex.Activity.home.cms;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.home.entity.Button;
import cn.DorteMex.Activity.home.entity.Content;
import cn.DorteMex.Activity.home.entity.ContentInfo;
import cn.DorteMex.Activity.home.entity.ExtraInfo;
import cn.DorteMex.Activity.home.entity.HomeDialogResponse;
import cn.DorteMex.Activity.home.entity.IntegralInfo;
import cn.DorteMex.Activity.home.entity.OrderInfoPopupTemplateInfo;
import cn.DorteMex.Activity.home.entity.PictureTitlePopupTemplateInfo;
import cn.DorteMex.Activity.home.entity.PopupInfo;
import cn.DorteMex.Activity.home.entity.TakePriceInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import home.popup.ThirdPartyCouponDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.imageutil.JsonUtils;
import schedulers.RxSchedulers;

/**
 * A DialogBase that can carry an element id and a JSON payload for a show report; both must be set
 * before show() for the report to be sent.
 */
public class HomeDialog extends DialogBase {
    /**
     * Show-report payload, written by the builders through setDialogTrackObject or by
     * setTrackParams, and read only in show().
     */
    private JSONObject trackObject = null;
    private String elementId = null;


    /**
     * The layout id goes to DialogBase; the builders then reach their child views through
     * getView().
     */
    public HomeDialog(Context context, int layoutId) {
        super(context, layoutId);
    }


    /**
     * Returns a dialog that is already showing, or null. It returns null when the response, its
     * popup info or its content is missing, or when no branch matches. A branch needs both the
     * template type and its template info: type "8" with a null order info falls through every
     * branch. Type "27" also gives null when the coupon dialog has no copywriting.
     */
    @Nullable
    public static HomeDialog createAndShowDialog(Context context, HomeDialogResponse response) {
        if (null == response
                || null == response.getPopupInfo()
                || null == response.getPopupInfo().getContent()) {
            return null;
        }
        HomeDialog dialog = null;
        PopupInfo popupInfo = response.getPopupInfo();
        Content content = popupInfo.getContent();
        // Type "7" is the only branch that sends no fatigue report after showing.
        if (TextUtils.equals("7", popupInfo.getTemplateType())
                && null != content.getPictureTitlePopupTemplateInfo()) {
            dialog = new PictureTitlePopupBuilder(context, content.getPictureTitlePopupTemplateInfo()).withExtraInfo(response.getExtraInfo()).buildDialog();
            dialog.show();
        } else if (TextUtils.equals("8", popupInfo.getTemplateType())
                && null != content.getOrderInfoPopupTemplateInfo()) {
            dialog = new OrderPopupBuilder(context, content.getOrderInfoPopupTemplateInfo()).withExtraInfo(response.getExtraInfo()).buildDialog();
            dialog.show();
            //上报用户疲劳度
            if (response.getReportInfo() != null && isNeedReport(response.getReportInfo())) {
                RetrofitManager.getInstance(9)
                        .createService(HomeService.class)
                        .reportUserFatigue(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                JsonUtils.toJson(response.getReportInfo())))
                        .subscribeOn(RxSchedulers.io())
                        .subscribe(result -> { }, Throwable::printStackTrace);
            }
        } else if (TextUtils.equals("27", popupInfo.getTemplateType())
                && null != content.getTextDynamicPictureInfoV2()) {
            // This branch passes the response's track info instead of extra info. It builds, shows
            // and reports only when hasCopywriting() is true, so otherwise dialog stays null.
            ThirdPartyCouponDialog couponDialog = new ThirdPartyCouponDialog(context, content.getTextDynamicPictureInfoV2(), response.getTrackInfo());
            if (couponDialog.hasCopywriting()) {
                dialog = couponDialog.createDialog();
                dialog.show();
                if (response.getReportInfo() != null && isNeedReport(response.getReportInfo())) {
                    RetrofitManager.getInstance(9)
                            .createService(HomeService.class)
                            .reportUserFatigue(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                    JsonUtils.toJson(response.getReportInfo())))
                            .subscribeOn(RxSchedulers.io())
                            .subscribe(result -> { }, Throwable::printStackTrace);
                }
            }
        } else if (TextUtils.equals("26", popupInfo.getTemplateType())
                && null != content.getIntegralInfo()) {
            // Like the type "8" branch, the dialog is shown first and the fatigue report follows
            // only when the report info asks for it.
            dialog = new IntegralPopupBuilder(context, content.getIntegralInfo()).withExtraInfo(response.getExtraInfo()).buildDialog();
            dialog.show();
            if (response.getReportInfo() != null && isNeedReport(response.getReportInfo())) {
                RetrofitManager.getInstance(9)
                        .createService(HomeService.class)
                        .reportUserFatigue(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                JsonUtils.toJson(response.getReportInfo())))
                        .subscribeOn(RxSchedulers.io())
                        .subscribe(result -> { }, Throwable::printStackTrace);
            }
        }
        return dialog;
    }

    /**
     * Another way to set the show-report data. It affects only a later show() call, because the
     * report is read there and nowhere else.
     */
    public void setTrackParams(String elementId, JSONObject trackObject) {
        this.elementId = elementId;
        this.trackObject = trackObject;
    }

    @Override
    public void show() {
        // If either value is null, no show report is sent. For example, when a builder's JSON
        // block throws before the static setters run, the dialog still shows without a report.
        if (null != trackObject && null != elementId) {
            TrackUtil.reportShowElementObject(elementId, trackObject);
        }
        super.show();
    }

    /**
     * Builds a popup with one title line and a close control. The whole content view acts as the
     * action button.
     */
    public static class PictureTitlePopupBuilder {
        /**
         * Dismisses first and then records the click with the auto-track helper. The close control
         * in buildDialog uses this path.
         */
        @SensorsDataInstrumented
        public static void dismissOnClick(HomeDialog buildDialog, View v) {
            buildDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public final Context context;
        public final PictureTitlePopupTemplateInfo pictureTitleInfo;

        /**
         * Optional. When it is null, shopId and count are left out of both the show and click
         * payloads.
         */
        public ExtraInfo extraInfo;

        public PictureTitlePopupBuilder(@NonNull Context context, @NonNull PictureTitlePopupTemplateInfo pictureTitleInfo) {
            this.context = context;
            this.pictureTitleInfo = pictureTitleInfo;
        }

        public PictureTitlePopupBuilder withExtraInfo(ExtraInfo extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        /**
         * Makes a 270dp-wide dialog that does not cancel on an outside touch. It stores the show
         * payload under element id "onlineService_quotation", sets the title and hooks up two
         * click paths: the content view and the close view.
         */
        public HomeDialog buildDialog() {
            HomeDialog dialog = new HomeDialog(context, R.layout.dialog_home_shop_in_service);
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = DisplayUtil.dpToPx(context, 270.0F);
                window.setAttributes(lp);
            }
            dialog.setCanceledOnTouchOutside(false);
            try {
                JSONObject trackObject = new JSONObject();
                trackObject.put("track_id", "a1.b5.c1480.showElement");
                if (null != extraInfo) {
                    trackObject.put("shopId", TextUtil.nullToEmpty(extraInfo.getShopId()));
                    // A null offer sheet count is reported as 0, so "count" is always numeric when
                    // extraInfo is present.
                    trackObject.put("count", null == extraInfo.getOfferSheetCount() ? 0 : extraInfo.getOfferSheetCount());
                }
                trackObject.put("url", "/home");
                HomeDialog.setDialogTrackObject(dialog, trackObject);
                HomeDialog.setDialogElementId(dialog, "onlineService_quotation");
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            TextView dialogTitle = dialog.getView().findViewById(cn.dortemex.kf.R.id.tv_tips);
            // A null or empty server title falls back to a fixed two-line default text.
            String title = TextUtils.isEmpty(pictureTitleInfo.getTitle())
                    ? "有报价单待确认\n为不影响施工，请尽快确认"
                    : pictureTitleInfo.getTitle();
            dialogTitle.setText(title);
            // The listener is on the content root, so a tap anywhere that no child consumes runs
            // onButtonClick. The close view has its own listener and handles its own taps.
            dialog.getView().setOnClickListener(v -> {
                onButtonClick(dialog, v);
            });
            dialog.getView().findViewById(cn.dortemex.kf.R.id.tv_close).setOnClickListener(v -> {
                HomeDialog.PictureTitlePopupBuilder.dismissOnClick(dialog, v);
            });
            return dialog;
        }

        @SensorsDataInstrumented
        private void onButtonClick(HomeDialog dialog, View v) {
            if (null != pictureTitleInfo.getButtons()
                    && !pictureTitleInfo.getButtons().isEmpty()) {
                Button button = pictureTitleInfo.getButtons().get(0);
                if (null != button && !TextUtils.isEmpty(button.getRouter())) {
                    AppRouter.openUrl(context, button.getRouter());
                    trackClick(extraInfo, button.getRouter());
                }
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Sends the click payload under the same element id as the show report. It has the same
         * shop fields plus clickUrl, and a null URL becomes an empty string.
         */
        public final void trackClick(ExtraInfo extraInfo, String url) {
            try {
                JSONObject trackObject = new JSONObject();
                trackObject.put("track_id", "a1.b5.c1480.clickElement");
                if (null != extraInfo) {
                    trackObject.put("shopId", TextUtil.nullToEmpty(extraInfo.getShopId()));
                    trackObject.put("count", null == extraInfo.getOfferSheetCount() ? 0 : extraInfo.getOfferSheetCount());
                }
                trackObject.put("clickUrl", TextUtil.nullToEmpty(url));
                trackObject.put("url", "/home");
                TrackUtil.reportClickElementObject("onlineService_quotation", trackObject);
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a popup with an optional title and subtitle, up to two product images, a price row
     * with optional prefix and suffix tags, a jump button and a close icon.
     */
    public static class IntegralPopupBuilder {
        public static final int POPUP_STYLE = 2;

        public final Context context;
        public final IntegralInfo integralInfo;

        public ExtraInfo extraInfo;

        public IntegralPopupBuilder(@NonNull Context context, @NonNull IntegralInfo integralInfo) {
            this.context = context;
            this.integralInfo = integralInfo;
        }

        public IntegralPopupBuilder withExtraInfo(ExtraInfo extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        /**
         * Every optional part is hidden when its data is empty. Container rows are hidden only
         * when all their children are hidden, and a single listener serves every jump target.
         */
        public HomeDialog buildDialog() {
            HomeDialog dialog = new HomeDialog(context, R.layout.dialog_home_integral_popup);
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = DisplayUtil.dpToPx(context, 270.0F);
                window.setAttributes(lp);
            }
            dialog.setCanceledOnTouchOutside(false);
            TextView tvTitle = dialog.getView().findViewById(cn.dortemex.kf.R.id.tv_title);
            if (TextUtils.isEmpty(integralInfo.getTitle())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(integralInfo.getTitle());
            }
            TextView tvSubTitle = dialog.getView().findViewById(R.id.tv_sub_title);
            if (TextUtils.isEmpty(integralInfo.getSubTitle())) {
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(integralInfo.getSubTitle());
            }
            LinearLayout llProducts = dialog.getView().findViewById(R.id.ll_products);
            ImageView ivProduct1 = dialog.getView().findViewById(R.id.iv_product_1);
            ImageView ivProduct2 = dialog.getView().findViewById(R.id.iv_product_2);
            // Collects at most the first two non-empty image URLs. For example, [null, "", a, b,
            // c] gives [a, b].
            List<String> productUrls = new ArrayList<>();
            if (null != integralInfo.getImageUrls()) {
                for (String productUrl : integralInfo.getImageUrls()) {
                    if (!TextUtils.isEmpty(productUrl)) {
                        productUrls.add(productUrl);
                        if (productUrls.size() >= 2) {
                            break;
                        }
                    }
                }
            }
            // With no URLs the whole product row is hidden. With one URL the second image view is
            // hidden, and with two both load with a corner radius of 4.
            if (productUrls.isEmpty()) {
                llProducts.setVisibility(View.GONE);
            } else {
                llProducts.setVisibility(View.VISIBLE);
                GlideImageLoader.createForContext(context).loadWithRadius(productUrls.get(0), ivProduct1, 4);
                if (productUrls.size() > 1) {
                    ivProduct2.setVisibility(View.VISIBLE);
                    GlideImageLoader.createForContext(context).loadWithRadius(productUrls.get(1), ivProduct2, 4);
                } else {
                    ivProduct2.setVisibility(View.GONE);
                }
            }
            LinearLayout llPrice = dialog.getView().findViewById(cn.dortemex.kf.R.id.ll_price);
            TextView tvPrice = dialog.getView().findViewById(cn.dortemex.kf.R.id.tv_price);
            LinearLayout llIntegralTag = dialog.getView().findViewById(R.id.ll_integral_tag);
            LinearLayout llIntegralPrefix = dialog.getView().findViewById(R.id.ll_integral_prefix);
            TextView tvIntegralPrefix = dialog.getView().findViewById(R.id.tv_integral_prefix);
            TextView tvIntegralSuffix = dialog.getView().findViewById(R.id.tv_integral_suffix);
            TakePriceInfo takePriceInfo = integralInfo.getTakePriceInfo();
            // price is null when there is no take-price info or no amount. That null also flows
            // into the click listeners and the tracking payloads.
            String price = null == takePriceInfo ? null : takePriceInfo.getAmount();
            if (TextUtils.isEmpty(price)) {
                tvPrice.setVisibility(View.GONE);
            } else {
                // A missing unit or "CNY" puts the RMB string resource before the amount. Any
                // other unit shows the amount with no prefix.
                boolean isRmb = TextUtils.isEmpty(takePriceInfo.getMonetaryUnit())
                        || TextUtils.equals("CNY", takePriceInfo.getMonetaryUnit());
                String priceStr = (isRmb ? context.getResources().getString(cn.dortemex.kf.R.string.RMB) : "")
                        + price;
                tvPrice.setVisibility(View.VISIBLE);
                SpannableString styledPrice = new SpannableString(priceStr);
                // Text from the first '.' to the end is drawn at an absolute 12dp. For example,
                // amount "12.50" with unit "USD" gives "12.50", '.' sits at index 2, and the span
                // covers ".50". With no '.', the text keeps one size.
                int with = priceStr.indexOf('.');
                if (with >= 0) {
                    styledPrice.setSpan(new AbsoluteSizeSpan(12, true),
                            with, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvPrice.setText(styledPrice);
            }
            String integralPrefix = integralInfo.getIntegralPrefix();
            String integralSuffix = integralInfo.getIntegralSuffix();
            // Prefix and suffix are shown on their own. The prefix hides its whole wrapper, while
            // the suffix hides just its text view.
            if (TextUtils.isEmpty(integralPrefix)) {
                llIntegralPrefix.setVisibility(View.GONE);
            } else {
                llIntegralPrefix.setVisibility(View.VISIBLE);
                tvIntegralPrefix.setText(integralPrefix);
            }
            if (TextUtils.isEmpty(integralSuffix)) {
                tvIntegralSuffix.setVisibility(View.GONE);
            } else {
                tvIntegralSuffix.setVisibility(View.VISIBLE);
                tvIntegralSuffix.setText(integralSuffix);
            }
            // The tag container is hidden only when both prefix and suffix are empty.
            if (TextUtils.isEmpty(integralPrefix) && TextUtils.isEmpty(integralSuffix)) {
                llIntegralTag.setVisibility(View.GONE);
            } else {
                llIntegralTag.setVisibility(View.VISIBLE);
            }
            // The price row collapses only when both the price text and the tag container are
            // GONE. Both are set in every branch above, so this check is final.
            if (View.GONE == tvPrice.getVisibility()
                    && View.GONE == llIntegralTag.getVisibility()) {
                llPrice.setVisibility(View.GONE);
            } else {
                llPrice.setVisibility(View.VISIBLE);
            }

            THDesignButtonView btnJump = dialog.getView().findViewById(R.id.btn_pay);
            // Uses the first non-null button with a non-empty router. A button with a router but
            // no description still supplies jumpUrl for the product and price rows, even though
            // the button itself stays hidden.
            Button button = null;
            if (null != integralInfo.getButtons()) {
                for (Button btn : integralInfo.getButtons()) {
                    if (null != btn && !TextUtils.isEmpty(btn.getRouter())) {
                        button = btn;
                        break;
                    }
                }
            }
            String jumpUrl = null == button ? null : button.getRouter();
            if (null != button && !TextUtils.isEmpty(button.getDescription())) {
                btnJump.setVisibility(View.VISIBLE);
                btnJump.setText(button.getDescription());
            } else {
                btnJump.setVisibility(View.GONE);
            }
            // These are copies the lambdas can capture. finalPrice is the raw amount without the
            // currency prefix.
            final String finalJumpUrl = jumpUrl;
            final String finalPrice = price;
            View.OnClickListener jumpListener = v -> {
                onJumpClick(finalJumpUrl, finalPrice, dialog, v);
            };
            // The product and price rows always get the listener, even when hidden. The button
            // gets it only when visible.
            llProducts.setOnClickListener(jumpListener);
            llPrice.setOnClickListener(jumpListener);
            if (btnJump.getVisibility() == View.VISIBLE) {
                btnJump.setOnClickListener(jumpListener);
            }
            // The close icon tracks a close action with the price, then dismisses.
            dialog.getView().findViewById(cn.dortemex.kf.R.id.iv_close).setOnClickListener(v -> {
                onCloseClick(finalPrice, dialog, v);
            });
            // Stored under "home_integer_order". The order fields, subtitle and parsed price are
            // added only when extraInfo is present.
            try {
                JSONObject trackObject = new JSONObject();
                trackObject.put("track_id", "a1.b5.c1977.showElement");
                if (null != extraInfo) {
                    trackObject.put("orderid", TextUtil.nullToEmpty(extraInfo.getOrderId()));
                    trackObject.put("businessLine", TextUtil.nullToEmpty(extraInfo.getOrderProductType()));
                    trackObject.put("content", TextUtil.nullToEmpty(integralInfo.getSubTitle()));
                    trackObject.put("price", TextUtil.parseDoubleSafe(price));
                }
                trackObject.put("url", "/home");
                HomeDialog.setDialogTrackObject(dialog, trackObject);
                HomeDialog.setDialogElementId(dialog, "home_integer_order");
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            return dialog;
        }

        @SensorsDataInstrumented
        private void onJumpClick(String jumpUrl, String price, HomeDialog dialog, View v) {
            if (!TextUtils.isEmpty(jumpUrl)) {
                AppRouter.openUrl(context, jumpUrl);
                trackClick(price, jumpUrl, "跳转");
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onCloseClick(String price, HomeDialog dialog, View v) {
            trackClick(price, "", "关闭");
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * The action string tells a jump from a close within the same element id. clickUrl and
         * action become empty strings when null.
         */
        public final void trackClick(String price, String clickUrl, String event) {
            try {
                JSONObject trackObject = new JSONObject();
                trackObject.put("track_id", "a1.b5.c1977.clickElement");
                if (null != extraInfo) {
                    trackObject.put("orderid", TextUtil.nullToEmpty(extraInfo.getOrderId()));
                    trackObject.put("businessLine", TextUtil.nullToEmpty(extraInfo.getOrderProductType()));
                    trackObject.put("content", TextUtil.nullToEmpty(integralInfo.getSubTitle()));
                    trackObject.put("price", TextUtil.parseDoubleSafe(price));
                }
                trackObject.put("action", TextUtil.nullToEmpty(event));
                trackObject.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
                trackObject.put("url", "/home");
                TrackUtil.reportClickElementObject("home_integer_order", trackObject);
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a popup with a title, an optional subtitle and image, title and description rows made
     * at runtime from content infos, and cancel and OK buttons.
     */
    public static class OrderPopupBuilder {
        public final Context context;
        public final OrderInfoPopupTemplateInfo orderInfo;

        public ExtraInfo extraInfo;

        public OrderPopupBuilder(@NonNull Context context, @NonNull OrderInfoPopupTemplateInfo orderInfo) {
            this.context = context;
            this.orderInfo = orderInfo;
        }

        public OrderPopupBuilder withExtraInfo(ExtraInfo extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public HomeDialog buildDialog() {
            // Same 270dp width and the same no-cancel-on-outside-touch setting as the other
            // builders. The dynamic rows are appended to containers from a freshly inflated
            // layout.
            HomeDialog dialog = new HomeDialog(context, R.layout.dialog_home_waitpay_order);
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = DisplayUtil.dpToPx(context, 270.0F);
                window.setAttributes(lp);
            }
            dialog.setCanceledOnTouchOutside(false);
            TextView tvTitle = dialog.getView().findViewById(cn.dortemex.kf.R.id.tv_dialog_title);
            TextView tvSubTitle = dialog.getView().findViewById(R.id.tv_dialog_sub_title);
            ImageView ivOrder = dialog.getView().findViewById(R.id.img_order);
            LinearLayout llOrderTitle = dialog.getView().findViewById(R.id.ll_order_title);
            LinearLayout llOrderDesc = dialog.getView().findViewById(R.id.ll_order_desc);
            THDesignButtonView btnCancel = dialog.getView().findViewById(cn.dortemex.kf.R.id.btn_cancel);
            THDesignButtonView btnOk = dialog.getView().findViewById(cn.dortemex.kf.R.id.btn_ok);
            // The title view is always visible; a null title shows as empty text.
            tvTitle.setText(TextUtil.nullToEmpty(orderInfo.getTitle()));
            if (TextUtils.isEmpty(orderInfo.getSubTitle())) {
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(orderInfo.getSubTitle());
            }
            String orderImgUrl = orderInfo.getImageUrl();
            // With no image URL, no load is started and the image view keeps whatever its layout
            // gives it.
            if (!TextUtils.isEmpty(orderImgUrl)) {
                GlideImageLoader.createForContext(context).loadWithRadius(orderImgUrl, ivOrder, 4);
            }
            // Type "1" entries become plain title views and type "2" entries become price views.
            // Other types and null entries are skipped. For example, [type "1" "Order", type "2"
            // "99.00"] adds "Order" and the RMB string plus "99.00", and sets price to "99.00".
            // With several price entries, the last one sets price.
            List<ContentInfo> orderTitleInfos = orderInfo.getContentTitleInfos();
            String price = null;
            if (null != orderTitleInfos && !orderTitleInfos.isEmpty()) {
                llOrderTitle.setVisibility(View.VISIBLE);
                for (ContentInfo info : orderTitleInfos) {
                    if (null == info) {
                        continue;
                    }
                    View itemView = null;
                    if (TextUtils.equals(info.getType(), "1")) {
                        itemView = createTitleView(info.getContent(), false);
                    } else if (TextUtils.equals(info.getType(), "2")) {
                        price = info.getContent();
                        itemView = createTitleView(context.getResources().getString(cn.dortemex.kf.R.string.RMB) + info.getContent(), true);
                    }
                    if (null != itemView) {
                        llOrderTitle.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            } else {
                llOrderTitle.setVisibility(View.GONE);
            }
            List<ContentInfo> orderDescInfos = orderInfo.getContentDescInfos();
            // Entries that createDescView turns into null are skipped. The container stays visible
            // as long as the list is non-empty, even if no row is added.
            if (null != orderDescInfos && !orderDescInfos.isEmpty()) {
                llOrderDesc.setVisibility(View.VISIBLE);
                for (ContentInfo info : orderDescInfos) {
                    if (null == info) {
                        continue;
                    }
                    View itemView = createDescView(info);
                    if (null != itemView) {
                        llOrderDesc.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            } else {
                llOrderDesc.setVisibility(View.GONE);
            }
            // price is the last type "2" content, or null when there was none. Both buttons and
            // both payloads use it.
            final String finalPrice = price;
            btnCancel.setOnClickListener(v -> {
                onCloseClick(finalPrice, dialog, v);
            });
            btnOk.setOnClickListener(v -> {
                onOkClick(finalPrice, dialog, v);
            });
            // Stored under "home_pop_pay". It uses the same track_id string as the integral popup
            // and is told apart by the element id.
            try {
                JSONObject trackObject = new JSONObject();
                trackObject.put("track_id", "a1.b5.c1977.showElement");
                if (null != extraInfo) {
                    trackObject.put("orderid", TextUtil.nullToEmpty(extraInfo.getOrderId()));
                    trackObject.put("businessLine", TextUtil.nullToEmpty(extraInfo.getOrderProductType()));
                    trackObject.put("content", TextUtil.nullToEmpty(orderInfo.getSubTitle()));
                    trackObject.put("price", TextUtil.parseDoubleSafe(price));
                }
                trackObject.put("url", "/home");
                HomeDialog.setDialogTrackObject(dialog, trackObject);
                HomeDialog.setDialogElementId(dialog, "home_pop_pay");
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            return dialog;
        }

        @SensorsDataInstrumented
        private void onOkClick(String price, HomeDialog dialog, View v) {
            if (null != orderInfo.getButtons()
                    && orderInfo.getButtons().size() > 0) {
                if (null != orderInfo.getButtons()
                        && orderInfo.getButtons().size() >= 2) {
                    Button button = orderInfo.getButtons().get(1);
                    if (null != button && !TextUtils.isEmpty(button.getRouter())) {
                        AppRouter.openUrl(context, button.getRouter());
                        trackClick(extraInfo, price, button.getRouter(), "跳转");
                    }
                }
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onCloseClick(String price, HomeDialog dialog, View v) {
            trackClick(extraInfo, price, "", "关闭");
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Takes extraInfo as a parameter; callers in this class pass the builder's field. The
         * content comes from the order subtitle.
         */
        public final void trackClick(ExtraInfo extraInfo, String price, String url, String event) {
            try {
                JSONObject trackObject = new JSONObject();
                trackObject.put("track_id", "a1.b5.c1977.clickElement");
                if (null != extraInfo) {
                    trackObject.put("orderid", TextUtil.nullToEmpty(extraInfo.getOrderId()));
                    trackObject.put("businessLine", TextUtil.nullToEmpty(extraInfo.getOrderProductType()));
                    trackObject.put("content", TextUtil.nullToEmpty(orderInfo.getSubTitle()));
                    trackObject.put("price", TextUtil.parseDoubleSafe(price));
                }
                trackObject.put("action", TextUtil.nullToEmpty(event));
                trackObject.put("clickUrl", TextUtil.nullToEmpty(url));
                trackObject.put("url", "/home");
                TrackUtil.reportClickElementObject("home_pop_pay", trackObject);
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }

        /**
         * Price views use 16sp text, a 16dp line height, font style 2 and the red color. Plain
         * views use 14sp, an 18dp line height, font weight 2 and the dark color.
         */
        public final View createTitleView(String content, boolean isPrice) {
            THDesignTextView tvTitle = new THDesignTextView(context);
            if (isPrice) {
                tvTitle.setTextSize(16);
                tvTitle.setLineHeightDp(16);
                tvTitle.setFontStyle(2);
                tvTitle.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6));
            } else {
                tvTitle.setTextSize(14);
                tvTitle.setLineHeightDp(18);
                tvTitle.setFontWeight(2);
                tvTitle.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue9));
            }
            tvTitle.setText(content);
            return tvTitle;
        }

        /**
         * Type "1" gives a 12sp text view. Type "3" treats the content as an end timestamp, and a
         * non-negative parsed value gets a countdown that starts at once. A negative value or any
         * other type returns null, and the caller skips it.
         */
        public final View createDescView(@NonNull ContentInfo info) {
            if (TextUtils.equals(info.getType(), "1")) {
                THDesignTextView tvDesc = new THDesignTextView(context);
                tvDesc.setTextSize(12);
                tvDesc.setLineHeightDp(12);
                tvDesc.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue6));
                tvDesc.setText(info.getContent());
                return tvDesc;
            } else if (TextUtils.equals(info.getType(), "3")) {
                long endTimeStamp = TextUtil.parseLongSafe(info.getContent());
                if (endTimeStamp >= 0) {
                    THDesignCountDownTimerView tvDesc = new THDesignCountDownTimerView(context);
                    tvDesc.setTextColor(
                            ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue6),
                            ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue6)
                    );
                    tvDesc.setTextSizeSp(12);
                    tvDesc.startTimer(endTimeStamp);
                    return tvDesc;
                }
            }
            return null;
        }
    }

    /**
     * The builders write the show-report element id through this; show() reads it.
     */
    public static void setDialogElementId(HomeDialog dialog, String elementId) {
        dialog.elementId = elementId;
    }

    /**
     * Holds the payload only by reference; show() reads whatever the object holds at that moment.
     */
    public static void setDialogTrackObject(HomeDialog dialog, JSONObject trackObject) {
        dialog.trackObject = trackObject;
    }

    /**
     * The popup's fatigue report info arrives as raw JSON (it is posted back as is); its needReport
     * flag says whether showing the popup must be reported.
     */
    private static boolean isNeedReport(JsonElement reportInfo) {
        // An array, a primitive or JsonNull never asks for a report.
        if (!reportInfo.isJsonObject()) {
            return false;
        }
        JsonElement needReport = reportInfo.getAsJsonObject().get("needReport");
        // A missing key or a non-primitive value gives false. For example, {"needReport":true}
        // gives true and {"needReport":{}} gives false.
        return needReport != null && needReport.isJsonPrimitive() && needReport.getAsBoolean();
    }
}
