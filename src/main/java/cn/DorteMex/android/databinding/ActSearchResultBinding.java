/*
 * Inflates the act_search_result layout, or wraps a view that is already inflated, and exposes 32
 * of its descendants as typed final fields next to a RelativeLayout root. Both inflate overloads
 * end in bind. bind looks up each ID with findViewById in a fixed order and passes the results to
 * the private constructor only when every one is found. The first lookup that returns null stops
 * the sequence and becomes a NullPointerException naming that ID, so a caller gets either a
 * binding whose fields are all non-null or no binding at all. Each field is assigned once and
 * never changed.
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
import androidx.drawerlayout.widget.DrawerLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.view.blurLib.RealtimeBlurView;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.filterbar.FilterDropDownMenu;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActSearchResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so this is always that same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final TuhuBoldTextView btnEnter;

  /**
   * Declared as DrawerLayout, so the view under dl_search must be a DrawerLayout or a subclass;
   * findViewById's generic result is cast at the assignment in bind, and any other widget type
   * fails there with ClassCastException.
   */
  @NonNull
  public final DrawerLayout dlSearch;

  @NonNull
  public final FilterDropDownMenu filterDropDownMenuSearchList;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final IconFontTextView iftvArrowRight;

  @NonNull
  public final IconFontTextView iftvClose;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ShapeableImageView ivKefu;

  @NonNull
  public final ShapeableImageView ivKefuDesc;

  @NonNull
  public final ShapeableImageView ivTitle;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llTopConfig;

  @NonNull
  public final RelativeLayout rlAddCar;

  @NonNull
  public final RelativeLayout rlBannerAction;

  @NonNull
  public final XRecyclerView rvList;

  @NonNull
  public final TextView tvActionIntro;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvCartNum;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvKefuDesc;

  @NonNull
  public final IconFontTextView tvSearchResultBack2top;

  @NonNull
  public final IconFontTextView tvSearchResultCart;

  @NonNull
  public final TextView vAddCar;

  @NonNull
  public final RelativeLayout vKefu;

  @NonNull
  public final LinearLayout vKefuDesc;

  @NonNull
  public final FrameLayout vKefuIcon;

  @NonNull
  public final RelativeLayout vRightBottomTag;

  @NonNull
  public final FrameLayout vRnTest;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and must keep
   * the same order as the call in bind, because many share a type (the TextView and
   * ShapeableImageView groups, for example) and a swap would still compile.
   */
  private ActSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RealtimeBlurView blurView, @NonNull TuhuBoldTextView btnEnter,
      @NonNull DrawerLayout dlSearch, @NonNull FilterDropDownMenu filterDropDownMenuSearchList,
      @NonNull FrameLayout fragmentContainer, @NonNull IconFontTextView iftvArrowRight,
      @NonNull IconFontTextView iftvClose, @NonNull ImageView imgEmpty, @NonNull ImageView ivBanner,
      @NonNull ShapeableImageView ivKefu, @NonNull ShapeableImageView ivKefuDesc,
      @NonNull ShapeableImageView ivTitle, @NonNull RelativeLayout layoutNoData,
      @NonNull LinearLayout llBanner, @NonNull LinearLayout llTopConfig,
      @NonNull RelativeLayout rlAddCar, @NonNull RelativeLayout rlBannerAction,
      @NonNull XRecyclerView rvList, @NonNull TextView tvActionIntro,
      @NonNull TextView tvActionTitle, @NonNull TextView tvCartNum, @NonNull TextView tvKefu,
      @NonNull TextView tvKefuDesc, @NonNull IconFontTextView tvSearchResultBack2top,
      @NonNull IconFontTextView tvSearchResultCart, @NonNull TextView vAddCar,
      @NonNull RelativeLayout vKefu, @NonNull LinearLayout vKefuDesc,
      @NonNull FrameLayout vKefuIcon, @NonNull RelativeLayout vRightBottomTag,
      @NonNull FrameLayout vRnTest) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.blurView = blurView;
    this.btnEnter = btnEnter;
    this.dlSearch = dlSearch;
    this.filterDropDownMenuSearchList = filterDropDownMenuSearchList;
    this.fragmentContainer = fragmentContainer;
    this.iftvArrowRight = iftvArrowRight;
    this.iftvClose = iftvClose;
    this.imgEmpty = imgEmpty;
    this.ivBanner = ivBanner;
    this.ivKefu = ivKefu;
    this.ivKefuDesc = ivKefuDesc;
    this.ivTitle = ivTitle;
    this.layoutNoData = layoutNoData;
    this.llBanner = llBanner;
    this.llTopConfig = llTopConfig;
    this.rlAddCar = rlAddCar;
    this.rlBannerAction = rlBannerAction;
    this.rvList = rvList;
    this.tvActionIntro = tvActionIntro;
    this.tvActionTitle = tvActionTitle;
    this.tvCartNum = tvCartNum;
    this.tvKefu = tvKefu;
    this.tvKefuDesc = tvKefuDesc;
    this.tvSearchResultBack2top = tvSearchResultBack2top;
    this.tvSearchResultCart = tvSearchResultCart;
    this.vAddCar = vAddCar;
    this.vKefu = vKefu;
    this.vKefuDesc = vKefuDesc;
    this.vKefuIcon = vKefuIcon;
    this.vRightBottomTag = vRightBottomTag;
    this.vRnTest = vRnTest;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no parent-derived LayoutParams and stays detached for
   * the caller to attach.
   */
  @NonNull
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly;
   * when parent is null and attachToParent is false, the root is built without a parent's
   * LayoutParams.
   */
  @NonNull
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent instead of the
    // inflated view when asked to attach, and bind needs the layout's own root; a non-null parent
    // is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.act_search_result, parent, false);
    if (attachToParent) {
      // Attaching after inflation has the same effect as letting the inflater attach, but keeps
      // root pointing at the inflated view.
      parent.addView(root);
    }
    // bind runs after attachment, so if an ID is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Can be called on any view whose subtree carries these IDs. findViewById also matches the view
   * itself, and when an ID appears more than once, the view the traversal reaches first is used.
   */
  @NonNull
  public static ActSearchResultBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed, which the error message needs.
    int id;
    // Each failing lookup breaks out of this block to the throw below; only falling through every
    // check reaches the return.
    missingId: {
      // Checks run in this fixed order, so when several views are missing, the exception names
      // only the first of them in this sequence.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.blur_view;
      RealtimeBlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TuhuBoldTextView btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.dl_search;
      DrawerLayout dlSearch = rootView.findViewById(id);
      if (dlSearch == null) {
        break missingId;
      }

      id = R.id.filter_drop_down_menu_searchList;
      FilterDropDownMenu filterDropDownMenuSearchList = rootView.findViewById(id);
      if (filterDropDownMenuSearchList == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iftv_arrow_right;
      IconFontTextView iftvArrowRight = rootView.findViewById(id);
      if (iftvArrowRight == null) {
        break missingId;
      }

      id = R.id.iftv_close;
      IconFontTextView iftvClose = rootView.findViewById(id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ShapeableImageView ivKefu = rootView.findViewById(id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_kefu_desc;
      ShapeableImageView ivKefuDesc = rootView.findViewById(id);
      if (ivKefuDesc == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ShapeableImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      RelativeLayout layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = rootView.findViewById(id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_top_config;
      LinearLayout llTopConfig = rootView.findViewById(id);
      if (llTopConfig == null) {
        break missingId;
      }

      id = R.id.rl_add_car;
      RelativeLayout rlAddCar = rootView.findViewById(id);
      if (rlAddCar == null) {
        break missingId;
      }

      id = R.id.rl_banner_action;
      RelativeLayout rlBannerAction = rootView.findViewById(id);
      if (rlBannerAction == null) {
        break missingId;
      }

      id = R.id.rv_list;
      XRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_action_intro;
      TextView tvActionIntro = rootView.findViewById(id);
      if (tvActionIntro == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView tvActionTitle = rootView.findViewById(id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tv_cart_num;
      TextView tvCartNum = rootView.findViewById(id);
      if (tvCartNum == null) {
        break missingId;
      }

      id = R.id.tv_kefu;
      TextView tvKefu = rootView.findViewById(id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tv_kefu_desc;
      TextView tvKefuDesc = rootView.findViewById(id);
      if (tvKefuDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_result_back2top;
      IconFontTextView tvSearchResultBack2top = rootView.findViewById(id);
      if (tvSearchResultBack2top == null) {
        break missingId;
      }

      id = R.id.tv_search_result_cart;
      IconFontTextView tvSearchResultCart = rootView.findViewById(id);
      if (tvSearchResultCart == null) {
        break missingId;
      }

      id = R.id.v_add_car;
      TextView vAddCar = rootView.findViewById(id);
      if (vAddCar == null) {
        break missingId;
      }

      id = R.id.v_kefu;
      RelativeLayout vKefu = rootView.findViewById(id);
      if (vKefu == null) {
        break missingId;
      }

      id = R.id.v_kefu_desc;
      LinearLayout vKefuDesc = rootView.findViewById(id);
      if (vKefuDesc == null) {
        break missingId;
      }

      id = R.id.v_kefu_icon;
      FrameLayout vKefuIcon = rootView.findViewById(id);
      if (vKefuIcon == null) {
        break missingId;
      }

      id = R.id.v_right_bottom_tag;
      RelativeLayout vRightBottomTag = rootView.findViewById(id);
      if (vRightBottomTag == null) {
        break missingId;
      }

      id = R.id.v_rn_test;
      FrameLayout vRnTest = rootView.findViewById(id);
      if (vRnTest == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a RelativeLayout; any other root type fails
      // here with ClassCastException, after all child lookups have already succeeded.
      return new ActSearchResultBinding((RelativeLayout) rootView, appBar, blurView, btnEnter,
          dlSearch, filterDropDownMenuSearchList, fragmentContainer, iftvArrowRight, iftvClose,
          imgEmpty, ivBanner, ivKefu, ivKefuDesc, ivTitle, layoutNoData, llBanner, llTopConfig,
          rlAddCar, rlBannerAction, rvList, tvActionIntro, tvActionTitle, tvCartNum, tvKefu,
          tvKefuDesc, tvSearchResultBack2top, tvSearchResultCart, vAddCar, vKefu, vKefuDesc,
          vKefuIcon, vRightBottomTag, vRnTest);
    }
    // Example: if every lookup up to tv_cart_num succeeds but tv_kefu is absent, id holds
    // R.id.tv_kefu and the message ends with that ID's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
