/*
 * Gives typed access to the views of the item_rv_browser_goods layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout and pass the new root to bind, and bind
 * also serves callers that already hold an inflated view. bind looks up twenty required children
 * by id in a fixed order and builds the binding only when every one is present. The first absent
 * id stops the search and raises a NullPointerException naming that id. All fields are final and
 * set once by the private constructor, so one binding always refers to one view tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.SwipeMenuLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Instances exist only through bind, so holding one means all twenty child views were found under
 * the same root.
 */
public final class ItemRvBrowserGoodsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null because bind passes the constructor only views it has
   * checked. Each is also final, so pointing at a different tree needs a new binding from bind.
   */
  @NonNull
  public final TextView btnRemoveBrowse;

  @NonNull
  public final CheckBox cbBrowse;

  @NonNull
  public final ImageView goodImg;

  @NonNull
  public final RelativeLayout goodItem;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TuhuMediumTextView goodPrice;

  @NonNull
  public final TuhuMediumTextView iconRmb;

  @NonNull
  public final LabelLayout labelLayout;

  @NonNull
  public final LinearLayout llBrowseItemCheckBox;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final RelativeLayout llSwipeChild;

  @NonNull
  public final IconFontTextView priceDownWithBrowse;

  @NonNull
  public final RelativeLayout rlLoseEffectCover;

  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final BlackCardTextView tvBlackCardPrice;

  @NonNull
  public final TuhuBoldTextView tvBrowserTime;

  @NonNull
  public final TextView tvGodCouponTag;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuRegularTextView tvMarketPriceIcon;

  @NonNull
  public final TextView tvTakePriceDes;

  private ItemRvBrowserGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRemoveBrowse, @NonNull CheckBox cbBrowse, @NonNull ImageView goodImg,
      @NonNull RelativeLayout goodItem, @NonNull TextView goodName,
      @NonNull TuhuMediumTextView goodPrice, @NonNull TuhuMediumTextView iconRmb,
      @NonNull LabelLayout labelLayout, @NonNull LinearLayout llBrowseItemCheckBox,
      @NonNull LinearLayout llMarketPrice, @NonNull RelativeLayout llSwipeChild,
      @NonNull IconFontTextView priceDownWithBrowse, @NonNull RelativeLayout rlLoseEffectCover,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull BlackCardTextView tvBlackCardPrice,
      @NonNull TuhuBoldTextView tvBrowserTime, @NonNull TextView tvGodCouponTag,
      @NonNull TuhuRegularTextView tvMarketPrice, @NonNull TuhuRegularTextView tvMarketPriceIcon,
      @NonNull TextView tvTakePriceDes) {
    // Plain assignment with no checks; the constructor is private, which leaves bind as its sole
    // caller, and bind has already ruled out nulls.
    this.rootView = rootView;
    this.btnRemoveBrowse = btnRemoveBrowse;
    this.cbBrowse = cbBrowse;
    this.goodImg = goodImg;
    this.goodItem = goodItem;
    this.goodName = goodName;
    this.goodPrice = goodPrice;
    this.iconRmb = iconRmb;
    this.labelLayout = labelLayout;
    this.llBrowseItemCheckBox = llBrowseItemCheckBox;
    this.llMarketPrice = llMarketPrice;
    this.llSwipeChild = llSwipeChild;
    this.priceDownWithBrowse = priceDownWithBrowse;
    this.rlLoseEffectCover = rlLoseEffectCover;
    this.swipeLayout = swipeLayout;
    this.tvBlackCardPrice = tvBlackCardPrice;
    this.tvBrowserTime = tvBrowserTime;
    this.tvGodCouponTag = tvGodCouponTag;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMarketPriceIcon = tvMarketPriceIcon;
    this.tvTakePriceDes = tvTakePriceDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, already cast to LinearLayout, so callers need no
    // further cast.
    return rootView;
  }

  @NonNull
  public static ItemRvBrowserGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a parent;
    // use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBrowserGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself; with true, LayoutInflater
    // would return the parent instead, and bind would search the wrong view. The parent still
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_rv_browser_goods, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so it is already attached if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBrowserGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching. A null result breaks out of this labeled
    // block with id still naming the failed view, while full success returns from inside it. For
    // example, if good_img is absent, the two earlier lookups pass, id holds R.id.good_img, and
    // the code after the block reports that name.
    missingId: {
      id = R.id.btn_remove_browse;
      // findChildViewById searches the children of rootView and their descendants, never
      // rootView's own id. The result is cast to the declared type, so a view of another class
      // under this id throws ClassCastException.
      TextView btnRemoveBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveBrowse == null) {
        break missingId;
      }

      id = R.id.cb_browse;
      CheckBox cbBrowse = ViewBindings.findChildViewById(rootView, id);
      if (cbBrowse == null) {
        break missingId;
      }

      id = R.id.good_img;
      ImageView goodImg = ViewBindings.findChildViewById(rootView, id);
      if (goodImg == null) {
        break missingId;
      }

      id = R.id.good_item;
      RelativeLayout goodItem = ViewBindings.findChildViewById(rootView, id);
      if (goodItem == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_price;
      TuhuMediumTextView goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      id = R.id.icon_rmb;
      TuhuMediumTextView iconRmb = ViewBindings.findChildViewById(rootView, id);
      if (iconRmb == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LabelLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.ll_browse_item_check_box;
      LinearLayout llBrowseItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llBrowseItemCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_swipe_child;
      RelativeLayout llSwipeChild = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeChild == null) {
        break missingId;
      }

      id = R.id.price_down_with_browse;
      IconFontTextView priceDownWithBrowse = ViewBindings.findChildViewById(rootView, id);
      if (priceDownWithBrowse == null) {
        break missingId;
      }

      id = R.id.rl_lose_effect_cover;
      RelativeLayout rlLoseEffectCover = ViewBindings.findChildViewById(rootView, id);
      if (rlLoseEffectCover == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeMenuLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_black_card_price;
      BlackCardTextView tvBlackCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_browser_time;
      TuhuBoldTextView tvBrowserTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowserTime == null) {
        break missingId;
      }

      id = R.id.tv_god_coupon_tag;
      TextView tvGodCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGodCouponTag == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price_icon;
      TuhuRegularTextView tvMarketPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPriceIcon == null) {
        break missingId;
      }

      id = R.id.tv_take_price_des;
      TextView tvTakePriceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePriceDes == null) {
        break missingId;
      }

      // The cast happens only after all twenty lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemRvBrowserGoodsBinding((LinearLayout) rootView, btnRemoveBrowse, cbBrowse,
          goodImg, goodItem, goodName, goodPrice, iconRmb, labelLayout, llBrowseItemCheckBox,
          llMarketPrice, llSwipeChild, priceDownWithBrowse, rlLoseEffectCover, swipeLayout,
          tvBlackCardPrice, tvBrowserTime, tvGodCouponTag, tvMarketPrice, tvMarketPriceIcon,
          tvTakePriceDes);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message such as one ending in id/good_img.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever gets a binding with some views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
