/*
 * Binds the view_vote_post layout, a RelativeLayout root with three TextViews, to final fields.
 * Either inflate overload creates the tree and delegates to bind. bind resolves tv_submit, tv_tag
 * and tv_vote_p_num in that order and constructs the binding only when all three exist.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ViewVotePostBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvVotePNum;

    private ViewVotePostBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSubmit,
            @NonNull TextView tvTag, @NonNull TextView tvVotePNum) {
        this.rootView = rootView;
        this.tvSubmit = tvSubmit;
        this.tvTag = tvTag;
        this.tvVotePNum = tvVotePNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVotePostBinding bind(@NonNull View view) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // findViewById checks the root and then its descendants and returns the first match it
            // finds, so a view with this id may sit at any depth.
            id = R.id.tv_submit;
            TextView tvSubmit = view.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = view.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_vote_p_num;
            TextView tvVotePNum = view.findViewById(id);
            if (tvVotePNum == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException here, after all three lookups have passed.
            return new ViewVotePostBinding((RelativeLayout) view, tvSubmit, tvTag, tvVotePNum);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewVotePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVotePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent supply the root's
        // layout params without adding it. Adding happens below, and only when asked; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_vote_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
