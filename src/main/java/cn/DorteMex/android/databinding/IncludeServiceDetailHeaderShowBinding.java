/*
 * Binds the include_service_detail_header_show layout, a RelativeLayout header, to typed non-null
 * fields through an inflate-then-bind path. inflate builds the tree and may add it to a parent.
 * bind looks up the eight required children in a fixed order and throws on the first one missing;
 * only after all are found does the private constructor store them. The root is both the private
 * value returned by getRoot and the public headerContainerShowing field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * <code>include_service_detail_header_show.xml</code>
 */
public final class IncludeServiceDetailHeaderShowBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as the root; bind takes it by casting rather than by a child lookup.
     */
    @NonNull
    public final RelativeLayout headerContainerShowing;

    @NonNull
    public final IconFontTextView ivActivityStoreProductDetailBack;

    @NonNull
    public final IconFontTextView ivActivityStoreProductDetailShare;

    @NonNull
    public final FrameLayout serviceDetailHeaderBack;

    @NonNull
    public final FrameLayout serviceDetailHeaderShare;

    @NonNull
    public final LinearLayout serviceDetailTab;

    @NonNull
    public final TextView tvServiceComments;

    @NonNull
    public final TextView tvServiceDetail;

    @NonNull
    public final TextView tvServiceInfo;

    /**
     * Called only from bind, after every lookup has returned a non-null view.
     */
    private IncludeServiceDetailHeaderShowBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RelativeLayout headerContainerShowing,
        @NonNull IconFontTextView ivActivityStoreProductDetailBack,
        @NonNull IconFontTextView ivActivityStoreProductDetailShare,
        @NonNull FrameLayout serviceDetailHeaderBack,
        @NonNull FrameLayout serviceDetailHeaderShare,
        @NonNull LinearLayout serviceDetailTab,
        @NonNull TextView tvServiceComments,
        @NonNull TextView tvServiceDetail,
        @NonNull TextView tvServiceInfo
    ) {
        this.rootView = rootView;
        this.headerContainerShowing = headerContainerShowing;
        this.ivActivityStoreProductDetailBack = ivActivityStoreProductDetailBack;
        this.ivActivityStoreProductDetailShare = ivActivityStoreProductDetailShare;
        this.serviceDetailHeaderBack = serviceDetailHeaderBack;
        this.serviceDetailHeaderShare = serviceDetailHeaderShare;
        this.serviceDetailTab = serviceDetailTab;
        this.tvServiceComments = tvServiceComments;
        this.tvServiceDetail = tvServiceDetail;
        this.tvServiceInfo = tvServiceInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeServiceDetailHeaderShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params; the caller adds getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeServiceDetailHeaderShowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // for that parent. The actual add is left to the check below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_service_detail_header_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeServiceDetailHeaderShowBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the error path can name whichever view was missing.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a RelativeLayout fails at
            // once with ClassCastException rather than with a missing-id error. The child search
            // below never examines the root itself, which is why this id is not looked up.
            RelativeLayout headerContainerShowing = (RelativeLayout) rootView;

            id = R.id.iv_activity_store_product_detail_back;
            // A view with this id that is not an IconFontTextView fails the cast implied by the
            // typed local, not the null check.
            IconFontTextView ivActivityStoreProductDetailBack = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityStoreProductDetailBack == null) {
                break missingId;
            }

            id = R.id.iv_activity_store_product_detail_share;
            IconFontTextView ivActivityStoreProductDetailShare = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityStoreProductDetailShare == null) {
                break missingId;
            }

            id = R.id.service_detail_header_back;
            FrameLayout serviceDetailHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (serviceDetailHeaderBack == null) {
                break missingId;
            }

            id = R.id.service_detail_header_share;
            FrameLayout serviceDetailHeaderShare = ViewBindings.findChildViewById(rootView, id);
            if (serviceDetailHeaderShare == null) {
                break missingId;
            }

            id = R.id.service_detail_tab;
            LinearLayout serviceDetailTab = ViewBindings.findChildViewById(rootView, id);
            if (serviceDetailTab == null) {
                break missingId;
            }

            id = R.id.tv_service_comments;
            TextView tvServiceComments = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceComments == null) {
                break missingId;
            }

            id = R.id.tv_service_detail;
            TextView tvServiceDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceDetail == null) {
                break missingId;
            }

            id = R.id.tv_service_info;
            TextView tvServiceInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceInfo == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views; the root appears twice, as the
            // root and as headerContainerShowing.
            return new IncludeServiceDetailHeaderShowBinding((RelativeLayout) rootView, headerContainerShowing, ivActivityStoreProductDetailBack, ivActivityStoreProductDetailShare, serviceDetailHeaderBack, serviceDetailHeaderShare, serviceDetailTab, tvServiceComments, tvServiceDetail, tvServiceInfo);
        }
        // Example: with tv_service_comments absent, the block breaks with id set to
        // R.id.tv_service_comments, and the message ends with that entry's full resource name;
        // tv_service_detail and tv_service_info are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
