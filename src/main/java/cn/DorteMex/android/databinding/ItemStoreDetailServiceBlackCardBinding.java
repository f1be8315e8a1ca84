/*
 * Binds the item_store_detail_service_black_card layout's flow container and its "more" row to
 * typed fields. Either inflate overload hands the new tree to bind, which looks up four children
 * by id in a fixed order. The constructor runs only once all four lookups have succeeded;
 * otherwise bind throws with the name of the missing id.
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
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemStoreDetailServiceBlackCardBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flCard;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final IconFontTextView tvMoreIcon;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private ItemStoreDetailServiceBlackCardBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flCard, @NonNull LinearLayout llMore, @NonNull TextView tvMore,
      @NonNull IconFontTextView tvMoreIcon) {
    this.rootView = rootView;
    this.flCard = flCard;
    this.llMore = llMore;
    this.tvMore = tvMore;
    this.tvMoreIcon = tvMoreIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceBlackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceBlackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_detail_service_black_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceBlackCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run from fl_card to tv_more_icon. If ll_more were absent, fl_card would pass, the
    // break would leave id set to R.id.ll_more, and the message would name ll_more.
    missingId: {
      id = R.id.fl_card;
      // findChildViewById returns null when no view under rootView has this id, and a null result
      // triggers the break below.
      FlowLayout flCard = ViewBindings.findChildViewById(rootView, id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_more_icon;
      IconFontTextView tvMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreIcon == null) {
        break missingId;
      }

      return new ItemStoreDetailServiceBlackCardBinding((LinearLayout) rootView, flCard, llMore,
          tvMore, tvMoreIcon);
    }
    // Reached only through a break, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
