/*
 * Holds typed references to the views of the my_orderinfo_layout layout, so callers can reach them
 * without calling findViewById themselves. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up nine required child views in a fixed order and builds the binding
 * only if every one is found. A missing view stops bind at the first gap and throws a
 * NullPointerException that names that view's resource. All fields are final and set once in the
 * private constructor, so a binding never changes which views it points at.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTabLayout;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyOrderinfoLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it is given to LinearLayout, and getRoot
   * returns it under that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iconSearch;

  @NonNull
  public final ImageView iconShaixuan;

  @NonNull
  public final RelativeLayout lytTitle;

  @NonNull
  public final THDesignTabLayout navigationTabIndicator;

  @NonNull
  public final FrameLayout orderInfoHeaderBack;

  @NonNull
  public final FrameLayout orderInfoHeaderMore;

  @NonNull
  public final THDesignIconFontTextView orderInfoHeaderMoreIco;

  @NonNull
  public final ViewPager pagerOrder;

  @NonNull
  public final RelativeLayout rlytSearch;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private MyOrderinfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView iconSearch,
      @NonNull ImageView iconShaixuan, @NonNull RelativeLayout lytTitle,
      @NonNull THDesignTabLayout navigationTabIndicator, @NonNull FrameLayout orderInfoHeaderBack,
      @NonNull FrameLayout orderInfoHeaderMore, @NonNull THDesignIconFontTextView orderInfoHeaderMoreIco,
      @NonNull ViewPager pagerOrder, @NonNull RelativeLayout rlytSearch) {
    this.rootView = rootView;
    this.iconSearch = iconSearch;
    this.iconShaixuan = iconShaixuan;
    this.lytTitle = lytTitle;
    this.navigationTabIndicator = navigationTabIndicator;
    this.orderInfoHeaderBack = orderInfoHeaderBack;
    this.orderInfoHeaderMore = orderInfoHeaderMore;
    this.orderInfoHeaderMoreIco = orderInfoHeaderMoreIco;
    this.pagerOrder = pagerOrder;
    this.rlytSearch = rlytSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the layout's own top view rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.my_orderinfo_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderinfoLayoutBinding bind(@NonNull View rootView) {
    // id always holds the resource of the lookup in progress, so when a lookup fails and the block
    // is left, the error below names that exact view.
    int id;
    // Each break jumps past the return to the error path; the block can only be left normally
    // through its final return.
    missingId: {
      id = R.id.icon_search;
      // findChildViewById searches the views below rootView; the cast throws ClassCastException if
      // the view with this id has another type.
      IconFontTextView iconSearch = (IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.icon_search);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.icon_shaixuan;
      ImageView iconShaixuan = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_shaixuan);
      if (iconShaixuan == null) {
        break missingId;
      }

      // This ID comes from cn.dortemex.kf.R rather than the app's own R, so the lookup depends on that
      // module's resources staying merged into this layout.
      id = cn.dortemex.kf.R.id.lyt_title;
      RelativeLayout lytTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.lyt_title);
      if (lytTitle == null) {
        break missingId;
      }

      id = R.id.navigation_tab_indicator;
      THDesignTabLayout navigationTabIndicator = (THDesignTabLayout) ViewBindings.findChildViewById(rootView, R.id.navigation_tab_indicator);
      if (navigationTabIndicator == null) {
        break missingId;
      }

      id = R.id.order_info_header_back;
      FrameLayout orderInfoHeaderBack = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.order_info_header_back);
      if (orderInfoHeaderBack == null) {
        break missingId;
      }

      id = R.id.order_info_header_more;
      FrameLayout orderInfoHeaderMore = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.order_info_header_more);
      if (orderInfoHeaderMore == null) {
        break missingId;
      }

      id = R.id.order_info_header_more_ico;
      THDesignIconFontTextView orderInfoHeaderMoreIco = (THDesignIconFontTextView) ViewBindings.findChildViewById(rootView, R.id.order_info_header_more_ico);
      if (orderInfoHeaderMoreIco == null) {
        break missingId;
      }

      id = R.id.pager_order;
      ViewPager pagerOrder = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.pager_order);
      if (pagerOrder == null) {
        break missingId;
      }

      id = R.id.rlyt_search;
      RelativeLayout rlytSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlyt_search);
      if (rlytSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root throws
      // ClassCastException here, after all the lookups have succeeded.
      return new MyOrderinfoLayoutBinding((LinearLayout) rootView, iconSearch, iconShaixuan,
          lytTitle, navigationTabIndicator, orderInfoHeaderBack, orderInfoHeaderMore,
          orderInfoHeaderMoreIco, pagerOrder, rlytSearch);
    }
    // Example: if icon_search is found but icon_shaixuan is not, id still holds
    // R.id.icon_shaixuan, so the message names that resource. getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
