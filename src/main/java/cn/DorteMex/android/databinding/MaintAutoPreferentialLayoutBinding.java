/*
 * Binds maint_auto_preferential_layout, a LinearLayout with a bold title text view, an icon-font
 * close control and a RecyclerView. inflate builds the tree and delegates to bind, which locates
 * all three children by ID. If one is absent, bind throws a NullPointerException naming the first
 * one missing. Otherwise it returns an object whose public fields give direct access to the
 * children, and getRoot returns the LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class MaintAutoPreferentialLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TuhuBoldTextView paintPriceDialogTitle;

    @NonNull
    public final IconFontTextView preferentialClose;

    @NonNull
    public final RecyclerView rvPreferential;

    private MaintAutoPreferentialLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TuhuBoldTextView paintPriceDialogTitle,
            @NonNull IconFontTextView preferentialClose, @NonNull RecyclerView rvPreferential) {
        this.rootView = rootView;
        this.paintPriceDialogTitle = paintPriceDialogTitle;
        this.preferentialClose = preferentialClose;
        this.rvPreferential = rvPreferential;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintAutoPreferentialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintAutoPreferentialLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here defers attaching: the root is created with parent's layout params but added
        // only if attachToParent is set, in which case parent must not be null.
        View root = inflater.inflate(R.layout.maint_auto_preferential_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintAutoPreferentialLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that leaving the block through break still tells
        // which view was missing.
        missingId: {
            id = R.id.paint_price_dialog_title;
            TuhuBoldTextView paintPriceDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (paintPriceDialogTitle == null) {
                break missingId;
            }

            id = R.id.preferential_close;
            IconFontTextView preferentialClose = ViewBindings.findChildViewById(rootView, id);
            if (preferentialClose == null) {
                break missingId;
            }

            // rv_preferential is checked last; if only it is absent, the message ends with
            // ':id/rv_preferential'.
            id = R.id.rv_preferential;
            RecyclerView rvPreferential = ViewBindings.findChildViewById(rootView, id);
            if (rvPreferential == null) {
                break missingId;
            }

            // Reached only when all three children exist; the cast throws ClassCastException if
            // the layout's top view is not a LinearLayout.
            return new MaintAutoPreferentialLayoutBinding((LinearLayout) rootView,
                    paintPriceDialogTitle, preferentialClose, rvPreferential);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
