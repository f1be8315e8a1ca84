/*
 * Binds a LinearLayout-rooted comment header layout with three typed children: a FlowLayout, an
 * ImageView and a LinearLayout container. bind finds each child beneath the root by id in a fixed
 * order and builds the holder only when all three exist. Otherwise it throws, naming the first
 * missing id. inflate builds the tree, optionally attaches it to a parent, and delegates to bind,
 * so both entry points end in the same checks.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;

public final class ItemTuhuCommentHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as FlowLayout, so its own methods can be reached without a cast.
     */
    @NonNull
    public final FlowLayout flFragmentStoreEvaluationCommentTags;

    @NonNull
    public final ImageView ivFragmentStoreEvaluationHasContent;

    @NonNull
    public final LinearLayout llFragmentStoreEvaluationHasContent;

    /**
     * Reachable only through bind, which checks every view argument for null first.
     */
    private ItemTuhuCommentHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull FlowLayout flFragmentStoreEvaluationCommentTags,
            @NonNull ImageView ivFragmentStoreEvaluationHasContent,
            @NonNull LinearLayout llFragmentStoreEvaluationHasContent) {
        this.rootView = rootView;
        this.flFragmentStoreEvaluationCommentTags = flFragmentStoreEvaluationCommentTags;
        this.ivFragmentStoreEvaluationHasContent = ivFragmentStoreEvaluationHasContent;
        this.llFragmentStoreEvaluationHasContent = llFragmentStoreEvaluationHasContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTuhuCommentHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, and setting id before each one means a break carries the
        // failing id out of the block. If rootView is not a ViewGroup, findChildViewById finds
        // nothing, and the first id is the one reported.
        missingId: {
            id = R.id.fl_fragment_store_evaluation_comment_tags;
            FlowLayout flFragmentStoreEvaluationCommentTags = ViewBindings.findChildViewById(rootView, id);
            if (flFragmentStoreEvaluationCommentTags == null) {
                break missingId;
            }

            id = R.id.iv_fragment_store_evaluation_has_content;
            ImageView ivFragmentStoreEvaluationHasContent = ViewBindings.findChildViewById(rootView, id);
            if (ivFragmentStoreEvaluationHasContent == null) {
                break missingId;
            }

            id = R.id.ll_fragment_store_evaluation_has_content;
            LinearLayout llFragmentStoreEvaluationHasContent = ViewBindings.findChildViewById(rootView, id);
            if (llFragmentStoreEvaluationHasContent == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a LinearLayout, even after
            // all three lookups succeed.
            return new ItemTuhuCommentHeaderBinding((LinearLayout) rootView, flFragmentStoreEvaluationCommentTags, ivFragmentStoreEvaluationHasContent, llFragmentStoreEvaluationHasContent);
        }
        // Converts the numeric id into its resource name, so the exception message shows which
        // view is missing rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemTuhuCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params come from the layout alone and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTuhuCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and attaching is done separately, so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.item_tuhu_comment_header, parent, false);
        // A null parent here throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
