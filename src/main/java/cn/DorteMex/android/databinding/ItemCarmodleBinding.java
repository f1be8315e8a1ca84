/*
 * Binds item_carmodle, a LinearLayout with one image and one text view, to the fields imgModle and
 * tvBrand. inflate creates the tree and passes it to bind, which resolves img_modle and then
 * tv_brand and throws on the first absent id.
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

import cn.DorteMex.android.R;

public final class ItemCarmodleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgModle;

  @NonNull
  public final TextView tvBrand;

  private ItemCarmodleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgModle,
      @NonNull TextView tvBrand) {
    this.rootView = rootView;
    this.imgModle = imgModle;
    this.tvBrand = tvBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarmodleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarmodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root rather than parent because inflate is called with
    // attachToRoot false. With true, inflate would return parent and the lookups would search the
    // whole parent.
    View root = inflater.inflate(R.layout.item_carmodle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarmodleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.img_modle;
      ImageView imgModle = rootView.findViewById(R.id.img_modle);
      if (imgModle == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(R.id.tv_brand);
      if (tvBrand == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root cast is the last step that can
      // fail.
      return new ItemCarmodleBinding((LinearLayout) rootView, imgModle, tvBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
