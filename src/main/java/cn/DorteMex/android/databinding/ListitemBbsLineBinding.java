/*
 * Wraps the listitem_bbs_line layout, a LinearLayout root with the single text view
 * tv_separator_line_tips, and is reached through inflate or bind.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ListitemBbsLineBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSeparatorLineTips;

    private ListitemBbsLineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSeparatorLineTips) {
        this.rootView = rootView;
        this.tvSeparatorLineTips = tvSeparatorLineTips;
    }

    @NonNull
    public static ListitemBbsLineBinding bind(@NonNull View rootView) {
        // This single lookup decides the outcome: a match yields the holder, and null leads to the
        // exception naming tv_separator_line_tips.
        TextView textView = (TextView) rootView.findViewById(R.id.tv_separator_line_tips);
        if (textView != null) {
            // The root is cast to LinearLayout only on success, after the child has been found.
            return new ListitemBbsLineBinding((LinearLayout) rootView, textView);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.tv_separator_line_tips);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ListitemBbsLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, shapes the layout params. The view is added to it only when
        // attachToParent is true, which then requires parent to be non-null.
        View viewInflate = inflater.inflate(R.layout.listitem_bbs_line, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
