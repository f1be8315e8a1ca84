/*
 * Binds a LinearLayout-rooted comment layout, exposing two nested LinearLayout containers plus the
 * root itself under a second name. bind looks up the two containers by id and reuses the root for
 * the third field. That field is therefore never searched for and can never be reported missing.
 * The inflate overloads create the tree, optionally attach it to a parent and pass its root
 * through bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemTuhuCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This and the next container are found beneath the root by id, and neither is null on a built
     * instance.
     */
    @NonNull
    public final LinearLayout llFragmentStoreEvaluationQualifiedComment;

    @NonNull
    public final LinearLayout llFragmentStoreEvaluationRecentComment;

    /**
     * Refers to the same object as rootView, so anything done through this field also shows on
     * getRoot().
     */
    @NonNull
    public final LinearLayout llItemOrderStoreDetailCommentRoot;

    /**
     * bind passes the same view as the first and last arguments. The constructor itself does not
     * check this, but every instance built by bind satisfies it.
     */
    private ItemTuhuCommentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llFragmentStoreEvaluationQualifiedComment,
            @NonNull LinearLayout llFragmentStoreEvaluationRecentComment,
            @NonNull LinearLayout llItemOrderStoreDetailCommentRoot) {
        this.rootView = rootView;
        this.llFragmentStoreEvaluationQualifiedComment = llFragmentStoreEvaluationQualifiedComment;
        this.llFragmentStoreEvaluationRecentComment = llFragmentStoreEvaluationRecentComment;
        this.llItemOrderStoreDetailCommentRoot = llItemOrderStoreDetailCommentRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTuhuCommentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Only two lookups run here, so the id reported on failure can only be one of the two
        // containers.
        missingId: {
            id = R.id.ll_fragment_store_evaluation_qualified_comment;
            LinearLayout llFragmentStoreEvaluationQualifiedComment = ViewBindings.findChildViewById(rootView, id);
            if (llFragmentStoreEvaluationQualifiedComment == null) {
                break missingId;
            }

            id = R.id.ll_fragment_store_evaluation_recent_comment;
            LinearLayout llFragmentStoreEvaluationRecentComment = ViewBindings.findChildViewById(rootView, id);
            if (llFragmentStoreEvaluationRecentComment == null) {
                break missingId;
            }

            // The layout's root view is itself the comment root container.
            LinearLayout llItemOrderStoreDetailCommentRoot = (LinearLayout) rootView;

            // Passing the cast root twice makes rootView and llItemOrderStoreDetailCommentRoot
            // identical. A root that is not a LinearLayout already failed at the cast above with a
            // ClassCastException.
            return new ItemTuhuCommentBinding(llItemOrderStoreDetailCommentRoot, llFragmentStoreEvaluationQualifiedComment, llFragmentStoreEvaluationRecentComment, llItemOrderStoreDetailCommentRoot);
        }
        // id still holds whichever container lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemTuhuCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTuhuCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and attaching is done by hand below, so bind
        // gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_tuhu_comment, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
