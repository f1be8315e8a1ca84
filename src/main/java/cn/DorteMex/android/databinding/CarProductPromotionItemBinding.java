/*
 * Inflates the car_product_promotion_item resource and binds its LinearLayout root and two text
 * views into final fields. The root doubles as llPromotionItem, so those two fields point to one
 * view. Inflation goes through bind, which succeeds only if both text views are found and
 * otherwise throws naming the missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortemex.kf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarProductPromotionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llPromotionItem;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvZeng;

    private CarProductPromotionItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llPromotionItem,
            @NonNull TextView tvDesc,
            @NonNull TextView tvZeng) {
        this.rootView = rootView;
        this.llPromotionItem = llPromotionItem;
        this.tvDesc = tvDesc;
        this.tvZeng = tvZeng;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarProductPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout root's layout_* attributes are not turned into
        // LayoutParams here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarProductPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(cn.DorteMex.android.R.layout.car_product_promotion_item, parent, false);
        // With attachToParent true the parent must be non-null, as addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarProductPromotionItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID for the error message.
        int id;
        missingId: {
            // The root is cast before the lookups, so a non-LinearLayout root fails with
            // ClassCastException even if both text views exist.
            LinearLayout llPromotionItem = (LinearLayout) rootView;

            id = R.id.tv_desc;
            // findChildViewById searches the root's descendants; if tv_desc is absent, tv_zeng is
            // never looked up and the message names tv_desc.
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_zeng;
            TextView tvZeng = ViewBindings.findChildViewById(rootView, id);
            if (tvZeng == null) {
                break missingId;
            }

            return new CarProductPromotionItemBinding((LinearLayout) rootView, llPromotionItem,
                    tvDesc, tvZeng);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
