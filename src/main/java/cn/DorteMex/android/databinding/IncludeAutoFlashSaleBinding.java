/*
 * Binds the include_auto_flash_sale layout, whose root must be a RelativeLayout, to typed fields
 * covering image views, layouts, a CountdownView, text views and one nested binding. inflate
 * creates the tree and defers to bind. bind looks up twelve child views by id in field order and
 * stops at the first one missing, reporting its resource name in a NullPointerException. One
 * lookup yields a nested binding built by IncludeProductDetailTitlePriceBinding.bind, and rlRoot
 * is not looked up at all but is the root itself. Ids come from two resource classes, and each
 * must match a view in this layout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeAutoFlashSaleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBlackPrice;

    @NonNull
    public final ImageView imgFlashPriceTopArrow;

    @NonNull
    public final ImageView ivProductBg;

    @NonNull
    public final LinearLayout llLeftPrice;

    /**
     * This field is not a view but a child binding. bind wraps the found container with
     * IncludeProductDetailTitlePriceBinding.bind, so the inner views of that block are reached
     * through this field's own members.
     */
    @NonNull
    public final IncludeProductDetailTitlePriceBinding newCarDetailPrice;

    @NonNull
    public final RelativeLayout rlFlashPriceTopDesc;

    @NonNull
    public final RelativeLayout rlRight;

    /**
     * This is the same object as rootView, held as a second field. bind assigns it from the root
     * without any id lookup, so it can never be the cause of a missing-view failure.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final CountdownView tvCountDown;

    @NonNull
    public final TuhuMediumTextView tvFlashPrice;

    @NonNull
    public final TextView tvFlashPriceTopDesc;

    @NonNull
    public final TextView tvLiftTime;

    @NonNull
    public final TuhuRegularTextView tvMarketFlashPriceSelector;

    private IncludeAutoFlashSaleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBlackPrice,
            @NonNull ImageView imgFlashPriceTopArrow, @NonNull ImageView ivProductBg,
            @NonNull LinearLayout llLeftPrice,
            @NonNull IncludeProductDetailTitlePriceBinding newCarDetailPrice,
            @NonNull RelativeLayout rlFlashPriceTopDesc, @NonNull RelativeLayout rlRight,
            @NonNull RelativeLayout rlRoot, @NonNull CountdownView tvCountDown,
            @NonNull TuhuMediumTextView tvFlashPrice, @NonNull TextView tvFlashPriceTopDesc,
            @NonNull TextView tvLiftTime, @NonNull TuhuRegularTextView tvMarketFlashPriceSelector) {
        this.rootView = rootView;
        this.imgBlackPrice = imgBlackPrice;
        this.imgFlashPriceTopArrow = imgFlashPriceTopArrow;
        this.ivProductBg = ivProductBg;
        this.llLeftPrice = llLeftPrice;
        this.newCarDetailPrice = newCarDetailPrice;
        this.rlFlashPriceTopDesc = rlFlashPriceTopDesc;
        this.rlRight = rlRight;
        this.rlRoot = rlRoot;
        this.tvCountDown = tvCountDown;
        this.tvFlashPrice = tvFlashPrice;
        this.tvFlashPriceTopDesc = tvFlashPriceTopDesc;
        this.tvLiftTime = tvLiftTime;
        this.tvMarketFlashPriceSelector = tvMarketFlashPriceSelector;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeAutoFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached root with no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAutoFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the manual addView below decides attachment.
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.include_auto_flash_sale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeAutoFlashSaleBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.img_black_price;
            ImageView imgBlackPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBlackPrice == null) {
                break missingId;
            }

            id = R.id.img_flash_price_top_arrow;
            ImageView imgFlashPriceTopArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgFlashPriceTopArrow == null) {
                break missingId;
            }

            id = R.id.iv_product_bg;
            ImageView ivProductBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProductBg == null) {
                break missingId;
            }

            id = R.id.ll_left_price;
            LinearLayout llLeftPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLeftPrice == null) {
                break missingId;
            }

            id = R.id.new_car_detail_price;
            // This is kept as a plain View because the container of the included block is not
            // cast; only its presence is checked here.
            View newCarDetailPrice = ViewBindings.findChildViewById(rootView, id);
            if (newCarDetailPrice == null) {
                break missingId;
            }
            // The nested block is bound right after its container is found and before the
            // remaining lookups. Any exception from this call therefore surfaces before
            // rl_flash_price_top_desc is checked. This method's own check covers just the
            // container view.
            IncludeProductDetailTitlePriceBinding binding_newCarDetailPrice = IncludeProductDetailTitlePriceBinding.bind(newCarDetailPrice);

            id = R.id.rl_flash_price_top_desc;
            RelativeLayout rlFlashPriceTopDesc = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlFlashPriceTopDesc == null) {
                break missingId;
            }

            // This id comes from the cn.dortemex.kf resource class; the other ids here come from
            // cn.DorteMex.android.R.
            id = cn.dortemex.kf.R.id.rl_right;
            RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            // There is no lookup here: the root is cast directly, so a root that is not a
            // RelativeLayout fails at this line with ClassCastException before tv_count_down is
            // searched.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tv_count_down;
            CountdownView tvCountDown = (CountdownView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_flash_price;
            TuhuMediumTextView tvFlashPrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFlashPrice == null) {
                break missingId;
            }

            id = R.id.tv_flash_price_top_desc;
            TextView tvFlashPriceTopDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFlashPriceTopDesc == null) {
                break missingId;
            }

            id = R.id.tv_lift_time;
            TextView tvLiftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLiftTime == null) {
                break missingId;
            }

            id = R.id.tv_market_flash_price_selector;
            TuhuRegularTextView tvMarketFlashPriceSelector = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarketFlashPriceSelector == null) {
                break missingId;
            }

            // The root reaches the constructor in two roles, once as the binding root and once as
            // rlRoot.
            return new IncludeAutoFlashSaleBinding((RelativeLayout) rootView, imgBlackPrice,
                    imgFlashPriceTopArrow, ivProductBg, llLeftPrice,
                    binding_newCarDetailPrice, rlFlashPriceTopDesc, rlRight, rlRoot, tvCountDown,
                    tvFlashPrice, tvFlashPriceTopDesc, tvLiftTime, tvMarketFlashPriceSelector);
        }
        // id still holds the lookup that returned null. For example, if tv_lift_time is absent,
        // its name is reported, and tv_market_flash_price_selector, which comes later, is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
