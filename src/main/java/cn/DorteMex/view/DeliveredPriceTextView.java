/*
 * Horizontal row showing a promotion label beside a price. The row inflates layout_hand_price into
 * itself and keeps the promotion text, price text and inner root container. setPrice selects one
 * of four visual styles by constant and applies text, sizes, colours, padding, margins and
 * backgrounds to those three views. The list A and detail A styles prefix the price with the RMB
 * string on a filled badge. The list B and detail B styles hand the price to
 * StringUtils.formatPrice.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.core.android.R;

public class DeliveredPriceTextView extends LinearLayout {

    /**
     * Only these four values are handled, and any other value leaves all views untouched. Each
     * style sets only some properties, so anything a style does not set keeps the value left by an
     * earlier call.
     */
    public static final int STYLE_LIST_A = 1;
    public static final int STYLE_LIST_B = 2;
    public static final int STYLE_DETAIL_A = 3;
    public static final int STYLE_DETAIL_B = 4;

    private TextView tvPromotionContent;
    private TextView tvHandPrice;
    private LinearLayout llRoot;

    public DeliveredPriceTextView(Context context) {
        this(context, null);
    }

    public DeliveredPriceTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeliveredPriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.layout_hand_price, this);
        tvPromotionContent = (TextView) findViewById(R.id.tv_promotion_content);
        tvHandPrice = (TextView) findViewById(R.id.tv_hand_price);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
    }

    public void setPrice(int style, String price, String promotion) {
        // The cast requires tv_promotion_content's layout params to be LinearLayout.LayoutParams.
        // Margins changed on this object are applied only by the later setLayoutParams calls.
        LayoutParams params = (LayoutParams) tvPromotionContent.getLayoutParams();
        switch (style) {
            // Orange scheme: a tinted rounded background on the root container and white price
            // text on a solid orange badge, with 3dp padding on both labels.
            case STYLE_LIST_A:
                tvPromotionContent.setText(promotion);
                tvPromotionContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvPromotionContent.setTextColor(getResources().getColor(R.color.colorFE8545));
                tvPromotionContent.setPadding(DensityUtil.dp2px(3f), DensityUtil.dp2px(3f),
                        DensityUtil.dp2px(3f), DensityUtil.dp2px(3f));
                llRoot.setBackgroundResource(R.drawable.bg_round_corner_27fe8545);
                llRoot.setGravity(Gravity.CENTER_VERTICAL);
                tvHandPrice.setText(getResources().getString(R.string.RMB) + price);
                tvHandPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvHandPrice.setTextColor(getResources().getColor(R.color.white));
                tvHandPrice.setBackgroundResource(R.drawable.bg_round_corner_fe8545);
                tvHandPrice.setPadding(DensityUtil.dp2px(3f), DensityUtil.dp2px(3f),
                        DensityUtil.dp2px(3f), DensityUtil.dp2px(3f));
                break;

            // Red scheme with no container background. The promotion is pushed down 3dp, and the
            // price is formatted by StringUtils.formatPrice instead of being prefixed.
            case STYLE_LIST_B:
                tvPromotionContent.setText(promotion);
                tvPromotionContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvPromotionContent.setTextColor(getResources().getColor(R.color.colorDF3448));
                params.topMargin = DensityUtil.dp2px(3f);
                tvPromotionContent.setLayoutParams(params);
                llRoot.setGravity(Gravity.CENTER_VERTICAL);
                llRoot.setBackground(null);
                tvHandPrice.setText(StringUtils.formatPrice(price, 24, 14, "#DF3348"));
                tvHandPrice.setTextColor(getResources().getColor(R.color.white));
                tvHandPrice.setBackground(null);
                break;

            // The promotion carries its own tinted red background, the root container's background
            // is cleared, and the price sits on a solid red badge.
            case STYLE_DETAIL_A:
                tvPromotionContent.setText(promotion);
                tvPromotionContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvPromotionContent.setTextColor(getResources().getColor(R.color.colorDF3448));
                tvPromotionContent.setBackgroundResource(R.drawable.bg_round_corner_27df3348);
                tvPromotionContent.setPadding(DensityUtil.dp2px(3f), DensityUtil.dp2px(3f),
                        DensityUtil.dp2px(3f), DensityUtil.dp2px(3f));
                tvHandPrice.setText(getResources().getString(R.string.RMB) + price);
                llRoot.setBackground(null);
                llRoot.setGravity(Gravity.CENTER_VERTICAL);
                tvHandPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvHandPrice.setTextColor(getResources().getColor(R.color.white));
                tvHandPrice.setBackgroundResource(R.drawable.bg_round_corner_df3348);
                tvHandPrice.setPadding(DensityUtil.dp2px(3f), DensityUtil.dp2px(3f),
                        DensityUtil.dp2px(3f), DensityUtil.dp2px(3f));
                break;

            // Smaller 10sp promotion text on an arrow-tag background, with uneven padding (3dp at
            // the bottom, 4dp elsewhere).
            case STYLE_DETAIL_B:
                tvPromotionContent.setText(promotion);
                tvPromotionContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tvPromotionContent.setTextColor(getResources().getColor(R.color.colorDF3448));
                tvPromotionContent.setBackgroundResource(R.drawable.bg_god_coupon_tag_right_arrow);
                tvPromotionContent.setPadding(DensityUtil.dp2px(4f), DensityUtil.dp2px(4f),
                        DensityUtil.dp2px(4f), DensityUtil.dp2px(3f));
                // Margins of 4dp above and 2dp below stay on the promotion view for later calls,
                // because the list A and detail A styles never reset them.
                params.topMargin = DensityUtil.dp2px(4f);
                params.bottomMargin = DensityUtil.dp2px(2f);
                tvPromotionContent.setLayoutParams(params);
                llRoot.setGravity(Gravity.CENTER_VERTICAL);
                llRoot.setBackground(null);
                tvHandPrice.setText(StringUtils.formatPrice(price, 24, 14, "#DF3348"));
                tvHandPrice.setTextColor(getResources().getColor(R.color.colorDF3448));
                tvHandPrice.setBackgroundColor(Color.WHITE);
                break;
        }
    }
}
