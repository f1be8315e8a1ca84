/*
 * Binds the super-buy row, rooted at a ConstraintLayout, to ten typed child views: two images, the
 * count-editing group with its count text and minus and plus icon views, and four text views for
 * title, content, line price and price. Both inflate overloads build
 * item_maintenance_order_super_buy and always route through bind, so they share the same checks.
 * bind resolves the children in a fixed order. It either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMaintenanceOrderSuperBuyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSuperBuy;

  @NonNull
  public final ImageView ivSuperBuyChoose;

  /**
   * Found separately from tvEditCount, tvMinus and tvPlus. bind does not check that those three
   * sit inside this container, only that each exists somewhere below the root.
   */
  @NonNull
  public final LinearLayout llEditCount;

  @NonNull
  public final TextView tvEditCount;

  @NonNull
  public final IconFontTextView tvMinus;

  @NonNull
  public final IconFontTextView tvPlus;

  @NonNull
  public final TuhuBoldTextView tvSuperBuyContent;

  @NonNull
  public final TuhuRegularTextView tvSuperBuyLinePrice;

  @NonNull
  public final TuhuRegularTextView tvSuperBuyPrice;

  @NonNull
  public final TuhuBoldTextView tvSuperBuyTitle;

  /**
   * Private, so every instance comes from bind with all ten children already found.
   */
  private ItemMaintenanceOrderSuperBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSuperBuy, @NonNull ImageView ivSuperBuyChoose,
      @NonNull LinearLayout llEditCount, @NonNull TextView tvEditCount,
      @NonNull IconFontTextView tvMinus, @NonNull IconFontTextView tvPlus,
      @NonNull TuhuBoldTextView tvSuperBuyContent, @NonNull TuhuRegularTextView tvSuperBuyLinePrice,
      @NonNull TuhuRegularTextView tvSuperBuyPrice, @NonNull TuhuBoldTextView tvSuperBuyTitle) {
    this.rootView = rootView;
    this.ivSuperBuy = ivSuperBuy;
    this.ivSuperBuyChoose = ivSuperBuyChoose;
    this.llEditCount = llEditCount;
    this.tvEditCount = tvEditCount;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
    this.tvSuperBuyContent = tvSuperBuyContent;
    this.tvSuperBuyLinePrice = tvSuperBuyLinePrice;
    this.tvSuperBuyPrice = tvSuperBuyPrice;
    this.tvSuperBuyTitle = tvSuperBuyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout params
   * are not resolved against a container.
   */
  @NonNull
  public static ItemMaintenanceOrderSuperBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceOrderSuperBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the row root. Attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_maintenance_order_super_buy, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceOrderSuperBuyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // Ten lookups in declaration order. Each one breaks out of this block on null, so the
    // constructor call is reached only when every child was found.
    missingId: {
      id = R.id.iv_super_buy;
      ImageView ivSuperBuy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBuy == null) {
        break missingId;
      }

      id = R.id.iv_super_buy_choose;
      ImageView ivSuperBuyChoose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBuyChoose == null) {
        break missingId;
      }

      id = R.id.ll_edit_count;
      LinearLayout llEditCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEditCount == null) {
        break missingId;
      }

      id = R.id.tv_edit_count;
      TextView tvEditCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditCount == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      // If a view with this id is not an IconFontTextView, the cast throws ClassCastException
      // instead of returning null.
      IconFontTextView tvMinus = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      IconFontTextView tvPlus = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_super_buy_content;
      TuhuBoldTextView tvSuperBuyContent = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBuyContent == null) {
        break missingId;
      }

      id = R.id.tv_super_buy_line_price;
      TuhuRegularTextView tvSuperBuyLinePrice = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBuyLinePrice == null) {
        break missingId;
      }

      id = R.id.tv_super_buy_price;
      TuhuRegularTextView tvSuperBuyPrice = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_super_buy_title;
      TuhuBoldTextView tvSuperBuyTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBuyTitle == null) {
        break missingId;
      }

      // Assumes the inflated root is a ConstraintLayout, matching getRoot.
      return new ItemMaintenanceOrderSuperBuyBinding((ConstraintLayout) rootView, ivSuperBuy,
          ivSuperBuyChoose, llEditCount, tvEditCount, tvMinus, tvPlus, tvSuperBuyContent,
          tvSuperBuyLinePrice, tvSuperBuyPrice, tvSuperBuyTitle);
    }
    // Reached only after a break. It looks up the resource name of the id left in id to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
