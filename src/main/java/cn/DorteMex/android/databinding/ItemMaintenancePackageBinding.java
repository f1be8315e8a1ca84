/*
 * Lets callers reach the nine child views of the item_maintenance_package layout through typed
 * fields instead of repeated lookups. inflate builds the view tree and passes its root to bind.
 * bind resolves each child by ID, then either returns a populated instance or throws, naming the
 * first view it could not find. The field references never change after construction; they point
 * into the inflated hierarchy and hold no state of their own.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMaintenancePackageBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llPackageMore;

    @NonNull
    public final LinearLayout llPackageService;

    @NonNull
    public final RecyclerView rvPackageProduct;

    @NonNull
    public final RecyclerView rvPackageService;

    @NonNull
    public final TextView textView43;

    @NonNull
    public final IconFontTextView tvExpandArrow;

    @NonNull
    public final TextView tvExpandHint;

    @NonNull
    public final TextView tvPackageMore;

    @NonNull
    public final TuhuBoldTextView tvPackageName;

    /**
     * Private, so instances come only from bind, which calls this after every lookup has
     * succeeded; no argument here is ever null.
     */
    private ItemMaintenancePackageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llPackageMore, @NonNull LinearLayout llPackageService,
            @NonNull RecyclerView rvPackageProduct, @NonNull RecyclerView rvPackageService,
            @NonNull TextView textView43, @NonNull IconFontTextView tvExpandArrow,
            @NonNull TextView tvExpandHint, @NonNull TextView tvPackageMore,
            @NonNull TuhuBoldTextView tvPackageName) {
        this.rootView = rootView;
        this.llPackageMore = llPackageMore;
        this.llPackageService = llPackageService;
        this.rvPackageProduct = rvPackageProduct;
        this.rvPackageService = rvPackageService;
        this.textView43 = textView43;
        this.tvExpandArrow = tvExpandArrow;
        this.tvExpandHint = tvExpandHint;
        this.tvPackageMore = tvPackageMore;
        this.tvPackageName = tvPackageName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMaintenancePackageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gets no parent from which to build layout params, and the
        // root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaintenancePackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params match it, but attachToRoot is false, so
        // inflate returns the new root rather than the parent; the root is then attached
        // explicitly below if requested.
        View root = inflater.inflate(R.layout.item_maintenance_package, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMaintenancePackageBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before its lookup, so a break leaves id holding the ID of the
        // absent view. The lookups run in this fixed order, and only the first missing view is
        // reported.
        missingId: {
            id = R.id.ll_package_more;
            LinearLayout llPackageMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPackageMore == null) {
                break missingId;
            }

            id = R.id.ll_package_service;
            LinearLayout llPackageService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPackageService == null) {
                break missingId;
            }

            id = R.id.rv_package_product;
            RecyclerView rvPackageProduct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPackageProduct == null) {
                break missingId;
            }

            id = R.id.rv_package_service;
            RecyclerView rvPackageService = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPackageService == null) {
                break missingId;
            }

            id = R.id.textView43;
            TextView textView43 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView43 == null) {
                break missingId;
            }

            id = R.id.tv_expand_arrow;
            IconFontTextView tvExpandArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpandArrow == null) {
                break missingId;
            }

            id = R.id.tv_expand_hint;
            TextView tvExpandHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpandHint == null) {
                break missingId;
            }

            id = R.id.tv_package_more;
            TextView tvPackageMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPackageMore == null) {
                break missingId;
            }

            id = R.id.tv_package_name;
            TuhuBoldTextView tvPackageName = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPackageName == null) {
                break missingId;
            }

            // The root must really be a LinearLayout; any other type fails here with a
            // ClassCastException, even though every child was found.
            return new ItemMaintenancePackageBinding((LinearLayout) rootView, llPackageMore,
                    llPackageService, rvPackageProduct, rvPackageService, textView43,
                    tvExpandArrow, tvExpandHint, tvPackageMore, tvPackageName);
        }
        // For example, if only tv_expand_hint is absent, the six lookups before it succeed, the
        // break leaves id equal to R.id.tv_expand_hint, and the message ends with that ID's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
