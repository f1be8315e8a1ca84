/*
 * Gives typed access to the views of the layout_xucun_order layout: a RelativeLayout root, a
 * nested RelativeLayout, a LinearLayout, one ImageView and four TextViews. inflate builds the tree
 * and passes it to bind, or bind can take a tree built elsewhere. bind finds each child by id in
 * field order and builds the binding only when all seven are present. Otherwise it throws a
 * NullPointerException naming the first missing id. Every public field is final and non-null once
 * a binding exists.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutXucunOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Held as a TextView, so the view bearing icon_status must be a TextView or a subclass of it,
     * or bind throws ClassCastException on assignment.
     */
    @NonNull
    public final TextView iconStatus;

    @NonNull
    public final LinearLayout lytTurnDetail;

    @NonNull
    public final RelativeLayout rlOrderAfterSaleItem;

    /**
     * The field's type, ImageView, fixes what the view with id tv_after_sale_img must be, whatever
     * its prefix suggests.
     */
    @NonNull
    public final ImageView tvAfterSaleImg;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTextState;

    /**
     * txtTitle and tvText take their ids from the cn.dortemex.kf package rather than the imported
     * one. The layout's views must use those same ids.
     */
    @NonNull
    public final TextView txtTitle;

    /**
     * The constructor is private, so every instance passes through bind's null checks first.
     */
    private LayoutXucunOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView iconStatus,
            @NonNull LinearLayout lytTurnDetail, @NonNull RelativeLayout rlOrderAfterSaleItem,
            @NonNull ImageView tvAfterSaleImg, @NonNull TextView tvText, @NonNull TextView tvTextState,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.iconStatus = iconStatus;
        this.lytTurnDetail = lytTurnDetail;
        this.rlOrderAfterSaleItem = rlOrderAfterSaleItem;
        this.tvAfterSaleImg = tvAfterSaleImg;
        this.tvText = tvText;
        this.tvTextState = tvTextState;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, leaving the root unattached and without parent
     * layout params.
     */
    @NonNull
    public static LayoutXucunOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutXucunOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind casts to
        // RelativeLayout. Attaching through inflate would return the parent instead.
        View root = inflater.inflate(R.layout.layout_xucun_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutXucunOrderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Seven lookups run in field order, and a break leaves id at the failing one. For example,
        // with tv_text absent, the first four pass, id holds tv_text at the break, and
        // tv_text_state and txt_title are never checked.
        missingId: {
            id = R.id.icon_status;
            TextView iconStatus = rootView.findViewById(id);
            if (iconStatus == null) {
                break missingId;
            }

            id = R.id.lyt_turnDetail;
            LinearLayout lytTurnDetail = rootView.findViewById(id);
            if (lytTurnDetail == null) {
                break missingId;
            }

            id = R.id.rl_order_after_sale_item;
            RelativeLayout rlOrderAfterSaleItem = rootView.findViewById(id);
            if (rlOrderAfterSaleItem == null) {
                break missingId;
            }

            id = R.id.tv_after_sale_img;
            ImageView tvAfterSaleImg = rootView.findViewById(id);
            if (tvAfterSaleImg == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_text_state;
            TextView tvTextState = rootView.findViewById(id);
            if (tvTextState == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.txt_title;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a RelativeLayout.
            return new LayoutXucunOrderBinding((RelativeLayout) rootView, iconStatus, lytTurnDetail,
                    rlOrderAfterSaleItem, tvAfterSaleImg, tvText, tvTextState, txtTitle);
        }
        // Reached only via a break. getResourceName expands the id into its full name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
