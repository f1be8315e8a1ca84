/*
 * Binds the views of the item_store_detail_service_beauty_card_item layout to typed fields so
 * callers can reach them without repeated id lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind finds each required child by id and calls the private constructor only
 * after every lookup succeeds, so each instance holds a non-null reference in all nine public
 * fields. If any required child is absent, bind throws instead of returning a partly filled
 * binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuAdaptionSizeTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStoreDetailServiceBeautyCardItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PriceTextView cardPrice;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child, so the layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout rrBeautyAnnualCardRootView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCardDetail;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCi;

  @NonNull
  public final TuhuAdaptionSizeTextView tvPriceDetail;

  @NonNull
  public final TuhuRegularTextView tvStorePrice;

  /**
   * Only bind calls this, and only after all eight lookups have succeeded, so no argument reaches
   * it null.
   */
  private ItemStoreDetailServiceBeautyCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull PriceTextView cardPrice, @NonNull LinearLayout itemView,
      @NonNull LinearLayout rrBeautyAnnualCardRootView, @NonNull TextView tvBuy,
      @NonNull TextView tvCardDetail, @NonNull TextView tvCardName, @NonNull TextView tvCi,
      @NonNull TuhuAdaptionSizeTextView tvPriceDetail, @NonNull TuhuRegularTextView tvStorePrice) {
    this.rootView = rootView;
    this.cardPrice = cardPrice;
    this.itemView = itemView;
    this.rrBeautyAnnualCardRootView = rrBeautyAnnualCardRootView;
    this.tvBuy = tvBuy;
    this.tvCardDetail = tvCardDetail;
    this.tvCardName = tvCardName;
    this.tvCi = tvCi;
    this.tvPriceDetail = tvPriceDetail;
    this.tvStorePrice = tvStorePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceBeautyCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceBeautyCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view; the add happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_detail_service_beauty_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view that was inflated elsewhere from this layout; if the root is not a
   * LinearLayout, the casts throw ClassCastException.
   */
  @NonNull
  public static ItemStoreDetailServiceBeautyCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the shared error path below, and only a
    // full pass reaches the return inside it. For example, if tv_ci were missing, the first five
    // lookups would succeed, id would still hold R.id.tv_ci at the break, and the exception would
    // name that id.
    missingId: {
      id = R.id.card_price;
      // findChildViewById searches the views under rootView and returns null when none of them has
      // this id.
      PriceTextView cardPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardPrice == null) {
        break missingId;
      }

      // No lookup is done here, since the item view is the root itself; nothing can be missing, so
      // no id is recorded.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.rr_beauty_annual_card_root_view;
      LinearLayout rrBeautyAnnualCardRootView = ViewBindings.findChildViewById(rootView, id);
      if (rrBeautyAnnualCardRootView == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_card_detail;
      TextView tvCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetail == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_ci;
      TextView tvCi = ViewBindings.findChildViewById(rootView, id);
      if (tvCi == null) {
        break missingId;
      }

      id = R.id.tv_price_detail;
      TuhuAdaptionSizeTextView tvPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDetail == null) {
        break missingId;
      }

      id = R.id.tv_store_price;
      TuhuRegularTextView tvStorePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePrice == null) {
        break missingId;
      }

      return new ItemStoreDetailServiceBeautyCardItemBinding((LinearLayout) rootView, cardPrice,
          itemView, rrBeautyAnnualCardRootView, tvBuy, tvCardDetail, tvCardName, tvCi,
          tvPriceDetail, tvStorePrice);
    }
    // Turns the last recorded id, which is the one that failed, into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
