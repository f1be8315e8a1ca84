/*
 * Wraps the popup layout for the order detail's "more" action, whose root LinearLayout is the only
 * view it exposes. bind does no ID lookups. It casts the root and stores it twice, so getRoot and
 * llMorePop return the same object.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

/**
 * 订单详情点击更多View
 */
public final class LayoutOrderDetailMorePopBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llMorePop;

    private LayoutOrderDetailMorePopBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout llMorePop) {
        this.rootView = rootView;
        this.llMorePop = llMorePop;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailMorePopBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root has no container layout params until it is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailMorePopBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_order_detail_more_pop, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailMorePopBinding bind(@NonNull View rootView) {
        // With no child IDs to resolve, an explicit null check stands in for the missing-ID error
        // path; the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        LinearLayout llMorePop = (LinearLayout) rootView;

        return new LayoutOrderDetailMorePopBinding((LinearLayout) rootView, llMorePop);
    }
}
