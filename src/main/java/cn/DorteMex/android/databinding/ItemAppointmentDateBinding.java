/*
 * Holds typed references to the three views of one appointment-date item, whose root is a
 * FrameLayout. inflate inflates the item layout, attaches it to parent if asked, and passes the
 * root to bind. bind finds ll_item_root, tv_item_time and tv_left in that order and throws at the
 * first one that is absent, naming its ID.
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

public final class ItemAppointmentDateBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Although its name suggests a root, this is a child found by ID inside the FrameLayout, not
     * the view that getRoot returns.
     */
    @NonNull
    public final LinearLayout llItemRoot;

    @NonNull
    public final THDesignTextView tvItemTime;

    @NonNull
    public final THDesignTextView tvLeft;

    private ItemAppointmentDateBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llItemRoot, @NonNull THDesignTextView tvItemTime, @NonNull THDesignTextView tvLeft) {
        this.rootView = rootView;
        this.llItemRoot = llItemRoot;
        this.tvItemTime = tvItemTime;
        this.tvLeft = tvLeft;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppointmentDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppointmentDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here; attaching happens below through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_appointment_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppointmentDateBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id still set, and control falls through to
        // the error below.
        missingId: {
            id = R.id.ll_item_root;
            LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
            if (llItemRoot == null) {
                break missingId;
            }

            id = R.id.tv_item_time;
            THDesignTextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTime == null) {
                break missingId;
            }

            id = R.id.tv_left;
            THDesignTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root passed to bind is not a FrameLayout.
            return new ItemAppointmentDateBinding((FrameLayout) rootView, llItemRoot, tvItemTime, tvLeft);
        }
        // Example: if tv_item_time is absent, id still holds R.id.tv_item_time, so its resource
        // name is reported and tv_left is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
