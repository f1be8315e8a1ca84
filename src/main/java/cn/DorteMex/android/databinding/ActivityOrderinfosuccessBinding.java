/*
 * Gives typed access to the three required children of the order success layout: a RelativeLayout
 * and two FrameLayouts under a LinearLayout root. inflate builds the layout and delegates to bind,
 * which finds each child by id in a fixed order and fails on the first one that is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ActivityOrderinfosuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout head;

    @NonNull
    public final FrameLayout orderButtonReturn;

    @NonNull
    public final FrameLayout orderFrameLayout;

    private ActivityOrderinfosuccessBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = linearLayout;
        this.head = relativeLayout;
        this.orderButtonReturn = frameLayout;
        this.orderFrameLayout = frameLayout2;
    }

    @NonNull
    public static ActivityOrderinfosuccessBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the exception names the first missing child; for
        // example, if head exists but order_button_Return does not, the message names
        // order_button_Return.
        int i = R.id.head;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.head);
        if (relativeLayout != null) {
            i = R.id.order_button_Return;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.order_button_Return);
            if (frameLayout != null) {
                i = R.id.order_frameLayout;
                FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.order_frameLayout);
                if (frameLayout2 != null) {
                    // The layout's root must be a LinearLayout; otherwise this cast throws
                    // ClassCastException.
                    return new ActivityOrderinfosuccessBinding((LinearLayout) view, relativeLayout, frameLayout, frameLayout2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityOrderinfosuccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityOrderinfosuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent serves only for layout params here; attaching happens below when requested,
        // and in that case viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.activity_orderinfosuccess, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
