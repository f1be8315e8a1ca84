/*
 * Binds the layout_logistics_che_view layout and gives typed access to an image, an icon text
 * view, a RelativeLayout container, and the status message and time text views under a
 * LinearLayout root. Callers get an instance from inflate, which inflates, optionally attaches and
 * then calls bind, or from bind on an existing tree. bind resolves the five ids in a fixed order
 * and throws with the resource name of the first missing id, so a returned binding never has null
 * fields.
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
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Holds the views of layout_logistics_che_view. The icon type comes from
 * com.core.android.widget.iconfont, not the cn.DorteMex.view.textview class of the same name used by
 * the coupon bindings.
 */
public final class LayoutLogisticsCheViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView logisticsChe;

    @NonNull
    public final IconFontTextView logisticsCheIco;

    /**
     * logisticsCheView is a child found by id under the root and is distinct from the root that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout logisticsCheView;

    @NonNull
    public final TextView statusNoticeMessage;

    @NonNull
    public final TuhuRegularTextView statusNoticeTime;

    private LayoutLogisticsCheViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView logisticsChe, @NonNull IconFontTextView logisticsCheIco,
            @NonNull RelativeLayout logisticsCheView, @NonNull TextView statusNoticeMessage,
            @NonNull TuhuRegularTextView statusNoticeTime) {
        this.rootView = rootView;
        this.logisticsChe = logisticsChe;
        this.logisticsCheIco = logisticsCheIco;
        this.logisticsCheView = logisticsCheView;
        this.statusNoticeMessage = statusNoticeMessage;
        this.statusNoticeTime = statusNoticeTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind was given, cast; this is the view to add to a
        // container when inflating without a parent.
        return rootView;
    }

    @NonNull
    public static LayoutLogisticsCheViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLogisticsCheViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_logistics_che_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLogisticsCheViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.logistics_che;
            ImageView logisticsChe = (ImageView) rootView.findViewById(id);
            if (logisticsChe == null) {
                break missingId;
            }

            id = R.id.logistics_che_ico;
            // A view at this id of any other class fails this cast with ClassCastException, not
            // with the missing-view exception below.
            IconFontTextView logisticsCheIco = (IconFontTextView) rootView.findViewById(id);
            if (logisticsCheIco == null) {
                break missingId;
            }

            id = R.id.logistics_che_view;
            RelativeLayout logisticsCheView = (RelativeLayout) rootView.findViewById(id);
            if (logisticsCheView == null) {
                break missingId;
            }

            id = R.id.status_notice_message;
            TextView statusNoticeMessage = (TextView) rootView.findViewById(id);
            if (statusNoticeMessage == null) {
                break missingId;
            }

            id = R.id.status_notice_time;
            // status_notice_time must be a TuhuRegularTextView, while status_notice_message only
            // needs to be a TextView.
            TuhuRegularTextView statusNoticeTime = (TuhuRegularTextView) rootView.findViewById(id);
            if (statusNoticeTime == null) {
                break missingId;
            }

            return new LayoutLogisticsCheViewBinding((LinearLayout) rootView, logisticsChe,
                    logisticsCheIco, logisticsCheView, statusNoticeMessage, statusNoticeTime);
        }
        // For example, if status_notice_message were absent, id would still hold
        // R.id.status_notice_message when the break ran, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
