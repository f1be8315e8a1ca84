/*
 * Gives typed access to the views of the activity_map_v2 layout. Either inflate overload creates
 * the layout and passes its root to bind. A caller that already has the view calls bind directly.
 * bind looks up each required child by id in a fixed order, wraps the two included layouts in
 * their own binding objects, and fails at the first child that is absent. All fields are final and
 * set once in the private constructor, so a binding never changes after bind returns it.
 */
package cn.DorteMex.android.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.store.tabStoreListFilter.StoreTabListDropDownMenu;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMapV2Binding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final StoreTabListDropDownMenu dropDownMenuActivityStoreList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout flActivityMapBack2;

  @NonNull
  public final FrameLayout flActivityMapTabRoot;

  @NonNull
  public final IconFontTextView itvActivityMapBack2;

  @NonNull
  public final ImageView ivActivityMapToSelf;

  @NonNull
  public final ImageView ivActivityMapToSelfCard;

  @NonNull
  public final MapView mapViewActivityMap;

  /**
   * This field holds a nested binding for an included layout rather than a bare view, so the
   * include's children are reached through it.
   */
  @NonNull
  public final IncludeStoreMapMarketLayoutBinding marketTitle;

  @NonNull
  public final LinearLayout peekLayout;

  @NonNull
  public final RecyclerView rvStores;

  @NonNull
  public final LinearLayout searchEmptyLayout;

  /**
   * Like marketTitle, this is a nested binding built from the included view's root.
   */
  @NonNull
  public final IncludeStoreMapSearchEditLayoutBinding searchTitle;

  @NonNull
  public final LinearLayout shopCardLl;

  @NonNull
  public final LinearLayout shopCardParentLl;

  @NonNull
  public final TabLayout tabActivityMap;

  /**
   * Typed as a plain View, so only View methods are available without a cast. Its id is also
   * resolved through a different R class than the other fields.
   */
  @NonNull
  public final View viewSplit;

  /**
   * Every argument is already resolved and non-null, because only bind calls this constructor,
   * after all lookups succeed.
   */
  private ActivityMapV2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull StoreTabListDropDownMenu dropDownMenuActivityStoreList, @NonNull TextView emptyText,
      @NonNull FrameLayout flActivityMapBack2, @NonNull FrameLayout flActivityMapTabRoot,
      @NonNull IconFontTextView itvActivityMapBack2, @NonNull ImageView ivActivityMapToSelf,
      @NonNull ImageView ivActivityMapToSelfCard, @NonNull MapView mapViewActivityMap,
      @NonNull IncludeStoreMapMarketLayoutBinding marketTitle, @NonNull LinearLayout peekLayout,
      @NonNull RecyclerView rvStores, @NonNull LinearLayout searchEmptyLayout,
      @NonNull IncludeStoreMapSearchEditLayoutBinding searchTitle, @NonNull LinearLayout shopCardLl,
      @NonNull LinearLayout shopCardParentLl, @NonNull TabLayout tabActivityMap,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.dropDownMenuActivityStoreList = dropDownMenuActivityStoreList;
    this.emptyText = emptyText;
    this.flActivityMapBack2 = flActivityMapBack2;
    this.flActivityMapTabRoot = flActivityMapTabRoot;
    this.itvActivityMapBack2 = itvActivityMapBack2;
    this.ivActivityMapToSelf = ivActivityMapToSelf;
    this.ivActivityMapToSelfCard = ivActivityMapToSelfCard;
    this.mapViewActivityMap = mapViewActivityMap;
    this.marketTitle = marketTitle;
    this.peekLayout = peekLayout;
    this.rvStores = rvStores;
    this.searchEmptyLayout = searchEmptyLayout;
    this.searchTitle = searchTitle;
    this.shopCardLl = shopCardLl;
    this.shopCardParentLl = shopCardParentLl;
    this.tabActivityMap = tabActivityMap;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no layout
   * params derived from a parent.
   */
  @NonNull
  public static ActivityMapV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater uses it only to build the
    // root's layout params. Attaching happens below, and only on request. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_map_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMapV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out of this labelled block, which skips the return and reaches the
    // throw with id still holding the failed lookup. Example: if bottom_sheet and
    // drop_down_menu_activity_store_list are found but empty_text is not, id is R.id.empty_text,
    // and nothing after it is searched.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.drop_down_menu_activity_store_list;
      StoreTabListDropDownMenu dropDownMenuActivityStoreList = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenuActivityStoreList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fl_activity_map_back2;
      FrameLayout flActivityMapBack2 = ViewBindings.findChildViewById(rootView, id);
      if (flActivityMapBack2 == null) {
        break missingId;
      }

      id = R.id.fl_activity_map_tab_root;
      FrameLayout flActivityMapTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (flActivityMapTabRoot == null) {
        break missingId;
      }

      id = R.id.itv_activity_map_back2;
      IconFontTextView itvActivityMapBack2 = ViewBindings.findChildViewById(rootView, id);
      if (itvActivityMapBack2 == null) {
        break missingId;
      }

      id = R.id.iv_activity_map_to_self;
      ImageView ivActivityMapToSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMapToSelf == null) {
        break missingId;
      }

      id = R.id.iv_activity_map_to_self_card;
      ImageView ivActivityMapToSelfCard = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMapToSelfCard == null) {
        break missingId;
      }

      id = R.id.map_view_activity_map;
      MapView mapViewActivityMap = ViewBindings.findChildViewById(rootView, id);
      if (mapViewActivityMap == null) {
        break missingId;
      }

      id = R.id.market_title;
      // The included layout's root is fetched as a plain View, and only its presence is checked
      // here. It is then handed to the include's own bind, which supplies the typed nested
      // binding.
      View marketTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketTitle == null) {
        break missingId;
      }
      IncludeStoreMapMarketLayoutBinding binding_marketTitle = IncludeStoreMapMarketLayoutBinding.bind(marketTitle);

      id = R.id.peek_layout;
      LinearLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekLayout == null) {
        break missingId;
      }

      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.search_empty_layout;
      LinearLayout searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }

      id = R.id.search_title;
      View searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }
      IncludeStoreMapSearchEditLayoutBinding binding_searchTitle = IncludeStoreMapSearchEditLayoutBinding.bind(searchTitle);

      id = R.id.shop_card_ll;
      LinearLayout shopCardLl = ViewBindings.findChildViewById(rootView, id);
      if (shopCardLl == null) {
        break missingId;
      }

      id = R.id.shop_card_parent_ll;
      LinearLayout shopCardParentLl = ViewBindings.findChildViewById(rootView, id);
      if (shopCardParentLl == null) {
        break missingId;
      }

      id = R.id.tab_activity_map;
      TabLayout tabActivityMap = ViewBindings.findChildViewById(rootView, id);
      if (tabActivityMap == null) {
        break missingId;
      }

      // This id is read from cn.dortemex.kf.R rather than the R used by every other lookup, so
      // that class must define view_split for binding to succeed.
      id = cn.dortemex.kf.R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new ActivityMapV2Binding((RelativeLayout) rootView, bottomSheet,
          dropDownMenuActivityStoreList, emptyText, flActivityMapBack2, flActivityMapTabRoot,
          itvActivityMapBack2, ivActivityMapToSelf, ivActivityMapToSelfCard, mapViewActivityMap,
          binding_marketTitle, peekLayout, rvStores, searchEmptyLayout, binding_searchTitle,
          shopCardLl, shopCardParentLl, tabActivityMap, viewSplit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // with no resource name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in an exception, never a null result, which keeps bind's non-null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
