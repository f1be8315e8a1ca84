/*
 * Holds typed references to the views of the activity_flagship_store_home layout, whose root is a
 * FrameLayout and which includes an AppBarLayout, a CollapsingToolbarLayout, a ViewPager and a
 * PagerSlidingTabStrip. Each inflate overload inflates the layout and delegates to bind. bind
 * looks up eleven child views by id and stops at the first missing one with a NullPointerException
 * naming it. Otherwise it passes them with the root to the private constructor, so every public
 * field refers to a view that existed in the inflated tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.view.PagerSlidingTabStrip;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityFlagshipStoreHomeBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView btnContactService;

    @NonNull
    public final CollapsingToolbarLayout clToolbarLayout;

    @NonNull
    public final View coverView;

    /**
     * Another FrameLayout inside the tree, looked up by id; it is not the same view as rootView.
     */
    @NonNull
    public final FrameLayout flSearchBox;

    @NonNull
    public final ImageView imgHeadBg;

    @NonNull
    public final ImageView imgShopIcon;

    /**
     * The view handed to bind, cast to FrameLayout; returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PagerSlidingTabStrip tabStrip;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvShopTag;

    @NonNull
    public final ViewPager viewpager;

    /**
     * The first TextView parameter goes to btnContactService, and the two TextView parameters
     * after pagerSlidingTabStrip go to tvShopName, then tvShopTag. Since several parameters share
     * a type, only the argument order in bind keeps each field on the right view.
     */
    private ActivityFlagshipStoreHomeBinding(@NonNull FrameLayout frameLayout, @NonNull AppBarLayout appBarLayout, @NonNull TextView textView, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull View view, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull PagerSlidingTabStrip pagerSlidingTabStrip, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ViewPager viewPager) {
        this.rootView = frameLayout;
        this.appBarLayout = appBarLayout;
        this.btnContactService = textView;
        this.clToolbarLayout = collapsingToolbarLayout;
        this.coverView = view;
        this.flSearchBox = frameLayout2;
        this.imgHeadBg = imageView;
        this.imgShopIcon = imageView2;
        this.tabStrip = pagerSlidingTabStrip;
        this.tvShopName = textView2;
        this.tvShopTag = textView3;
        this.viewpager = viewPager;
    }

    @NonNull
    public static ActivityFlagshipStoreHomeBinding bind(@NonNull View view) {
        // Every lookup overwrites i before running, so i always names the last id tried. The throw
        // below depends on that to report which view is missing.
        int i = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.btn_contact_service;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.cl_toolbar_layout;
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
                if (collapsingToolbarLayout != null) {
                    i = R.id.cover_view;
                    // cover_view is taken as a plain View without a cast, so any view type with
                    // that id satisfies the check.
                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById != null) {
                        i = R.id.fl_search_box;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = R.id.img_head_bg;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView != null) {
                                i = R.id.img_shop_icon;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.tab_strip;
                                    PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) ViewBindings.findChildViewById(view, i);
                                    if (pagerSlidingTabStrip != null) {
                                        i = R.id.tv_shop_name;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.tv_shop_tag;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                i = R.id.viewpager;
                                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
                                                if (viewPager != null) {
                                                    // Only here is the root cast to FrameLayout, after
                                                    // the eleven children have been found; a root of
                                                    // another type gives ClassCastException.
                                                    return new ActivityFlagshipStoreHomeBinding((FrameLayout) view, appBarLayout, textView, collapsingToolbarLayout, findChildViewById, frameLayout, imageView, imageView2, pagerSlidingTabStrip, textView2, textView3, viewPager);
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
        // For instance, if tab_strip is absent the chain stops there with i equal to
        // R.id.tab_strip. getResourceName turns it into the full package:id/tab_strip name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflating with a null parent means there is no container to create LayoutParams from, and
     * the view stays unattached.
     */
    @NonNull
    public static ActivityFlagshipStoreHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFlagshipStoreHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so inflate returns the layout's own root, which bind needs.
        // Attachment to viewGroup, when z is true, is done by addView and needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_flagship_store_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
