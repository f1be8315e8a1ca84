/*
 * Wraps rv_item_product_all_comment_header, a LinearLayout root holding a tag count TextView, a
 * FlowLayout of tags and a horizontally scrolling level label row. bind resolves four children by
 * id and reuses the root itself for llCommentsAllCommentLayout. It returns a binding only when
 * every lookup succeeds. The inflate overloads create the tree and pass its root to bind, so all
 * entry points validate the layout the same way.
 */
package cn.DorteMex.android.databinding;

public final class RvItemProductAllCommentHeaderBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView commentsAllTagsCount;

    /**
     * Typed as the app's own FlowLayout, so the id must be on that class or a subclass in the
     * layout, or the assignment in bind fails.
     */
    @androidx.annotation.NonNull
    public final cn.DorteMex.view.FlowLayout flFragmentCommentAllTags;

    @androidx.annotation.NonNull
    public final android.widget.HorizontalScrollView hsvLevelLabel;

    /**
     * Refers to the same view as rootView and getRoot(), not to a separate child.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llCommentsAllCommentLayout;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llLevelLabel;

    private RvItemProductAllCommentHeaderBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
                                                 @androidx.annotation.NonNull android.widget.TextView commentsAllTagsCount,
                                                 @androidx.annotation.NonNull cn.DorteMex.view.FlowLayout flFragmentCommentAllTags,
                                                 @androidx.annotation.NonNull android.widget.HorizontalScrollView hsvLevelLabel,
                                                 @androidx.annotation.NonNull android.widget.LinearLayout llCommentsAllCommentLayout,
                                                 @androidx.annotation.NonNull android.widget.LinearLayout llLevelLabel) {
        this.rootView = rootView;
        this.commentsAllTagsCount = commentsAllTagsCount;
        this.flFragmentCommentAllTags = flFragmentCommentAllTags;
        this.hsvLevelLabel = hsvLevelLabel;
        this.llCommentsAllCommentLayout = llCommentsAllCommentLayout;
        this.llLevelLabel = llLevelLabel;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RvItemProductAllCommentHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RvItemProductAllCommentHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching; parent is only used for the root's
        // layout params. Attaching is handled by the explicit addView below.
        android.view.View root = inflater.inflate(cn.DorteMex.android.R.layout.rv_item_product_all_comment_header, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RvItemProductAllCommentHeaderBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Any missing child view breaks out to the exception naming its id.
        int id;
        missingId: {
            id = cn.DorteMex.android.R.id.comments_all_tags_count;
            // findChildViewById looks only under rootView. The checks run in the order
            // comments_all_tags_count, fl_fragment_comment_all_tags, hsv_level_label,
            // ll_level_label, so the first one absent is the one reported.
            android.widget.TextView commentsAllTagsCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (commentsAllTagsCount == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.fl_fragment_comment_all_tags;
            cn.DorteMex.view.FlowLayout flFragmentCommentAllTags = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flFragmentCommentAllTags == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.hsv_level_label;
            android.widget.HorizontalScrollView hsvLevelLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hsvLevelLabel == null) {
                break missingId;
            }
            // This cast sits between lookups. If the root is not a LinearLayout, a
            // ClassCastException is thrown here even when ll_level_label is also missing, so that
            // id is never reported.
            android.widget.LinearLayout llCommentsAllCommentLayout = (android.widget.LinearLayout) rootView;
            id = cn.DorteMex.android.R.id.ll_level_label;
            android.widget.LinearLayout llLevelLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llLevelLabel == null) {
                break missingId;
            }
            // rootView fills both the private root and llCommentsAllCommentLayout.
            return new RvItemProductAllCommentHeaderBinding((android.widget.LinearLayout) rootView,
                    commentsAllTagsCount, flFragmentCommentAllTags, hsvLevelLabel, llCommentsAllCommentLayout,
                    llLevelLabel);
        }
        // id holds the last lookup attempted. For example, if hsv_level_label is missing, the
        // check stops there and the message names hsv_level_label in the form
        // package:id/hsv_level_label.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
