/*
 * Binds the view_vote layout, a LinearLayout root holding seven named child views, to typed final
 * fields. inflate creates the tree from the layout and passes it to bind. bind looks up each child
 * by id in a fixed order and either returns a binding holding all seven or throws on the first one
 * missing. Callers then read or set the views through the public fields; the fields hold the found
 * views themselves, so changes go straight to the live views.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ViewVoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgVote;

    @NonNull
    public final ImageView imgVoteCheck;

    @NonNull
    public final LinearLayout llR;

    @NonNull
    public final ProgressBar pb1;

    @NonNull
    public final RelativeLayout rlVoteView;

    @NonNull
    public final TextView tvVoteOptions;

    @NonNull
    public final TextView tvVotedNum;

    /**
     * Private, so instances only come from bind, which has already checked that every field is
     * non-null.
     */
    private ViewVoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgVote,
            @NonNull ImageView imgVoteCheck, @NonNull LinearLayout llR, @NonNull ProgressBar pb1,
            @NonNull RelativeLayout rlVoteView, @NonNull TextView tvVoteOptions,
            @NonNull TextView tvVotedNum) {
        this.rootView = rootView;
        this.imgVote = imgVote;
        this.imgVoteCheck = imgVoteCheck;
        this.llR = llR;
        this.pb1 = pb1;
        this.rlVoteView = rlVoteView;
        this.tvVoteOptions = tvVoteOptions;
        this.tvVotedNum = tvVotedNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVoteBinding bind(@NonNull View view) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // Lookups run in this order, so when several ids are absent the error names the
            // earliest: with img_vote present but ll_r and pb_1 missing, id is left at ll_r when
            // the block breaks.
            id = R.id.img_vote;
            ImageView imgVote = view.findViewById(id);
            if (imgVote == null) {
                break missingId;
            }

            id = R.id.img_vote_check;
            ImageView imgVoteCheck = view.findViewById(id);
            if (imgVoteCheck == null) {
                break missingId;
            }

            id = R.id.ll_r;
            LinearLayout llR = view.findViewById(id);
            if (llR == null) {
                break missingId;
            }

            id = R.id.pb_1;
            ProgressBar pb1 = view.findViewById(id);
            if (pb1 == null) {
                break missingId;
            }

            id = R.id.rl_vote_view;
            RelativeLayout rlVoteView = view.findViewById(id);
            if (rlVoteView == null) {
                break missingId;
            }

            id = R.id.tv_vote_options;
            TextView tvVoteOptions = view.findViewById(id);
            if (tvVoteOptions == null) {
                break missingId;
            }

            id = R.id.tv_voted_num;
            TextView tvVotedNum = view.findViewById(id);
            if (tvVotedNum == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout; a view of another type fails here with
            // ClassCastException rather than with the missing-view message.
            return new ViewVoteBinding((LinearLayout) view, imgVote, imgVoteCheck, llR, pb1,
                    rlVoteView, tvVoteOptions, tvVotedNum);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message; the
        // exception is a NullPointerException even though nothing was dereferenced.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
