/*
 * Binds the layout_order_detail_address layout, which has eight child views: an address image,
 * describe, phone and username text views, a RelativeLayout address view, a notice message, and
 * the lyt_parent_address and lyt_parent_uesrMessage containers. Callers reach bind either through
 * the inflate overloads or directly with an existing root. bind checks all eight ids in sequence
 * before building the binding. The constructor is private, so every instance has passed those
 * checks and holds only non-null views.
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

public final class LayoutOrderDetailAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView logisticsAddress;

    @NonNull
    public final TextView logisticsAddressDescribe;

    @NonNull
    public final TextView logisticsAddressIphone;

    @NonNull
    public final TextView logisticsAddressUsername;

    @NonNull
    public final RelativeLayout logisticsAddressView;

    @NonNull
    public final TextView logisticsNoticeAddressMessage;

    /**
     * lytParentAddress is a LinearLayout child of the root, not the root itself, even though both
     * have that type.
     */
    @NonNull
    public final LinearLayout lytParentAddress;

    @NonNull
    public final RelativeLayout lytParentUesrMessage;

    private LayoutOrderDetailAddressBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView logisticsAddress, @NonNull TextView logisticsAddressDescribe,
            @NonNull TextView logisticsAddressIphone, @NonNull TextView logisticsAddressUsername,
            @NonNull RelativeLayout logisticsAddressView,
            @NonNull TextView logisticsNoticeAddressMessage, @NonNull LinearLayout lytParentAddress,
            @NonNull RelativeLayout lytParentUesrMessage) {
        this.rootView = rootView;
        this.logisticsAddress = logisticsAddress;
        this.logisticsAddressDescribe = logisticsAddressDescribe;
        this.logisticsAddressIphone = logisticsAddressIphone;
        this.logisticsAddressUsername = logisticsAddressUsername;
        this.logisticsAddressView = logisticsAddressView;
        this.logisticsNoticeAddressMessage = logisticsNoticeAddressMessage;
        this.lytParentAddress = lytParentAddress;
        this.lytParentUesrMessage = lytParentUesrMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated from this layout, with parent used only for layout params; the next
        // line decides, through attachToParent, whether it joins parent.
        View root = inflater.inflate(R.layout.layout_order_detail_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailAddressBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups run in field order and the first null ends the block; for example, if
        // logistics_address_iphone and lyt_parent_address are both absent, the exception names
        // only logistics_address_iphone, because id was last set to it.
        missingId: {
            id = R.id.logistics_address;
            ImageView logisticsAddress = (ImageView) rootView.findViewById(id);
            if (logisticsAddress == null) {
                break missingId;
            }

            id = R.id.logistics_address_describe;
            TextView logisticsAddressDescribe = (TextView) rootView.findViewById(id);
            if (logisticsAddressDescribe == null) {
                break missingId;
            }

            id = R.id.logistics_address_iphone;
            TextView logisticsAddressIphone = (TextView) rootView.findViewById(id);
            if (logisticsAddressIphone == null) {
                break missingId;
            }

            id = R.id.logistics_address_username;
            TextView logisticsAddressUsername = (TextView) rootView.findViewById(id);
            if (logisticsAddressUsername == null) {
                break missingId;
            }

            id = R.id.logistics_address_view;
            RelativeLayout logisticsAddressView = (RelativeLayout) rootView.findViewById(id);
            if (logisticsAddressView == null) {
                break missingId;
            }

            id = R.id.logistics_notice_address_message;
            TextView logisticsNoticeAddressMessage = (TextView) rootView.findViewById(id);
            if (logisticsNoticeAddressMessage == null) {
                break missingId;
            }

            id = R.id.lyt_parent_address;
            LinearLayout lytParentAddress = (LinearLayout) rootView.findViewById(id);
            if (lytParentAddress == null) {
                break missingId;
            }

            // This id keeps its mixed-case spelling, and R.id.lyt_parent_uesrMessage must match
            // the layout's id exactly for the lookup to find the view.
            id = R.id.lyt_parent_uesrMessage;
            RelativeLayout lytParentUesrMessage = (RelativeLayout) rootView.findViewById(id);
            if (lytParentUesrMessage == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the root cast then requires the
            // top-level element to be a LinearLayout.
            return new LayoutOrderDetailAddressBinding((LinearLayout) rootView, logisticsAddress,
                    logisticsAddressDescribe, logisticsAddressIphone, logisticsAddressUsername,
                    logisticsAddressView, logisticsNoticeAddressMessage, lytParentAddress,
                    lytParentUesrMessage);
        }
        // getResourceName converts the int id into its package:type/entry form for the message, so
        // the NullPointerException text shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
