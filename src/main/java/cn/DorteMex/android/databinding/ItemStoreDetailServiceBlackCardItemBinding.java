/*
 * Binds the item_store_detail_service_black_card_item layout to nine typed public fields, which
 * cover its images, price row and text views as well as the root itself. The inflate overloads
 * create the tree and delegate to bind, which resolves the children by id in a fixed order. It
 * builds the binding only when all of them are found, so no field is ever null. A missing child
 * ends bind with a NullPointerException that names the id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStoreDetailServiceBlackCardItemBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PriceTextView cardPrice;

  /**
   * Points to the same object as rootView, since bind takes it from a cast of the root rather than
   * from a lookup.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivBlackCard;

  @NonNull
  public final ImageView ivProofTag;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final THDesignTextView tvBuy;

  @NonNull
  public final THDesignTextView tvCardDetail;

  @NonNull
  public final THDesignTextView tvCardName;

  @NonNull
  public final THDesignTextView tvSavedPrice;

  /**
   * Only bind calls this, once every lookup has produced a view.
   */
  private ItemStoreDetailServiceBlackCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull PriceTextView cardPrice, @NonNull LinearLayout itemView,
      @NonNull ImageView ivBlackCard, @NonNull ImageView ivProofTag, @NonNull LinearLayout llPrice,
      @NonNull THDesignTextView tvBuy, @NonNull THDesignTextView tvCardDetail,
      @NonNull THDesignTextView tvCardName, @NonNull THDesignTextView tvSavedPrice) {
    this.rootView = rootView;
    this.cardPrice = cardPrice;
    this.itemView = itemView;
    this.ivBlackCard = ivBlackCard;
    this.ivProofTag = ivProofTag;
    this.llPrice = llPrice;
    this.tvBuy = tvBuy;
    this.tvCardDetail = tvCardDetail;
    this.tvCardName = tvCardName;
    this.tvSavedPrice = tvSavedPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceBlackCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceBlackCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false for attaching means the parent only shapes the layout
    // params; the add below then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_detail_service_black_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceBlackCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every null result breaks to the error path after this block. For example, with iv_proof_tag
    // missing, card_price and iv_black_card are found first, id is left at R.id.iv_proof_tag, and
    // the message names iv_proof_tag.
    missingId: {
      id = R.id.card_price;
      PriceTextView cardPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardPrice == null) {
        break missingId;
      }

      // There is no lookup and no id update here, because the item view is the root itself and
      // cannot be missing.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.iv_black_card;
      ImageView ivBlackCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackCard == null) {
        break missingId;
      }

      id = R.id.iv_proof_tag;
      ImageView ivProofTag = ViewBindings.findChildViewById(rootView, id);
      if (ivProofTag == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      THDesignTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_card_detail;
      THDesignTextView tvCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetail == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      THDesignTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_saved_price;
      THDesignTextView tvSavedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedPrice == null) {
        break missingId;
      }

      return new ItemStoreDetailServiceBlackCardItemBinding((LinearLayout) rootView, cardPrice,
          itemView, ivBlackCard, ivProofTag, llPrice, tvBuy, tvCardDetail, tvCardName,
          tvSavedPrice);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
