/*
 * Holds typed references to the views of one comment-list header item, with a check box, a flow
 * layout of tags and a percentage text. Both inflate methods inflate the item layout and finish in
 * bind, and bind also accepts a root that is already inflated. bind finds four child views by ID
 * and throws at the first one missing. llCommentsAllCommentLayout is not searched for but is the
 * root itself, so the root reaches the private constructor twice.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemAutoCommentAllHeaderBinding implements ViewBinding {

    /**
     * After bind this is the same object as llCommentsAllCommentLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind only locates the check box; it sets no checked state or listener on it.
     */
    @NonNull
    public final CheckBox btnCheckMainGood;

    @NonNull
    public final FlowLayout flFragmentCommentAllTags;

    @NonNull
    public final LinearLayout llCheckMainGood;

    /**
     * This field is not found by ID; bind stores the root LinearLayout here.
     */
    @NonNull
    public final LinearLayout llCommentsAllCommentLayout;

    @NonNull
    public final THDesignTextView tvGoodPercent;

    private ItemAutoCommentAllHeaderBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btnCheckMainGood, @NonNull FlowLayout flFragmentCommentAllTags, @NonNull LinearLayout llCheckMainGood, @NonNull LinearLayout llCommentsAllCommentLayout, @NonNull THDesignTextView tvGoodPercent) {
        this.rootView = rootView;
        this.btnCheckMainGood = btnCheckMainGood;
        this.flFragmentCommentAllTags = flFragmentCommentAllTags;
        this.llCheckMainGood = llCheckMainGood;
        this.llCommentsAllCommentLayout = llCommentsAllCommentLayout;
        this.tvGoodPercent = tvGoodPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutoCommentAllHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoCommentAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so that parent only shapes the layout params; the addView
        // below attaches the view when asked.
        View root = inflater.inflate(R.layout.item_auto_comment_all_header, parent, false);
        // When attachToParent is true, a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutoCommentAllHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id set to the ID that failed.
        missingId: {
            id = R.id.btn_check_main_good;
            CheckBox btnCheckMainGood = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckMainGood == null) {
                break missingId;
            }

            id = R.id.fl_fragment_comment_all_tags;
            FlowLayout flFragmentCommentAllTags = ViewBindings.findChildViewById(rootView, id);
            if (flFragmentCommentAllTags == null) {
                break missingId;
            }

            id = R.id.ll_check_main_good;
            LinearLayout llCheckMainGood = ViewBindings.findChildViewById(rootView, id);
            if (llCheckMainGood == null) {
                break missingId;
            }

            // The root is cast here, before tv_good_percent is looked up, so a root that is not a
            // LinearLayout throws ClassCastException even if that view is also missing.
            LinearLayout llCommentsAllCommentLayout = (LinearLayout) rootView;

            id = R.id.tv_good_percent;
            THDesignTextView tvGoodPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodPercent == null) {
                break missingId;
            }

            // The cast cannot fail here, because the same root was already cast successfully
            // above.
            return new ItemAutoCommentAllHeaderBinding((LinearLayout) rootView, btnCheckMainGood,
                    flFragmentCommentAllTags, llCheckMainGood, llCommentsAllCommentLayout, tvGoodPercent);
        }
        // Example: if fl_fragment_comment_all_tags is missing, id holds that ID and its resource
        // name is reported, and ll_check_main_good and tv_good_percent are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
