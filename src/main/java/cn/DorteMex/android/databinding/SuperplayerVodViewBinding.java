/*
 * Binds the superplayer_vod_view layout, whose root RelativeLayout holds a TXCloudVideoView and
 * four controller views: FloatPlayer, FloatDragPlayer, FullScreenPlayer and WindowPlayer. bind
 * looks up these five in a fixed order and builds the binding only when all are present. The
 * inflate overloads create the hierarchy from the layout resource and then delegate to bind. All
 * four controllers are resolved when bind runs, so all four must exist in the layout at the same
 * time.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.ui.player.FloatDragPlayer;
import cn.DorteMex.superplay.ui.player.FloatPlayer;
import cn.DorteMex.superplay.ui.player.FullScreenPlayer;
import cn.DorteMex.superplay.ui.player.WindowPlayer;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class SuperplayerVodViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TXCloudVideoView superplayerCloudVideoView;

    @NonNull
    public final FloatPlayer superplayerControllerFloat;

    @NonNull
    public final FloatDragPlayer superplayerControllerFloatDrag;

    @NonNull
    public final FullScreenPlayer superplayerControllerLarge;

    @NonNull
    public final WindowPlayer superplayerControllerSmall;

    /**
     * Private, so only bind calls it, passing the views in lookup order. The four controller
     * parameters have distinct types, so putting them in the wrong order fails to compile rather
     * than binding the wrong view.
     */
    private SuperplayerVodViewBinding(@NonNull RelativeLayout relativeLayout, @NonNull TXCloudVideoView tXCloudVideoView, @NonNull FloatPlayer floatPlayer, @NonNull FloatDragPlayer floatDragPlayer, @NonNull FullScreenPlayer fullScreenPlayer, @NonNull WindowPlayer windowPlayer) {
        this.rootView = relativeLayout;
        this.superplayerCloudVideoView = tXCloudVideoView;
        this.superplayerControllerFloat = floatPlayer;
        this.superplayerControllerFloatDrag = floatDragPlayer;
        this.superplayerControllerLarge = fullScreenPlayer;
        this.superplayerControllerSmall = windowPlayer;
    }

    /**
     * view must be this layout's RelativeLayout root. It is cast only after all five lookups
     * succeed.
     */
    @NonNull
    public static SuperplayerVodViewBinding bind(@NonNull View view) {
        int id = R.id.superplayer_cloud_video_view;
        // A view found under one of these IDs but of another class raises ClassCastException from
        // the cast, rather than the NullPointerException below.
        TXCloudVideoView tXCloudVideoView = (TXCloudVideoView) ViewBindings.findChildViewById(view, id);
        if (tXCloudVideoView != null) {
            id = R.id.superplayer_controller_float;
            FloatPlayer floatPlayer = (FloatPlayer) ViewBindings.findChildViewById(view, id);
            if (floatPlayer != null) {
                id = R.id.superplayer_controller_float_drag;
                FloatDragPlayer floatDragPlayer = (FloatDragPlayer) ViewBindings.findChildViewById(view, id);
                if (floatDragPlayer != null) {
                    id = R.id.superplayer_controller_large;
                    FullScreenPlayer fullScreenPlayer = (FullScreenPlayer) ViewBindings.findChildViewById(view, id);
                    if (fullScreenPlayer != null) {
                        id = R.id.superplayer_controller_small;
                        WindowPlayer windowPlayer = (WindowPlayer) ViewBindings.findChildViewById(view, id);
                        if (windowPlayer != null) {
                            return new SuperplayerVodViewBinding((RelativeLayout) view, tXCloudVideoView, floatPlayer, floatDragPlayer, fullScreenPlayer, windowPlayer);
                        }
                    }
                }
            }
        }
        // id still holds the ID of the lookup that returned null, so the message names the missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SuperplayerVodViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SuperplayerVodViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false even when z is true; the explicit addView does the attaching, so z
        // decides it. With z true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.superplayer_vod_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that bind received.
        return this.rootView;
    }
}
