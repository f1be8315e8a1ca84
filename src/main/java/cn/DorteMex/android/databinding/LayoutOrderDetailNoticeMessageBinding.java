/*
 * Binds the order-detail notice message layout. A LinearLayout root holds an icon-font text view,
 * a message text, a RelativeLayout and a renewal text. Both inflate overloads end in bind, which
 * finds the four children by ID and then reuses the root as lytParent, so lytParent and getRoot
 * return the same view. A missing child stops binding with a NullPointerException naming its
 * resource.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutOrderDetailNoticeMessageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView explainReceiveNoticeIco;
    @NonNull
    public final TextView explainReceiveNoticeMessage;
    @NonNull
    public final RelativeLayout explainReceiveNoticeView;
    @NonNull
    public final TextView explainReceiveRenewal;
    /**
     * Not looked up by ID: bind assigns the root view itself, so changes made through lytParent
     * apply to the whole layout.
     */
    @NonNull
    public final LinearLayout lytParent;

    /**
     * Private; bind is the only caller and passes the same LinearLayout twice, once as rootView
     * and once as lytParent.
     */
    private LayoutOrderDetailNoticeMessageBinding(@NonNull LinearLayout rootView,
                                                  @NonNull IconFontTextView explainReceiveNoticeIco,
                                                  @NonNull TextView explainReceiveNoticeMessage,
                                                  @NonNull RelativeLayout explainReceiveNoticeView,
                                                  @NonNull TextView explainReceiveRenewal,
                                                  @NonNull LinearLayout lytParent) {
        this.rootView = rootView;
        this.explainReceiveNoticeIco = explainReceiveNoticeIco;
        this.explainReceiveNoticeMessage = explainReceiveNoticeMessage;
        this.explainReceiveNoticeView = explainReceiveNoticeView;
        this.explainReceiveRenewal = explainReceiveRenewal;
        this.lytParent = lytParent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailNoticeMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailNoticeMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attachment happens below, and
        // a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_order_detail_notice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailNoticeMessageBinding bind(@NonNull View rootView) {
        // id records the current lookup so the error path can name it. Checks run icon, message,
        // container and renewal text, and the first null ends the block.
        int id;
        missingId:
        {
            id = R.id.explain_receive_notice_ico;
            // This IconFontTextView is the com.core.android.widget.iconfont type, distinct from
            // the cn.DorteMex.view.textview one used elsewhere.
            IconFontTextView explainReceiveNoticeIco = rootView.findViewById(id);
            if (explainReceiveNoticeIco == null) {
                break missingId;
            }

            id = R.id.explain_receive_notice_message;
            TextView explainReceiveNoticeMessage = rootView.findViewById(id);
            if (explainReceiveNoticeMessage == null) {
                break missingId;
            }

            id = R.id.explain_receive_notice_view;
            RelativeLayout explainReceiveNoticeView = rootView.findViewById(id);
            if (explainReceiveNoticeView == null) {
                break missingId;
            }

            id = R.id.explain_receive_renewal;
            TextView explainReceiveRenewal = rootView.findViewById(id);
            if (explainReceiveRenewal == null) {
                break missingId;
            }

            // lytParent needs no lookup, so it can never take the missing-ID path. A root that is
            // not a LinearLayout fails here with ClassCastException instead.
            LinearLayout lytParent = (LinearLayout) rootView;

            return new LayoutOrderDetailNoticeMessageBinding((LinearLayout) rootView,
                    explainReceiveNoticeIco, explainReceiveNoticeMessage, explainReceiveNoticeView,
                    explainReceiveRenewal, lytParent);
        }
        // getResourceName gives the readable entry name of the failed ID, for example
        // explain_receive_renewal, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
