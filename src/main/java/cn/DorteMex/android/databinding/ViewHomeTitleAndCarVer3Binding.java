/*
 * Wraps one inflated home-title layout, whose root is a RelativeLayout, and keeps 24 of its
 * descendant views in final fields so callers can reach them without further lookups. Both inflate
 * overloads inflate R.layout.view_home_title_and_car_ver3 and pass the root to bind. bind resolves
 * each required id in a fixed order and calls the private constructor only after all of them are
 * found. So a binding exists only when all 24 views were found; the first absent id stops the
 * lookups and is reported in a NullPointerException. The fields never change after construction,
 * so each binding stays tied to the single view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.home.cms.view.CarNameTextView;
import cn.DorteMex.Activity.home.view.HomeTopTabLayout;
import cn.DorteMex.Activity.home.view.VerticalBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewHomeTitleAndCarVer3Binding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind fills it by casting the view it was given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnSearch;

  @NonNull
  public final IconFontTextView homeMessage;

  @NonNull
  public final TextView homeMessageTip;

  @NonNull
  public final VerticalBanner homeSwitcherBanner;

  @NonNull
  public final TextView hometitleEditSearch;

  @NonNull
  public final LinearLayout hometitleLocationLayout;

  @NonNull
  public final THDesignTextView hometitleLocationText;

  @NonNull
  public final IconFontTextView iftvLocation;

  @NonNull
  public final ImageView imgSearchSlogan;

  @NonNull
  public final ImageView ivCarBubble;

  @NonNull
  public final ImageView ivCarHead;

  @NonNull
  public final LottieAnimationView ivPointsEntry;

  @NonNull
  public final ImageView ivTitleBar;

  @NonNull
  public final LinearLayout llCarName;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FrameLayout pointsEntryContainer;

  @NonNull
  public final RelativeLayout rlHomeSearch;

  @NonNull
  public final CustomStatusBarView sbv;

  @NonNull
  public final HomeTopTabLayout tabLayout;

  @NonNull
  public final IconFontTextView tvCarCircleAdd;

  @NonNull
  public final IconFontTextView tvCarMore;

  @NonNull
  public final CarNameTextView tvCarName;

  @NonNull
  public final View viewSplit;

  /**
   * Private, so instances come only from bind after every view has been checked non-null; it just
   * stores the 25 references.
   */
  private ViewHomeTitleAndCarVer3Binding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnSearch, @NonNull IconFontTextView homeMessage,
      @NonNull TextView homeMessageTip, @NonNull VerticalBanner homeSwitcherBanner,
      @NonNull TextView hometitleEditSearch, @NonNull LinearLayout hometitleLocationLayout,
      @NonNull THDesignTextView hometitleLocationText, @NonNull IconFontTextView iftvLocation,
      @NonNull ImageView imgSearchSlogan, @NonNull ImageView ivCarBubble,
      @NonNull ImageView ivCarHead, @NonNull LottieAnimationView ivPointsEntry,
      @NonNull ImageView ivTitleBar, @NonNull LinearLayout llCarName, @NonNull LinearLayout llTab,
      @NonNull LinearLayout llTitle, @NonNull FrameLayout pointsEntryContainer,
      @NonNull RelativeLayout rlHomeSearch, @NonNull CustomStatusBarView sbv,
      @NonNull HomeTopTabLayout tabLayout, @NonNull IconFontTextView tvCarCircleAdd,
      @NonNull IconFontTextView tvCarMore, @NonNull CarNameTextView tvCarName,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.homeMessage = homeMessage;
    this.homeMessageTip = homeMessageTip;
    this.homeSwitcherBanner = homeSwitcherBanner;
    this.hometitleEditSearch = hometitleEditSearch;
    this.hometitleLocationLayout = hometitleLocationLayout;
    this.hometitleLocationText = hometitleLocationText;
    this.iftvLocation = iftvLocation;
    this.imgSearchSlogan = imgSearchSlogan;
    this.ivCarBubble = ivCarBubble;
    this.ivCarHead = ivCarHead;
    this.ivPointsEntry = ivPointsEntry;
    this.ivTitleBar = ivTitleBar;
    this.llCarName = llCarName;
    this.llTab = llTab;
    this.llTitle = llTitle;
    this.pointsEntryContainer = pointsEntryContainer;
    this.rlHomeSearch = rlHomeSearch;
    this.sbv = sbv;
    this.tabLayout = tabLayout;
    this.tvCarCircleAdd = tvCarCircleAdd;
    this.tvCarMore = tvCarMore;
    this.tvCarName = tvCarName;
    this.viewSplit = viewSplit;
  }

  /**
   * Returns the same RelativeLayout on every call; this is the view a caller adds to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no container supplies layout params for the
   * root.
   */
  @NonNull
  public static ViewHomeTitleAndCarVer3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTitleAndCarVer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies the LayoutParams the root is built with.
    View root = inflater.inflate(R.layout.view_home_title_and_car_ver3, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the add happens before bind, so a missing id throws after the view is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in the order the fields are declared and stops at the first one not found;
   * rootView must be a RelativeLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ViewHomeTitleAndCarVer3Binding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is set before each lookup so that after a break it names
    // the view that was missing.
    int id;
    // Leaving this labeled block with break skips the return and falls through to the exception
    // below; only a full pass reaches the constructor.
    missingId: {
      id = R.id.btn_search;
      // The declared type comes from the generic return of findChildViewById, so a view of another
      // class under this id fails here with ClassCastException rather than coming back null.
      THDesignButtonView btnSearch = ViewBindings.findChildViewById(rootView, R.id.btn_search);
      if (btnSearch == null) {
        break missingId;
      }

      // For example, if btn_search is found but homeMessage is not, id is R.id.homeMessage at the
      // break, the message names homeMessage, and none of the remaining 22 ids are looked up.
      id = R.id.homeMessage;
      IconFontTextView homeMessage = ViewBindings.findChildViewById(rootView, R.id.homeMessage);
      if (homeMessage == null) {
        break missingId;
      }

      id = R.id.homeMessageTip;
      TextView homeMessageTip = ViewBindings.findChildViewById(rootView, R.id.homeMessageTip);
      if (homeMessageTip == null) {
        break missingId;
      }

      id = R.id.home_switcher_banner;
      VerticalBanner homeSwitcherBanner = ViewBindings.findChildViewById(rootView, R.id.home_switcher_banner);
      if (homeSwitcherBanner == null) {
        break missingId;
      }

      id = R.id.hometitle_edit_search;
      TextView hometitleEditSearch = ViewBindings.findChildViewById(rootView, R.id.hometitle_edit_search);
      if (hometitleEditSearch == null) {
        break missingId;
      }

      id = R.id.hometitle_location_layout;
      LinearLayout hometitleLocationLayout = ViewBindings.findChildViewById(rootView, R.id.hometitle_location_layout);
      if (hometitleLocationLayout == null) {
        break missingId;
      }

      id = R.id.hometitle_location_text;
      THDesignTextView hometitleLocationText = ViewBindings.findChildViewById(rootView, R.id.hometitle_location_text);
      if (hometitleLocationText == null) {
        break missingId;
      }

      id = R.id.iftv_location;
      IconFontTextView iftvLocation = ViewBindings.findChildViewById(rootView, R.id.iftv_location);
      if (iftvLocation == null) {
        break missingId;
      }

      id = R.id.img_search_slogan;
      ImageView imgSearchSlogan = ViewBindings.findChildViewById(rootView, R.id.img_search_slogan);
      if (imgSearchSlogan == null) {
        break missingId;
      }

      id = R.id.ivCarBubble;
      ImageView ivCarBubble = ViewBindings.findChildViewById(rootView, R.id.ivCarBubble);
      if (ivCarBubble == null) {
        break missingId;
      }

      id = R.id.ivCarHead;
      ImageView ivCarHead = ViewBindings.findChildViewById(rootView, R.id.ivCarHead);
      if (ivCarHead == null) {
        break missingId;
      }

      id = R.id.iv_points_entry;
      LottieAnimationView ivPointsEntry = ViewBindings.findChildViewById(rootView, R.id.iv_points_entry);
      if (ivPointsEntry == null) {
        break missingId;
      }

      id = R.id.iv_title_bar;
      ImageView ivTitleBar = ViewBindings.findChildViewById(rootView, R.id.iv_title_bar);
      if (ivTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_car_name;
      LinearLayout llCarName = ViewBindings.findChildViewById(rootView, R.id.ll_car_name);
      if (llCarName == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, R.id.ll_tab);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.points_entry_container;
      FrameLayout pointsEntryContainer = ViewBindings.findChildViewById(rootView, R.id.points_entry_container);
      if (pointsEntryContainer == null) {
        break missingId;
      }

      id = R.id.rl_home_search;
      RelativeLayout rlHomeSearch = ViewBindings.findChildViewById(rootView, R.id.rl_home_search);
      if (rlHomeSearch == null) {
        break missingId;
      }

      id = R.id.sbv;
      CustomStatusBarView sbv = ViewBindings.findChildViewById(rootView, R.id.sbv);
      if (sbv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      HomeTopTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_car_circle_add;
      IconFontTextView tvCarCircleAdd = ViewBindings.findChildViewById(rootView, R.id.tv_car_circle_add);
      if (tvCarCircleAdd == null) {
        break missingId;
      }

      id = R.id.tv_car_more;
      IconFontTextView tvCarMore = ViewBindings.findChildViewById(rootView, R.id.tv_car_more);
      if (tvCarMore == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      CarNameTextView tvCarName = ViewBindings.findChildViewById(rootView, R.id.tv_car_name);
      if (tvCarName == null) {
        break missingId;
      }

      // view_split is typed as plain View, so a view of any class under this id satisfies the
      // lookup.
      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, R.id.view_split);
      if (viewSplit == null) {
        break missingId;
      }

      // Casts rootView, which bind received as a plain View, to the RelativeLayout type of the
      // root field.
      return new ViewHomeTitleAndCarVer3Binding((RelativeLayout) rootView, btnSearch, homeMessage,
          homeMessageTip, homeSwitcherBanner, hometitleEditSearch, hometitleLocationLayout,
          hometitleLocationText, iftvLocation, imgSearchSlogan, ivCarBubble, ivCarHead,
          ivPointsEntry, ivTitleBar, llCarName, llTab, llTitle, pointsEntryContainer, rlHomeSearch,
          sbv, tabLayout, tvCarCircleAdd, tvCarMore, tvCarName, viewSplit);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, which
    // keeps the message readable; this line is reached only after a break, so id is always
    // assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException with the resource name appended; this is the
    // only way bind fails for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
