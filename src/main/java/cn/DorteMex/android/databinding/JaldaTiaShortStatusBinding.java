/*
 * Binds the love_car_short_status layout, whose ConstraintLayout root holds three bold text views,
 * to final fields. inflate produces the root, and bind resolves tv_brandName, tv_carStatus and
 * tv_complete_car_info in that order before the private constructor stores them.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class JaldaTiaShortStatusBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuhuBoldTextView tvBrandName;

    @NonNull
    public final TuhuBoldTextView tvCarStatus;

    @NonNull
    public final TuhuBoldTextView tvCompleteCarInfo;

    private JaldaTiaShortStatusBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TuhuBoldTextView tuhuBoldTextView2, @NonNull TuhuBoldTextView tuhuBoldTextView3) {
        this.rootView = constraintLayout;
        this.tvBrandName = tuhuBoldTextView;
        this.tvCarStatus = tuhuBoldTextView2;
        this.tvCompleteCarInfo = tuhuBoldTextView3;
    }

    @NonNull
    public static JaldaTiaShortStatusBinding bind(@NonNull View rootView) {
        // Lookups run in order and stop at the first null. i holds the id being tried, so if
        // tv_brandName exists but tv_carStatus does not, the message names tv_carStatus.
        int i = R.id.tv_brandName;
        TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) rootView.findViewById(i);
        if (tuhuBoldTextView != null) {
            i = R.id.tv_carStatus;
            TuhuBoldTextView tuhuBoldTextView2 = (TuhuBoldTextView) rootView.findViewById(i);
            if (tuhuBoldTextView2 != null) {
                i = R.id.tv_complete_car_info;
                TuhuBoldTextView tuhuBoldTextView3 = (TuhuBoldTextView) rootView.findViewById(i);
                if (tuhuBoldTextView3 != null) {
                    // The root cast requires the bound view itself to be a ConstraintLayout; any
                    // other type throws ClassCastException here, after all three lookups have
                    // succeeded.
                    return new JaldaTiaShortStatusBinding((ConstraintLayout) rootView, tuhuBoldTextView, tuhuBoldTextView2, tuhuBoldTextView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static JaldaTiaShortStatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JaldaTiaShortStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching, if asked for, happens below so
        // that bind receives the inflated root.
        View inflate = layoutInflater.inflate(R.layout.love_car_short_status, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent with a null viewGroup throws NullPointerException here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
