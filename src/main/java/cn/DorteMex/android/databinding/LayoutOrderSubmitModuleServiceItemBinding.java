/*
 * Gives typed access to one service-item row: inflate builds the view tree from its layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up five
 * required children, adds the root itself, and wraps all of them in an immutable holder. Callers
 * fill the row through the public final fields and place it on screen with getRoot. The
 * constructor is private and bind throws on the first missing view, so every instance holds
 * non-null references.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * 提交订单服务项
 */
public final class LayoutOrderSubmitModuleServiceItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView iconLogo;
    @NonNull
    public final IconFontTextView iconRight;
    @NonNull
    public final LinearLayout lytContent;
    /**
     * This is not a child lookup: bind fills it with the root cast to RelativeLayout, so it is the
     * same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout parent;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtTitle;

    private LayoutOrderSubmitModuleServiceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconLogo,
                                                      @NonNull IconFontTextView iconRight, @NonNull LinearLayout lytContent, @NonNull RelativeLayout parent,
                                                      @NonNull TextView txtContent, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.iconLogo = iconLogo;
        this.iconRight = iconRight;
        this.lytContent = lytContent;
        this.parent = parent;
        this.txtContent = txtContent;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderSubmitModuleServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderSubmitModuleServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root instead of
        // parent, which is what bind needs; parent still supplies layout params, and the attach is
        // done by hand below.
        View root = inflater.inflate(R.layout.layout_order_submit_module_service_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderSubmitModuleServiceItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id holding the first missing
        // view's id and skips all later lookups.
        missingId:
        {
            id = R.id.icon_logo;
            ImageView iconLogo = ViewBindings.findChildViewById(rootView, id);
            if (iconLogo == null) {
                break missingId;
            }

            id = R.id.icon_right;
            IconFontTextView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.lyt_content;
            LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
            if (lytContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout,
            // before txt_content and txt_title are checked.
            RelativeLayout parent = (RelativeLayout) rootView;

            // This id and txt_title come from a different R class than the imported one used for
            // the ids above.
            id = cn.dortemex.kf.R.id.txt_content;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new LayoutOrderSubmitModuleServiceItemBinding((RelativeLayout) rootView, iconLogo, iconRight,
                    lytContent, parent, txtContent, txtTitle);
        }
        // Turns the id into a name of the form <package>:id/txt_title, so a layout that lacks a
        // view fails with a readable NullPointerException instead of a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
