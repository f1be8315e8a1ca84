/*
 * Gives typed access to the views of the layout_explain_dialog_hint layout: a confirm view, a
 * title and a content TextView, and two containers. Callers either call inflate, which inflates
 * the layout and passes the result to bind, or call bind directly on a root that is already
 * inflated. bind finds every child once and the private constructor stores them in final fields,
 * so each field stays fixed for the life of the binding.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutExplainDialogHintBinding implements ViewBinding {

    @NonNull
    public final TuhuBoldTextView confirm;

    @NonNull
    public final TextView explainCommentContent;

    @NonNull
    public final TextView explainCommentTitle;

    @NonNull
    public final RelativeLayout explainRelativeLayout;

    @NonNull
    public final LinearLayout explainStyleG;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Arguments are positional and the two TextViews share a type, so swapping content and title
     * here would still compile but would tie each field to the other view.
     */
    private LayoutExplainDialogHintBinding(@NonNull LinearLayout linearLayout, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.confirm = tuhuBoldTextView;
        this.explainCommentContent = textView;
        this.explainCommentTitle = textView2;
        this.explainRelativeLayout = relativeLayout;
        this.explainStyleG = linearLayout2;
    }

    @NonNull
    public static LayoutExplainDialogHintBinding bind(@NonNull View view) {
        // i is reassigned to each id just before its lookup, so on failure it still holds the id
        // of the first missing view. For example, if explain_comment_title is absent, the lookups
        // for confirm and content succeed, i becomes explain_comment_title, and the message names
        // that resource.
        int i = R.id.confirm;
        TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) ViewBindings.findChildViewById(view, i);
        if (tuhuBoldTextView != null) {
            i = R.id.explain_comment_content;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.explain_comment_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.explain_relative_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.explain_style_g;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            // The root itself is cast, not looked up, so bind needs a LinearLayout
                            // root; any other root type fails with ClassCastException rather than
                            // with the missing-view message.
                            return new LayoutExplainDialogHintBinding((LinearLayout) view, tuhuBoldTextView, textView, textView2, relativeLayout, linearLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutExplainDialogHintBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutExplainDialogHintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_explain_dialog_hint, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
