/*
 * Holds typed references to the views of the activity_evaluate_list layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass it to bind. bind finds five
 * children by id in a fixed order and throws on the first one missing. Otherwise it builds the
 * instance through the private constructor, so every public field is non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.OrderInfoCore.View.ShopLPager;
import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.view.textview.IconFontTextView;

import pageindicator.indicator.RoundCornerIndicaor;

public final class ActivityEvaluateListBinding implements ViewBinding {

    @NonNull
    public final ShopLPager autoPagerActivityEvaluateList;

    @NonNull
    public final RoundCornerIndicaor autoPagerIndicatorActivityEvaluateList;

    @NonNull
    public final IconFontTextView ivActivityEvaluateListBack;

    /**
     * A separate LinearLayout found by id below the root; it is distinct from rootView even though
     * both have the same type.
     */
    @NonNull
    public final LinearLayout llActivityEvaluateListEmpty;

    @NonNull
    public final XGGListView lvActivityEvaluateList;

    @NonNull
    private final LinearLayout rootView;

    private ActivityEvaluateListBinding(@NonNull LinearLayout linearLayout, @NonNull ShopLPager shopLPager, @NonNull RoundCornerIndicaor roundCornerIndicaor, @NonNull IconFontTextView iconFontTextView, @NonNull LinearLayout linearLayout2, @NonNull XGGListView xGGListView) {
        this.rootView = linearLayout;
        this.autoPagerActivityEvaluateList = shopLPager;
        this.autoPagerIndicatorActivityEvaluateList = roundCornerIndicaor;
        this.ivActivityEvaluateListBack = iconFontTextView;
        this.llActivityEvaluateListEmpty = linearLayout2;
        this.lvActivityEvaluateList = xGGListView;
    }

    @NonNull
    public static ActivityEvaluateListBinding bind(@NonNull View view) {
        // Lookups run in a nested chain, and i is reassigned before each one. If a lookup returns
        // null, the exception below reports the id that failed.
        int i = R.id.auto_pager_activity_evaluate_list;
        ShopLPager shopLPager = (ShopLPager) ViewBindings.findChildViewById(view, i);
        if (shopLPager != null) {
            i = R.id.auto_pager_indicator_activity_evaluate_list;
            RoundCornerIndicaor roundCornerIndicaor = (RoundCornerIndicaor) ViewBindings.findChildViewById(view, i);
            if (roundCornerIndicaor != null) {
                i = R.id.iv_activity_evaluate_list_back;
                IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, i);
                if (iconFontTextView != null) {
                    i = R.id.ll_activity_evaluate_list_empty;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.lv_activity_evaluate_list;
                        XGGListView xGGListView = (XGGListView) ViewBindings.findChildViewById(view, i);
                        if (xGGListView != null) {
                            // Casting view to LinearLayout happens only after all five children
                            // exist. A root of another type throws ClassCastException rather than
                            // the NullPointerException below.
                            return new ActivityEvaluateListBinding((LinearLayout) view, shopLPager, roundCornerIndicaor, iconFontTextView, linearLayout, xGGListView);
                        }
                    }
                }
            }
        }
        // For example, if the pager and indicator are found but iv_activity_evaluate_list_back is
        // not, i equals R.id.iv_activity_evaluate_list_back and its resource name is appended to
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates against the parent without attaching, so LayoutParams come from viewGroup. When
        // z is true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.activity_evaluate_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
