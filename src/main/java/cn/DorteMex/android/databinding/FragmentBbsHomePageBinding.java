/*
 * Binds the views of the fragment_bbs_home_page layout to typed fields, so callers do not have to
 * look views up repeatedly. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds all fourteen child ids in a fixed order, casts each to its declared type and
 * passes them to the private constructor. bind can also be called directly on a root that was
 * inflated elsewhere. The lyt_car_tab child is wrapped in its own ItemShortcutTagBinding rather
 * than stored as a raw view. If any id is absent, bind throws NullPointerException naming that id,
 * so a binding object only ever exists with every field set.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.Activity.forum.tools.view.HorizontalCarTypeView;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBbsHomePageBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view
     * it is given to RelativeLayout, so the layout's top element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final SmartRefreshLayout bbsRefreshLayout;

    @NonNull
    public final BBSTopicButtonView btnPublishTopic;

    @NonNull
    public final HorizontalScrollView horizonView;

    @NonNull
    public final RelativeLayout layoutCircleTitle;

    @NonNull
    public final HorizontalCarTypeView layoutHoriCarType;

    @NonNull
    public final RecyclerView layoutQuickTab;

    @NonNull
    public final RelativeLayout layoutViewStatusBar;

    /**
     * Holds a nested binding for the included item, not the View found under lyt_car_tab; the
     * item's own views are reached through this object.
     */
    @NonNull
    public final ItemShortcutTagBinding lytCarTab;

    @NonNull
    public final RelativeLayout lytPush;

    @NonNull
    public final RecyclerView rvTopics;

    @NonNull
    public final ShadowLayout slHistoryAll;

    @NonNull
    public final TextView textBg;

    @NonNull
    public final CustomStatusBarView viewStatusBar;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument can be null
     * here. The argument order must match the call in bind.
     */
    private FragmentBbsHomePageBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull SmartRefreshLayout bbsRefreshLayout,
            @NonNull BBSTopicButtonView btnPublishTopic,
            @NonNull HorizontalScrollView horizonView, @NonNull RelativeLayout layoutCircleTitle,
            @NonNull HorizontalCarTypeView layoutHoriCarType, @NonNull RecyclerView layoutQuickTab,
            @NonNull RelativeLayout layoutViewStatusBar, @NonNull ItemShortcutTagBinding lytCarTab,
            @NonNull RelativeLayout lytPush, @NonNull RecyclerView rvTopics,
            @NonNull ShadowLayout slHistoryAll, @NonNull TextView textBg,
            @NonNull CustomStatusBarView viewStatusBar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.bbsRefreshLayout = bbsRefreshLayout;
        this.btnPublishTopic = btnPublishTopic;
        this.horizonView = horizonView;
        this.layoutCircleTitle = layoutCircleTitle;
        this.layoutHoriCarType = layoutHoriCarType;
        this.layoutQuickTab = layoutQuickTab;
        this.layoutViewStatusBar = layoutViewStatusBar;
        this.lytCarTab = lytCarTab;
        this.lytPush = lytPush;
        this.rvTopics = rvTopics;
        this.slHistoryAll = slHistoryAll;
        this.textBg = textBg;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBbsHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBbsHomePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. attachToRoot false
        // makes inflate return the layout root itself rather than parent, and bind needs that
        // root.
        View root = inflater.inflate(R.layout.fragment_bbs_home_page, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBbsHomePageBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Each lookup first stores its id in the shared variable, so a break leaves it naming
            // the view that was null. For example, if the app bar is found but bbs_refresh_layout
            // is not, the second check breaks with id still equal to R.id.bbs_refresh_layout, and
            // no later views are searched.
            id = R.id.appbarLayout;
            AppBarLayout appbarLayout = (AppBarLayout) rootView.findViewById(id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.bbs_refresh_layout;
            SmartRefreshLayout bbsRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (bbsRefreshLayout == null) {
                break missingId;
            }

            id = R.id.btn_publish_topic;
            BBSTopicButtonView btnPublishTopic = (BBSTopicButtonView) rootView.findViewById(id);
            if (btnPublishTopic == null) {
                break missingId;
            }

            id = R.id.horizon_view;
            HorizontalScrollView horizonView = (HorizontalScrollView) rootView.findViewById(id);
            if (horizonView == null) {
                break missingId;
            }

            id = R.id.layout_circle_title;
            RelativeLayout layoutCircleTitle = (RelativeLayout) rootView.findViewById(id);
            if (layoutCircleTitle == null) {
                break missingId;
            }

            id = R.id.layout_hori_car_type;
            HorizontalCarTypeView layoutHoriCarType = (HorizontalCarTypeView) rootView.findViewById(id);
            if (layoutHoriCarType == null) {
                break missingId;
            }

            id = R.id.layout_quick_tab;
            RecyclerView layoutQuickTab = (RecyclerView) rootView.findViewById(id);
            if (layoutQuickTab == null) {
                break missingId;
            }

            id = R.id.layout_view_status_bar;
            RelativeLayout layoutViewStatusBar = (RelativeLayout) rootView.findViewById(id);
            if (layoutViewStatusBar == null) {
                break missingId;
            }

            id = R.id.lyt_car_tab;
            // Kept as a plain View because it is only passed on to ItemShortcutTagBinding.bind,
            // which takes the include's root.
            View lytCarTab = rootView.findViewById(id);
            if (lytCarTab == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always receives a view that
            // was found.
            ItemShortcutTagBinding binding_lytCarTab = ItemShortcutTagBinding.bind(lytCarTab);

            id = R.id.lyt_push;
            RelativeLayout lytPush = (RelativeLayout) rootView.findViewById(id);
            if (lytPush == null) {
                break missingId;
            }

            id = R.id.rv_topics;
            RecyclerView rvTopics = (RecyclerView) rootView.findViewById(id);
            if (rvTopics == null) {
                break missingId;
            }

            id = R.id.sl_history_all;
            ShadowLayout slHistoryAll = (ShadowLayout) rootView.findViewById(id);
            if (slHistoryAll == null) {
                break missingId;
            }

            id = R.id.text_bg;
            TextView textBg = (TextView) rootView.findViewById(id);
            if (textBg == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            CustomStatusBarView viewStatusBar = (CustomStatusBarView) rootView.findViewById(id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // The cast to RelativeLayout throws ClassCastException if the passed root is of
            // another type, even after all fourteen children were found.
            return new FragmentBbsHomePageBinding((RelativeLayout) rootView, appbarLayout,
                    bbsRefreshLayout, btnPublishTopic, horizonView, layoutCircleTitle,
                    layoutHoriCarType, layoutQuickTab, layoutViewStatusBar, binding_lytCarTab,
                    lytPush, rvTopics, slHistoryAll, textBg, viewStatusBar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
