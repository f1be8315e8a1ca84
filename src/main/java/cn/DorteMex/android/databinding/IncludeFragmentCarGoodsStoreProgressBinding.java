/*
 * Binds the include_fragment_car_goods_store_progress layout: a LinearLayout root, also exposed as
 * llStoreProgress, and its tv_product_type text view. The inflate overloads inflate unattached,
 * optionally add the view to a parent, then call bind, which throws unless tv_product_type is
 * present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentCarGoodsStoreProgressBinding implements ViewBinding {

    /**
     * Same object as rootView, since bind passes the root for both arguments.
     */
    @NonNull
    public final LinearLayout llStoreProgress;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvProductType;

    private IncludeFragmentCarGoodsStoreProgressBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.llStoreProgress = linearLayout2;
        this.tvProductType = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeFragmentCarGoodsStoreProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IncludeFragmentCarGoodsStoreProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // A true z requires a non-null viewGroup, because attaching happens through addView on it.
        View view = layoutInflater.inflate(R.layout.include_fragment_car_goods_store_progress, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IncludeFragmentCarGoodsStoreProgressBinding bind(@NonNull View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // With only one required child, the exception below always names tv_product_type; the root
        // cast above fails first if the view is not a LinearLayout.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_product_type);
        if (textView != null) {
            return new IncludeFragmentCarGoodsStoreProgressBinding(linearLayout, linearLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_product_type)));
    }
}
