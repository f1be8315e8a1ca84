/*
 * Maps one inflated list-item layout, rooted at a ConstraintLayout, to six typed child views.
 * inflate builds the tree and passes its root to bind. bind looks up each child by id in turn and
 * throws with the name of the first missing one; otherwise it builds an instance whose fields are
 * fixed from then on.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class ListitemBbsTopicQaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularImage imgAuthorHead;

    @NonNull
    public final TextView tvAuthorName;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleTag;

    @NonNull
    public final TextView txtHotHint;

    /**
     * Only bind calls this, after confirming each view exists; five parameters are TextView, so
     * their order must match the call in bind exactly.
     */
    private ListitemBbsTopicQaBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularImage imgAuthorHead, @NonNull TextView tvAuthorName,
            @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvTitleTag,
            @NonNull TextView txtHotHint) {
        this.rootView = rootView;
        this.imgAuthorHead = imgAuthorHead;
        this.tvAuthorName = tvAuthorName;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvTitleTag = tvTitleTag;
        this.txtHotHint = txtHotHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemBbsTopicQaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsTopicQaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params without
        // attaching; attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.listitem_bbs_topic_qa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemBbsTopicQaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A break here skips the return and reaches the throw with id set to the failed lookup; if
        // img_author_head, tv_author_name and tv_content resolve but tv_title does not, the error
        // names tv_title.
        missingId: {
            id = R.id.img_author_head;
            // Because findChildViewById searches only under the root's children, a root that is
            // not a ViewGroup fails on this first id.
            CircularImage imgAuthorHead = ViewBindings.findChildViewById(rootView, id);
            if (imgAuthorHead == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // These two ids come from another R class; the lookup only needs the integer value to
            // match a view in this layout.
            id = cn.dortemex.kf.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.tv_title_tag;
            TextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTag == null) {
                break missingId;
            }

            id = R.id.txt_hot_hint;
            TextView txtHotHint = ViewBindings.findChildViewById(rootView, id);
            if (txtHotHint == null) {
                break missingId;
            }

            return new ListitemBbsTopicQaBinding((ConstraintLayout) rootView, imgAuthorHead,
                    tvAuthorName, tvContent, tvTitle, tvTitleTag, txtHotHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
