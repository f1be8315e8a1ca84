/*
 * Wraps the single_video_item layout, whose root is a SuperPlayerView. bind checks the view for
 * null and casts it, and the same object is stored both as the root and as layoutVideo, so the two
 * fields always refer to one view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.SuperPlayerView;

public final class SingleVideoItemBinding implements ViewBinding {
    @NonNull
    private final SuperPlayerView rootView;

    /**
     * Same object as rootView, exposed directly so callers need not go through getRoot.
     */
    @NonNull
    public final SuperPlayerView layoutVideo;

    private SingleVideoItemBinding(@NonNull SuperPlayerView rootView,
            @NonNull SuperPlayerView layoutVideo) {
        this.rootView = rootView;
        this.layoutVideo = layoutVideo;
    }

    @Override
    @NonNull
    public SuperPlayerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleVideoItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No ID lookup is done, because the root view is itself the one exposed as layoutVideo; a
        // root of any other class throws ClassCastException here.
        SuperPlayerView layoutVideo = (SuperPlayerView) rootView;

        return new SingleVideoItemBinding((SuperPlayerView) rootView, layoutVideo);
    }
}
