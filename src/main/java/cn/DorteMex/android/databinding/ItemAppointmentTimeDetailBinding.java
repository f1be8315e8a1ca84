/*
 * Holds typed references to the three views of one appointment time-detail item inside a
 * FrameLayout root. Both inflate methods inflate the item layout and hand the root to bind, and
 * bind can also take a root that is already inflated. bind finds ll_time_container,
 * tv_appointment_des and tv_item_time in that order, throws at the first one missing, and
 * otherwise builds the binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemAppointmentTimeDetailBinding implements ViewBinding {

    /**
     * The root is kept private and returned by getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llTimeContainer;

    @NonNull
    public final THDesignTextView tvAppointmentDes;

    @NonNull
    public final THDesignTextView tvItemTime;

    /**
     * Only bind calls this constructor, once all three lookups have returned non-null views.
     */
    private ItemAppointmentTimeDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llTimeContainer, @NonNull THDesignTextView tvAppointmentDes, @NonNull THDesignTextView tvItemTime) {
        this.rootView = rootView;
        this.llTimeContainer = llTimeContainer;
        this.tvAppointmentDes = tvAppointmentDes;
        this.tvItemTime = tvItemTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppointmentTimeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppointmentTimeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is forced to false so that the inflater only uses parent for layout params;
        // the addView below attaches the view when asked.
        View root = inflater.inflate(R.layout.item_appointment_time_detail, parent, false);
        // attachToParent true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppointmentTimeDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out here, leaving id set to the ID that was not found.
        missingId: {
            id = R.id.ll_time_container;
            LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTimeContainer == null) {
                break missingId;
            }

            id = R.id.tv_appointment_des;
            THDesignTextView tvAppointmentDes = ViewBindings.findChildViewById(rootView, id);
            if (tvAppointmentDes == null) {
                break missingId;
            }

            id = R.id.tv_item_time;
            THDesignTextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTime == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a FrameLayout.
            return new ItemAppointmentTimeDetailBinding((FrameLayout) rootView, llTimeContainer, tvAppointmentDes,
                    tvItemTime);
        }
        // Example: if tv_appointment_des is missing, the message names R.id.tv_appointment_des,
        // and tv_item_time is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
