/*
 * Binds a vote grid item whose root is a CardView, exposing its image, progress bar and text
 * children as typed fields. The inflate overloads build the layout and pass the root to bind,
 * which resolves seven child IDs in a fixed order and constructs the binding only when all of them
 * exist. Otherwise bind throws a NullPointerException naming the first missing ID, so a broken
 * layout fails as soon as it is bound.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

public final class ListitemVoteGrideBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imgSelectLogo;

    @NonNull
    public final ImageView imgVote;

    @NonNull
    public final ConstraintLayout lytParent;

    @NonNull
    public final ProgressBar pb1;

    /**
     * Typed as ImageView; bind casts the view found for txt_bg to this type, so that ID must be on
     * an ImageView or ClassCastException is thrown.
     */
    @NonNull
    public final ImageView txtBg;

    @NonNull
    public final TextView txtVoteNum;

    @NonNull
    public final TextView txtVoteTitle;

    /**
     * Private so instances come only from bind, which never passes a null view.
     */
    private ListitemVoteGrideBinding(@NonNull CardView rootView, @NonNull ImageView imgSelectLogo,
                                     @NonNull ImageView imgVote, @NonNull ConstraintLayout lytParent, @NonNull ProgressBar pb1,
                                     @NonNull ImageView txtBg, @NonNull TextView txtVoteNum, @NonNull TextView txtVoteTitle) {
        this.rootView = rootView;
        this.imgSelectLogo = imgSelectLogo;
        this.imgVote = imgVote;
        this.lytParent = lytParent;
        this.pb1 = pb1;
        this.txtBg = txtBg;
        this.txtVoteNum = txtVoteNum;
        this.txtVoteTitle = txtVoteTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemVoteGrideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemVoteGrideBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_vote_gride, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemVoteGrideBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up. Example: if pb_1 is missing, img_select_logo, img_vote
        // and lyt_parent pass, id becomes pb_1, the break skips the remaining three lookups, and
        // the error names pb_1.
        int id;
        // The return inside this block is its only normal exit, so code after it runs only when a
        // lookup returned null.
        missingId: {
            id = R.id.img_select_logo;
            ImageView imgSelectLogo = rootView.findViewById(R.id.img_select_logo);
            if (imgSelectLogo == null) {
                break missingId;
            }

            id = R.id.img_vote;
            ImageView imgVote = rootView.findViewById(R.id.img_vote);
            if (imgVote == null) {
                break missingId;
            }

            id = R.id.lyt_parent;
            ConstraintLayout lytParent = rootView.findViewById(R.id.lyt_parent);
            if (lytParent == null) {
                break missingId;
            }

            id = R.id.pb_1;
            ProgressBar pb1 = rootView.findViewById(R.id.pb_1);
            if (pb1 == null) {
                break missingId;
            }

            id = R.id.txt_bg;
            ImageView txtBg = rootView.findViewById(R.id.txt_bg);
            if (txtBg == null) {
                break missingId;
            }

            id = R.id.txt_vote_num;
            TextView txtVoteNum = rootView.findViewById(R.id.txt_vote_num);
            if (txtVoteNum == null) {
                break missingId;
            }

            id = R.id.txt_vote_title;
            TextView txtVoteTitle = rootView.findViewById(R.id.txt_vote_title);
            if (txtVoteTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a CardView.
            return new ListitemVoteGrideBinding((CardView) rootView, imgSelectLogo, imgVote,
                    lytParent, pb1, txtBg, txtVoteNum, txtVoteTitle);
        }
        // Turns the integer ID into its readable resource name so the exception identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
