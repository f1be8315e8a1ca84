/*
 * Wraps the no_reply_layout view tree, a RelativeLayout root with an ImageView no_answers_img and
 * a TextView txt_hint, in a binding whose fields are filled once by bind. The two inflate
 * overloads differ only in whether a parent supplies layout params and receives the root. Both
 * hand the inflated root to bind.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class NoReplyLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView noAnswersImg;

    @NonNull
    public final TextView txtHint;

    private NoReplyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noAnswersImg,
            @NonNull TextView txtHint) {
        this.rootView = rootView;
        this.noAnswersImg = noAnswersImg;
        this.txtHint = txtHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so its layout params apply without attaching. With
        // attachToParent true the next step adds the root, which needs a non-null parent.
        View root = inflater.inflate(R.layout.no_reply_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoReplyLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.no_answers_img;
            ImageView noAnswersImg = rootView.findViewById(id);
            if (noAnswersImg == null) {
                break missingId;
            }

            id = R.id.txt_hint;
            TextView txtHint = rootView.findViewById(id);
            if (txtHint == null) {
                break missingId;
            }

            // Reached only when both children exist. The cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new NoReplyLayoutBinding((RelativeLayout) rootView, noAnswersImg, txtHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
