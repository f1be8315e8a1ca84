/*
 * Binds v_gul_img_tag_sale, a LinearLayout root holding an ImageView and a TextView. inflate
 * builds the tree and passes it to bind, which looks up iv_tag_sale, then tv_tag_sale, and exposes
 * the root itself as vImgTagSale. Binding succeeds only if both children are found, and otherwise
 * throws a NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class VGulImgTagSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagSale;

  @NonNull
  public final TextView tvTagSale;

  @NonNull
  public final LinearLayout vImgTagSale;

  private VGulImgTagSaleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTagSale,
      @NonNull TextView tvTagSale, @NonNull LinearLayout vImgTagSale) {
    this.rootView = rootView;
    this.ivTagSale = ivTagSale;
    this.tvTagSale = tvTagSale;
    this.vImgTagSale = vImgTagSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VGulImgTagSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VGulImgTagSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root. The manual addView
    // that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.v_gul_img_tag_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VGulImgTagSaleBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early on the first null lookup, and id then still holds the ID that was
    // not found.
    missingId: {
      id = R.id.iv_tag_sale;
      ImageView ivTagSale = ViewBindings.findChildViewById(rootView, id);
      if (ivTagSale == null) {
        break missingId;
      }

      id = R.id.tv_tag_sale;
      TextView tvTagSale = ViewBindings.findChildViewById(rootView, id);
      if (tvTagSale == null) {
        break missingId;
      }

      // vImgTagSale and the root are one object, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout vImgTagSale = (LinearLayout) rootView;

      return new VGulImgTagSaleBinding((LinearLayout) rootView, ivTagSale, tvTagSale, vImgTagSale);
    }
    // getResourceName gives the full package:type/entry name, so an absent text view yields a
    // message ending in id/tv_tag_sale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
