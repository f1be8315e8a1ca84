/*
 * Binds a layout whose RelativeLayout root holds two THDesignTextView children, referenced as a
 * button and a receive hint. Inflation and binding follow the same path as in the other bindings:
 * inflate builds the layout, adds it to the parent if asked, and hands it to bind. bind then looks
 * up both children and builds the instance only when both are found.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * 下单成功 baoyang 提示
 */
public final class OrderSuccessBaoyangNewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final THDesignTextView btnBaoyangOrderReceiver;

    /**
     * Set by bind to the root itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout lytBaoyangReceiverNew;

    @NonNull
    public final THDesignTextView txtBaoyangReceiveHint;

    private OrderSuccessBaoyangNewBinding(@NonNull RelativeLayout rootView,
            @NonNull THDesignTextView btnBaoyangOrderReceiver,
            @NonNull RelativeLayout lytBaoyangReceiverNew,
            @NonNull THDesignTextView txtBaoyangReceiveHint) {
        this.rootView = rootView;
        this.btnBaoyangOrderReceiver = btnBaoyangOrderReceiver;
        this.lytBaoyangReceiverNew = lytBaoyangReceiverNew;
        this.txtBaoyangReceiveHint = txtBaoyangReceiveHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderSuccessBaoyangNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderSuccessBaoyangNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true the root is added
        // with addView afterwards, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.order_success_baoyang_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderSuccessBaoyangNewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // The button lookup comes before the root cast, so a missing button is reported as a
        // missing view even when the root is not a RelativeLayout.
        missingId: {
            id = R.id.btn_baoyang_order_receiver;
            THDesignTextView btnBaoyangOrderReceiver = rootView.findViewById(id);
            if (btnBaoyangOrderReceiver == null) {
                break missingId;
            }

            // Unchecked cast of the root; once the button lookup has succeeded, a root of another
            // type throws ClassCastException here.
            RelativeLayout lytBaoyangReceiverNew = (RelativeLayout) rootView;

            id = R.id.txt_baoyang_receive_hint;
            THDesignTextView txtBaoyangReceiveHint = rootView.findViewById(id);
            if (txtBaoyangReceiveHint == null) {
                break missingId;
            }

            return new OrderSuccessBaoyangNewBinding((RelativeLayout) rootView,
                    btnBaoyangOrderReceiver, lytBaoyangReceiverNew, txtBaoyangReceiveHint);
        }
        // getResourceName gives the package:type/entry name of the first missing id, and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
