/*
 * Binds the small maintenance package item: a RelativeLayout root with two images, a product
 * LinearLayout, an ad text, three price text views and a title. The ids come from several R
 * classes and from int literals, so each lookup succeeds only if its id is the one the inflated
 * layout assigns. bind checks the eight views in order and throws naming the first absent one, and
 * inflate hands bind the item root rather than the parent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.dortemex.android.bbs.R;

public final class ItemSmallMaintenancePackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgSelectLogo;

  @NonNull
  public final LinearLayout lytProduct;

  @NonNull
  public final TextView txtAd;

  @NonNull
  public final TuhuMediumTextView txtHintPrice;

  @NonNull
  public final TuhuMediumTextView txtOrderPrice;

  @NonNull
  public final TuhuRegularTextView txtPriceMarketing;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so an instance exists only after bind has found all eight views.
   */
  private ItemSmallMaintenancePackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLogo, @NonNull ImageView imgSelectLogo,
      @NonNull LinearLayout lytProduct, @NonNull TextView txtAd,
      @NonNull TuhuMediumTextView txtHintPrice, @NonNull TuhuMediumTextView txtOrderPrice,
      @NonNull TuhuRegularTextView txtPriceMarketing, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgSelectLogo = imgSelectLogo;
    this.lytProduct = lytProduct;
    this.txtAd = txtAd;
    this.txtHintPrice = txtHintPrice;
    this.txtOrderPrice = txtOrderPrice;
    this.txtPriceMarketing = txtPriceMarketing;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallMaintenancePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallMaintenancePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, while the unqualified R imported here belongs to
    // another package.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_small_maintenance_package, parent,
        false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallMaintenancePackageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the missing view. For example,
    // if img_logo and img_select_logo are found but the product layout is not, the message reports
    // the product layout's id and the remaining five views are not looked up.
    missingId: {
      // This id comes from the R imported at the top, while most of the ids below name their R
      // class explicitly.
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.img_select_logo;
      ImageView imgSelectLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectLogo == null) {
        break missingId;
      }

      // The ids for lytProduct, txtOrderPrice and txtPriceMarketing are int literals; each must
      // match the id on the intended view, or findChildViewById returns null and bind throws.
      id = 2131300087;
      LinearLayout lytProduct = ViewBindings.findChildViewById(rootView, id);
      if (lytProduct == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.txt_ad;
      TextView txtAd = ViewBindings.findChildViewById(rootView, id);
      if (txtAd == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.txt_hint_price;
      TuhuMediumTextView txtHintPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtHintPrice == null) {
        break missingId;
      }

      id = 2131303848;
      TuhuMediumTextView txtOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderPrice == null) {
        break missingId;
      }

      id = 2131303854;
      TuhuRegularTextView txtPriceMarketing = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceMarketing == null) {
        break missingId;
      }

      // The title id is taken from yet another package's R class, and the lookup succeeds only if
      // the layout's title view carries that same id.
      id = cn.dortemex.kf.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new ItemSmallMaintenancePackageBinding((RelativeLayout) rootView, imgLogo,
          imgSelectLogo, lytProduct, txtAd, txtHintPrice, txtOrderPrice, txtPriceMarketing,
          txtTitle);
    }
    // getResourceName resolves the name through rootView's resources, whichever R class the id
    // came from, and throws Resources.NotFoundException if the id has no name there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
