/*
 * Gives typed access to the store-list tab layout: a status-bar view, a header, a filter drop-down
 * and filter list, a refresh container around the store RecyclerView, a bottom location prompt,
 * and a nested binding for an included edit section. inflate creates the view tree from
 * R.layout.layout_fragment_tab_store_list_cms and passes it to bind. bind finds eighteen children
 * in a fixed order and throws on the first one that is missing. The private constructor copies
 * them into final fields only after every lookup succeeds, so each looked-up view in a returned
 * binding is non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.store.tabStoreListFilter.StoreTabListDropMenu;

import cn.DorteMex.view.CustomStatusBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutFragmentTabStoreListCmsBinding implements ViewBinding {

    @NonNull
    public final THDesignButtonView btnBottomRefreshLocationInfo;

    @NonNull
    public final THDesignIconFontTextView closeBottomLocationView;

    @NonNull
    public final StoreTabListDropMenu dropDownMenuActivityStoreList;

    /**
     * Unlike the other fields, this is a child binding rather than a view; it is built from the
     * view found under edit_layout, so its own fields reach into that included subtree.
     */
    @NonNull
    public final IncludeTabStoreEditCmsBinding editLayout;

    @NonNull
    public final RelativeLayout filterLayout;

    @NonNull
    public final FrameLayout flTabFilterList;

    @NonNull
    public final LinearLayout llActivityStoreListHeaderMap;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayoutActivityStoreList;

    @NonNull
    public final RelativeLayout rlActivityStoreListContent;

    /**
     * This field is typed as LinearLayout although its id starts with rl; code that casts it or
     * sets layout params on it must follow the declared type.
     */
    @NonNull
    public final LinearLayout rlActivityStoreListTitle;

    @NonNull
    public final RecyclerView rvActivityStoreList;

    @NonNull
    public final RecyclerView tabFilterList;

    @NonNull
    public final THDesignTextView tabLocationAddress;

    @NonNull
    public final LinearLayout tabStoreBottomLocationView;

    /**
     * Declared among the public fields but set from the constructor's first argument, which is the
     * root that bind received; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final THDesignTextView tvBottomLocationTipInfo;

    @NonNull
    public final CustomStatusBarView viewStatusBar;

    /**
     * Parameter order differs from field order and several types repeat: three RelativeLayouts
     * counting the root, five LinearLayouts, two RecyclerViews and two THDesignTextViews. A call
     * that swaps two same-typed arguments still compiles but silently attaches fields to the wrong
     * views, so keep this signature and the call in bind aligned.
     */
    private LayoutFragmentTabStoreListCmsBinding(@NonNull RelativeLayout relativeLayout, @NonNull THDesignButtonView tHDesignButtonView, @NonNull THDesignIconFontTextView tHDesignIconFontTextView, @NonNull StoreTabListDropMenu storeTabListDropMenu, @NonNull IncludeTabStoreEditCmsBinding includeTabStoreEditCmsBinding, @NonNull RelativeLayout relativeLayout2, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RelativeLayout relativeLayout3, @NonNull LinearLayout linearLayout4, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull THDesignTextView tHDesignTextView, @NonNull LinearLayout linearLayout5, @NonNull THDesignTextView tHDesignTextView2, @NonNull CustomStatusBarView statusBarView) {
        this.rootView = relativeLayout;
        this.btnBottomRefreshLocationInfo = tHDesignButtonView;
        this.closeBottomLocationView = tHDesignIconFontTextView;
        this.dropDownMenuActivityStoreList = storeTabListDropMenu;
        this.editLayout = includeTabStoreEditCmsBinding;
        this.filterLayout = relativeLayout2;
        this.flTabFilterList = frameLayout;
        this.llActivityStoreListHeaderMap = linearLayout;
        this.llHeader = linearLayout2;
        this.locationLayout = linearLayout3;
        this.refreshLayoutActivityStoreList = smartRefreshLayout;
        this.rlActivityStoreListContent = relativeLayout3;
        this.rlActivityStoreListTitle = linearLayout4;
        this.rvActivityStoreList = recyclerView;
        this.tabFilterList = recyclerView2;
        this.tabLocationAddress = tHDesignTextView;
        this.tabStoreBottomLocationView = linearLayout5;
        this.tvBottomLocationTipInfo = tHDesignTextView2;
        this.viewStatusBar = statusBarView;
    }

    @NonNull
    public static LayoutFragmentTabStoreListCmsBinding bind(@NonNull View view) {
        // Holds the raw included root only long enough to build its child binding; it is declared
        // up front because it is assigned inside the combined condition below.
        View editLayoutView;
        // Each step sets i before searching, and any failure skips every later step, so the
        // exception names the first id that could not be found. For example, if both
        // rv_activity_store_list and tab_filter_list are absent, the message names only
        // rv_activity_store_list.
        int i = R.id.btn_bottom_refresh_location_info;
        THDesignButtonView tHDesignButtonView = (THDesignButtonView) ViewBindings.findChildViewById(view, i);
        if (tHDesignButtonView != null) {
            i = R.id.close_bottom_location_view;
            THDesignIconFontTextView tHDesignIconFontTextView = (THDesignIconFontTextView) ViewBindings.findChildViewById(view, i);
            if (tHDesignIconFontTextView != null) {
                i = R.id.drop_down_menu_activity_store_list;
                StoreTabListDropMenu storeTabListDropMenu = (StoreTabListDropMenu) ViewBindings.findChildViewById(view, i);
                // Because of short-circuit evaluation, the edit_layout search runs only when the
                // drop-down menu exists. i is assigned edit_layout inside the condition, so a
                // missing include still reports the right id.
                if (storeTabListDropMenu != null && (editLayoutView = ViewBindings.findChildViewById(view, (i = R.id.edit_layout))) != null) {
                    // The include is bound before filter_layout is searched, so anything this call
                    // throws propagates out of bind ahead of the remaining lookups.
                    IncludeTabStoreEditCmsBinding bind = IncludeTabStoreEditCmsBinding.bind(editLayoutView);
                    i = R.id.filter_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.fl_tab_filter_list;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = R.id.ll_activity_store_list_header_map;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.ll_header;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = R.id.location_layout;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout3 != null) {
                                        i = R.id.refresh_layout_activity_store_list;
                                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                                        if (smartRefreshLayout != null) {
                                            i = R.id.rl_activity_store_list_content;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (relativeLayout2 != null) {
                                                i = R.id.rl_activity_store_list_title;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout4 != null) {
                                                    i = R.id.rv_activity_store_list;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                    if (recyclerView != null) {
                                                        i = R.id.tab_filter_list;
                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                        if (recyclerView2 != null) {
                                                            i = R.id.tab_location_address;
                                                            THDesignTextView tHDesignTextView = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                            if (tHDesignTextView != null) {
                                                                i = R.id.tab_store_bottom_location_view;
                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout5 != null) {
                                                                    i = R.id.tv_bottom_location_tip_info;
                                                                    THDesignTextView tHDesignTextView2 = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (tHDesignTextView2 != null) {
                                                                        i = R.id.view_status_bar;
                                                                        CustomStatusBarView statusBarView = (CustomStatusBarView) ViewBindings.findChildViewById(view, i);
                                                                        if (statusBarView != null) {
                                                                            // The root is cast rather than searched for, so bind
                                                                            // needs a RelativeLayout root; any other type raises
                                                                            // ClassCastException instead of the missing-view
                                                                            // message.
                                                                            return new LayoutFragmentTabStoreListCmsBinding((RelativeLayout) view, tHDesignButtonView, tHDesignIconFontTextView, storeTabListDropMenu, bind, relativeLayout, frameLayout, linearLayout, linearLayout2, linearLayout3, smartRefreshLayout, relativeLayout2, linearLayout4, recyclerView, recyclerView2, tHDesignTextView, linearLayout5, tHDesignTextView2, statusBarView);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id left
        // in i into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutFragmentTabStoreListCmsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent means the inflated root gets no layout params from a parent, and
        // nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutFragmentTabStoreListCmsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can build matching layout params. Attachment
        // is left to the explicit addView below, so bind sees the same root whether or not it was
        // attached.
        View inflate = layoutInflater.inflate(R.layout.layout_fragment_tab_store_list_cms, viewGroup, false);
        // When z is true the parent must be non-null, because addView is called on it directly; a
        // null parent is only usable with z false.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attachment, so when z is true a missing-view exception leaves the
        // new root already added to the parent.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout object that bind received, so changes to it affect the
        // live hierarchy.
        return this.rootView;
    }
}
