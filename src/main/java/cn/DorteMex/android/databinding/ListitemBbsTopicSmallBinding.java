/*
 * Turns the listitem_bbs_topic_small layout into one object that holds typed references to its
 * root LinearLayout and to seven views found by id. The root is also exposed a second time, as
 * layoutBbsTopicSmall. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each child in a fixed order and either builds the instance or throws, naming the first
 * id it could not find. Callers then read the public final fields instead of calling findViewById;
 * each field is set once, in the private constructor.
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

import cn.DorteMex.Activity.forum.view.ThreeImageView;
import cn.DorteMex.android.R;

public final class ListitemBbsTopicSmallBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ThreeImageView imgTopicSmallLayout;

    @NonNull
    public final LinearLayout layoutBbsTopicSmall;

    @NonNull
    public final LinearLayout layoutBottomTopicSmall;

    @NonNull
    public final LinearLayout layoutTopicSmallSubject;

    @NonNull
    public final TextView tbTopicSmallTitle;

    @NonNull
    public final TextView tvTopicSmallComment;

    @NonNull
    public final TextView tvTopicSmallOfficial;

    @NonNull
    public final TextView tvTopicSmallSubject;

    /**
     * Private, so bind is the only source of instances. It stores the references as given and
     * checks nothing, relying on bind to have rejected any missing view.
     */
    private ListitemBbsTopicSmallBinding(@NonNull LinearLayout rootView,
            @NonNull ThreeImageView imgTopicSmallLayout,
            @NonNull LinearLayout layoutBbsTopicSmall,
            @NonNull LinearLayout layoutBottomTopicSmall,
            @NonNull LinearLayout layoutTopicSmallSubject, @NonNull TextView tbTopicSmallTitle,
            @NonNull TextView tvTopicSmallComment, @NonNull TextView tvTopicSmallOfficial,
            @NonNull TextView tvTopicSmallSubject) {
        this.rootView = rootView;
        this.imgTopicSmallLayout = imgTopicSmallLayout;
        this.layoutBbsTopicSmall = layoutBbsTopicSmall;
        this.layoutBottomTopicSmall = layoutBottomTopicSmall;
        this.layoutTopicSmallSubject = layoutTopicSmallSubject;
        this.tbTopicSmallTitle = tbTopicSmallTitle;
        this.tvTopicSmallComment = tvTopicSmallComment;
        this.tvTopicSmallOfficial = tvTopicSmallOfficial;
        this.tvTopicSmallSubject = tvTopicSmallSubject;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemBbsTopicSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the inflated root gets no layout
        // params from a parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsTopicSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false lets the parent shape the root's
        // layout params, while attaching is left to the addView below. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.listitem_bbs_topic_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout edit that drops or renames a required view makes bind throw here, at runtime.
        return bind(root);
    }

    @NonNull
    public static ListitemBbsTopicSmallBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id holding exactly
        // the missing one. For example, if tb_topic_small_title is absent, the first three lookups
        // succeed, id ends as the title's id, and the exception names it.
        missingId: {
            id = R.id.img_topic_small_layout;
            ThreeImageView imgTopicSmallLayout = rootView.findViewById(id);
            if (imgTopicSmallLayout == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; any other type throws ClassCastException
            // here instead of the missing-view exception.
            LinearLayout layoutBbsTopicSmall = (LinearLayout) rootView;

            id = R.id.layout_bottom_topic_small;
            LinearLayout layoutBottomTopicSmall = rootView.findViewById(id);
            if (layoutBottomTopicSmall == null) {
                break missingId;
            }

            id = R.id.layout_topic_small_subject;
            LinearLayout layoutTopicSmallSubject = rootView.findViewById(id);
            if (layoutTopicSmallSubject == null) {
                break missingId;
            }

            id = R.id.tb_topic_small_title;
            TextView tbTopicSmallTitle = rootView.findViewById(id);
            if (tbTopicSmallTitle == null) {
                break missingId;
            }

            id = R.id.tv_topic_small_comment;
            TextView tvTopicSmallComment = rootView.findViewById(id);
            if (tvTopicSmallComment == null) {
                break missingId;
            }

            id = R.id.tv_topic_small_official;
            TextView tvTopicSmallOfficial = rootView.findViewById(id);
            if (tvTopicSmallOfficial == null) {
                break missingId;
            }

            id = R.id.tv_topic_small_subject;
            TextView tvTopicSmallSubject = rootView.findViewById(id);
            if (tvTopicSmallSubject == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views.
            return new ListitemBbsTopicSmallBinding((LinearLayout) rootView, imgTopicSmallLayout,
                    layoutBbsTopicSmall, layoutBottomTopicSmall, layoutTopicSmallSubject,
                    tbTopicSmallTitle, tvTopicSmallComment, tvTopicSmallOfficial,
                    tvTopicSmallSubject);
        }
        // getResourceName turns the numeric id back into its resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
