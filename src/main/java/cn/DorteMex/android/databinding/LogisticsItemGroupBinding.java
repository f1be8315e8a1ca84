/*
 * Binds the logistics_item_group layout, a timeline group header with arrow icon, status texts,
 * timeline markers and line views, to typed fields. inflate builds the tree and passes its root to
 * bind. bind checks ten children in a fixed order and builds the instance only if all are found.
 * v_line resolves through the second R class; the other nine ids come from the app's R.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * 视图Binding类
 */
public final class LogisticsItemGroupBinding implements ViewBinding {
    /**
     * The root is a LinearLayout and is exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView groupJiantou;

    @NonNull
    public final ImageView groupLineLong;

    @NonNull
    public final TextView groupStatusName;

    @NonNull
    public final TextView groupStatusTime;

    @NonNull
    public final View orderExBottomView;

    @NonNull
    public final RelativeLayout rlGroupStatus;

    @NonNull
    public final TextView timeLineBottom;

    @NonNull
    public final ImageView timeLineMiddle;

    @NonNull
    public final TextView timeLineTop;

    @NonNull
    public final View vLine;

    private LogisticsItemGroupBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView groupJiantou, @NonNull ImageView groupLineLong,
            @NonNull TextView groupStatusName, @NonNull TextView groupStatusTime,
            @NonNull View orderExBottomView, @NonNull RelativeLayout rlGroupStatus,
            @NonNull TextView timeLineBottom, @NonNull ImageView timeLineMiddle,
            @NonNull TextView timeLineTop, @NonNull View vLine) {
        this.rootView = rootView;
        this.groupJiantou = groupJiantou;
        this.groupLineLong = groupLineLong;
        this.groupStatusName = groupStatusName;
        this.groupStatusTime = groupStatusTime;
        this.orderExBottomView = orderExBottomView;
        this.rlGroupStatus = rlGroupStatus;
        this.timeLineBottom = timeLineBottom;
        this.timeLineMiddle = timeLineMiddle;
        this.timeLineTop = timeLineTop;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogisticsItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogisticsItemGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root, not the parent.
        // attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.logistics_item_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogisticsItemGroupBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.group_jiantou;
            // The view under group_jiantou must be an IconFontTextView, or the inferred cast
            // throws ClassCastException here.
            IconFontTextView groupJiantou = ViewBindings.findChildViewById(rootView, id);
            if (groupJiantou == null) {
                break missingId;
            }

            id = R.id.group_line_long;
            ImageView groupLineLong = ViewBindings.findChildViewById(rootView, id);
            if (groupLineLong == null) {
                break missingId;
            }

            id = R.id.group_status_name;
            TextView groupStatusName = ViewBindings.findChildViewById(rootView, id);
            if (groupStatusName == null) {
                break missingId;
            }

            id = R.id.group_status_time;
            TextView groupStatusTime = ViewBindings.findChildViewById(rootView, id);
            if (groupStatusTime == null) {
                break missingId;
            }

            id = R.id.order_ex_bottom_view;
            // orderExBottomView is typed as View, so any widget under that id satisfies the
            // lookup.
            View orderExBottomView = ViewBindings.findChildViewById(rootView, id);
            if (orderExBottomView == null) {
                break missingId;
            }

            id = R.id.rl_group_status;
            // rlGroupStatus is a nested RelativeLayout found by id. It is separate from the
            // LinearLayout root.
            RelativeLayout rlGroupStatus = ViewBindings.findChildViewById(rootView, id);
            if (rlGroupStatus == null) {
                break missingId;
            }

            // This id matches the one in LogisticsItemChildBinding. The search is limited to this
            // root, so the two layouts can reuse it.
            id = R.id.time_line_bottom;
            TextView timeLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (timeLineBottom == null) {
                break missingId;
            }

            id = R.id.time_line_middle;
            // timeLineMiddle must be an ImageView, unlike the TextView markers above and below it.
            ImageView timeLineMiddle = ViewBindings.findChildViewById(rootView, id);
            if (timeLineMiddle == null) {
                break missingId;
            }

            id = R.id.time_line_top;
            TextView timeLineTop = ViewBindings.findChildViewById(rootView, id);
            if (timeLineTop == null) {
                break missingId;
            }

            // As in the child binding, v_line comes from cn.dortemex.kf.R rather than the app's R.
            id = cn.dortemex.kf.R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails after all ten lookups have
            // passed.
            return new LogisticsItemGroupBinding((LinearLayout) rootView, groupJiantou,
                    groupLineLong, groupStatusName, groupStatusTime, orderExBottomView,
                    rlGroupStatus, timeLineBottom, timeLineMiddle, timeLineTop, vLine);
        }
        // Only the first missing view is reported. If group_status_name and v_line are both
        // absent, the message names group_status_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
