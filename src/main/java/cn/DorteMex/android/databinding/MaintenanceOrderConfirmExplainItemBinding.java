/*
 * Wraps the maintenance_order_confirm_explain_item layout, a LinearLayout whose wrapper field is
 * the root itself, plus a nested gifts parent, several text views and an icon view. inflate builds
 * the tree and passes the root to bind, which resolves seven children by id in a fixed order and
 * returns a holder with every field set. The first missing child aborts binding with an exception
 * naming that id, so a partly bound holder is never produced.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaintenanceOrderConfirmExplainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout orderConfirmMergeProductTireExplainWrap;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductTireGiftsCount;

  @NonNull
  public final TextView orderConfirmMergeProductTireGiftsName;

  @NonNull
  public final LinearLayout orderConfirmMergeProductTireGiftsParent;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductTireGiftsPrices;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductTireGiftsStandard;

  @NonNull
  public final TextView orderConfirmMergeProductTireGiftsTitle;

  @NonNull
  public final IconFontTextView orderConfirmMergeProductTireIco;

  /**
   * Being private, this is reached only through bind. bind passes the root twice, once as rootView
   * and once as orderConfirmMergeProductTireExplainWrap, so both fields refer to the same
   * LinearLayout.
   */
  private MaintenanceOrderConfirmExplainItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderConfirmMergeProductTireExplainWrap,
      @NonNull TuhuRegularTextView orderConfirmMergeProductTireGiftsCount,
      @NonNull TextView orderConfirmMergeProductTireGiftsName,
      @NonNull LinearLayout orderConfirmMergeProductTireGiftsParent,
      @NonNull TuhuRegularTextView orderConfirmMergeProductTireGiftsPrices,
      @NonNull TuhuRegularTextView orderConfirmMergeProductTireGiftsStandard,
      @NonNull TextView orderConfirmMergeProductTireGiftsTitle,
      @NonNull IconFontTextView orderConfirmMergeProductTireIco) {
    this.rootView = rootView;
    this.orderConfirmMergeProductTireExplainWrap = orderConfirmMergeProductTireExplainWrap;
    this.orderConfirmMergeProductTireGiftsCount = orderConfirmMergeProductTireGiftsCount;
    this.orderConfirmMergeProductTireGiftsName = orderConfirmMergeProductTireGiftsName;
    this.orderConfirmMergeProductTireGiftsParent = orderConfirmMergeProductTireGiftsParent;
    this.orderConfirmMergeProductTireGiftsPrices = orderConfirmMergeProductTireGiftsPrices;
    this.orderConfirmMergeProductTireGiftsStandard = orderConfirmMergeProductTireGiftsStandard;
    this.orderConfirmMergeProductTireGiftsTitle = orderConfirmMergeProductTireGiftsTitle;
    this.orderConfirmMergeProductTireIco = orderConfirmMergeProductTireIco;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceOrderConfirmExplainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceOrderConfirmExplainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.maintenance_order_confirm_explain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceOrderConfirmExplainItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The wrapper is the root, not a child, because the lookup helper searches only beneath the
      // root. This cast runs before any id is recorded, so a wrong root class throws
      // ClassCastException instead of the named missing-view error.
      LinearLayout orderConfirmMergeProductTireExplainWrap = (LinearLayout) rootView;

      // This must stay the first assignment of id, ahead of any break. The exception path reads
      // id, and Java requires it to be definitely assigned there.
      id = R.id.order_confirm_merge_product_tire_gifts_count;
      TuhuRegularTextView orderConfirmMergeProductTireGiftsCount = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireGiftsCount == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_tire_gifts_name;
      TextView orderConfirmMergeProductTireGiftsName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireGiftsName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_tire_gifts_parent;
      // gifts_parent is matched anywhere below the root, not only as a direct child, because the
      // subtree of each child is searched. Nesting it deeper therefore does not break the lookup.
      LinearLayout orderConfirmMergeProductTireGiftsParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireGiftsParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_tire_gifts_prices;
      TuhuRegularTextView orderConfirmMergeProductTireGiftsPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireGiftsPrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_tire_gifts_standard;
      TuhuRegularTextView orderConfirmMergeProductTireGiftsStandard = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireGiftsStandard == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_tire_gifts_title;
      TextView orderConfirmMergeProductTireGiftsTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireGiftsTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_tire_ico;
      IconFontTextView orderConfirmMergeProductTireIco = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireIco == null) {
        break missingId;
      }

      // When all seven lookups succeed, the holder is built from nine view references, with the
      // root appearing both as rootView and as the wrapper.
      return new MaintenanceOrderConfirmExplainItemBinding((LinearLayout) rootView,
          orderConfirmMergeProductTireExplainWrap, orderConfirmMergeProductTireGiftsCount,
          orderConfirmMergeProductTireGiftsName, orderConfirmMergeProductTireGiftsParent,
          orderConfirmMergeProductTireGiftsPrices, orderConfirmMergeProductTireGiftsStandard,
          orderConfirmMergeProductTireGiftsTitle, orderConfirmMergeProductTireIco);
    }
    // On a miss, id holds the last id tried. For example, a layout lacking
    // order_confirm_merge_product_tire_ico fails after six successful lookups, and the message
    // ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
