/*
 * Binds the order banner item, a RelativeLayout root holding nine required children that include
 * custom THDesignTextView and CountdownView widgets. inflate creates the view tree and passes its
 * root to bind. bind searches for each child in a fixed order and casts it to its field type. Only
 * when every lookup succeeds does it construct the binding. The first absent id ends binding with
 * a NullPointerException naming that resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemPersonalCenterOrderBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final THDesignTextView btnFunction;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final LinearLayout llTitleContainer;

    /**
     * Unlike rootView, this is a separate view found by id among the root's descendants.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final THDesignTextView tvAppointmentStatus;

    @NonNull
    public final CountdownView tvCountDown;

    @NonNull
    public final THDesignTextView tvDescription;

    @NonNull
    public final THDesignTextView tvOrderStatus;

    @NonNull
    public final THDesignTextView tvOrderTotalMoney;

    /**
     * Only bind calls this, and only after all nine children were found.
     */
    private ItemPersonalCenterOrderBannerBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull THDesignTextView btnFunction,
                                                 @NonNull ImageView imgIcon,
                                                 @NonNull LinearLayout llTitleContainer,
                                                 @NonNull RelativeLayout rlContainer,
                                                 @NonNull THDesignTextView tvAppointmentStatus,
                                                 @NonNull CountdownView tvCountDown,
                                                 @NonNull THDesignTextView tvDescription,
                                                 @NonNull THDesignTextView tvOrderStatus,
                                                 @NonNull THDesignTextView tvOrderTotalMoney) {
        this.rootView = rootView;
        this.btnFunction = btnFunction;
        this.imgIcon = imgIcon;
        this.llTitleContainer = llTitleContainer;
        this.rlContainer = rlContainer;
        this.tvAppointmentStatus = tvAppointmentStatus;
        this.tvCountDown = tvCountDown;
        this.tvDescription = tvDescription;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTotalMoney = tvOrderTotalMoney;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonalCenterOrderBannerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalCenterOrderBannerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout root, not the parent. attachToParent
        // true adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_personal_center_order_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalCenterOrderBannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        // Lookups run in the order below and stop at the first absent id. If tv_count_down and
        // tv_order_status are both absent, only tv_count_down is reported, because id still holds
        // it when the block exits.
        missingId: {
            id = R.id.btn_function;
            // findChildViewById returns null when no descendant carries the id. A found view of
            // another type fails the cast with ClassCastException instead.
            THDesignTextView btnFunction = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnFunction == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.ll_title_container;
            LinearLayout llTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitleContainer == null) {
                break missingId;
            }

            id = R.id.rl_container;
            // Searched for as a descendant; the root itself is not matched even if it carried this
            // id.
            RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_appointment_status;
            THDesignTextView tvAppointmentStatus = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppointmentStatus == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            // The view with this id must be a CountdownView, or the cast throws.
            CountdownView tvCountDown = (CountdownView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_description;
            THDesignTextView tvDescription = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            THDesignTextView tvOrderStatus = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tv_order_total_money;
            THDesignTextView tvOrderTotalMoney = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTotalMoney == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all nine lookups succeed, so a wrong
            // root type surfaces after the id checks.
            return new ItemPersonalCenterOrderBannerBinding((RelativeLayout) rootView, btnFunction,
                    imgIcon, llTitleContainer, rlContainer, tvAppointmentStatus, tvCountDown,
                    tvDescription, tvOrderStatus, tvOrderTotalMoney);
        }
        // Turns the leftover id into its package:type/name string for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
