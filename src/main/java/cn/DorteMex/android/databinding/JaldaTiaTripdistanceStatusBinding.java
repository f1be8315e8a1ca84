/*
 * Binds the love_car_tripdistance_status layout to final fields: an icon-font view, two bold text
 * views and a plain TextView inside a ConstraintLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind checks four ids in order and throws naming the first absent
 * one. bind also works on a root inflated by other code.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class JaldaTiaTripdistanceStatusBinding implements ViewBinding {

    /**
     * bind casts the iv_edit_hint view to IconFontTextView, so the layout must use that class or a
     * subclass for it, not an ImageView.
     */
    @NonNull
    public final IconFontTextView ivEditHint;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuhuBoldTextView tvAutoCheck;

    @NonNull
    public final TuhuBoldTextView tvCarStatus;

    /**
     * A plain TextView, unlike the two bold fields, so the view with tv_input_trip_distance may be
     * any TextView subclass.
     */
    @NonNull
    public final TextView tvInputTripDistance;

    private JaldaTiaTripdistanceStatusBinding(@NonNull ConstraintLayout constraintLayout, @NonNull IconFontTextView iconFontTextView, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TuhuBoldTextView tuhuBoldTextView2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.ivEditHint = iconFontTextView;
        this.tvAutoCheck = tuhuBoldTextView;
        this.tvCarStatus = tuhuBoldTextView2;
        this.tvInputTripDistance = textView;
    }

    @NonNull
    public static JaldaTiaTripdistanceStatusBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup so that, when one returns null, the throw below
        // reports exactly that id. For example, a missing tv_auto_check is reported even though
        // iv_edit_hint was found.
        int i = R.id.iv_edit_hint;
        IconFontTextView iconFontTextView = (IconFontTextView) rootView.findViewById(i);
        if (iconFontTextView != null) {
            i = R.id.tv_auto_check;
            TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) rootView.findViewById(i);
            if (tuhuBoldTextView != null) {
                i = R.id.tv_carStatus;
                TuhuBoldTextView tuhuBoldTextView2 = (TuhuBoldTextView) rootView.findViewById(i);
                if (tuhuBoldTextView2 != null) {
                    i = R.id.tv_input_trip_distance;
                    TextView textView = (TextView) rootView.findViewById(i);
                    if (textView != null) {
                        return new JaldaTiaTripdistanceStatusBinding((ConstraintLayout) rootView, iconFontTextView, tuhuBoldTextView, tuhuBoldTextView2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static JaldaTiaTripdistanceStatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JaldaTiaTripdistanceStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects, never the parent.
        View inflate = layoutInflater.inflate(R.layout.love_car_tripdistance_status, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
