/*
 * Binds the views of the v_item_product layout after they are inflated straight into a
 * caller-supplied ViewGroup, so the holder's root is that parent rather than a view of its own.
 * The single inflate overload requires a non-null parent, inflates into it and calls bind on the
 * parent. bind looks up blackCard, imgHead, tvBuy, tvPrice and tvTitle by ID inside it and throws
 * NullPointerException naming the first absent one.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.imageview.SelectableRoundImageView;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class VItemProductBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BlackCardTextView blackCard;

  @NonNull
  public final SelectableRoundImageView imgHead;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TuhuMediumTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private VItemProductBinding(@NonNull View rootView, @NonNull BlackCardTextView blackCard,
      @NonNull SelectableRoundImageView imgHead, @NonNull TextView tvBuy,
      @NonNull TuhuMediumTextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blackCard = blackCard;
    this.imgHead = imgHead;
    this.tvBuy = tvBuy;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The returned view is
    // ignored, and parent is what bind searches.
    inflater.inflate(R.layout.v_item_product, parent);
    return bind(parent);
  }

  @NonNull
  public static VItemProductBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.black_card;
      BlackCardTextView blackCard = rootView.findViewById(id);
      if (blackCard == null) {
        break missingId;
      }

      id = R.id.img_head;
      SelectableRoundImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TuhuMediumTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // tv_title uses the ID from the cn.dortemex.thcrashreporter R class, not the app R, so the
      // layout must declare a view with that ID.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type works as the root. findViewById returns the
      // first match in the whole subtree of rootView, including views the parent held before
      // inflation.
      return new VItemProductBinding(rootView, blackCard, imgHead, tvBuy, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
