/*
 * Binds a vote line item whose root is a ConstraintLayout, exposing its logo images, progress bar
 * and text views as typed fields. Both inflate overloads create the layout and pass its root to
 * bind, which looks up six child IDs in a fixed order. The binding is built only if all six are
 * found; the first missing one stops the lookups and is named in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

public final class ListitemVoteLineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final ImageView imgSelectLogo;

    /**
     * findViewById also checks the root itself, so if the root ConstraintLayout carries lyt_parent
     * this field is the same object as getRoot.
     */
    @NonNull
    public final ConstraintLayout lytParent;

    @NonNull
    public final ProgressBar pb1;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtVoteNum;

    /**
     * Private so callers must go through bind, which guarantees every argument is non-null.
     */
    private ListitemVoteLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageLogo,
                                    @NonNull ImageView imgSelectLogo, @NonNull ConstraintLayout lytParent, @NonNull ProgressBar pb1,
                                    @NonNull TextView txtTitle, @NonNull TextView txtVoteNum) {
        this.rootView = rootView;
        this.imageLogo = imageLogo;
        this.imgSelectLogo = imgSelectLogo;
        this.lytParent = lytParent;
        this.pb1 = pb1;
        this.txtTitle = txtTitle;
        this.txtVoteNum = txtVoteNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemVoteLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemVoteLineBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; addView below attaches the root and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_vote_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemVoteLineBinding bind(@NonNull View rootView) {
        // Set before each lookup so it names the view that failed. Example: if txt_title is
        // missing, the first four lookups pass, id becomes txt_title, and the break skips
        // txt_vote_num and reports txt_title.
        int id;
        missingId: {
            id = R.id.image_logo;
            ImageView imageLogo = rootView.findViewById(R.id.image_logo);
            if (imageLogo == null) {
                break missingId;
            }

            id = R.id.img_select_logo;
            ImageView imgSelectLogo = rootView.findViewById(R.id.img_select_logo);
            if (imgSelectLogo == null) {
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

            id = R.id.txt_title;
            TextView txtTitle = rootView.findViewById(R.id.txt_title);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_vote_num;
            TextView txtVoteNum = rootView.findViewById(R.id.txt_vote_num);
            if (txtVoteNum == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ListitemVoteLineBinding((ConstraintLayout) rootView, imageLogo, imgSelectLogo,
                    lytParent, pb1, txtTitle, txtVoteNum);
        }
        // Converts the failing integer ID to its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
