/*
 * Shows a modal card recommending one tire, with its title, image, reason tag, prices, banner and
 * coupon chips. The nested Builder takes a context and a ForceRecommendTireBean, plus an optional
 * ImageDialogListener; create() inflates the layout, sizes the card and fills each section from
 * the bean. The close icon and the buy row are the only views that end the dialog: close calls
 * onClose() and buy calls onConfirm() with the bean, each before dismiss(). show() returns without
 * showing when Util.isActivityInvalid is true for the stored context.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;


import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.RecommendTireTagsBean;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TagInfoBean;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextWidthUtils;
import cn.dortemex.util.Util;
import cn.DorteMex.view.BlackCardTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TireRecommendImageDialog extends Dialog {

    private final ForceRecommendTireBean recommendTire;
    private final Context mContext;

    /**
     * Private, so instances come only from Builder.create(), which passes itself here;
     * R.style.Dialog is the theme.
     */
    private TireRecommendImageDialog(@NonNull Builder builder) {
        super(builder.context, R.style.Dialog);
        this.mContext = builder.context;
        this.recommendTire = builder.recommendTire;
    }

    @Override
    public void show() {
        if (Util.isActivityInvalid(mContext)) {
            return;
        }
        super.show();
    }

    public static class Builder {

        private final Context context;
        private ImageDialogListener clickListener;
        private final ForceRecommendTireBean recommendTire;

        private int godCouponId;

        public Builder(@NonNull Context context, @NonNull ForceRecommendTireBean recommendTire) {
            this.context = context;
            this.recommendTire = recommendTire;
        }

        /**
         * Optional; every callback site checks it for null, so leaving it unset just dismisses
         * without notifying anyone.
         */
        public Builder setListener(ImageDialogListener onRecommendTireClickListener) {
            this.clickListener = onRecommendTireClickListener;
            return this;
        }

        public TireRecommendImageDialog create() {

            final TireRecommendImageDialog dialog = new TireRecommendImageDialog(this);
            View layout = LayoutInflater.from(context).inflate(R.layout.recommend_tire_image_dialog, null);
            dialog.setContentView(layout);

            // Card width is 270/360 of the screen width with integer truncation, so 1080px gives
            // 810px; the coupon row budget below is derived from it too.
            int width = ScreenUtil.screenWidth * 270 / 360;
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // The window fills the screen so the card can be placed inside it by its own
                // RelativeLayout rules.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }

            // Back presses and outside touches do nothing; the close icon and the buy row are the
            // only ways out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            layout.findViewById(R.id.imgClose)
                    .setOnClickListener(
                            v -> {
                                if (clickListener != null) {
                                    clickListener.onClose();
                                }
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });

            LinearLayout rlContent = layout.findViewById(R.id.rl_content);
            // Replaces the card's layout params with the computed width, content height, a 20dp
            // top margin and the CENTER_IN_PARENT and ALIGN_PARENT_TOP rules.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil.dp2px(context, 20);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rlContent.setLayoutParams(layoutParams);

            // Without a bean, only the close icon is wired; every other view keeps its layout
            // defaults and the buy row gets no click handler.
            if (recommendTire != null) {
                TextView tvTireTitle = layout.findViewById(R.id.tv_tire_title);
                tvTireTitle.setText(recommendTire.getDisplayName());

                ImageView imgTireCover = layout.findViewById(R.id.img_tire_cover);
                ImageLoader.with(context)
                        .loadWithSize(R.drawable.tuhu_default_gray, recommendTire.getImage(), imgTireCover, DensityUtil.dp2px(context, 90), DensityUtil.dp2px(context, 90));

                TextView tag = layout.findViewById(R.id.tv_recommend_reason);
                RecommendTireTagsBean recommendTireTags = recommendTire.getRecommendTireTags();
                // When the tags object is null, the reason view is left untouched; when the reason
                // tag exists but has empty content, the view is cleared and hidden.
                if (recommendTireTags != null) {
                    TagInfoBean reasonTag = recommendTireTags.getReasonTag();
                    if (reasonTag != null && !TextUtils.isEmpty(reasonTag.getContent())) {
                        tag.setText(reasonTag.getContent());
                        // Color.parseColor throws IllegalArgumentException on strings it cannot
                        // parse, so both colors must arrive in a form such as #RRGGBB; empty
                        // values fall back to white text on #333333.
                        if (!TextUtils.isEmpty(reasonTag.getFontColor())) {
                            tag.setTextColor(Color.parseColor(reasonTag.getFontColor()));
                        } else {
                            tag.setTextColor(Color.WHITE);
                        }
                        GradientDrawable gradientDrawable = StringUtils.newShapeDrawable(GradientDrawable.RECTANGLE);
                        gradientDrawable.setCornerRadius(DensityUtil.dp2px(context, 2));
                        if (!TextUtils.isEmpty(reasonTag.getBgColor())) {
                            gradientDrawable.setColor(Color.parseColor(reasonTag.getBgColor()));
                        } else {
                            gradientDrawable.setColor(Color.parseColor("#333333"));
                        }
                        tag.setBackground(gradientDrawable);
                        tag.setVisibility(View.VISIBLE);
                    } else {
                        tag.setText("");
                        tag.setVisibility(View.GONE);
                    }
                }

                TextView tvDescription = layout.findViewById(R.id.tv_description);

                TextView tvTakePrice = layout.findViewById(R.id.tv_take_price);
                BlackCardTextView tvMemberPrice = layout.findViewById(R.id.tv_tire_black_price);
                TextView tvMarketingPrice = layout.findViewById(R.id.tv_marketing_price);
                LinearLayout llPriceInfo = layout.findViewById(R.id.ll_price_info);
                PriceInfoBean priceInfo = recommendTire.getPriceInfo();
                if (priceInfo != null) {
                    // Tag type 3 swaps in the saved coupon_label string, writing it into the bean
                    // itself, so any later reader of this PriceInfoBean sees the replaced
                    // description.
                    if (priceInfo.getTagType() == 3)
                        priceInfo.setDescription(SpUtil.getString(context, "coupon_label"));

                    if (!StringUtils.isNullOrEmpty(priceInfo.getDescription())) {
                        tvDescription.setText(priceInfo.getDescription());
                        tvDescription.setVisibility(View.VISIBLE);
                    } else {
                        tvDescription.setVisibility(View.GONE);
                    }

                    // An empty take price or reference price leaves its text view as the layout
                    // set it rather than hiding it.
                    if (!StringUtils.isNullOrEmpty(priceInfo.getTakePrice())) {
                        tvTakePrice.setText(StringUtils.formatPriceSpan(priceInfo.getTakePrice(), 24, 14, "#FF270A"));
                    }
                    if (!StringUtils.isNullOrEmpty(priceInfo.getReferencePrice())) {
                        tvMarketingPrice.setText(StringUtils.formatPrice(priceInfo.getReferencePrice(), context.getResources().getString(R.string.RMB), false));
                    }
                    // The member price row is hidden when its value is empty, unlike the take and
                    // reference prices.
                    if (!StringUtils.isNullOrEmpty(priceInfo.getMemberPlusPrice())) {
                        tvMemberPrice.setPrice(StringUtils.formatMoney(priceInfo.getMemberPlusPrice()));
                        tvMemberPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvMemberPrice.setVisibility(View.GONE);
                    }

                    // The whole price block is shown whenever priceInfo exists, even if every
                    // field inside it is empty.
                    llPriceInfo.setVisibility(View.VISIBLE);
                } else {
                    llPriceInfo.setVisibility(View.GONE);
                }

                ImageView forceRecommendAd = layout.findViewById(R.id.force_recommend_ad);
                String productBannerImage = recommendTire.getProductBannerImage();
                // The banner is shown only when its URL string is non-empty; otherwise GONE
                // removes it from the layout.
                if (!TextUtils.isEmpty(productBannerImage)) {
                    ImageLoader.with(context)
                            .load(productBannerImage, forceRecommendAd);
                    forceRecommendAd.setVisibility(View.VISIBLE);
                } else {
                    forceRecommendAd.setVisibility(View.GONE);
                }

                LinearLayout ll_coupon = layout.findViewById(R.id.ll_coupon);
                TextView tv_buy = layout.findViewById(R.id.tv_buy);
                LinearLayout flCoupons = layout.findViewById(R.id.ll_fragment_tire_info_coupons);
                // Cleared first so the coupon row holds only the chips built in this pass.
                flCoupons.removeAllViews();
                List<String> coupons = recommendTire.getCoupons();
                if (coupons != null && !coupons.isEmpty()) {
                    // Chips share the card width minus 84dp. totalWidth sums measured text widths
                    // only, without the 4dp side padding or the 4dp margins, and the loop stops at
                    // the first chip that would push the sum past the budget, so later, shorter
                    // chips are not tried. Example: with a 500px budget and widths 200, 200 and
                    // 150, two chips are added (400) and the loop stops at 550.
                    int offset = width - DensityUtil.dp2px(context, 84);
                    int totalWidth = 0;
                    for (int i = 0; i < coupons.size(); i++) {
                        String coupon = coupons.get(i);
                        // Empty entries are skipped and add nothing to the running width.
                        if (!TextUtils.isEmpty(coupon)) {
                            TextView textView = new TextView(context);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_tire_bg));
                            textView.setTextColor(Color.parseColor("#DF3348"));
                            textView.setText(coupon);
                            textView.setGravity(Gravity.CENTER);
                            textView.setPadding(DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 1), DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 1));

                            totalWidth += (int) TextWidthUtils.measureWidth(coupon, textView);
                            if (totalWidth <= offset) {
                                flCoupons.addView(textView);

                                // The cast holds because addView to a LinearLayout has just given
                                // the chip LinearLayout.LayoutParams.
                                ViewGroup.LayoutParams layoutParams1 = textView.getLayoutParams();
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams1;
                                params.setMargins(0, 0, DensityUtil.dp2px(context, 4), 0);
                                textView.setLayoutParams(params);

                            } else {
                                break;
                            }
                        }
                    }
                    // Any non-empty list switches the button to the coupon text, even when no chip
                    // was added; INVISIBLE in the other branch keeps the row's space in the
                    // layout.
                    tv_buy.setText(context.getResources().getString(R.string.get_coupon));
                    ll_coupon.setVisibility(View.VISIBLE);
                } else {
                    tv_buy.setText(context.getResources().getString(R.string.tire_buy_now));
                    ll_coupon.setVisibility(View.INVISIBLE);
                }

                RelativeLayout rlBuy = layout.findViewById(R.id.rl_buy);
                // The listener receives the bean this card was built from; dismiss follows whether
                // or not a listener is set.
                rlBuy.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onConfirm(recommendTire);
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

            }

            return dialog;
        }

        public Builder setGodCouponId(int godCouponId) {
            this.godCouponId = godCouponId;
            return this;
        }

    }

}
