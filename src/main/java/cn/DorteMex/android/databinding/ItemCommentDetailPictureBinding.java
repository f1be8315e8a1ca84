/*
 * Wraps the item_comment_detail_picture layout, a LinearLayout root containing a SuperPlayerView
 * and an ImageView. Callers get an instance from inflate, which creates the tree and delegates to
 * bind, or by calling bind directly on a view that is already inflated. bind requires both
 * children, so a layout that lacks either the player or the image cannot be bound.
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
import cn.DorteMex.superplay.SuperPlayerView;

/**
 * A view binding class for the layout {@code item_comment_detail_picture.xml}. Use the {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)} methods to
 * create an instance of this class.
 */
public final class ItemCommentDetailPictureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as SuperPlayerView, so the element with this id in the layout must be that class or a
     * subclass; anything else fails with ClassCastException in bind.
     */
    @NonNull
    public final SuperPlayerView commentVideoplayer;

    @NonNull
    public final ImageView sivItemCommentDetailPicture;

    private ItemCommentDetailPictureBinding(@NonNull LinearLayout rootView,
            @NonNull SuperPlayerView commentVideoplayer,
            @NonNull ImageView sivItemCommentDetailPicture) {
        this.rootView = rootView;
        this.commentVideoplayer = commentVideoplayer;
        this.sivItemCommentDetailPicture = sivItemCommentDetailPicture;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentDetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is not attached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentDetailPictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment_detail_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentDetailPictureBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The player is looked up first, so if both views are missing the error names
            // comment_videoplayer.
            SuperPlayerView commentVideoplayer = ViewBindings.findChildViewById(rootView, R.id.comment_videoplayer);
            if (commentVideoplayer == null) {
                id = R.id.comment_videoplayer;
                break missingId;
            }

            ImageView sivItemCommentDetailPicture = ViewBindings.findChildViewById(rootView, R.id.siv_item_comment_detail_picture);
            if (sivItemCommentDetailPicture == null) {
                id = R.id.siv_item_comment_detail_picture;
                break missingId;
            }

            // The root cast happens only after both children are found, so the root's type is
            // checked last.
            return new ItemCommentDetailPictureBinding((LinearLayout) rootView, commentVideoplayer,
                    sivItemCommentDetailPicture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
