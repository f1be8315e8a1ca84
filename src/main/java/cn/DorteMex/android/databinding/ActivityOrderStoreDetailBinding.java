/*
 * Binds the views of the order store detail layout to typed fields, so callers need no repeated
 * findViewById calls. Either inflate overload creates the layout and passes the new view to bind.
 * bind looks up twelve required children by id and hands them, with the root cast to FrameLayout,
 * to the private constructor. The binding keeps only these final references and no other state.
 * When a child is absent, binding stops with a NullPointerException that names that child's
 * resource.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityOrderStoreDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppBarLayout appbarActivityOrderStoreDetail;

    @NonNull
    public final CoordinatorLayout coordinatorLayoutActivityStoreDetail;

    @NonNull
    public final CollapsingToolbarLayout ctlActivityOrderStoreDetail;

    @NonNull
    public final ImageView ivActivityOderStoreDetailEmpty;

    @NonNull
    public final LinearLayout llActivityStoreDetailTopPart;

    @NonNull
    public final XRecyclerView recyclerActivityOrderStoreDetailComments;

    @NonNull
    public final FrameLayout rlActivityOrderStoreDetailRoot;

    @NonNull
    public final RelativeLayout rlActivityOrderStoreDetailSelect;

    @NonNull
    public final NestedScrollView scrollViewActivityOrderStoreDetailEmpty;

    @NonNull
    public final TextView tvActivityOderStoreDetailEmpty;

    @NonNull
    public final TuhuBoldTextView tvActivityOrderStoreDetailSelect;

    @NonNull
    public final View viewActivityStoreDetailDivider;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument. The parameter order must match the call in bind: two arguments share the
     * FrameLayout type, so a swap would still compile and wire the wrong views.
     */
    private ActivityOrderStoreDetailBinding(@NonNull FrameLayout frameLayout, @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull XRecyclerView xRecyclerView, @NonNull FrameLayout frameLayout2, @NonNull RelativeLayout relativeLayout, @NonNull NestedScrollView nestedScrollView, @NonNull TextView textView, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull View view) {
        this.rootView = frameLayout;
        this.appbarActivityOrderStoreDetail = appBarLayout;
        this.coordinatorLayoutActivityStoreDetail = coordinatorLayout;
        this.ctlActivityOrderStoreDetail = collapsingToolbarLayout;
        this.ivActivityOderStoreDetailEmpty = imageView;
        this.llActivityStoreDetailTopPart = linearLayout;
        this.recyclerActivityOrderStoreDetailComments = xRecyclerView;
        this.rlActivityOrderStoreDetailRoot = frameLayout2;
        this.rlActivityOrderStoreDetailSelect = relativeLayout;
        this.scrollViewActivityOrderStoreDetailEmpty = nestedScrollView;
        this.tvActivityOderStoreDetailEmpty = textView;
        this.tvActivityOrderStoreDetailSelect = tuhuBoldTextView;
        this.viewActivityStoreDetailDivider = view;
    }

    @NonNull
    public static ActivityOrderStoreDetailBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, and each step sets it before calling
        // findViewById, so a failed check leaves it pointing at exactly the view that was missing.
        int i = R.id.appbar_activity_order_store_detail;
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_activity_order_store_detail);
        // The checks are nested, so the first null result skips every later lookup and falls
        // through to the throw at the end.
        if (appBarLayout != null) {
            i = R.id.coordinator_layout_activity_store_detail;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_layout_activity_store_detail);
            if (coordinatorLayout != null) {
                i = R.id.ctl_activity_order_store_detail;
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.ctl_activity_order_store_detail);
                if (collapsingToolbarLayout != null) {
                    i = R.id.iv_activity_oder_store_detail_empty;
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_activity_oder_store_detail_empty);
                    if (imageView != null) {
                        i = R.id.ll_activity_store_detail_top_part;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_activity_store_detail_top_part);
                        if (linearLayout != null) {
                            i = R.id.recycler_activity_order_store_detail_comments;
                            XRecyclerView xRecyclerView = (XRecyclerView) view.findViewById(R.id.recycler_activity_order_store_detail_comments);
                            if (xRecyclerView != null) {
                                i = R.id.rl_activity_order_store_detail_root;
                                // This FrameLayout is found by id among the root's views and
                                // stored apart from rootView, although both have the same type.
                                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.rl_activity_order_store_detail_root);
                                if (frameLayout != null) {
                                    i = R.id.rl_activity_order_store_detail_select;
                                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_activity_order_store_detail_select);
                                    if (relativeLayout != null) {
                                        i = R.id.scroll_view_activity_order_store_detail_empty;
                                        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.scroll_view_activity_order_store_detail_empty);
                                        if (nestedScrollView != null) {
                                            i = R.id.tv_activity_oder_store_detail_empty;
                                            TextView textView = (TextView) view.findViewById(R.id.tv_activity_oder_store_detail_empty);
                                            if (textView != null) {
                                                i = R.id.tv_activity_order_store_detail_select;
                                                TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) view.findViewById(R.id.tv_activity_order_store_detail_select);
                                                if (tuhuBoldTextView != null) {
                                                    i = R.id.view_activity_store_detail_divider;
                                                    // The divider is kept as a plain View, so any view
                                                    // type with this id is accepted without a cast; only
                                                    // its presence is checked.
                                                    View findViewById = view.findViewById(R.id.view_activity_store_detail_divider);
                                                    if (findViewById != null) {
                                                        // The root cast requires the layout's top element to
                                                        // be a FrameLayout; any other type fails here with
                                                        // ClassCastException instead of the missing-view
                                                        // error below.
                                                        return new ActivityOrderStoreDetailBinding((FrameLayout) view, appBarLayout, coordinatorLayout, collapsingToolbarLayout, imageView, linearLayout, xRecyclerView, frameLayout, relativeLayout, nestedScrollView, textView, tuhuBoldTextView, findViewById);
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
        // Reached only after some lookup returned null. For example, if the app bar and the next
        // five views exist but the recycler is absent, i was last set to
        // recycler_activity_order_store_detail_comments, and the message ends with that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityOrderStoreDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the root receives no layout params from a container
        // and the caller must add it to a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityOrderStoreDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given: the parent supplies only
        // layout params. The returned view is then the layout's own root, which bind needs in
        // order to cast it, and attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.activity_order_store_detail, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
