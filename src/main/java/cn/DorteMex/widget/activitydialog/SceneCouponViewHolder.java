/*
 * Binds one scene-pack coupon into a card whose height follows the screen width. initView finds
 * the views, sets auto-sizing for the quota text and sizes the card. bindData fills the texts and
 * routes card clicks to the listener with the coupon's href URL. It also uses the bottom style to
 * show either the use button or the picked image.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.widget.BaseViewHolder;
import cn.DorteMex.widget.pop.PackContentClickListener;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SceneCouponViewHolder extends BaseViewHolder<PackContent> {

    private LinearLayout rootLayout;
    private TextView promotionNameView;
    private TextView discountView;
    private TextView thresholdView;
    private TextView timeView;
    private TextView useButton;
    private ImageView pickedImage;

    private int bottomStyle;

    private PackContentClickListener listener;

    SceneCouponViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void setBottomStyle(int bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

    public void setListener(PackContentClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        rootLayout = itemView.findViewById(R.id.ll_coupon_root);
        promotionNameView = itemView.findViewById(R.id.tv_promotion_quota);

        TextViewCompat.setAutoSizeTextTypeWithDefaults(promotionNameView,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // This uniform configuration replaces the default range set just above with 8 to 28 sp in
        // 1 sp steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(promotionNameView, 8, 28,
                1, TypedValue.COMPLEX_UNIT_SP);

        thresholdView = itemView.findViewById(R.id.tv_promotion_threshold);
        discountView = itemView.findViewById(R.id.tv_promotion_name);
        timeView = itemView.findViewById(R.id.tv_promotion_time);
        useButton = itemView.findViewById(R.id.tv_immediate_use);
        pickedImage = itemView.findViewById(R.id.img_coupon_picked);

        // Keeps a 335:80 width-to-height ratio on the screen width minus 40, with integer
        // division. For a screenWidth of 1080, width is 1040 and height is 1040*80/335 = 248.
        int width = AppConfig.screenWidth - 40;
        int height = width * 80 / 335;

        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.height = height;
        rootLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(PackContent packContent) {
        bindData(packContent);
    }

    public void bindData(PackContent packContent) {
        if (packContent == null) {
            return;
        }
        // discountView holds the tv_promotion_name view and shows the promotion name, while
        // promotionNameView holds tv_promotion_quota and shows the quota.
        discountView.setText(packContent.getPromotionName());
        promotionNameView.setText(packContent.getPromotionQuota());
        thresholdView.setText(packContent.getPromotionThreshold());
        timeView.setText(packContent.getTime());

        rootLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLinkClick(packContent.getHrefUrl());
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Bottom style 0 shows the use button and hides the picked image; any other value does the
        // reverse. Both are set on every bind so a recycled card matches.
        pickedImage.setVisibility(bottomStyle == 0 ? View.GONE : View.VISIBLE);
        useButton.setVisibility(bottomStyle == 0 ? View.VISIBLE : View.GONE);
    }
}
