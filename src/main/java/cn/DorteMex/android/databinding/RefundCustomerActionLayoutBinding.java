/*
 * Binds the refund_customer_action_layout screen: a RelativeLayout root and twenty-eight required
 * descendant views, exposed as public final fields so callers reach each one without further
 * lookups. The inflate overloads create the tree from the layout and pass it to bind. bind looks
 * up the children one by one, in the order of the field list. Only after every lookup succeeds
 * does it call the private constructor, which stores each view in its field. A single missing id
 * aborts the whole bind with a NullPointerException naming that id, so no binding is ever built
 * with some fields unset.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefundCustomerActionLayoutBinding implements ViewBinding {

    /**
     * Private, unlike the children, and reached only through getRoot; it is the view bind
     * received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;


    @NonNull
    public final RelativeLayout complaintBottomParent;

    /**
     * Typed as the custom TuhuRegularTextView from cn.DorteMex.widget rather than TextView, so the
     * complaint_button view in the layout must be that class or a subclass of it.
     */
    @NonNull
    public final TuhuRegularTextView complaintButton;

    /**
     * A NestedScrollView from androidx.core, not the platform ScrollView; the complaint_nested
     * view in the layout must match that class.
     */
    @NonNull
    public final NestedScrollView complaintNested;

    @NonNull
    public final TextView complaintStatus;

    @NonNull
    public final TextView complaintStatusTime;

    /**
     * Plain View: bind only checks that a view with content_mask_top exists, whatever its class.
     */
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
     * Status views are numbered per slot: textStatus and iconStatus run 1 to 4, vStatus runs 1 to
     * 3, and only slots 3 and 4 have a Complete icon and a RelativeLayout wrapper (rlytStatus3,
     * rlytStatus4).
     */
    @NonNull
    public final ImageView iconStatus1;

    @NonNull
    public final ImageView iconStatus2;

    @NonNull
    public final ImageView iconStatus3;

    @NonNull
    public final ImageView iconStatus3Complete;

    @NonNull
    public final ImageView iconStatus4;

    @NonNull
    public final ImageView iconStatus4Complete;

    /**
     * The field name drops the doubled underscore of its id, ly_complaint__status; bind must keep
     * using the id exactly as the layout spells it.
     */
    @NonNull
    public final LinearLayout lyComplaintStatus;

    /**
     * The only ConstraintLayout among the fields; bind requires the lyt_status view to be of that
     * class.
     */
    @NonNull
    public final ConstraintLayout lytStatus;

    @NonNull
    public final RelativeLayout rlytStatus3;

    @NonNull
    public final RelativeLayout rlytStatus4;

    /**
     * Named after its id swipeRefreshLayout but typed as SmartRefreshLayout, so code expecting the
     * androidx SwipeRefreshLayout cannot use it.
     */
    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView textStatus1;

    @NonNull
    public final TextView textStatus2;

    @NonNull
    public final TextView textStatus3;

    @NonNull
    public final TextView textStatus4;

    @NonNull
    public final View vStatus1;

    @NonNull
    public final View vStatus2;

    @NonNull
    public final View vStatus3;

    /**
     * Arguments arrive in the same order as the fields. Several share a type (seven ImageViews and
     * six TextViews), so swapping two of them in the call in bind still compiles and silently
     * binds the wrong view.
     */
    private RefundCustomerActionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout complaintBottomParent, @NonNull TuhuRegularTextView complaintButton, @NonNull NestedScrollView complaintNested, @NonNull TextView complaintStatus, @NonNull TextView complaintStatusTime, @NonNull View contentMaskTop, @NonNull FrameLayout customerHeaderBack, @NonNull ImageView customerStatusIco, @NonNull RelativeLayout head, @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView iconStatus1, @NonNull ImageView iconStatus2, @NonNull ImageView iconStatus3, @NonNull ImageView iconStatus3Complete, @NonNull ImageView iconStatus4, @NonNull ImageView iconStatus4Complete, @NonNull LinearLayout lyComplaintStatus, @NonNull ConstraintLayout lytStatus, @NonNull RelativeLayout rlytStatus3, @NonNull RelativeLayout rlytStatus4, @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView textStatus1, @NonNull TextView textStatus2, @NonNull TextView textStatus3, @NonNull TextView textStatus4, @NonNull View vStatus1, @NonNull View vStatus2, @NonNull View vStatus3) {
        // Stores references only; nothing is re-checked here, since bind has already rejected any
        // missing view.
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
        this.iconStatus1 = iconStatus1;
        this.iconStatus2 = iconStatus2;
        this.iconStatus3 = iconStatus3;
        this.iconStatus3Complete = iconStatus3Complete;
        this.iconStatus4 = iconStatus4;
        this.iconStatus4Complete = iconStatus4Complete;
        this.lyComplaintStatus = lyComplaintStatus;
        this.lytStatus = lytStatus;
        this.rlytStatus3 = rlytStatus3;
        this.rlytStatus4 = rlytStatus4;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textStatus1 = textStatus1;
        this.textStatus2 = textStatus2;
        this.textStatus3 = textStatus3;
        this.textStatus4 = textStatus4;
        this.vStatus1 = vStatus1;
        this.vStatus2 = vStatus2;
        this.vStatus3 = vStatus3;
    }

    /**
     * Returns the RelativeLayout given to the constructor, the very view passed to bind rather
     * than a copy.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefundCustomerActionLayoutBinding bind(@NonNull View rootView) {
        // id of the view currently looked up, reported if it is missing
        int id;
        // Each step below assigns id first and only then searches, so a break always leaves id
        // naming the view that was not found; views already found in this block are simply dropped
        // when a later one fails.
        missingId: {

        // complaintBottomParent
        id = R.id.complaint_bottom_parent;
        RelativeLayout complaintBottomParent = null;
        // findChildViewById searches beneath rootView for the id. Its generic result is cast to
        // the local's declared type, so a view of the wrong class throws ClassCastException here
        // rather than reaching the null check.
        complaintBottomParent = ViewBindings.findChildViewById(rootView, R.id.complaint_bottom_parent);
                if (complaintBottomParent == null) {
                    break missingId;
                }

        // complaintButton
        id = R.id.complaint_button;
        TuhuRegularTextView complaintButton = null;
        complaintButton = ViewBindings.findChildViewById(rootView, R.id.complaint_button);
                // The first missing view ends the search. With complaint_bottom_parent present but
                // complaint_button absent, the exception names complaint_button and no later ids
                // are checked.
                if (complaintButton == null) {
                    break missingId;
                }

        // complaintNested
        id = R.id.complaint_nested;
        NestedScrollView complaintNested = null;
        complaintNested = ViewBindings.findChildViewById(rootView, R.id.complaint_nested);
                if (complaintNested == null) {
                    break missingId;
                }

        // complaintStatus
        id = R.id.complaint_status;
        TextView complaintStatus = null;
        complaintStatus = ViewBindings.findChildViewById(rootView, R.id.complaint_status);
                if (complaintStatus == null) {
                    break missingId;
                }

        // complaintStatusTime
        id = R.id.complaint_status_time;
        TextView complaintStatusTime = null;
        complaintStatusTime = ViewBindings.findChildViewById(rootView, R.id.complaint_status_time);
                if (complaintStatusTime == null) {
                    break missingId;
                }

        // contentMaskTop
        id = R.id.content_mask_top;
        View contentMaskTop = null;
        // Stored as View, so this lookup can fail only when the view is absent, never because of
        // its class.
        contentMaskTop = ViewBindings.findChildViewById(rootView, R.id.content_mask_top);
                if (contentMaskTop == null) {
                    break missingId;
                }

        // customerHeaderBack
        id = R.id.customer_header_back;
        FrameLayout customerHeaderBack = null;
        customerHeaderBack = ViewBindings.findChildViewById(rootView, R.id.customer_header_back);
                if (customerHeaderBack == null) {
                    break missingId;
                }

        // customerStatusIco
        id = R.id.customer_status_ico;
        ImageView customerStatusIco = null;
        customerStatusIco = ViewBindings.findChildViewById(rootView, R.id.customer_status_ico);
                if (customerStatusIco == null) {
                    break missingId;
                }

        // head
        id = R.id.head;
        RelativeLayout head = null;
        head = ViewBindings.findChildViewById(rootView, R.id.head);
                if (head == null) {
                    break missingId;
                }

        // horizontalScrollView
        id = R.id.horizontal_scrollView;
        HorizontalScrollView horizontalScrollView = null;
        // The id horizontal_scrollView mixes underscores and camel case; this lookup and the
        // layout must agree on that exact spelling.
        horizontalScrollView = ViewBindings.findChildViewById(rootView, R.id.horizontal_scrollView);
                if (horizontalScrollView == null) {
                    break missingId;
                }

        // iconStatus1
        id = R.id.icon_status1;
        ImageView iconStatus1 = null;
        iconStatus1 = ViewBindings.findChildViewById(rootView, R.id.icon_status1);
                if (iconStatus1 == null) {
                    break missingId;
                }

        // iconStatus2
        id = R.id.icon_status2;
        ImageView iconStatus2 = null;
        iconStatus2 = ViewBindings.findChildViewById(rootView, R.id.icon_status2);
                if (iconStatus2 == null) {
                    break missingId;
                }

        // iconStatus3
        id = R.id.icon_status3;
        ImageView iconStatus3 = null;
        iconStatus3 = ViewBindings.findChildViewById(rootView, R.id.icon_status3);
                if (iconStatus3 == null) {
                    break missingId;
                }

        // iconStatus3Complete
        id = R.id.icon_status3_complete;
        ImageView iconStatus3Complete = null;
        // Checked after iconStatus3, so when both are missing the error names icon_status3, the
        // earlier of the two.
        iconStatus3Complete = ViewBindings.findChildViewById(rootView, R.id.icon_status3_complete);
                if (iconStatus3Complete == null) {
                    break missingId;
                }

        // iconStatus4
        id = R.id.icon_status4;
        ImageView iconStatus4 = null;
        iconStatus4 = ViewBindings.findChildViewById(rootView, R.id.icon_status4);
                if (iconStatus4 == null) {
                    break missingId;
                }

        // iconStatus4Complete
        id = R.id.icon_status4_complete;
        ImageView iconStatus4Complete = null;
        iconStatus4Complete = ViewBindings.findChildViewById(rootView, R.id.icon_status4_complete);
                if (iconStatus4Complete == null) {
                    break missingId;
                }

        // lyComplaintStatus
        id = R.id.ly_complaint__status;
        LinearLayout lyComplaintStatus = null;
        lyComplaintStatus = ViewBindings.findChildViewById(rootView, R.id.ly_complaint__status);
                if (lyComplaintStatus == null) {
                    break missingId;
                }

        // lytStatus
        id = R.id.lyt_status;
        ConstraintLayout lytStatus = null;
        lytStatus = ViewBindings.findChildViewById(rootView, R.id.lyt_status);
                if (lytStatus == null) {
                    break missingId;
                }

        // rlytStatus3
        id = R.id.rlyt_status3;
        RelativeLayout rlytStatus3 = null;
        rlytStatus3 = ViewBindings.findChildViewById(rootView, R.id.rlyt_status3);
                if (rlytStatus3 == null) {
                    break missingId;
                }

        // rlytStatus4
        id = R.id.rlyt_status4;
        RelativeLayout rlytStatus4 = null;
        rlytStatus4 = ViewBindings.findChildViewById(rootView, R.id.rlyt_status4);
                if (rlytStatus4 == null) {
                    break missingId;
                }

        // swipeRefreshLayout
        id = R.id.swipeRefreshLayout;
        SmartRefreshLayout swipeRefreshLayout = null;
        // Unlike most ids here, swipeRefreshLayout has no underscores and matches the field name
        // exactly.
        swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
                if (swipeRefreshLayout == null) {
                    break missingId;
                }

        // textStatus1
        id = R.id.text_status1;
        TextView textStatus1 = null;
        textStatus1 = ViewBindings.findChildViewById(rootView, R.id.text_status1);
                if (textStatus1 == null) {
                    break missingId;
                }

        // textStatus2
        id = R.id.text_status2;
        TextView textStatus2 = null;
        textStatus2 = ViewBindings.findChildViewById(rootView, R.id.text_status2);
                if (textStatus2 == null) {
                    break missingId;
                }

        // textStatus3
        id = R.id.text_status3;
        TextView textStatus3 = null;
        textStatus3 = ViewBindings.findChildViewById(rootView, R.id.text_status3);
                if (textStatus3 == null) {
                    break missingId;
                }

        // textStatus4
        id = R.id.text_status4;
        TextView textStatus4 = null;
        textStatus4 = ViewBindings.findChildViewById(rootView, R.id.text_status4);
                if (textStatus4 == null) {
                    break missingId;
                }

        // vStatus1
        id = R.id.v_status1;
        View vStatus1 = null;
        vStatus1 = ViewBindings.findChildViewById(rootView, R.id.v_status1);
                if (vStatus1 == null) {
                    break missingId;
                }

        // vStatus2
        id = R.id.v_status2;
        View vStatus2 = null;
        vStatus2 = ViewBindings.findChildViewById(rootView, R.id.v_status2);
                if (vStatus2 == null) {
                    break missingId;
                }

        // vStatus3
        id = R.id.v_status3;
        View vStatus3 = null;
        // Last of the twenty-eight lookups; getting past it means every required view was found.
        vStatus3 = ViewBindings.findChildViewById(rootView, R.id.v_status3);
                if (vStatus3 == null) {
                    break missingId;
                }

        // The root is cast to RelativeLayout without a check, so a root of another class throws
        // ClassCastException even when every child was found. Argument order must match the
        // constructor parameters one for one.
        return new RefundCustomerActionLayoutBinding(
            (RelativeLayout) rootView,
            complaintBottomParent,
            complaintButton,
            complaintNested,
            complaintStatus,
            complaintStatusTime,
            contentMaskTop,
            customerHeaderBack,
            customerStatusIco,
            head,
            horizontalScrollView,
            iconStatus1,
            iconStatus2,
            iconStatus3,
            iconStatus3Complete,
            iconStatus4,
            iconStatus4Complete,
            lyComplaintStatus,
            lytStatus,
            rlytStatus3,
            rlytStatus4,
            swipeRefreshLayout,
            textStatus1,
            textStatus2,
            textStatus3,
            textStatus4,
            vStatus1,
            vStatus2,
            vStatus3
        );

        }
        // Reached only through break missingId. getResourceName gives the package:type/entry form,
        // so a missing complaint_status yields "Missing required view with ID:
        // <package>:id/complaint_status".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RefundCustomerActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefundCustomerActionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the parent build LayoutParams from the
        // root's layout_ attributes while inflate still returns the new root, not the parent. The
        // separate addView then attaches it and needs a non-null parent whenever attachToParent is
        // true.
        View view = inflater.inflate(R.layout.refund_customer_action_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
