/*
 * Builds and holds typed, non-null references to the views of the order_confirm_explain_item
 * layout. inflate builds the view tree and passes its root to bind, and bind looks up seven
 * children by ID in order, fails on the first one not found, and hands the rest to the private
 * constructor together with the root. The root LinearLayout is stored twice: as the private
 * rootView returned by getRoot and as the public orderConfirmMergeProductTireExplainWrap field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmExplainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself rather than searching for it.
   */
  @NonNull
  public final LinearLayout orderConfirmMergeProductTireExplainWrap;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductTireGiftsCount;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductTireGiftsName;

  @NonNull
  public final LinearLayout orderConfirmMergeProductTireGiftsParent;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductTireGiftsPrices;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductTireGiftsStandard;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductTireGiftsTitle;

  @NonNull
  public final IconFontTextView orderConfirmMergeProductTireIco;

  /**
   * Private; only bind calls it, after every lookup has returned a view, so no argument is null.
   */
  private OrderConfirmExplainItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderConfirmMergeProductTireExplainWrap,
      @NonNull TuhuRegularTextView orderConfirmMergeProductTireGiftsCount,
      @NonNull TuhuRegularTextView orderConfirmMergeProductTireGiftsName,
      @NonNull LinearLayout orderConfirmMergeProductTireGiftsParent,
      @NonNull TuhuRegularTextView orderConfirmMergeProductTireGiftsPrices,
      @NonNull TuhuRegularTextView orderConfirmMergeProductTireGiftsStandard,
      @NonNull TuhuRegularTextView orderConfirmMergeProductTireGiftsTitle,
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

  /**
   * Returns the root typed as LinearLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params built from
   * a parent.
   */
  @NonNull
  public static OrderConfirmExplainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static OrderConfirmExplainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root bind
    // expects, not parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.order_confirm_explain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout: the first cast throws ClassCastException otherwise, before
   * any child is searched.
   */
  @NonNull
  public static OrderConfirmExplainItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block with id set to the ID searched for; the
    // return inside runs only when all seven children are found.
    missingId: {
      // The root needs no ID lookup, so it is taken before id is first assigned; id is read only
      // after a break, and by then it has been set.
      LinearLayout orderConfirmMergeProductTireExplainWrap = (LinearLayout) rootView;

      id = R.id.order_confirm_merge_product_tire_gifts_count;
      TuhuRegularTextView orderConfirmMergeProductTireGiftsCount = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireGiftsCount == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_tire_gifts_name;
      TuhuRegularTextView orderConfirmMergeProductTireGiftsName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireGiftsName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_tire_gifts_parent;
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
      TuhuRegularTextView orderConfirmMergeProductTireGiftsTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireGiftsTitle == null) {
        break missingId;
      }

      // Last lookup; if this icon view is missing, the error names
      // order_confirm_merge_product_tire_ico.
      id = R.id.order_confirm_merge_product_tire_ico;
      IconFontTextView orderConfirmMergeProductTireIco = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductTireIco == null) {
        break missingId;
      }

      return new OrderConfirmExplainItemBinding((LinearLayout) rootView,
          orderConfirmMergeProductTireExplainWrap, orderConfirmMergeProductTireGiftsCount,
          orderConfirmMergeProductTireGiftsName, orderConfirmMergeProductTireGiftsParent,
          orderConfirmMergeProductTireGiftsPrices, orderConfirmMergeProductTireGiftsStandard,
          orderConfirmMergeProductTireGiftsTitle, orderConfirmMergeProductTireIco);
    }
    // Converts the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
