/*
 * Inflates or wraps the layout_vehicle_certification_qa layout and exposes its LinearLayout root
 * plus one child found by id as typed fields. Callers either use inflate, which builds the view
 * tree and hands it to bind, or call bind on a view they already hold. Either way, bind is where
 * the holder is constructed.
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

public final class LayoutVehicleCertificationQaBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llQa;

    @NonNull
    public final LinearLayout llQuestion;

    private LayoutVehicleCertificationQaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llQa, @NonNull LinearLayout llQuestion) {
        this.rootView = rootView;
        this.llQa = llQa;
        this.llQuestion = llQuestion;
    }

    @NonNull
    public static LayoutVehicleCertificationQaBinding bind(@NonNull View rootView) {
        // The id is kept in a variable so that the failure path below reports the same id that was
        // searched for.
        int i = R.id.ll_qa;
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
        if (linearLayout != null) {
            // The root serves as both rootView and llQuestion, so those two fields are one object.
            // A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout linearLayout2 = (LinearLayout) rootView;
            return new LayoutVehicleCertificationQaBinding(linearLayout2, linearLayout, linearLayout2);
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutVehicleCertificationQaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVehicleCertificationQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view; attaching happens below only when asked, which then
        // needs a non-null parent.
        View viewInflate = inflater.inflate(R.layout.layout_vehicle_certification_qa, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
