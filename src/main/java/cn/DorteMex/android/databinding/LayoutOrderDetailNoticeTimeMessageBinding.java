/*
 * Binds the notice-time layout, which has a LinearLayout root. Under the root sit two plain text
 * views, a bold text view, two icon-font views and a RelativeLayout. Both inflate overloads end in
 * bind, which looks up six views by ID in a fixed order. bind takes layoutExplainNoticeTimeView
 * from the root itself and passes it as both rootView and that field. Any missing ID aborts with a
 * NullPointerException carrying that ID's resource name.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutOrderDetailNoticeTimeMessageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView explainNoticeManHourFee;
    @NonNull
    public final TuhuBoldTextView explainNoticeServiceTimeContent;
    @NonNull
    public final TextView explainNoticeTimeMessage;
    @NonNull
    public final IconFontTextView explainRightView;
    /**
     * Both icon fields use cn.DorteMex.view.textview.IconFontTextView, not the com.core variant.
     */
    @NonNull
    public final IconFontTextView explainTimeIcon;
    /**
     * The same object getRoot returns; bind fills it from the root view rather than a lookup.
     */
    @NonNull
    public final LinearLayout layoutExplainNoticeTimeView;
    @NonNull
    public final RelativeLayout rlytNotice;

    /**
     * Private; bind passes the same LinearLayout for rootView and layoutExplainNoticeTimeView, so
     * both fields always agree.
     */
    private LayoutOrderDetailNoticeTimeMessageBinding(@NonNull LinearLayout rootView,
                                                      @NonNull TextView explainNoticeManHourFee,
                                                      @NonNull TuhuBoldTextView explainNoticeServiceTimeContent,
                                                      @NonNull TextView explainNoticeTimeMessage,
                                                      @NonNull IconFontTextView explainRightView,
                                                      @NonNull IconFontTextView explainTimeIcon,
                                                      @NonNull LinearLayout layoutExplainNoticeTimeView,
                                                      @NonNull RelativeLayout rlytNotice) {
        this.rootView = rootView;
        this.explainNoticeManHourFee = explainNoticeManHourFee;
        this.explainNoticeServiceTimeContent = explainNoticeServiceTimeContent;
        this.explainNoticeTimeMessage = explainNoticeTimeMessage;
        this.explainRightView = explainRightView;
        this.explainTimeIcon = explainTimeIcon;
        this.layoutExplainNoticeTimeView = layoutExplainNoticeTimeView;
        this.rlytNotice = rlytNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailNoticeTimeMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailNoticeTimeMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from the parent at this point. The explicit addView below needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_order_detail_notice_time_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailNoticeTimeMessageBinding bind(@NonNull View rootView) {
        // id holds the ID under check. Five lookups run before the root cast and rlyt_notice runs
        // last, so a missing rlyt_notice is reported only when all the others were found.
        int id;
        missingId:
        {
            id = R.id.explain_notice_man_hour_fee;
            TextView explainNoticeManHourFee = rootView.findViewById(id);
            if (explainNoticeManHourFee == null) {
                break missingId;
            }

            id = R.id.explain_notice_service_time_content;
            TuhuBoldTextView explainNoticeServiceTimeContent = rootView.findViewById(id);
            if (explainNoticeServiceTimeContent == null) {
                break missingId;
            }

            id = R.id.explain_notice_time_message;
            TextView explainNoticeTimeMessage = rootView.findViewById(id);
            if (explainNoticeTimeMessage == null) {
                break missingId;
            }

            id = R.id.explain_right_view;
            // Assigning the result of findViewById inserts a cast, so a view of another class
            // under this ID throws ClassCastException instead of reaching the missing-ID message.
            IconFontTextView explainRightView = rootView.findViewById(id);
            if (explainRightView == null) {
                break missingId;
            }

            id = R.id.explain_time_icon;
            IconFontTextView explainTimeIcon = rootView.findViewById(id);
            if (explainTimeIcon == null) {
                break missingId;
            }

            // The root cast sits between lookups and leaves id unchanged. A ClassCastException
            // here bypasses the missing-ID message entirely.
            LinearLayout layoutExplainNoticeTimeView = (LinearLayout) rootView;

            id = R.id.rlyt_notice;
            RelativeLayout rlytNotice = rootView.findViewById(id);
            if (rlytNotice == null) {
                break missingId;
            }

            // Using layoutExplainNoticeTimeView as the first argument is the same as casting
            // rootView, since it is exactly that cast.
            return new LayoutOrderDetailNoticeTimeMessageBinding(layoutExplainNoticeTimeView,
                    explainNoticeManHourFee, explainNoticeServiceTimeContent,
                    explainNoticeTimeMessage, explainRightView, explainTimeIcon,
                    layoutExplainNoticeTimeView, rlytNotice);
        }
        // Turns the failed numeric ID into its package:type/entry name, for example rlyt_notice,
        // so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
