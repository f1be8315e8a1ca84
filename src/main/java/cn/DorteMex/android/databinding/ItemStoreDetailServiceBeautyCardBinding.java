/*
 * Binds the item_store_detail_service_beauty_card layout, a LinearLayout root with four children:
 * a FlowLayout, a LinearLayout, a TextView and an IconFontTextView from the cn.DorteMex.view
 * packages. The inflate overloads create the tree and pass its root to bind, which can also be
 * used on an existing tree. In both paths a binding is returned only when every child is found,
 * and the fields then keep those references for the binding's life.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemStoreDetailServiceBeautyCardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowLayout flCard;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final IconFontTextView tvMoreIcon;

    private ItemStoreDetailServiceBeautyCardBinding(@NonNull LinearLayout rootView,
            @NonNull FlowLayout flCard,
            @NonNull LinearLayout llMore,
            @NonNull TextView tvMore,
            @NonNull IconFontTextView tvMoreIcon) {
        this.rootView = rootView;
        this.flCard = flCard;
        this.llMore = llMore;
        this.tvMore = tvMore;
        this.tvMoreIcon = tvMoreIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreDetailServiceBeautyCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreDetailServiceBeautyCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns this layout's root, which bind needs. When
        // attachToParent is true the root is added to parent afterwards, so parent must not be
        // null then.
        View root = inflater.inflate(R.layout.item_store_detail_service_beauty_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreDetailServiceBeautyCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; on a miss, id holds the missing view's id.
        int id;
        missingId: {
            id = R.id.fl_card;
            // flCard is looked up first, so a missing fl_card is reported even if the other three
            // children are also absent.
            FlowLayout flCard = ViewBindings.findChildViewById(rootView, id);
            if (flCard == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_more_icon;
            IconFontTextView tvMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreIcon == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, after fl_card, ll_more, tv_more and tv_more_icon
            // were all found.
            return new ItemStoreDetailServiceBeautyCardBinding((LinearLayout) rootView, flCard,
                    llMore, tvMore, tvMoreIcon);
        }
        // For example, a tree with fl_card and ll_more but no tv_more stops at the third lookup
        // and reports tv_more, so tv_more_icon is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
