/*
 * Wraps the layout_service_qr_code layout, exposing its LinearLayout root and five child views.
 * Those are two plain TextViews, an ImageView and a RelativeLayout with qr-code ids, and a
 * TuhuRegularTextView. Instances come from inflate, which builds the tree and passes it to bind,
 * or from bind called directly on an existing tree. bind resolves every child by id before it
 * calls the private constructor. A child missing from the tree stops bind with a
 * NullPointerException naming the first absent id, so a returned binding holds only non-null
 * views.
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
import cn.DorteMex.widget.TuhuRegularTextView;

public final class LayoutServiceQrCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView explainServiceCode;

    @NonNull
    public final TextView explainServiceCodeDescribe;

    @NonNull
    public final ImageView explainServiceQrCode;

    /**
     * explainServiceQrCode and this layout are each looked up from rootView. bind therefore needs
     * only both ids to be somewhere in the tree, not the image to sit inside this RelativeLayout.
     */
    @NonNull
    public final RelativeLayout explainServiceQrCodeView;

    /**
     * The view with id explain_service_time must be a TuhuRegularTextView or a subclass of it,
     * because the result of findViewById is cast to this type when bind assigns it.
     */
    @NonNull
    public final TuhuRegularTextView explainServiceTime;

    /**
     * The constructor is private and only bind calls it, after all five lookups have returned
     * non-null views.
     */
    private LayoutServiceQrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView explainServiceCode,
            @NonNull TextView explainServiceCodeDescribe, @NonNull ImageView explainServiceQrCode,
            @NonNull RelativeLayout explainServiceQrCodeView, @NonNull TuhuRegularTextView explainServiceTime) {
        this.rootView = rootView;
        this.explainServiceCode = explainServiceCode;
        this.explainServiceCodeDescribe = explainServiceCodeDescribe;
        this.explainServiceQrCode = explainServiceQrCode;
        this.explainServiceQrCodeView = explainServiceQrCodeView;
        this.explainServiceTime = explainServiceTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling inflate(inflater, null, false): the root gets no parent layout params and is
     * not attached anywhere.
     */
    @NonNull
    public static LayoutServiceQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutServiceQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind requires. If
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.layout_service_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutServiceQrCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, and the first null result breaks out with id still holding
        // that view's id. For example, with explain_service_qr_code absent, the two text lookups
        // pass and the message names explain_service_qr_code.
        missingId: {
            id = R.id.explain_service_code;
            TextView explainServiceCode = rootView.findViewById(id);
            if (explainServiceCode == null) {
                break missingId;
            }

            id = R.id.explain_service_code_describe;
            TextView explainServiceCodeDescribe = rootView.findViewById(id);
            if (explainServiceCodeDescribe == null) {
                break missingId;
            }

            id = R.id.explain_service_qr_code;
            ImageView explainServiceQrCode = rootView.findViewById(id);
            if (explainServiceQrCode == null) {
                break missingId;
            }

            id = R.id.explain_service_qr_code_view;
            RelativeLayout explainServiceQrCodeView = rootView.findViewById(id);
            if (explainServiceQrCodeView == null) {
                break missingId;
            }

            id = R.id.explain_service_time;
            TuhuRegularTextView explainServiceTime = rootView.findViewById(id);
            if (explainServiceTime == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new LayoutServiceQrCodeBinding((LinearLayout) rootView, explainServiceCode,
                    explainServiceCodeDescribe, explainServiceQrCode, explainServiceQrCodeView, explainServiceTime);
        }
        // Reached only through a break. getResourceName turns the id into its full name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
