/*
 * Holds typed references to the icon-font text view, answer LinearLayout and two TextViews of
 * layout_qa_time, under a ConstraintLayout root. Either inflate overload inflates that layout and
 * delegates to bind. bind resolves the four children by id one after another and throws
 * NullPointerException naming the first absent id, and getRoot then exposes the root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutQaTimeBinding implements ViewBinding {
    @NonNull
    public final IconFontTextView iftvFollowCar;
    @NonNull
    public final LinearLayout lytQaAnswer;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textAttention;
    @NonNull
    public final TextView textVote;

    /**
     * Private, so a binding exists only after bind has confirmed all four children.
     */
    private LayoutQaTimeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull IconFontTextView iconFontTextView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.iftvFollowCar = iconFontTextView;
        this.lytQaAnswer = linearLayout;
        this.textAttention = textView;
        this.textVote = textView2;
    }

    @NonNull
    public static LayoutQaTimeBinding bind(@NonNull View view) {
        // i is rewritten before each lookup; for example, with iftv_follow_car and lyt_qa_answer
        // present but text_attention absent, control falls through to the throw with i equal to
        // R.id.text_attention.
        int i = R.id.iftv_follow_car;
        IconFontTextView iconFontTextView = (IconFontTextView) view.findViewById(i);
        if (iconFontTextView != null) {
            i = R.id.lyt_qa_answer;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
            if (linearLayout != null) {
                i = R.id.text_attention;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    i = R.id.text_vote;
                    TextView textView2 = (TextView) view.findViewById(i);
                    if (textView2 != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new LayoutQaTimeBinding((ConstraintLayout) view, iconFontTextView, linearLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutQaTimeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater ignores layout_ attributes on the layout's root, since
        // there is no container to build layout params from.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutQaTimeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_qa_time, viewGroup, false);
        if (z) {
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
