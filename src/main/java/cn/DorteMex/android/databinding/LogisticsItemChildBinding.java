/*
 * Binds the logistics_item_child layout, a timeline entry with status name, time, wrappers and
 * line views, to typed fields. inflate creates the tree and hands it to bind. bind checks seven
 * children by id in order. It also exposes the root itself as expressChildWrap, so that field
 * needs no lookup. v_line is the only id taken from the second R class; all other ids come from
 * the app's R.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * 视图Binding类
 */
public final class LogisticsItemChildBinding implements ViewBinding {
    /**
     * The same LinearLayout is stored again as expressChildWrap, so both references point to one
     * object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView childStatusName;

    @NonNull
    public final TextView childStatusTime;

    @NonNull
    public final LinearLayout childStatusWrap;

    @NonNull
    public final LinearLayout expressChildWrap;

    @NonNull
    public final View laTop;

    @NonNull
    public final LinearLayout lytChildView;

    @NonNull
    public final TextView timeLineBottom;

    @NonNull
    public final View vLine;

    private LogisticsItemChildBinding(@NonNull LinearLayout rootView,
            @NonNull TextView childStatusName, @NonNull TextView childStatusTime,
            @NonNull LinearLayout childStatusWrap, @NonNull LinearLayout expressChildWrap,
            @NonNull View laTop, @NonNull LinearLayout lytChildView, @NonNull TextView timeLineBottom,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.childStatusName = childStatusName;
        this.childStatusTime = childStatusTime;
        this.childStatusWrap = childStatusWrap;
        this.expressChildWrap = expressChildWrap;
        this.laTop = laTop;
        this.lytChildView = lytChildView;
        this.timeLineBottom = timeLineBottom;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogisticsItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload neither attaches the root nor gives it parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogisticsItemChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind casts to
        // LinearLayout. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.logistics_item_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogisticsItemChildBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.child_status_name;
            TextView childStatusName = ViewBindings.findChildViewById(rootView, id);
            if (childStatusName == null) {
                break missingId;
            }

            id = R.id.child_status_time;
            TextView childStatusTime = ViewBindings.findChildViewById(rootView, id);
            if (childStatusTime == null) {
                break missingId;
            }

            id = R.id.child_status_wrap;
            LinearLayout childStatusWrap = ViewBindings.findChildViewById(rootView, id);
            if (childStatusWrap == null) {
                break missingId;
            }

            // The root view itself is the express child wrap.
            LinearLayout expressChildWrap = (LinearLayout) rootView;

            // The expressChildWrap cast just above runs before this lookup. A root that is not a
            // LinearLayout throws ClassCastException before la_top or any later id is checked.
            id = R.id.la_top;
            // laTop and vLine are typed as plain View, so any view class under these ids is
            // accepted.
            View laTop = ViewBindings.findChildViewById(rootView, id);
            if (laTop == null) {
                break missingId;
            }

            id = R.id.lyt_child_view;
            LinearLayout lytChildView = ViewBindings.findChildViewById(rootView, id);
            if (lytChildView == null) {
                break missingId;
            }

            id = R.id.time_line_bottom;
            // The time_line_bottom id is also used in LogisticsItemGroupBinding. Each lookup
            // searches only under its own root, so the two layouts do not clash.
            TextView timeLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (timeLineBottom == null) {
                break missingId;
            }

            // v_line is resolved from cn.dortemex.kf.R; a layout whose line view uses the app's own R
            // id would fail here.
            id = cn.dortemex.kf.R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // expressChildWrap is passed separately, but it is the same object as the root, so
            // getRoot() == expressChildWrap.
            return new LogisticsItemChildBinding((LinearLayout) rootView, childStatusName,
                    childStatusTime, childStatusWrap, expressChildWrap, laTop, lytChildView,
                    timeLineBottom, vLine);
        }
        // id is the first missing id. For example, a missing lyt_child_view is reported, and
        // time_line_bottom and v_line are left unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
