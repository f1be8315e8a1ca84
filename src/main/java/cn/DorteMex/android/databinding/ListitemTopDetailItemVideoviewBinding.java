/*
 * Binds listitem_top_detail_item_videoview, whose root is a CardView holding a video cover area.
 * That area consists of an edit icon text view, a RelativeLayout cover container and the cover
 * ImageView. inflate turns the layout into views and hands the root to bind. bind resolves the
 * three children in a fixed order and throws on the first one that is absent, and getRoot returns
 * the CardView.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;

public final class ListitemTopDetailItemVideoviewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final THDesignIconFontTextView iconEditVideo;

    @NonNull
    public final RelativeLayout llVideoCover;

    @NonNull
    public final ImageView videoCover;

    private ListitemTopDetailItemVideoviewBinding(@NonNull CardView rootView,
            @NonNull THDesignIconFontTextView iconEditVideo, @NonNull RelativeLayout llVideoCover,
            @NonNull ImageView videoCover) {
        this.rootView = rootView;
        this.iconEditVideo = iconEditVideo;
        this.llVideoCover = llVideoCover;
        this.videoCover = videoCover;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemTopDetailItemVideoviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemTopDetailItemVideoviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout params; attaching is done by the branch
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.listitem_top_detail_item_videoview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemTopDetailItemVideoviewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon_edit_video, ll_video_cover, then video_cover; if the first two are
        // found but video_cover is not, the block exits with id equal to R.id.video_cover, and
        // that name goes into the message.
        missingId: {
            id = R.id.icon_edit_video;
            THDesignIconFontTextView iconEditVideo = ViewBindings.findChildViewById(rootView, id);
            if (iconEditVideo == null) {
                break missingId;
            }

            id = R.id.ll_video_cover;
            RelativeLayout llVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (llVideoCover == null) {
                break missingId;
            }

            id = R.id.video_cover;
            ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            // The CardView cast comes last, so it can only fail once every child has been found.
            return new ListitemTopDetailItemVideoviewBinding((CardView) rootView, iconEditVideo,
                    llVideoCover, videoCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
