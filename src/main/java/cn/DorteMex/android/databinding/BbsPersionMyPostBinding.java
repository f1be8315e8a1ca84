/*
 * Holds typed references to the views of the bbs_persion_my_post layout, whose root is a
 * LinearLayout, so callers can reach them without repeated lookups. Either inflate overload
 * creates the view tree and hands it to bind. bind looks up eighteen child views by id in a fixed
 * order and passes them, with the root, to the private constructor. bind either returns a fully
 * populated binding or throws, so every public field of an instance is set. The instance keeps no
 * other state, and its references cannot change after construction because every field is final.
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

import cn.DorteMex.Activity.tireinfo.widget.SquareImageView;
import cn.DorteMex.android.R;

public final class BbsPersionMyPostBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind obtains it by casting the view it was given to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bbsQaCreateTime;

    @NonNull
    public final TextView bbsQaRepliesNum;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imageView6;

    /**
     * Three square image views, from img_my_post_1 to img_my_post_3. The layout must declare a
     * SquareImageView under each of these ids, or the assignment from findViewById throws
     * ClassCastException at runtime.
     */
    @NonNull
    public final SquareImageView imgMyPost1;

    @NonNull
    public final SquareImageView imgMyPost2;

    @NonNull
    public final SquareImageView imgMyPost3;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llMyPostImgContainer;

    @NonNull
    public final RelativeLayout rlMyMainPost;

    @NonNull
    public final TextView textView34;

    @NonNull
    public final TextView tvPostNum;

    @NonNull
    public final TextView tvPostTitle;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvSolve;

    /**
     * Kept as plain View, so any view class declared under view_item or view_line satisfies the
     * assignment.
     */
    @NonNull
    public final View viewItem;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which has already rejected a null result for
     * every child lookup.
     */
    private BbsPersionMyPostBinding(@NonNull LinearLayout rootView, @NonNull TextView bbsQaCreateTime,
            @NonNull TextView bbsQaRepliesNum, @NonNull ImageView imageView13, @NonNull ImageView imageView6,
            @NonNull SquareImageView imgMyPost1, @NonNull SquareImageView imgMyPost2,
            @NonNull SquareImageView imgMyPost3, @NonNull LinearLayout linearLayout7, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llMyPostImgContainer, @NonNull RelativeLayout rlMyMainPost,
            @NonNull TextView textView34, @NonNull TextView tvPostNum, @NonNull TextView tvPostTitle,
            @NonNull TextView tvReply, @NonNull TextView tvSolve, @NonNull View viewItem, @NonNull View viewLine) {
        this.rootView = rootView;
        this.bbsQaCreateTime = bbsQaCreateTime;
        this.bbsQaRepliesNum = bbsQaRepliesNum;
        this.imageView13 = imageView13;
        this.imageView6 = imageView6;
        this.imgMyPost1 = imgMyPost1;
        this.imgMyPost2 = imgMyPost2;
        this.imgMyPost3 = imgMyPost3;
        this.linearLayout7 = linearLayout7;
        this.llContent = llContent;
        this.llMyPostImgContainer = llMyPostImgContainer;
        this.rlMyMainPost = rlMyMainPost;
        this.textView34 = textView34;
        this.tvPostNum = tvPostNum;
        this.tvPostTitle = tvPostTitle;
        this.tvReply = tvReply;
        this.tvSolve = tvSolve;
        this.viewItem = viewItem;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is inflated without layout params from a container and is left
     * unattached; same as inflate(inflater, null, false).
     */
    @NonNull
    public static BbsPersionMyPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static BbsPersionMyPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is never attached here, even when attachToParent is true; parent only lets the
        // inflater build layout params suited to that container, and addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.bbs_persion_my_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing id throws even though the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Expects a view inflated from bbs_persion_my_post; the cast at the return throws
     * ClassCastException if the root is not a LinearLayout.
     */
    @NonNull
    public static BbsPersionMyPostBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // The labelled block lets each failed lookup jump straight to the throw after it, skipping
        // the later lookups and the return; the code after the block is reached only by a break.
        missingId: {
            id = R.id.bbs_qa_create_time;
            TextView bbsQaCreateTime = rootView.findViewById(id);
            if (bbsQaCreateTime == null) {
                break missingId;
            }

            id = R.id.bbs_qa_replies_num;
            TextView bbsQaRepliesNum = rootView.findViewById(id);
            if (bbsQaRepliesNum == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = rootView.findViewById(id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = rootView.findViewById(id);
            if (imageView6 == null) {
                break missingId;
            }

            // If, for example, img_my_post_2 is absent, the lookups stop at the second image with
            // id still holding R.id.img_my_post_2, so the exception names that id and nothing from
            // img_my_post_3 onward is searched.
            id = R.id.img_my_post_1;
            SquareImageView imgMyPost1 = rootView.findViewById(id);
            if (imgMyPost1 == null) {
                break missingId;
            }

            id = R.id.img_my_post_2;
            SquareImageView imgMyPost2 = rootView.findViewById(id);
            if (imgMyPost2 == null) {
                break missingId;
            }

            id = R.id.img_my_post_3;
            SquareImageView imgMyPost3 = rootView.findViewById(id);
            if (imgMyPost3 == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = rootView.findViewById(id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_my_post_img_container;
            LinearLayout llMyPostImgContainer = rootView.findViewById(id);
            if (llMyPostImgContainer == null) {
                break missingId;
            }

            id = R.id.rl_my_main_post;
            RelativeLayout rlMyMainPost = rootView.findViewById(id);
            if (rlMyMainPost == null) {
                break missingId;
            }

            id = R.id.textView34;
            TextView textView34 = rootView.findViewById(id);
            if (textView34 == null) {
                break missingId;
            }

            id = R.id.tv_post_num;
            TextView tvPostNum = rootView.findViewById(id);
            if (tvPostNum == null) {
                break missingId;
            }

            id = R.id.tv_post_title;
            TextView tvPostTitle = rootView.findViewById(id);
            if (tvPostTitle == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = rootView.findViewById(id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_solve;
            TextView tvSolve = rootView.findViewById(id);
            if (tvSolve == null) {
                break missingId;
            }

            id = R.id.view_item;
            View viewItem = rootView.findViewById(id);
            if (viewItem == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view; the root cast happens last, so
            // a wrong root type surfaces only after every child was found.
            return new BbsPersionMyPostBinding((LinearLayout) rootView, bbsQaCreateTime, bbsQaRepliesNum,
                    imageView13, imageView6, imgMyPost1, imgMyPost2, imgMyPost3, linearLayout7, llContent,
                    llMyPostImgContainer, rlMyMainPost, textView34, tvPostNum, tvPostTitle, tvReply, tvSolve,
                    viewItem, viewLine);
        }
        // getResourceName turns the numeric id of the first missing view into its full resource
        // name, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; the caller gets either every view or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
