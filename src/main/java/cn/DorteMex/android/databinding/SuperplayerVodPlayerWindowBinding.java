/*
 * Wraps the inflated superplayer_vod_player_window layout and exposes its root RelativeLayout plus
 * thirteen child views as final, non-null fields. Both inflate overloads build the view hierarchy
 * from the layout resource and hand it to bind. bind looks up every child by ID in a fixed order
 * and calls the private constructor only after all thirteen lookups succeed, so a binding never
 * exists with a missing view. Callers then reach the player controls through the public fields and
 * the root through getRoot, with no further lookups.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.ui.view.VideoProgressLayout;
import cn.DorteMex.widget.TuhuMediumTextView;

/**
 * Instances do not change: each field is assigned once in the constructor, so a binding stays tied
 * to the hierarchy it was built from. Binding a new hierarchy means calling bind or inflate again.
 */
public final class SuperplayerVodPlayerWindowBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout. It is private and reached only through
     * getRoot, unlike the child views.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar bottomProgress;

    @NonNull
    public final ImageView ivSilence;

    @NonNull
    public final LinearLayout llChangeToFullscreen;

    @NonNull
    public final ImageView superplayerCoverView;

    @NonNull
    public final ImageView superplayerIvFullscreen;

    @NonNull
    public final LinearLayout superplayerLlBottom;

    @NonNull
    public final ProgressBar superplayerPbLive;

    @NonNull
    public final ImageView superplayerResume;

    @NonNull
    public final SeekBar superplayerSeekbarProgress;

    @NonNull
    public final ImageView superplayerSmallIvBackground;

    @NonNull
    public final TuhuMediumTextView superplayerTvCurrent;

    @NonNull
    public final TuhuMediumTextView superplayerTvDuration;

    @NonNull
    public final VideoProgressLayout superplayerVideoProgressLayout;

    /**
     * Private, so bind is the only way to create a binding. Parameters arrive in the same order as
     * the lookups in bind, and each is stored in the matching field; for example imageView4, found
     * under superplayer_resume, lands in superplayerResume. Several parameters share a type, so
     * swapping two ImageView arguments would still compile but would bind views to the wrong
     * fields.
     */
    private SuperplayerVodPlayerWindowBinding(@NonNull RelativeLayout relativeLayout, @NonNull ProgressBar progressBar, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar2, @NonNull ImageView imageView4, @NonNull SeekBar seekBar, @NonNull ImageView imageView5, @NonNull TuhuMediumTextView tuhuMediumTextView, @NonNull TuhuMediumTextView tuhuMediumTextView2, @NonNull VideoProgressLayout videoProgressLayout) {
        this.rootView = relativeLayout;
        this.bottomProgress = progressBar;
        this.ivSilence = imageView;
        this.llChangeToFullscreen = linearLayout;
        this.superplayerCoverView = imageView2;
        this.superplayerIvFullscreen = imageView3;
        this.superplayerLlBottom = linearLayout2;
        this.superplayerPbLive = progressBar2;
        this.superplayerResume = imageView4;
        this.superplayerSeekbarProgress = seekBar;
        this.superplayerSmallIvBackground = imageView5;
        this.superplayerTvCurrent = tuhuMediumTextView;
        this.superplayerTvDuration = tuhuMediumTextView2;
        this.superplayerVideoProgressLayout = videoProgressLayout;
    }

    /**
     * view must be the root of superplayer_vod_player_window, or a RelativeLayout with the same
     * required IDs under it.
     */
    @NonNull
    public static SuperplayerVodPlayerWindowBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so a failed lookup leaves the missing
        // view's ID in id for the exception message.
        int id = R.id.bottom_progress;
        // Each cast assumes the view found under that ID has the declared class. A view of another
        // class under the same ID raises ClassCastException here, not the missing-view exception
        // below.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.iv_silence;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.ll_change_to_fullscreen;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.superplayer_cover_view;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.superplayer_iv_fullscreen;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.superplayer_ll_bottom;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout2 != null) {
                                id = R.id.superplayer_pb_live;
                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (progressBar2 != null) {
                                    id = R.id.superplayer_resume;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView4 != null) {
                                        id = R.id.superplayer_seekbar_progress;
                                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, id);
                                        if (seekBar != null) {
                                            id = R.id.superplayer_small_iv_background;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageView5 != null) {
                                                id = R.id.superplayer_tv_current;
                                                TuhuMediumTextView tuhuMediumTextView = (TuhuMediumTextView) ViewBindings.findChildViewById(view, id);
                                                if (tuhuMediumTextView != null) {
                                                    id = R.id.superplayer_tv_duration;
                                                    TuhuMediumTextView tuhuMediumTextView2 = (TuhuMediumTextView) ViewBindings.findChildViewById(view, id);
                                                    if (tuhuMediumTextView2 != null) {
                                                        id = R.id.superplayer_video_progress_layout;
                                                        VideoProgressLayout videoProgressLayout = (VideoProgressLayout) ViewBindings.findChildViewById(view, id);
                                                        if (videoProgressLayout != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null. The root is cast only here, so a root
                                                            // that is not a RelativeLayout fails after every
                                                            // lookup has run.
                                                            return new SuperplayerVodPlayerWindowBinding((RelativeLayout) view, progressBar, imageView, linearLayout, imageView2, imageView3, linearLayout2, progressBar2, imageView4, seekBar, imageView5, tuhuMediumTextView, tuhuMediumTextView2, videoProgressLayout);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null. getResourceName turns the ID in id into
        // its full resource name, so the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SuperplayerVodPlayerWindowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no layout params from a container. LayoutInflater
        // cannot build params for the root element's layout_ attributes without a parent, so those
        // attributes are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SuperplayerVodPlayerWindowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // viewGroup is passed only so LayoutInflater can build layout params that fit that parent.
        // attachToRoot is false, so the view is not added yet, and z alone decides attaching. When
        // z is true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.superplayer_vod_player_window, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attaching, so if a required view is missing the exception is thrown
        // after the view has already been added to viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout instance that bind received; after inflate, that is the
        // inflated layout root.
        return this.rootView;
    }
}
