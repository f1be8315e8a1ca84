/*
 * Ties the item_adapter_third_party_code layout to a LinearLayout root holding a SquareImageView,
 * an ArialTextView and a TextView. inflate hands the inflated root to bind, which looks up the
 * three ids in order and builds the object only if each is found; otherwise it throws with the
 * first missing id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.view.ArialTextView;
import cn.DorteMex.view.imageview.SquareImageView;

import com.dortemex.android.bbs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAdapterThirdPartyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView imgProduct;

  @NonNull
  public final ArialTextView tvIntegralPay;

  @NonNull
  public final TextView tvTitleProduct;

  private ItemAdapterThirdPartyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView imgProduct, @NonNull ArialTextView tvIntegralPay,
      @NonNull TextView tvTitleProduct) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.tvIntegralPay = tvIntegralPay;
    this.tvTitleProduct = tvTitleProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterThirdPartyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterThirdPartyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from cn.DorteMex.android.R, while the imported R here is the bbs module's.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_adapter_third_party_code, parent,
        false);
    // A true flag requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterThirdPartyCodeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // img_product resolves through the imported com.dortemex.android.bbs R class, unlike the two
      // lookups after it.
      id = R.id.img_product;
      SquareImageView imgProduct = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      // If this lookup returns null, id already holds the cn.DorteMex.android id, so the message
      // names tv_integral_pay even though img_product came from the other R class.
      id = cn.DorteMex.android.R.id.tv_integral_pay;
      ArialTextView tvIntegralPay = (ArialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralPay == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_title_product;
      TextView tvTitleProduct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProduct == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all three
      // views were found.
      return new ItemAdapterThirdPartyCodeBinding((LinearLayout) rootView, imgProduct,
          tvIntegralPay, tvTitleProduct);
    }
    // The name is looked up through the view's Resources, whichever R class supplied the constant
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
