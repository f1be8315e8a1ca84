/*
 * Binds the eight children of one inflated layout with a LinearLayout root: an IconFontTextView,
 * two LinearLayouts and five TextViews. inflate builds the tree from the cn.DorteMex.android
 * layout resource, using the parent only for layout params, attaches it by hand when asked and
 * hands the root to bind. bind fills one local per view, checks each for null in turn and passes
 * the complete set to the private constructor, so every public field is non-null for the life of
 * the instance.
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

public final class LayoutOrderDetailEnsureServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnStatus;

    @NonNull
    public final IconFontTextView iconExpland;

    @NonNull
    public final LinearLayout lytTitle;

    @NonNull
    public final LinearLayout lytTurnRight;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtDestrict;

    /**
     * Resolved with an id from cn.DorteMex.android.tire.R; the other children use
     * cn.dortemex.kf.R.
     */
    @NonNull
    public final TextView txtHint;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LayoutOrderDetailEnsureServiceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnStatus, @NonNull IconFontTextView iconExpland,
            @NonNull LinearLayout lytTitle, @NonNull LinearLayout lytTurnRight,
            @NonNull TextView txtContent, @NonNull TextView txtDestrict, @NonNull TextView txtHint,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnStatus = btnStatus;
        this.iconExpland = iconExpland;
        this.lytTitle = lytTitle;
        this.lytTurnRight = lytTurnRight;
        this.txtContent = txtContent;
        this.txtDestrict = txtDestrict;
        this.txtHint = txtHint;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and false, so the result's
     * root has no parent.
     */
    @NonNull
    public static LayoutOrderDetailEnsureServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailEnsureServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_detail_ensure_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailEnsureServiceBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception below.
        int id;
        // The labelled block lets each failed lookup jump straight to the error path with break,
        // skipping the constructor call; control leaves the block without returning only through
        // such a break, because its last statement returns.
        missingId: {
            id = R.id.btn_status;
            TextView btnStatus = rootView.findViewById(R.id.btn_status);
            if (btnStatus == null) {
                break missingId;
            }

            id = R.id.icon_expland;
            IconFontTextView iconExpland = rootView.findViewById(R.id.icon_expland);
            if (iconExpland == null) {
                break missingId;
            }

            id = R.id.lyt_title;
            LinearLayout lytTitle = rootView.findViewById(R.id.lyt_title);
            if (lytTitle == null) {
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

            id = R.id.txt_destrict;
            TextView txtDestrict = rootView.findViewById(R.id.txt_destrict);
            if (txtDestrict == null) {
                break missingId;
            }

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

            // Reached only when all eight lookups succeed; rootView is cast to LinearLayout, which
            // throws ClassCastException for any other root type.
            return new LayoutOrderDetailEnsureServiceBinding((LinearLayout) rootView, btnStatus,
                    iconExpland, lytTitle, lytTurnRight, txtContent, txtDestrict, txtHint, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resolved resource name, for example one ending in id/btn_status
        // when that was the first lookup to fail.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
