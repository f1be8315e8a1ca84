/*
 * Binds tost_message_layout, whose root is a LinearLayout rather than a RelativeLayout, so getRoot
 * and the cast in bind use LinearLayout. bind finds the message TextView and then the
 * relative_bg_message RelativeLayout, and builds the binding only if both are present. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class TostMessageLayoutBinding implements ViewBinding {

    /**
     * Typed as LinearLayout to match the root element of tost_message_layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    /**
     * A child RelativeLayout found by ID; it is a separate view from the LinearLayout root.
     */
    @NonNull
    public final RelativeLayout relativeBgMessage;

    private TostMessageLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.message = textView;
        this.relativeBgMessage = relativeLayout;
    }

    @NonNull
    public static TostMessageLayoutBinding bind(@NonNull View view) {
        int id = R.id.message;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.relative_bg_message;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                // Only here is the root cast to LinearLayout, so a root of another class fails
                // after both lookups have succeeded.
                return new TostMessageLayoutBinding((LinearLayout) view, textView, relativeLayout);
            }
        }
        // id holds the ID of whichever of message or relative_bg_message was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TostMessageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TostMessageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // viewGroup only supplies layout params. Attaching happens only when z is true, and then
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.tost_message_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received.
        return this.rootView;
    }
}
