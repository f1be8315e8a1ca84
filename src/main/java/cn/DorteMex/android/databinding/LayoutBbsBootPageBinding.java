/*
 * Gives typed, non-null access to the views of the boot page layout: a RelativeLayout root holding
 * a FrameLayoutWithHole, three images, four layout groups and a text view. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each required child by id and either throws
 * on the first missing one or hands them all to the private constructor. The result holds only
 * final references, so views added or removed later are not reflected in it.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.FrameLayoutWithHole;
import cn.DorteMex.android.R;

public final class LayoutBbsBootPageBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; it is the very view passed to bind, not a child
     * found inside it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayoutWithHole frameLayout;

    @NonNull
    public final ImageView imgGroup;

    @NonNull
    public final ImageView imgSort;

    @NonNull
    public final ImageView imgUser;

    @NonNull
    public final RelativeLayout lytAttention;

    @NonNull
    public final RelativeLayout lytGroup;

    @NonNull
    public final LinearLayout lytSort;

    @NonNull
    public final LinearLayout lytUser;

    @NonNull
    public final TextView txtKnow;

    /**
     * Only bind calls this, after every lookup has returned non-null, which is what backs the
     * NonNull marks on the public fields.
     */
    private LayoutBbsBootPageBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayoutWithHole frameLayout, @NonNull ImageView imgGroup,
            @NonNull ImageView imgSort, @NonNull ImageView imgUser,
            @NonNull RelativeLayout lytAttention, @NonNull RelativeLayout lytGroup,
            @NonNull LinearLayout lytSort, @NonNull LinearLayout lytUser,
            @NonNull TextView txtKnow) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imgGroup = imgGroup;
        this.imgSort = imgSort;
        this.imgUser = imgUser;
        this.lytAttention = lytAttention;
        this.lytGroup = lytGroup;
        this.lytSort = lytSort;
        this.lytUser = lytUser;
        this.txtKnow = txtKnow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBbsBootPageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root element's layout_ attributes produce no LayoutParams, and
        // the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBbsBootPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. parent only supplies LayoutParams for the
        // root, and the addView below does the attaching, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_bbs_boot_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBbsBootPageBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        // For example, if frameLayout and img_group are found but img_sort is not, the break
        // leaves id equal to R.id.img_sort and img_user onward are never searched.
        missingId: {
            id = R.id.frameLayout;
            FrameLayoutWithHole frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.img_group;
            ImageView imgGroup = rootView.findViewById(id);
            if (imgGroup == null) {
                break missingId;
            }

            id = R.id.img_sort;
            ImageView imgSort = rootView.findViewById(id);
            if (imgSort == null) {
                break missingId;
            }

            id = R.id.img_user;
            ImageView imgUser = rootView.findViewById(id);
            if (imgUser == null) {
                break missingId;
            }

            id = R.id.lyt_attention;
            RelativeLayout lytAttention = rootView.findViewById(id);
            if (lytAttention == null) {
                break missingId;
            }

            id = R.id.lyt_group;
            RelativeLayout lytGroup = rootView.findViewById(id);
            if (lytGroup == null) {
                break missingId;
            }

            id = R.id.lyt_sort;
            LinearLayout lytSort = rootView.findViewById(id);
            if (lytSort == null) {
                break missingId;
            }

            id = R.id.lyt_user;
            LinearLayout lytUser = rootView.findViewById(id);
            if (lytUser == null) {
                break missingId;
            }

            id = R.id.txt_know;
            TextView txtKnow = rootView.findViewById(id);
            if (txtKnow == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast throws ClassCastException
            // unless rootView is itself a RelativeLayout, so pass the layout's root, not an
            // ancestor that merely contains these ids.
            return new LayoutBbsBootPageBinding((RelativeLayout) rootView, frameLayout, imgGroup,
                    imgSort, imgUser, lytAttention, lytGroup, lytSort, lytUser, txtKnow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
