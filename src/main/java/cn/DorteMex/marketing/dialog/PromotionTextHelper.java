package cn.DorteMex.marketing.dialog;

import android.widget.TextView;

import cn.DorteMex.domain.scene.PackContent;

/**
 * Static helper for binding promotion text.
 */
public final class PromotionTextHelper {

    /**
     * Shows the promotion quota in the text view.
     *
     * @return whether the activity promotion is a discount
     */
    public static boolean bindPromotionQuota(PackContent data, TextView textView) {
        // The returned flag comes from the activity-level check, not from isPromotionDiscount().
        textView.setText(data.getPromotionQuota());
        return data.isPromotionDiscountForActivity();
    }
}
