/*
 * Binds the store-list screen's layout to typed, non-null view references so callers never call
 * findViewById themselves. Either inflate method builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each of the 29 child
 * views by id, in a fixed order, and stops at the first one it cannot find. If all are present, it
 * passes them to the private constructor; otherwise it throws with the resource name of the
 * missing id. The object holds no state beyond these final references.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.store.DropDownMenu;
import cn.DorteMex.widget.store.LocationAnimationLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The class is final and its constructor is private, so bind is the only way to get an instance.
 * That guarantees every public field was checked against null before construction.
 */
public final class ActivityOrderStoreListBinding implements ViewBinding {
    /**
     * This field is kept private and returned only through getRoot, which is declared to return
     * RelativeLayout rather than View. bind casts the root to that type, so a layout whose top
     * element is something else fails there.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is final and is assigned once from a view found in the root's tree. The
     * field's declared type must match the element in the layout, because findViewById returns it
     * through a generic cast.
     */
    @NonNull
    public final DropDownMenu dropDownMenuActivityOrderStoreList;

    @NonNull
    public final IconFontTextView ivActivityOrderStoreBack;

    @NonNull
    public final IconFontTextView ivActivityOrderStoreMap;

    @NonNull
    public final IconFontTextView ivStoreListRefreshLocation;

    @NonNull
    public final LocationAnimationLayout lalStoreList;

    @NonNull
    public final LinearLayout llActivityOrderStoreContent;

    @NonNull
    public final LinearLayout llActivityOrderStoreEmptyView;

    @NonNull
    public final LinearLayout llActivityOrderStoreListHeadCenter;

    @NonNull
    public final LinearLayout llActivityOrderStoreListSelected;

    @NonNull
    public final FrameLayout llOrderStoreListLayout;

    @NonNull
    public final LinearLayout llStoreListLocationRoot;

    @NonNull
    public final SmartRefreshLayout refreshLayoutActivityOrderStoreList;

    @NonNull
    public final RelativeLayout rlActivityOrderStoreLeftStore;

    @NonNull
    public final RelativeLayout rlActivityOrderStoreListCollapse;

    @NonNull
    public final RelativeLayout rlActivityOrderStoreRightHome;

    @NonNull
    public final LinearLayout rlActivityStoreReservationHeader;

    @NonNull
    public final RecyclerView rvActivityOrderStoreList;

    @NonNull
    public final RecyclerView rvActivityOrderStoreListSelected;

    @NonNull
    public final ShadowLayout shadowLayoutActivityStoreList;

    @NonNull
    public final ShadowLayout slActivityOrderStoreListDefaultStore;

    @NonNull
    public final OrderStoreListStoreView tireSelectedStore;

    @NonNull
    public final TextView tvActivityOrderStoreCenterTitle;

    @NonNull
    public final TextView tvActivityOrderStoreLeftStore;

    @NonNull
    public final TextView tvActivityOrderStoreListNoService;

    @NonNull
    public final TextView tvActivityOrderStoreRightHome;

    @NonNull
    public final TextView tvStoreListLocatedPlace;

    @NonNull
    public final View viewActivityOrderStoreLeftStoreRed;

    @NonNull
    public final View viewActivityOrderStoreRightHomeRed;

    @NonNull
    public final ViewPager viewPagerOrderStoreList;

    /**
     * The constructor only stores its arguments and checks nothing itself. Its non-null contract
     * rests on bind, which returns before reaching it if any lookup came back null. Its parameter
     * order must match the argument order at the call in bind, position for position.
     */
    private ActivityOrderStoreListBinding(@NonNull RelativeLayout rootView,
            @NonNull DropDownMenu dropDownMenuActivityOrderStoreList,
            @NonNull IconFontTextView ivActivityOrderStoreBack,
            @NonNull IconFontTextView ivActivityOrderStoreMap,
            @NonNull IconFontTextView ivStoreListRefreshLocation,
            @NonNull LocationAnimationLayout lalStoreList,
            @NonNull LinearLayout llActivityOrderStoreContent,
            @NonNull LinearLayout llActivityOrderStoreEmptyView,
            @NonNull LinearLayout llActivityOrderStoreListHeadCenter,
            @NonNull LinearLayout llActivityOrderStoreListSelected,
            @NonNull FrameLayout llOrderStoreListLayout,
            @NonNull LinearLayout llStoreListLocationRoot,
            @NonNull SmartRefreshLayout refreshLayoutActivityOrderStoreList,
            @NonNull RelativeLayout rlActivityOrderStoreLeftStore,
            @NonNull RelativeLayout rlActivityOrderStoreListCollapse,
            @NonNull RelativeLayout rlActivityOrderStoreRightHome,
            @NonNull LinearLayout rlActivityStoreReservationHeader,
            @NonNull RecyclerView rvActivityOrderStoreList,
            @NonNull RecyclerView rvActivityOrderStoreListSelected,
            @NonNull ShadowLayout shadowLayoutActivityStoreList,
            @NonNull ShadowLayout slActivityOrderStoreListDefaultStore,
            @NonNull OrderStoreListStoreView tireSelectedStore,
            @NonNull TextView tvActivityOrderStoreCenterTitle,
            @NonNull TextView tvActivityOrderStoreLeftStore,
            @NonNull TextView tvActivityOrderStoreListNoService,
            @NonNull TextView tvActivityOrderStoreRightHome,
            @NonNull TextView tvStoreListLocatedPlace, @NonNull View viewActivityOrderStoreLeftStoreRed,
            @NonNull View viewActivityOrderStoreRightHomeRed,
            @NonNull ViewPager viewPagerOrderStoreList) {
        // These are plain reference assignments: the binding shares the views with the tree and
        // does not copy them.
        this.rootView = rootView;
        this.dropDownMenuActivityOrderStoreList = dropDownMenuActivityOrderStoreList;
        this.ivActivityOrderStoreBack = ivActivityOrderStoreBack;
        this.ivActivityOrderStoreMap = ivActivityOrderStoreMap;
        this.ivStoreListRefreshLocation = ivStoreListRefreshLocation;
        this.lalStoreList = lalStoreList;
        this.llActivityOrderStoreContent = llActivityOrderStoreContent;
        this.llActivityOrderStoreEmptyView = llActivityOrderStoreEmptyView;
        this.llActivityOrderStoreListHeadCenter = llActivityOrderStoreListHeadCenter;
        this.llActivityOrderStoreListSelected = llActivityOrderStoreListSelected;
        this.llOrderStoreListLayout = llOrderStoreListLayout;
        this.llStoreListLocationRoot = llStoreListLocationRoot;
        this.refreshLayoutActivityOrderStoreList = refreshLayoutActivityOrderStoreList;
        this.rlActivityOrderStoreLeftStore = rlActivityOrderStoreLeftStore;
        this.rlActivityOrderStoreListCollapse = rlActivityOrderStoreListCollapse;
        this.rlActivityOrderStoreRightHome = rlActivityOrderStoreRightHome;
        this.rlActivityStoreReservationHeader = rlActivityStoreReservationHeader;
        this.rvActivityOrderStoreList = rvActivityOrderStoreList;
        this.rvActivityOrderStoreListSelected = rvActivityOrderStoreListSelected;
        this.shadowLayoutActivityStoreList = shadowLayoutActivityStoreList;
        this.slActivityOrderStoreListDefaultStore = slActivityOrderStoreListDefaultStore;
        this.tireSelectedStore = tireSelectedStore;
        this.tvActivityOrderStoreCenterTitle = tvActivityOrderStoreCenterTitle;
        this.tvActivityOrderStoreLeftStore = tvActivityOrderStoreLeftStore;
        this.tvActivityOrderStoreListNoService = tvActivityOrderStoreListNoService;
        this.tvActivityOrderStoreRightHome = tvActivityOrderStoreRightHome;
        this.tvStoreListLocatedPlace = tvStoreListLocatedPlace;
        this.viewActivityOrderStoreLeftStoreRed = viewActivityOrderStoreLeftStoreRed;
        this.viewActivityOrderStoreRightHomeRed = viewActivityOrderStoreRightHomeRed;
        this.viewPagerOrderStoreList = viewPagerOrderStoreList;
    }

    /**
     * This satisfies ViewBinding. It returns the same root instance that bind received, so callers
     * can pass it to setContentView or add it to a container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * This is a shortcut for inflating with no parent and no attaching. With no parent, the
     * inflater has no parent from which to derive layout parameters for the root, so the root's
     * own layout width and height attributes are not turned into LayoutParams until it is added
     * somewhere.
     */
    @NonNull
    public static ActivityOrderStoreListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null, it supplies layout parameters for the inflated root even if
     * attachToParent is false. A non-null parent is required when attachToParent is true, since
     * addView is called on it directly.
     */
    @NonNull
    public static ActivityOrderStoreListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The method does the adding itself so that it
        // can hand bind the inflated root and not the parent. If the inflater attached the view,
        // its return value would be the parent instead.
        View root = inflater.inflate(R.layout.activity_order_store_list, parent, false);
        // This adds the root as the parent's last child. A null parent here ends in a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This accepts any view whose tree contains every required id, including a root inflated
     * elsewhere. findViewById checks the root itself and then its descendants, so an id anywhere
     * in the tree satisfies the lookup.
     */
    @NonNull
    public static ActivityOrderStoreListBinding bind(@NonNull View rootView) {
        // This variable is declared outside the labeled block so its last value survives a break.
        // Each step sets it before the lookup, so after a break it always names the view that was
        // not found.
        int id;
        // This labeled block acts as a single exit for every failed lookup. Any break skips the
        // construction and falls through to the error path below, and a full pass returns from
        // inside the block.
        missingId: {
            // The lookups run in this fixed order, and only the first missing view is reported.
            // For example, if both tv_store_list_located_place and view_pager_order_store_list
            // were absent, the loop would break at the first of the two and never reach the
            // second.
            id = R.id.drop_down_menu_activity_order_store_list;
            DropDownMenu dropDownMenuActivityOrderStoreList = rootView.findViewById(id);
            if (dropDownMenuActivityOrderStoreList == null) {
                break missingId;
            }

            id = R.id.iv_activity_order_store_back;
            IconFontTextView ivActivityOrderStoreBack = rootView.findViewById(id);
            if (ivActivityOrderStoreBack == null) {
                break missingId;
            }

            id = R.id.iv_activity_order_store_map;
            IconFontTextView ivActivityOrderStoreMap = rootView.findViewById(id);
            if (ivActivityOrderStoreMap == null) {
                break missingId;
            }

            id = R.id.iv_store_list_refresh_location;
            IconFontTextView ivStoreListRefreshLocation = rootView.findViewById(id);
            if (ivStoreListRefreshLocation == null) {
                break missingId;
            }

            id = R.id.lal_store_list;
            LocationAnimationLayout lalStoreList = rootView.findViewById(id);
            if (lalStoreList == null) {
                break missingId;
            }

            id = R.id.ll_activity_order_store_content;
            LinearLayout llActivityOrderStoreContent = rootView.findViewById(id);
            if (llActivityOrderStoreContent == null) {
                break missingId;
            }

            id = R.id.ll_activity_order_store_empty_view;
            LinearLayout llActivityOrderStoreEmptyView = rootView.findViewById(id);
            if (llActivityOrderStoreEmptyView == null) {
                break missingId;
            }

            id = R.id.ll_activity_order_store_list_head_center;
            LinearLayout llActivityOrderStoreListHeadCenter = rootView.findViewById(id);
            if (llActivityOrderStoreListHeadCenter == null) {
                break missingId;
            }

            id = R.id.ll_activity_order_store_list_selected;
            LinearLayout llActivityOrderStoreListSelected = rootView.findViewById(id);
            if (llActivityOrderStoreListSelected == null) {
                break missingId;
            }

            id = R.id.ll_order_store_list_layout;
            FrameLayout llOrderStoreListLayout = rootView.findViewById(id);
            if (llOrderStoreListLayout == null) {
                break missingId;
            }

            id = R.id.ll_store_list_location_root;
            LinearLayout llStoreListLocationRoot = rootView.findViewById(id);
            if (llStoreListLocationRoot == null) {
                break missingId;
            }

            id = R.id.refresh_layout_activity_order_store_list;
            SmartRefreshLayout refreshLayoutActivityOrderStoreList = rootView.findViewById(id);
            if (refreshLayoutActivityOrderStoreList == null) {
                break missingId;
            }

            id = R.id.rl_activity_order_store_left_store;
            RelativeLayout rlActivityOrderStoreLeftStore = rootView.findViewById(id);
            if (rlActivityOrderStoreLeftStore == null) {
                break missingId;
            }

            id = R.id.rl_activity_order_store_list_collapse;
            RelativeLayout rlActivityOrderStoreListCollapse = rootView.findViewById(id);
            if (rlActivityOrderStoreListCollapse == null) {
                break missingId;
            }

            id = R.id.rl_activity_order_store_right_home;
            RelativeLayout rlActivityOrderStoreRightHome = rootView.findViewById(id);
            if (rlActivityOrderStoreRightHome == null) {
                break missingId;
            }

            id = R.id.rl_activity_store_reservation_header;
            LinearLayout rlActivityStoreReservationHeader = rootView.findViewById(id);
            if (rlActivityStoreReservationHeader == null) {
                break missingId;
            }

            id = R.id.rv_activity_order_store_list;
            RecyclerView rvActivityOrderStoreList = rootView.findViewById(id);
            if (rvActivityOrderStoreList == null) {
                break missingId;
            }

            id = R.id.rv_activity_order_store_list_selected;
            RecyclerView rvActivityOrderStoreListSelected = rootView.findViewById(id);
            if (rvActivityOrderStoreListSelected == null) {
                break missingId;
            }

            id = R.id.shadow_layout_activity_store_list;
            ShadowLayout shadowLayoutActivityStoreList = rootView.findViewById(id);
            if (shadowLayoutActivityStoreList == null) {
                break missingId;
            }

            id = R.id.sl_activity_order_store_list_default_store;
            ShadowLayout slActivityOrderStoreListDefaultStore = rootView.findViewById(id);
            if (slActivityOrderStoreListDefaultStore == null) {
                break missingId;
            }

            id = R.id.tire_selected_store;
            OrderStoreListStoreView tireSelectedStore = rootView.findViewById(id);
            if (tireSelectedStore == null) {
                break missingId;
            }

            id = R.id.tv_activity_order_store_center_title;
            TextView tvActivityOrderStoreCenterTitle = rootView.findViewById(id);
            if (tvActivityOrderStoreCenterTitle == null) {
                break missingId;
            }

            id = R.id.tv_activity_order_store_left_store;
            TextView tvActivityOrderStoreLeftStore = rootView.findViewById(id);
            if (tvActivityOrderStoreLeftStore == null) {
                break missingId;
            }

            id = R.id.tv_activity_order_store_list_no_service;
            TextView tvActivityOrderStoreListNoService = rootView.findViewById(id);
            if (tvActivityOrderStoreListNoService == null) {
                break missingId;
            }

            id = R.id.tv_activity_order_store_right_home;
            TextView tvActivityOrderStoreRightHome = rootView.findViewById(id);
            if (tvActivityOrderStoreRightHome == null) {
                break missingId;
            }

            id = R.id.tv_store_list_located_place;
            TextView tvStoreListLocatedPlace = rootView.findViewById(id);
            if (tvStoreListLocatedPlace == null) {
                break missingId;
            }

            id = R.id.view_activity_order_store_left_store_red;
            View viewActivityOrderStoreLeftStoreRed = rootView.findViewById(id);
            if (viewActivityOrderStoreLeftStoreRed == null) {
                break missingId;
            }

            id = R.id.view_activity_order_store_right_home_red;
            View viewActivityOrderStoreRightHomeRed = rootView.findViewById(id);
            if (viewActivityOrderStoreRightHomeRed == null) {
                break missingId;
            }

            id = R.id.view_pager_order_store_list;
            ViewPager viewPagerOrderStoreList = rootView.findViewById(id);
            if (viewPagerOrderStoreList == null) {
                break missingId;
            }

            // The argument order must line up with the constructor's parameters one for one.
            // Because several arguments share a type, a swap would still compile but bind the
            // wrong view. The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityOrderStoreListBinding((RelativeLayout) rootView, dropDownMenuActivityOrderStoreList,
                    ivActivityOrderStoreBack, ivActivityOrderStoreMap, ivStoreListRefreshLocation,
                    lalStoreList, llActivityOrderStoreContent, llActivityOrderStoreEmptyView,
                    llActivityOrderStoreListHeadCenter, llActivityOrderStoreListSelected,
                    llOrderStoreListLayout, llStoreListLocationRoot, refreshLayoutActivityOrderStoreList,
                    rlActivityOrderStoreLeftStore, rlActivityOrderStoreListCollapse, rlActivityOrderStoreRightHome,
                    rlActivityStoreReservationHeader,
                    rvActivityOrderStoreList, rvActivityOrderStoreListSelected, shadowLayoutActivityStoreList,
                    slActivityOrderStoreListDefaultStore, tireSelectedStore, tvActivityOrderStoreCenterTitle,
                    tvActivityOrderStoreLeftStore, tvActivityOrderStoreListNoService, tvActivityOrderStoreRightHome,
                    tvStoreListLocatedPlace, viewActivityOrderStoreLeftStoreRed, viewActivityOrderStoreRightHomeRed,
                    viewPagerOrderStoreList);
        }
        // Reached only through a break, this turns the numeric id into its full resource name
        // (package, type and entry) so the message shows which layout element was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException carrying that name, thrown eagerly at bind time
        // rather than later when the field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
