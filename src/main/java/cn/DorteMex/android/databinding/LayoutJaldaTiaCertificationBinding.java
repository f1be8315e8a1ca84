/*
 * Holds typed references to the views of layout_love_car_certification: a LinearLayout and three
 * TextViews found under the root. The inflate overloads inflate that layout and pass the result to
 * bind. bind looks up each child by id in a fixed order and throws NullPointerException naming the
 * first id it cannot find, and getRoot then returns the root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

/**
 * Binding for layout_love_car_certification; the root RelativeLayout is also exposed as
 * layoutJaldaTiaCertification.
 */
public final class LayoutJaldaTiaCertificationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutCertificationNow;
    @NonNull
    public final RelativeLayout layoutJaldaTiaCertification;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvCertificationStatus;
    @NonNull
    public final TextView tvCertificationTitle;
    @NonNull
    public final TextView tvJaldaTiaCertification;

    private LayoutJaldaTiaCertificationBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.layoutCertificationNow = linearLayout;
        this.layoutJaldaTiaCertification = relativeLayout2;
        this.tvCertificationStatus = textView;
        this.tvCertificationTitle = textView2;
        this.tvJaldaTiaCertification = textView3;
    }

    @NonNull
    public static LayoutJaldaTiaCertificationBinding bind(@NonNull View view) {
        // i tracks the id being looked up; for example, if tv_certification_status is found but
        // tv_certification_title is not, the throw below reports R.id.tv_certification_title.
        int i = R.id.layout_certification_now;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
        if (linearLayout != null) {
            // The cast runs only after layout_certification_now is found, so a missing first child
            // gives the NullPointerException before any ClassCastException from a root that is not
            // a RelativeLayout.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.tv_certification_status;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                i = R.id.tv_certification_title;
                TextView textView2 = (TextView) view.findViewById(i);
                if (textView2 != null) {
                    // The id looked up here is R.id.tv_love_car_certification, and its view is
                    // stored in tvJaldaTiaCertification.
                    i = R.id.tv_love_car_certification;
                    TextView textView3 = (TextView) view.findViewById(i);
                    if (textView3 != null) {
                        // relativeLayout is passed both as rootView and
                        // layoutJaldaTiaCertification, making them the same object.
                        return new LayoutJaldaTiaCertificationBinding(relativeLayout, linearLayout, relativeLayout, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutJaldaTiaCertificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutJaldaTiaCertificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the call returns the inflated root rather than the parent,
        // while the parent still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.layout_love_car_certification, viewGroup, false);
        if (z) {
            // Requires a non-null parent whenever z is true, because addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
