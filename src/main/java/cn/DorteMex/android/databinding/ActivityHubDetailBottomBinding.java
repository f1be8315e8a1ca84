/*
 * Binds the layout activity_hub_detail_bottom to an object holding typed references to its root
 * FrameLayout and fourteen child views, so callers reach those views through fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes the root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind looks up every child by id
 * in a fixed order. It calls the private constructor only once all fourteen are found, so a
 * returned instance never holds a null field. A missing id ends the lookups and raises a
 * NullPointerException naming that id.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityHubDetailBottomBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot, which is the method
   * the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field refers to a view inside the root's tree that bind found by its layout id;
   * the fields are final, so they point at the same views for the life of this object.
   */
  @NonNull
  public final IconFontTextView ivActivityHubDetailBottomCollect;

  @NonNull
  public final IconFontTextView ivActivityHubDetailBottomService;

  @NonNull
  public final LinearLayout llHubInfoBottom;

  @NonNull
  public final RelativeLayout rlActivityHubDetailBottomBuyNow;

  @NonNull
  public final RelativeLayout rlActivityHubDetailBottomCollect;

  @NonNull
  public final RelativeLayout rlActivityHubDetailBottomIsOnsale;

  @NonNull
  public final RelativeLayout rlActivityHubDetailBottomService;

  /**
   * bind assigns the found view to this declared type, so a view with the id timer but of another
   * class fails at that assignment with a ClassCastException.
   */
  @NonNull
  public final CountdownView timer;

  @NonNull
  public final TuhuBoldTextView timerRemind;

  @NonNull
  public final LinearLayout timerRemindLayout;

  @NonNull
  public final TextView tvActivityHubDetailBottomCollect;

  @NonNull
  public final TuhuBoldTextView tvBuyOrReserve;

  @NonNull
  public final TuhuBoldTextView tvJumpToHubOriginalPrice;

  @NonNull
  public final LinearLayout tvJumpToHubOriginalPriceBg;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * here.
   */
  private ActivityHubDetailBottomBinding(@NonNull FrameLayout rootView,
      @NonNull IconFontTextView ivActivityHubDetailBottomCollect,
      @NonNull IconFontTextView ivActivityHubDetailBottomService, @NonNull LinearLayout llHubInfoBottom,
      @NonNull RelativeLayout rlActivityHubDetailBottomBuyNow,
      @NonNull RelativeLayout rlActivityHubDetailBottomCollect,
      @NonNull RelativeLayout rlActivityHubDetailBottomIsOnsale,
      @NonNull RelativeLayout rlActivityHubDetailBottomService, @NonNull CountdownView timer,
      @NonNull TuhuBoldTextView timerRemind, @NonNull LinearLayout timerRemindLayout,
      @NonNull TextView tvActivityHubDetailBottomCollect, @NonNull TuhuBoldTextView tvBuyOrReserve,
      @NonNull TuhuBoldTextView tvJumpToHubOriginalPrice,
      @NonNull LinearLayout tvJumpToHubOriginalPriceBg) {
    this.rootView = rootView;
    this.ivActivityHubDetailBottomCollect = ivActivityHubDetailBottomCollect;
    this.ivActivityHubDetailBottomService = ivActivityHubDetailBottomService;
    this.llHubInfoBottom = llHubInfoBottom;
    this.rlActivityHubDetailBottomBuyNow = rlActivityHubDetailBottomBuyNow;
    this.rlActivityHubDetailBottomCollect = rlActivityHubDetailBottomCollect;
    this.rlActivityHubDetailBottomIsOnsale = rlActivityHubDetailBottomIsOnsale;
    this.rlActivityHubDetailBottomService = rlActivityHubDetailBottomService;
    this.timer = timer;
    this.timerRemind = timerRemind;
    this.timerRemindLayout = timerRemindLayout;
    this.tvActivityHubDetailBottomCollect = tvActivityHubDetailBottomCollect;
    this.tvBuyOrReserve = tvBuyOrReserve;
    this.tvJumpToHubOriginalPrice = tvJumpToHubOriginalPrice;
    this.tvJumpToHubOriginalPriceBg = tvJumpToHubOriginalPriceBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the very view bind received, now typed as FrameLayout; every field's view is this
    // node or one of its descendants.
    return rootView;
  }

  @NonNull
  public static ActivityHubDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while attachToRoot false makes inflate return the new root rather than parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.activity_hub_detail_bottom, parent, false);
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent for
    // addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is already in parent, so a missing-view exception from bind leaves
    // that root attached.
    return bind(root);
  }

  @NonNull
  public static ActivityHubDetailBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each search, so a break carries exactly the failed id out of the block;
      // lookups run in this order, so if several views are missing only the first one is reported.
      id = R.id.iv_activity_hub_detail_bottom_collect;
      IconFontTextView ivActivityHubDetailBottomCollect = rootView.findViewById(id);
      if (ivActivityHubDetailBottomCollect == null) {
        break missingId;
      }

      id = R.id.iv_activity_hub_detail_bottom_service;
      IconFontTextView ivActivityHubDetailBottomService = rootView.findViewById(id);
      if (ivActivityHubDetailBottomService == null) {
        break missingId;
      }

      id = R.id.ll_hub_info_bottom;
      LinearLayout llHubInfoBottom = rootView.findViewById(id);
      if (llHubInfoBottom == null) {
        break missingId;
      }

      id = R.id.rl_activity_hub_detail_bottom_buy_now;
      RelativeLayout rlActivityHubDetailBottomBuyNow = rootView.findViewById(id);
      if (rlActivityHubDetailBottomBuyNow == null) {
        break missingId;
      }

      id = R.id.rl_activity_hub_detail_bottom_collect;
      RelativeLayout rlActivityHubDetailBottomCollect = rootView.findViewById(id);
      if (rlActivityHubDetailBottomCollect == null) {
        break missingId;
      }

      id = R.id.rl_activity_hub_detail_bottom_is_onsale;
      RelativeLayout rlActivityHubDetailBottomIsOnsale = rootView.findViewById(id);
      if (rlActivityHubDetailBottomIsOnsale == null) {
        break missingId;
      }

      id = R.id.rl_activity_hub_detail_bottom_service;
      RelativeLayout rlActivityHubDetailBottomService = rootView.findViewById(id);
      if (rlActivityHubDetailBottomService == null) {
        break missingId;
      }

      id = R.id.timer;
      CountdownView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_remind;
      TuhuBoldTextView timerRemind = rootView.findViewById(id);
      if (timerRemind == null) {
        break missingId;
      }

      id = R.id.timer_remind_layout;
      LinearLayout timerRemindLayout = rootView.findViewById(id);
      if (timerRemindLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_hub_detail_bottom_collect;
      TextView tvActivityHubDetailBottomCollect = rootView.findViewById(id);
      if (tvActivityHubDetailBottomCollect == null) {
        break missingId;
      }

      id = R.id.tv_buy_or_reserve;
      TuhuBoldTextView tvBuyOrReserve = rootView.findViewById(id);
      if (tvBuyOrReserve == null) {
        break missingId;
      }

      id = R.id.tv_jump_to_hub_original_price;
      TuhuBoldTextView tvJumpToHubOriginalPrice = rootView.findViewById(id);
      if (tvJumpToHubOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_jump_to_hub_original_price_bg;
      LinearLayout tvJumpToHubOriginalPriceBg = rootView.findViewById(id);
      if (tvJumpToHubOriginalPriceBg == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout; any other root class fails
      // here with a ClassCastException, even after every id was found.
      return new ActivityHubDetailBottomBinding((FrameLayout) rootView,
          ivActivityHubDetailBottomCollect, ivActivityHubDetailBottomService, llHubInfoBottom,
          rlActivityHubDetailBottomBuyNow, rlActivityHubDetailBottomCollect,
          rlActivityHubDetailBottomIsOnsale, rlActivityHubDetailBottomService, timer, timerRemind,
          timerRemindLayout, tvActivityHubDetailBottomCollect, tvBuyOrReserve,
          tvJumpToHubOriginalPrice, tvJumpToHubOriginalPriceBg);
    }
    // Example: if only R.id.timer is absent, the first seven lookups succeed and the eighth breaks
    // with id equal to R.id.timer; getResourceName then turns it into a name of the form
    // package:id/timer for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind: callers get either a
    // fully bound object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
