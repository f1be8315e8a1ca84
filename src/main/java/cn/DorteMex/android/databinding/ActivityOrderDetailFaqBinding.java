/*
 * Binds the views of the activity_order_detail_faq layout to typed fields, so callers can reach
 * them without their own lookups. inflate creates the view tree and hands its root to bind, or a
 * caller can pass a root inflated elsewhere straight to bind. bind looks up six required children
 * in a fixed order and builds the instance only when all are found; otherwise it throws, naming
 * the first missing id. The instance holds only final references and has no other state.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityOrderDetailFaqBinding implements ViewBinding {

    /**
     * getRoot returns this root; bind casts the passed view to LinearLayout to fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView explainCustomerService;

    @NonNull
    public final RelativeLayout headAuto;

    @NonNull
    public final FrameLayout orderInfoHeaderBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlytHint;

    @NonNull
    public final View vLine;

    /**
     * Private, so instances only come from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityOrderDetailFaqBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView explainCustomerService, @NonNull RelativeLayout headAuto,
            @NonNull FrameLayout orderInfoHeaderBack, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlytHint, @NonNull View vLine) {
        this.rootView = rootView;
        this.explainCustomerService = explainCustomerService;
        this.headAuto = headAuto;
        this.orderInfoHeaderBack = orderInfoHeaderBack;
        this.recyclerView = recyclerView;
        this.rlytHint = rlytHint;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new root rather than the parent;
        // the parent only supplies layout params, and attaching is done below so bind always
        // receives the root itself.
        View root = inflater.inflate(R.layout.activity_order_detail_faq, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since parent is dereferenced here
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailFaqBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Any null lookup breaks out to the throw below with id still set to the failed lookup;
        // only full success returns from inside this block.
        missingId: {
            id = R.id.explain_customer_service;
            IconFontTextView explainCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (explainCustomerService == null) {
                break missingId;
            }

            id = R.id.head_auto;
            RelativeLayout headAuto = ViewBindings.findChildViewById(rootView, id);
            if (headAuto == null) {
                break missingId;
            }

            id = R.id.order_info_header_back;
            FrameLayout orderInfoHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (orderInfoHeaderBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlyt_hint;
            RelativeLayout rlytHint = ViewBindings.findChildViewById(rootView, id);
            if (rlytHint == null) {
                break missingId;
            }

            // This id comes from the cn.dortemex.kf R class rather than the app's own, so v_line must
            // exist under that resource.
            id = cn.dortemex.kf.R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout
            // gives ClassCastException rather than the missing-view error.
            return new ActivityOrderDetailFaqBinding((LinearLayout) rootView, explainCustomerService,
                    headAuto, orderInfoHeaderBack, recyclerView, rlytHint, vLine);
        }
        // Example: if explain_customer_service is found but head_auto is not, id still holds
        // R.id.head_auto here, so the message names that resource; later views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
