/*
 * Binds the layout_live_coupon layout: a LinearLayout root holding a close icon, a
 * ConstraintLayout container and six text views for the hint, title, live label, price, send and
 * time. Inflation goes through either inflate overload into bind. bind searches the tree for each
 * of the eight ids in turn, casts each result to its declared type, and builds the binding only if
 * every view is present. The price view is the one lookup keyed by an id from a different R class.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutLiveCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView close;

    @NonNull
    public final ConstraintLayout liveCoupon;

    @NonNull
    public final TextView txtCouponHint;

    @NonNull
    public final TextView txtCouponTitle;

    @NonNull
    public final TextView txtLive;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtSend;

    @NonNull
    public final TextView txtTime;

    private LayoutLiveCouponBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView close, @NonNull ConstraintLayout liveCoupon,
            @NonNull TextView txtCouponHint, @NonNull TextView txtCouponTitle,
            @NonNull TextView txtLive, @NonNull TextView txtPrice, @NonNull TextView txtSend,
            @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.close = close;
        this.liveCoupon = liveCoupon;
        this.txtCouponHint = txtCouponHint;
        this.txtCouponTitle = txtCouponTitle;
        this.txtLive = txtLive;
        this.txtPrice = txtPrice;
        this.txtSend = txtSend;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root comes back detached and without
        // layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here lets the inflater build layout params for the root from the parent's
        // type, while false leaves attaching under the explicit control of attachToParent.
        View root = inflater.inflate(R.layout.layout_live_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveCouponBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives a single exit for all eight failures: each null check breaks
        // out with id still holding the id just searched, and only the fall-through path returns.
        missingId: {
            id = R.id.close;
            // findViewById searches rootView and its descendants; a view that has the right id but
            // a different class fails this cast with ClassCastException, not with the missing-view
            // exception.
            IconFontTextView close = (IconFontTextView) rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.live_coupon;
            ConstraintLayout liveCoupon = (ConstraintLayout) rootView.findViewById(id);
            if (liveCoupon == null) {
                break missingId;
            }

            id = R.id.txt_coupon_hint;
            TextView txtCouponHint = (TextView) rootView.findViewById(id);
            if (txtCouponHint == null) {
                break missingId;
            }

            id = R.id.txt_coupon_title;
            TextView txtCouponTitle = (TextView) rootView.findViewById(id);
            if (txtCouponTitle == null) {
                break missingId;
            }

            id = R.id.txt_live;
            TextView txtLive = (TextView) rootView.findViewById(id);
            if (txtLive == null) {
                break missingId;
            }

            // This ID comes from the com.dortemex.android.bbs R class, not the app's own, so the
            // layout must use that same resource ID for the price view to be found.
            id = com.dortemex.android.bbs.R.id.txt_price;
            TextView txtPrice = (TextView) rootView.findViewById(id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txt_send;
            TextView txtSend = (TextView) rootView.findViewById(id);
            if (txtSend == null) {
                break missingId;
            }

            id = R.id.txt_time;
            TextView txtTime = (TextView) rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }

            return new LayoutLiveCouponBinding((LinearLayout) rootView, close, liveCoupon,
                    txtCouponHint, txtCouponTitle, txtLive, txtPrice, txtSend, txtTime);
        }
        // Reached only through a break, so id is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
