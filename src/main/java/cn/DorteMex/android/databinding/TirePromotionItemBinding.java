/*
 * Holds typed references to the views of the tire_promotion_item layout, so callers need not look
 * them up again. Both inflate overloads end in bind, and bind also accepts a view inflated
 * elsewhere. bind looks up each required child in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding never holds a null view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class TirePromotionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout llGiftsItem;

    @NonNull
    public final LinearLayout llPromotionItem;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvZeng;

    private TirePromotionItemBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout llGiftsItem, @NonNull LinearLayout llPromotionItem,
            @NonNull TextView tvDesc, @NonNull TextView tvZeng) {
        this.rootView = rootView;
        this.llGiftsItem = llGiftsItem;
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
    public static TirePromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from any container until it
        // is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TirePromotionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is left to the next step; a true attachToParent needs a non-null parent there.
        View root = inflater.inflate(R.layout.tire_promotion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TirePromotionItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error code below, with id
        // still holding the id that was being checked.
        missingId: {
            id = R.id.ll_gifts_item;
            RelativeLayout llGiftsItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llGiftsItem == null) {
                break missingId;
            }

            // llPromotionItem is the root itself, cast rather than searched for, so it is the same
            // object getRoot returns.
            LinearLayout llPromotionItem = (LinearLayout) rootView;

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_zeng;
            TextView tvZeng = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvZeng == null) {
                break missingId;
            }

            return new TirePromotionItemBinding((LinearLayout) rootView, llGiftsItem,
                    llPromotionItem, tvDesc, tvZeng);
        }
        // Turns the failing id into its resource name; for example, a layout without the tv_desc
        // view yields a message ending in that view's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
