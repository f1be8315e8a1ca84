/*
 * Exposes six views of the activity_common_use layout under a LinearLayout root: one
 * IconFontTextView, four RelativeLayouts and one THDesignTextView. The inflate overloads create
 * the root and hand it to bind. bind finds each ID in a fixed order and constructs the immutable
 * binding only when all six are present. Otherwise it throws and names the first missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Use this class to access [R.layout.activity_common_use] as view binding.
 *
 * @see R.layout#activity_common_use
 */
public final class ActivityCommonUseBinding implements ViewBinding {
    /**
     * Private root, available only through getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set once in the constructor. Because bind constructs only after all six lookups succeed,
     * this field and the ones below are never null on a returned binding.
     */
    @NonNull
    public final IconFontTextView ivCommonUseClearCache;

    @NonNull
    public final RelativeLayout layoutCommonUseClear;

    @NonNull
    public final RelativeLayout layoutCommonUseSystem;

    @NonNull
    public final RelativeLayout layoutPersonalizedRecommendation;

    @NonNull
    public final RelativeLayout layoutVideoFileController;

    @NonNull
    public final THDesignTextView tvCommonUseClearCacheSize;

    /**
     * The four RelativeLayout parameters sit side by side, so reordering them here or in bind's
     * call would still compile but attach each field to the wrong row.
     */
    private ActivityCommonUseBinding(@NonNull LinearLayout rootView,
                                     @NonNull IconFontTextView ivCommonUseClearCache,
                                     @NonNull RelativeLayout layoutCommonUseClear,
                                     @NonNull RelativeLayout layoutCommonUseSystem,
                                     @NonNull RelativeLayout layoutPersonalizedRecommendation,
                                     @NonNull RelativeLayout layoutVideoFileController,
                                     @NonNull THDesignTextView tvCommonUseClearCacheSize) {
        this.rootView = rootView;
        this.ivCommonUseClearCache = ivCommonUseClearCache;
        this.layoutCommonUseClear = layoutCommonUseClear;
        this.layoutCommonUseSystem = layoutCommonUseSystem;
        this.layoutPersonalizedRecommendation = layoutPersonalizedRecommendation;
        this.layoutVideoFileController = layoutVideoFileController;
        this.tvCommonUseClearCacheSize = tvCommonUseClearCacheSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonUseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonUseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. When attachToParent is true, the addView below attaches the
        // root, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_common_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonUseBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the code after the block can report the one that
        // failed.
        int id;
        missingId:
        {
            // IDs are checked in this order and the first null ends the block. For example, a
            // missing layout_common_use_system leaves id at R.id.layout_common_use_system and
            // skips the last three lookups.
            id = R.id.iv_common_use_clear_cache;
            // The assignment casts the generic result, so a view with this ID but another class
            // throws ClassCastException here rather than reaching the missing-ID message.
            IconFontTextView ivCommonUseClearCache = ViewBindings.findChildViewById(rootView, id);
            if (ivCommonUseClearCache == null) {
                break missingId;
            }

            id = R.id.layout_common_use_clear;
            RelativeLayout layoutCommonUseClear = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonUseClear == null) {
                break missingId;
            }

            id = R.id.layout_common_use_system;
            RelativeLayout layoutCommonUseSystem = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonUseSystem == null) {
                break missingId;
            }

            id = R.id.layout_personalized_recommendation;
            RelativeLayout layoutPersonalizedRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (layoutPersonalizedRecommendation == null) {
                break missingId;
            }

            id = R.id.layout_video_file_controller;
            RelativeLayout layoutVideoFileController = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoFileController == null) {
                break missingId;
            }

            id = R.id.tv_common_use_clear_cache_size;
            THDesignTextView tvCommonUseClearCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonUseClearCacheSize == null) {
                break missingId;
            }

            // Reached only when all six views exist. The cast still requires the layout root to be
            // a LinearLayout.
            return new ActivityCommonUseBinding((LinearLayout) rootView, ivCommonUseClearCache,
                    layoutCommonUseClear, layoutCommonUseSystem,
                    layoutPersonalizedRecommendation, layoutVideoFileController,
                    tvCommonUseClearCacheSize);
        }
        // Only a break reaches this point, and getResourceName turns the stored ID into its
        // package-qualified resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
