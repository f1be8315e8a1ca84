/*
 * Inflates the car_product_promotion_dialog_item resource and binds its LinearLayout root and
 * three descendant views into final fields. The root serves twice, as rootView and as
 * llPromotionItem, so both fields hold the same view. Both inflate overloads end in bind, which
 * returns an instance only when every looked-up child exists and otherwise throws with the missing
 * ID's name.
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

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarProductPromotionDialogItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llPromotionItem;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final IconFontTextView tvMemberArrow;

    @NonNull
    public final TextView tvZeng;

    private CarProductPromotionDialogItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llPromotionItem,
            @NonNull TextView tvDesc,
            @NonNull IconFontTextView tvMemberArrow,
            @NonNull TextView tvZeng) {
        this.rootView = rootView;
        this.llPromotionItem = llPromotionItem;
        this.tvDesc = tvDesc;
        this.tvMemberArrow = tvMemberArrow;
        this.tvZeng = tvZeng;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarProductPromotionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout root's layout_* attributes get no LayoutParams until the
        // view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarProductPromotionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach, so bind gets the item's own root; the optional addView below
        // does the attaching.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.car_product_promotion_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarProductPromotionDialogItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID for the error message.
        int id;
        missingId: {
            // This cast precedes every lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing-view check; llPromotionItem is the root
            // itself, not a child.
            LinearLayout llPromotionItem = (LinearLayout) rootView;

            // This ID is read from the imported R class, while the layout and the other two IDs
            // use the fully qualified one.
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_member_arrow;
            IconFontTextView tvMemberArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberArrow == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_zeng;
            TextView tvZeng = ViewBindings.findChildViewById(rootView, id);
            if (tvZeng == null) {
                break missingId;
            }

            return new CarProductPromotionDialogItemBinding((LinearLayout) rootView,
                    llPromotionItem, tvDesc, tvMemberArrow, tvZeng);
        }
        // Only the first missing child is reported; if tv_desc and tv_zeng are both absent, the
        // message names tv_desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
