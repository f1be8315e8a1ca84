/*
 * Binds the view_vote_title layout, a LinearLayout holding a single TextView with id
 * tv_vote_title. inflate produces the tree and calls bind, which returns the binding or throws
 * naming the id if the title view is absent.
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

public final class ViewVoteTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvVoteTitle;

    /**
     * Both references are kept as given; the binding does not detach, copy or release the views.
     */
    private ViewVoteTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVoteTitle) {
        this.rootView = rootView;
        this.tvVoteTitle = tvVoteTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVoteTitleBinding bind(@NonNull View view) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.tv_vote_title;
            TextView tvVoteTitle = view.findViewById(id);
            if (tvVoteTitle == null) {
                break missingId;
            }

            return new ViewVoteTitleBinding((LinearLayout) view, tvVoteTitle);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewVoteTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout params for the root, so the layout_*
        // attributes on the root element are dropped. The caller adds the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVoteTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vote_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
