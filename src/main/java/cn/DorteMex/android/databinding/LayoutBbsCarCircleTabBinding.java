/*
 * Binds the car circle tab layout: a RelativeLayout root with three RelativeLayout tab containers,
 * four TextViews, three ImageViews and one plain View. inflate builds the tree and passes it to
 * bind, which finds all eleven children by id in order. bind stops at the first one missing and
 * reports it by resource name. On success every reference is stored in a final field, and getRoot
 * hands back the root for the caller to attach or display.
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

public final class LayoutBbsCarCircleTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutTabCarCircleAll;

    @NonNull
    public final RelativeLayout layoutTabCarCircleComment;

    @NonNull
    public final RelativeLayout layoutTabCarCircleQa;

    @NonNull
    public final TextView tabCarCircleAll;

    @NonNull
    public final ImageView tabCarCircleAllImg;

    @NonNull
    public final TextView tabCarCircleComment;

    @NonNull
    public final ImageView tabCarCircleCommentImg;

    @NonNull
    public final TextView tabCarCircleOwner;

    @NonNull
    public final TextView tabCarCircleQa;

    @NonNull
    public final ImageView tabCarCircleQaImg;

    /**
     * Declared as plain View, so any widget class with id view_status_bar_bg passes the lookup;
     * only its presence is checked.
     */
    @NonNull
    public final View viewStatusBarBg;

    /**
     * Arguments are taken positionally in this order by the call at the end of bind, so a change
     * to this parameter list must be matched there.
     */
    private LayoutBbsCarCircleTabBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutTabCarCircleAll,
            @NonNull RelativeLayout layoutTabCarCircleComment,
            @NonNull RelativeLayout layoutTabCarCircleQa, @NonNull TextView tabCarCircleAll,
            @NonNull ImageView tabCarCircleAllImg, @NonNull TextView tabCarCircleComment,
            @NonNull ImageView tabCarCircleCommentImg, @NonNull TextView tabCarCircleOwner,
            @NonNull TextView tabCarCircleQa, @NonNull ImageView tabCarCircleQaImg,
            @NonNull View viewStatusBarBg) {
        this.rootView = rootView;
        this.layoutTabCarCircleAll = layoutTabCarCircleAll;
        this.layoutTabCarCircleComment = layoutTabCarCircleComment;
        this.layoutTabCarCircleQa = layoutTabCarCircleQa;
        this.tabCarCircleAll = tabCarCircleAll;
        this.tabCarCircleAllImg = tabCarCircleAllImg;
        this.tabCarCircleComment = tabCarCircleComment;
        this.tabCarCircleCommentImg = tabCarCircleCommentImg;
        this.tabCarCircleOwner = tabCarCircleOwner;
        this.tabCarCircleQa = tabCarCircleQa;
        this.tabCarCircleQaImg = tabCarCircleQaImg;
        this.viewStatusBarBg = viewStatusBarBg;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
     * without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBbsCarCircleTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToParent false, so the caller
        // must add getRoot to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBbsCarCircleTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false even when attaching. parent is used only for
        // LayoutParams, and the addView below does the attaching, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.layout_bbs_car_circle_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBbsCarCircleTabBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        // If, for example, the three tab containers and tab_car_circle_all are found but
        // tab_car_circle_all_img is not, id holds R.id.tab_car_circle_all_img at the break and the
        // six ids after it go unchecked.
        missingId: {
            id = R.id.layout_tab_car_circle_all;
            RelativeLayout layoutTabCarCircleAll = rootView.findViewById(id);
            if (layoutTabCarCircleAll == null) {
                break missingId;
            }

            id = R.id.layout_tab_car_circle_comment;
            RelativeLayout layoutTabCarCircleComment = rootView.findViewById(id);
            if (layoutTabCarCircleComment == null) {
                break missingId;
            }

            id = R.id.layout_tab_car_circle_qa;
            RelativeLayout layoutTabCarCircleQa = rootView.findViewById(id);
            if (layoutTabCarCircleQa == null) {
                break missingId;
            }

            id = R.id.tab_car_circle_all;
            TextView tabCarCircleAll = rootView.findViewById(id);
            if (tabCarCircleAll == null) {
                break missingId;
            }

            id = R.id.tab_car_circle_all_img;
            ImageView tabCarCircleAllImg = rootView.findViewById(id);
            if (tabCarCircleAllImg == null) {
                break missingId;
            }

            id = R.id.tab_car_circle_comment;
            TextView tabCarCircleComment = rootView.findViewById(id);
            if (tabCarCircleComment == null) {
                break missingId;
            }

            id = R.id.tab_car_circle_comment_img;
            ImageView tabCarCircleCommentImg = rootView.findViewById(id);
            if (tabCarCircleCommentImg == null) {
                break missingId;
            }

            id = R.id.tab_car_circle_owner;
            TextView tabCarCircleOwner = rootView.findViewById(id);
            if (tabCarCircleOwner == null) {
                break missingId;
            }

            id = R.id.tab_car_circle_qa;
            TextView tabCarCircleQa = rootView.findViewById(id);
            if (tabCarCircleQa == null) {
                break missingId;
            }

            id = R.id.tab_car_circle_qa_img;
            ImageView tabCarCircleQaImg = rootView.findViewById(id);
            if (tabCarCircleQaImg == null) {
                break missingId;
            }

            id = R.id.view_status_bar_bg;
            View viewStatusBarBg = rootView.findViewById(id);
            if (viewStatusBarBg == null) {
                break missingId;
            }

            // All eleven views exist at this point. The RelativeLayout cast is the last check and
            // throws ClassCastException if bind was given a view of another type that still
            // contains these ids.
            return new LayoutBbsCarCircleTabBinding((RelativeLayout) rootView, layoutTabCarCircleAll, layoutTabCarCircleComment, layoutTabCarCircleQa, tabCarCircleAll, tabCarCircleAllImg, tabCarCircleComment, tabCarCircleCommentImg, tabCarCircleOwner, tabCarCircleQa, tabCarCircleQaImg, viewStatusBarBg);
        }
        // Runs only after a break; the message is the fixed prefix followed by the
        // package-qualified resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
