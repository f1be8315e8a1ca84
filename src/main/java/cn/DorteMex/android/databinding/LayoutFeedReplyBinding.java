/*
 * Wraps the reply row layout so callers reach its CircularImage and two TextViews through typed
 * final fields instead of repeated lookups. A caller either hands an inflated view to bind, or
 * calls an inflate overload that inflates the layout and then delegates to bind. Both paths end in
 * the private constructor, so any instance that is returned holds all three children.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class LayoutFeedReplyBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircularImage imgReplyAuthor;

    @NonNull
    public final TextView txtReplyContent;

    @NonNull
    public final TextView txtReplyName;

    private LayoutFeedReplyBinding(@NonNull RelativeLayout rootView,
        @NonNull CircularImage imgReplyAuthor, @NonNull TextView txtReplyContent,
        @NonNull TextView txtReplyName) {
        this.rootView = rootView;
        this.imgReplyAuthor = imgReplyAuthor;
        this.txtReplyContent = txtReplyContent;
        this.txtReplyName = txtReplyName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFeedReplyBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that when the block is left early the message
        // names the first missing child; for example, if only txt_reply_name is absent, id still
        // holds R.id.txt_reply_name when the block exits.
        int id;
        missingId: {
            id = R.id.img_reply_author;
            CircularImage imgReplyAuthor = rootView.findViewById(R.id.img_reply_author);
            if (imgReplyAuthor == null) {
                break missingId;
            }

            id = R.id.txt_reply_content;
            TextView txtReplyContent = rootView.findViewById(R.id.txt_reply_content);
            if (txtReplyContent == null) {
                break missingId;
            }

            id = R.id.txt_reply_name;
            TextView txtReplyName = rootView.findViewById(R.id.txt_reply_name);
            if (txtReplyName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new LayoutFeedReplyBinding((RelativeLayout) rootView, imgReplyAuthor,
                txtReplyContent, txtReplyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutFeedReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFeedReplyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still applies the parent's layout params but leaves attaching to the
        // explicit addView below; attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.layout_feed_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
