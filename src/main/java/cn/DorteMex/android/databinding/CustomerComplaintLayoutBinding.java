/*
 * Binds the customer_complaint_layout view tree and gives typed final access to eleven views,
 * among them a SmartRefreshLayout, a ScrollView and a HorizontalScrollView. Both inflate overloads
 * inflate the layout and pass its root to bind. bind performs the id lookups in a fixed order
 * inside a labeled block and calls the private constructor only when all eleven succeed. Otherwise
 * the id it last tried names the missing view in the thrown exception.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CustomerComplaintLayoutBinding implements ViewBinding {

    /**
     * The layout's top view, returned by getRoot. It is filled only through bind's cast, so the
     * layout root must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout complaintBottomParent;

    /**
     * Declared with the project's TextView subclass type, so the view under complaint_button must
     * be that class or a subclass, or bind throws ClassCastException at the lookup.
     */
    @NonNull
    public final TuhuRegularTextView complaintButton;

    @NonNull
    public final ScrollView complaintNested;

    @NonNull
    public final TextView complaintStatus;

    @NonNull
    public final TextView complaintStatusTime;

    @NonNull
    public final View contentMaskTop;

    @NonNull
    public final FrameLayout customerHeaderBack;

    @NonNull
    public final ImageView customerStatusIco;

    @NonNull
    public final RelativeLayout head;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * The id reads swipeRefreshLayout, but the type is SmartRefreshLayout from the scwang library,
     * not an AndroidX class, so callers work with that library's API.
     */
    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    /**
     * Private, so every instance comes from bind, which passes each argument here only after a
     * non-null check.
     */
    private CustomerComplaintLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout complaintBottomParent, @NonNull TuhuRegularTextView complaintButton,
            @NonNull ScrollView complaintNested, @NonNull TextView complaintStatus,
            @NonNull TextView complaintStatusTime, @NonNull View contentMaskTop,
            @NonNull FrameLayout customerHeaderBack, @NonNull ImageView customerStatusIco, @NonNull RelativeLayout head,
            @NonNull HorizontalScrollView horizontalScrollView, @NonNull SmartRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.complaintBottomParent = complaintBottomParent;
        this.complaintButton = complaintButton;
        this.complaintNested = complaintNested;
        this.complaintStatus = complaintStatus;
        this.complaintStatusTime = complaintStatusTime;
        this.contentMaskTop = contentMaskTop;
        this.customerHeaderBack = customerHeaderBack;
        this.customerStatusIco = customerStatusIco;
        this.head = head;
        this.horizontalScrollView = horizontalScrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and the caller must
     * attach it somewhere.
     */
    @NonNull
    public static CustomerComplaintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerComplaintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout params, since attachToRoot is false. Attaching
        // happens on the next lines through addView, which needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.customer_complaint_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing id throws even though the root may already
        // be inside parent.
        return bind(root);
    }

    @NonNull
    public static CustomerComplaintLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // A null from any lookup breaks straight past the return. Because id was assigned just
        // before that lookup, the message below names exactly the view that was not found.
        missingId: {
            // The order here decides which id is reported when several are absent. For example, if
            // both complaint_status and head are missing, the break happens at complaint_status.
            id = R.id.complaint_bottom_parent;
            RelativeLayout complaintBottomParent = ViewBindings.findChildViewById(rootView, id);
            if (complaintBottomParent == null) {
                break missingId;
            }

            id = R.id.complaint_button;
            // The lookup result is cast to the variable's type, so a view of the wrong class under
            // an id throws ClassCastException rather than the missing-view exception.
            TuhuRegularTextView complaintButton = ViewBindings.findChildViewById(rootView, id);
            if (complaintButton == null) {
                break missingId;
            }

            id = R.id.complaint_nested;
            ScrollView complaintNested = ViewBindings.findChildViewById(rootView, id);
            if (complaintNested == null) {
                break missingId;
            }

            id = R.id.complaint_status;
            TextView complaintStatus = ViewBindings.findChildViewById(rootView, id);
            if (complaintStatus == null) {
                break missingId;
            }

            id = R.id.complaint_status_time;
            TextView complaintStatusTime = ViewBindings.findChildViewById(rootView, id);
            if (complaintStatusTime == null) {
                break missingId;
            }

            id = R.id.content_mask_top;
            View contentMaskTop = ViewBindings.findChildViewById(rootView, id);
            if (contentMaskTop == null) {
                break missingId;
            }

            id = R.id.customer_header_back;
            FrameLayout customerHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (customerHeaderBack == null) {
                break missingId;
            }

            id = R.id.customer_status_ico;
            ImageView customerStatusIco = ViewBindings.findChildViewById(rootView, id);
            if (customerStatusIco == null) {
                break missingId;
            }

            id = R.id.head;
            RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.horizontal_scrollView;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when all eleven views are found. The cast fails if the layout root is
            // not a RelativeLayout.
            return new CustomerComplaintLayoutBinding((RelativeLayout) rootView, complaintBottomParent,
                    complaintButton, complaintNested, complaintStatus, complaintStatusTime, contentMaskTop,
                    customerHeaderBack, customerStatusIco, head, horizontalScrollView, swipeRefreshLayout);
        }
        // Converts the id left by the break into a name such as package:id/entry. An id unknown to
        // the resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an unchecked NullPointerException whose message is the fixed
        // prefix plus that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
