/*
 * Binds a layout with a LinearLayout root, exposing a RelativeLayout, a TextView and an
 * IconFontTextView as typed fields. Both inflate overloads funnel into bind, which checks each
 * required child in turn and fails with the resource name of the first one missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutHubFavorableHolderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlPromotion;

    @NonNull
    public final LinearLayout rootFavorable;

    @NonNull
    public final TextView tvCuHint;

    @NonNull
    public final IconFontTextView tvPromotionRootRight;

    private LayoutHubFavorableHolderBinding(@NonNull LinearLayout rootView,
        @NonNull RelativeLayout rlPromotion, @NonNull LinearLayout rootFavorable,
        @NonNull TextView tvCuHint, @NonNull IconFontTextView tvPromotionRootRight) {
        this.rootView = rootView;
        this.rlPromotion = rlPromotion;
        this.rootFavorable = rootFavorable;
        this.tvCuHint = tvCuHint;
        this.tvPromotionRootRight = tvPromotionRootRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHubFavorableHolderBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the child that was not
        // found.
        int id;
        missingId: {
            id = R.id.rl_promotion;
            RelativeLayout rlPromotion = rootView.findViewById(R.id.rl_promotion);
            if (rlPromotion == null) {
                break missingId;
            }

            // rootFavorable is the root view itself, not a child, so it needs no lookup or null
            // check and is the same object getRoot returns.
            LinearLayout rootFavorable = (LinearLayout) rootView;

            id = R.id.tv_cu_hint;
            TextView tvCuHint = rootView.findViewById(R.id.tv_cu_hint);
            if (tvCuHint == null) {
                break missingId;
            }

            id = R.id.tv_promotion_root_right;
            IconFontTextView tvPromotionRootRight = rootView.findViewById(R.id.tv_promotion_root_right);
            if (tvPromotionRootRight == null) {
                break missingId;
            }

            return new LayoutHubFavorableHolderBinding((LinearLayout) rootView, rlPromotion,
                rootFavorable, tvCuHint, tvPromotionRootRight);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutHubFavorableHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHubFavorableHolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_hub_favorable_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
