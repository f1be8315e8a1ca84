/*
 * Wraps the view_followbutton layout in typed fields, so callers reach its progress bar, text and
 * root without doing their own lookups. Either inflate overload inflates the layout and passes the
 * result to bind. bind checks each required child and builds the object, and it can also be called
 * directly on a view that already exists. A binding holds only references, so its fields point at
 * the very views in the layout tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFollowbuttonBinding implements ViewBinding {

    @NonNull
    public final ProgressBar followbuttonBar;

    /**
     * Holds the same RelativeLayout as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final RelativeLayout followbuttonRl;

    @NonNull
    public final TextView followbuttonText;

    @NonNull
    private final RelativeLayout rootView;

    private ViewFollowbuttonBinding(@NonNull RelativeLayout relativeLayout, @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.followbuttonBar = progressBar;
        this.followbuttonRl = relativeLayout2;
        this.followbuttonText = textView;
    }

    @NonNull
    public static ViewFollowbuttonBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the exception below names the first id that was not
        // found.
        int i = R.id.followbutton_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.followbutton_bar);
        if (progressBar != null) {
            // The root is cast only after the progress bar is found, so a root of another type
            // fails with ClassCastException instead of the missing-id error.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.followbutton_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.followbutton_text);
            if (textView != null) {
                return new ViewFollowbuttonBinding(relativeLayout, progressBar, relativeLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewFollowbuttonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater ignores the root's layout_ attributes, so the caller
        // must set layout params if they matter.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewFollowbuttonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params while
        // leaving the add to the next step. When attachToParent is true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.view_followbutton, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
