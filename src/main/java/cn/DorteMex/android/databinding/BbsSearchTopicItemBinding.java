/*
 * Binds the views of the bbs_search_topic_item layout: a LinearLayout root with seven child views,
 * including a FrameLayout and a custom bold text view. inflate creates the tree and hands it to
 * bind, which looks up each child by id in a fixed order and passes them, with the cast root, to
 * the private constructor. A missing child ends bind with an exception naming its id, so a
 * returned instance has every field set.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class BbsSearchTopicItemBinding implements ViewBinding {
    /**
     * Root of the item, returned by getRoot; it is obtained by casting the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flAnswer;

    @NonNull
    public final TextView topicContent;

    /**
     * Typed as the custom bold text view class, so topic_title in the layout must be of that class
     * or the assignment from findViewById throws ClassCastException.
     */
    @NonNull
    public final TuhuBoldTextView topicTitle;

    @NonNull
    public final TextView tvTitleTag;

    @NonNull
    public final TextView tvTopicTime;

    @NonNull
    public final TextView tvViewCount;

    @NonNull
    public final TextView txtQaType;

    /**
     * Private; reachable only through bind, after every lookup has succeeded.
     */
    private BbsSearchTopicItemBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flAnswer, @NonNull TextView topicContent,
            @NonNull TuhuBoldTextView topicTitle, @NonNull TextView tvTitleTag,
            @NonNull TextView tvTopicTime, @NonNull TextView tvViewCount,
            @NonNull TextView txtQaType) {
        this.rootView = rootView;
        this.flAnswer = flAnswer;
        this.topicContent = topicContent;
        this.topicTitle = topicTitle;
        this.tvTitleTag = tvTitleTag;
        this.tvTopicTime = tvTopicTime;
        this.tvViewCount = tvViewCount;
        this.txtQaType = txtQaType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsSearchTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives no parent, so the root is built without container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbsSearchTopicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the root is attached, if at all, by
        // addView below.
        View root = inflater.inflate(R.layout.bbs_search_topic_item, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException after
            // the inflation has already happened.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbsSearchTopicItemBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Each break leaves the block with id holding the failing lookup, so the throw below
        // reports that view. For example, a missing tv_view_count stops bind before txt_qa_type is
        // searched.
        missingId: {
            id = R.id.fl_answer;
            FrameLayout flAnswer = rootView.findViewById(id);
            if (flAnswer == null) {
                break missingId;
            }

            id = R.id.topic_content;
            TextView topicContent = rootView.findViewById(id);
            if (topicContent == null) {
                break missingId;
            }

            id = R.id.topic_title;
            TuhuBoldTextView topicTitle = rootView.findViewById(id);
            if (topicTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_tag;
            TextView tvTitleTag = rootView.findViewById(id);
            if (tvTitleTag == null) {
                break missingId;
            }

            id = R.id.tv_topic_time;
            TextView tvTopicTime = rootView.findViewById(id);
            if (tvTopicTime == null) {
                break missingId;
            }

            id = R.id.tv_view_count;
            TextView tvViewCount = rootView.findViewById(id);
            if (tvViewCount == null) {
                break missingId;
            }

            id = R.id.txt_qa_type;
            TextView txtQaType = rootView.findViewById(id);
            if (txtQaType == null) {
                break missingId;
            }

            // The root cast happens only after all seven lookups, so a root of the wrong type
            // throws ClassCastException rather than a missing-view error.
            return new BbsSearchTopicItemBinding((LinearLayout) rootView, flAnswer, topicContent,
                    topicTitle, tvTitleTag, tvTopicTime, tvViewCount, txtQaType);
        }
        // Resolves the failing id to its resource name for the message, since the numeric id alone
        // would not identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
