/*
 * Binds the item_store_detail_capsule_tab_v1 layout, rooted at a RelativeLayout, to three typed
 * child references: two text views and a plain view. inflate creates the tree and hands its root
 * to bind. bind can also be called directly on a tree inflated elsewhere, and either way the
 * binding exists only if every child is found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemStoreDetailCapsuleTabV1Binding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCapsule;

    @NonNull
    public final TextView tvCertification;

    @NonNull
    public final View viewTabIndicator;

    private ItemStoreDetailCapsuleTabV1Binding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvCapsule,
            @NonNull TextView tvCertification,
            @NonNull View viewTabIndicator) {
        this.rootView = rootView;
        this.tvCapsule = tvCapsule;
        this.tvCertification = tvCertification;
        this.viewTabIndicator = viewTabIndicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreDetailCapsuleTabV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreDetailCapsuleTabV1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned view the layout's root, which bind needs.
        // Attaching is done separately below, and a true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.item_store_detail_capsule_tab_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreDetailCapsuleTabV1Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; on a miss, id holds the missing view's id.
        int id;
        missingId: {
            id = R.id.tv_capsule;
            TextView tvCapsule = ViewBindings.findChildViewById(rootView, id);
            if (tvCapsule == null) {
                break missingId;
            }

            id = R.id.tv_certification;
            TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
            if (tvCertification == null) {
                break missingId;
            }

            // viewTabIndicator is typed as View, so any view class with this id is accepted, while
            // the TextView lookups above throw ClassCastException on assignment if the found view
            // is not a TextView.
            id = R.id.view_tab_indicator;
            View viewTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewTabIndicator == null) {
                break missingId;
            }

            return new ItemStoreDetailCapsuleTabV1Binding((RelativeLayout) rootView, tvCapsule,
                    tvCertification, viewTabIndicator);
        }
        // With tv_capsule present but tv_certification absent, the lookups stop there and the
        // exception names tv_certification, so view_tab_indicator is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
