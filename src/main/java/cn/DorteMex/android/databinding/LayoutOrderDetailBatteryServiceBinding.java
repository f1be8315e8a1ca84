/*
 * Binds the children of one inflated layout with a LinearLayout root: an IconFontTextView, a
 * LinearLayout and three TextViews. inflate builds the tree from the layout resource and passes it
 * to bind, which resolves each child by id and stops at the first one it cannot find, so only a
 * complete set of views produces an instance. Ids are read from two R classes, cn.dortemex.kf.R
 * and cn.DorteMex.android.tire.R, and all of them must resolve in the inflated tree.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutOrderDetailBatteryServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView iconExpland;

    @NonNull
    public final LinearLayout lytTurnRight;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtHint;

    @NonNull
    public final TextView txtTitle;

    private LayoutOrderDetailBatteryServiceBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView iconExpland, @NonNull LinearLayout lytTurnRight,
            @NonNull TextView txtContent, @NonNull TextView txtHint, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.iconExpland = iconExpland;
        this.lytTurnRight = lytTurnRight;
        this.txtContent = txtContent;
        this.txtHint = txtHint;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false for attaching, so the returned root is left detached.
     */
    @NonNull
    public static LayoutOrderDetailBatteryServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailBatteryServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_detail_battery_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailBatteryServiceBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception below.
        int id;
        // Lookups run in field order, so if several views are missing the exception names only the
        // first of them, for example icon_expland rather than txt_title.
        missingId: {
            id = R.id.icon_expland;
            IconFontTextView iconExpland = rootView.findViewById(R.id.icon_expland);
            if (iconExpland == null) {
                break missingId;
            }

            id = R.id.lyt_turn_right;
            LinearLayout lytTurnRight = rootView.findViewById(R.id.lyt_turn_right);
            if (lytTurnRight == null) {
                break missingId;
            }

            id = R.id.txt_content;
            TextView txtContent = rootView.findViewById(R.id.txt_content);
            if (txtContent == null) {
                break missingId;
            }

            // This id comes from cn.DorteMex.android.tire.R rather than the imported R class;
            // findViewById matches only on the integer value.
            id = cn.DorteMex.android.tire.R.id.txt_hint;
            TextView txtHint = rootView.findViewById(cn.DorteMex.android.tire.R.id.txt_hint);
            if (txtHint == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = rootView.findViewById(R.id.txt_title);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, even
            // when all five children were found.
            return new LayoutOrderDetailBatteryServiceBinding((LinearLayout) rootView, iconExpland,
                    lytTurnRight, txtContent, txtHint, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
