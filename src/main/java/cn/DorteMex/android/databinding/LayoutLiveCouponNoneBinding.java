/*
 * Binds the layout_live_coupon_none layout, which carries five of the views that
 * LayoutLiveCouponBinding binds: close, the live_coupon container, and the live, send and time
 * text views, with no hint, title or price. The inflate overloads and bind follow the same
 * sequence as the other bindings. The layout is inflated and optionally attached, then each id is
 * resolved in order, and the views are either wrapped or an exception names the first missing one.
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

public final class LayoutLiveCouponNoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView close;

    @NonNull
    public final ConstraintLayout liveCoupon;

    @NonNull
    public final TextView txtLive;

    @NonNull
    public final TextView txtSend;

    @NonNull
    public final TextView txtTime;

    /**
     * Private, so instances only come from bind, which checks that every argument is non-null
     * before calling it.
     */
    private LayoutLiveCouponNoneBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView close, @NonNull ConstraintLayout liveCoupon,
            @NonNull TextView txtLive, @NonNull TextView txtSend, @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.close = close;
        this.liveCoupon = liveCoupon;
        this.txtLive = txtLive;
        this.txtSend = txtSend;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveCouponNoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveCouponNoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the no-coupon layout resource; bind below checks only the five ids this layout is
        // expected to carry.
        View root = inflater.inflate(R.layout.layout_live_coupon_none, parent, false);
        if (attachToParent) {
            // addView is reached only when attachToParent is true, and then parent must be
            // non-null or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveCouponNoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            IconFontTextView close = (IconFontTextView) rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.live_coupon;
            ConstraintLayout liveCoupon = (ConstraintLayout) rootView.findViewById(id);
            if (liveCoupon == null) {
                break missingId;
            }

            id = R.id.txt_live;
            TextView txtLive = (TextView) rootView.findViewById(id);
            if (txtLive == null) {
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

            // The root cast succeeds only if the inflated or passed-in root is a LinearLayout,
            // which matches the return type of getRoot.
            return new LayoutLiveCouponNoneBinding((LinearLayout) rootView, close, liveCoupon,
                    txtLive, txtSend, txtTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
