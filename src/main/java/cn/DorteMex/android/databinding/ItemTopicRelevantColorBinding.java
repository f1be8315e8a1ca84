/*
 * Wraps one inflated item layout whose root is a ConstraintLayout and gives typed references to
 * its five required child views. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each child by ID and calls the private constructor, or throws naming the first ID it
 * could not find. Callers that already hold an inflated view can call bind directly.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

/**
 * Instances come only from bind, so each field is set once to a view that was found in the tree,
 * and none is null.
 */
public final class ItemTopicRelevantColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularImage imgAuthorHead;

    @NonNull
    public final View imgCover;

    @NonNull
    public final TextView tvAuthorName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvViewCount;

    private ItemTopicRelevantColorBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull CircularImage imgAuthorHead, @NonNull View imgCover,
                                          @NonNull TextView tvAuthorName, @NonNull TextView tvTitle,
                                          @NonNull TextView tvViewCount) {
        this.rootView = rootView;
        this.imgAuthorHead = imgAuthorHead;
        this.imgCover = imgCover;
        this.tvAuthorName = tvAuthorName;
        this.tvTitle = tvTitle;
        this.tvViewCount = tvViewCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicRelevantColorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent is available to build layout parameters for the root, and
        // the result stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicRelevantColorBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, but parent is still passed so it can supply layout
        // parameters. Attaching is done by hand below, when asked.
        View root = inflater.inflate(R.layout.item_topic_relevant_color, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicRelevantColorBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.img_author_head;
            CircularImage imgAuthorHead = rootView.findViewById(R.id.img_author_head);
            if (imgAuthorHead == null) {
                break missingId;
            }

            id = R.id.img_cover;
            View imgCover = rootView.findViewById(R.id.img_cover);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            TextView tvAuthorName = rootView.findViewById(R.id.tv_author_name);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_view_count;
            TextView tvViewCount = rootView.findViewById(R.id.tv_view_count);
            if (tvViewCount == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root type throws
            // ClassCastException here, after all five children were found.
            return new ItemTopicRelevantColorBinding((ConstraintLayout) rootView, imgAuthorHead,
                    imgCover, tvAuthorName, tvTitle, tvViewCount);
        }
        // Only reached by a break, so id holds the ID whose lookup just returned null. For
        // example, if tv_title is absent, the three earlier lookups pass and the message names
        // tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
