/*
 * Holds typed references to the fourteen child views of the item_order_chepin_confirm_product
 * layout under a RelativeLayout root. The inflate overloads inflate the layout from the app's R
 * class, optionally attach it, and delegate to bind. bind resolves each child id in turn, and the
 * ids come from several R classes as well as integer literals. If any child is missing, bind stops
 * at that point and throws a NullPointerException naming the resource that was not found. All
 * fields are final and non-null once construction succeeds.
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

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.dortemex.android.bbs.R;

public final class ItemOrderChepinConfirmProductBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout lytProductName;

  @NonNull
  public final RelativeLayout rlytProductMessage;

  @NonNull
  public final IconFontTextView txtIconName;

  @NonNull
  public final TextView txtProductDescript;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductNum;

  @NonNull
  public final TuhuMediumTextView txtProductPrice;

  @NonNull
  public final TextView txtService;

  @NonNull
  public final TuhuRegularTextView txtServiceNum;

  @NonNull
  public final TextView txtShop;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVertical;

  /**
   * Typed only as View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private ItemOrderChepinConfirmProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgProduct, @NonNull LinearLayout lytProductName,
      @NonNull RelativeLayout rlytProductMessage, @NonNull IconFontTextView txtIconName,
      @NonNull TextView txtProductDescript, @NonNull TextView txtProductName,
      @NonNull TextView txtProductNum, @NonNull TuhuMediumTextView txtProductPrice,
      @NonNull TextView txtService, @NonNull TuhuRegularTextView txtServiceNum,
      @NonNull TextView txtShop, @NonNull TextView txtTitle, @NonNull TextView txtVertical,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.lytProductName = lytProductName;
    this.rlytProductMessage = rlytProductMessage;
    this.txtIconName = txtIconName;
    this.txtProductDescript = txtProductDescript;
    this.txtProductName = txtProductName;
    this.txtProductNum = txtProductNum;
    this.txtProductPrice = txtProductPrice;
    this.txtService = txtService;
    this.txtServiceNum = txtServiceNum;
    this.txtShop = txtShop;
    this.txtTitle = txtTitle;
    this.txtVertical = txtVertical;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderChepinConfirmProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderChepinConfirmProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R while most ids come from the bbs R imported above,
    // so the two R references must not be merged.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_order_chepin_confirm_product,
        parent, false);
    // Attachment happens only on request, and a null parent with a true flag throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderChepinConfirmProductBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id set to the child that was not found. Later lookups are
    // skipped, so only the first absence is reported.
    missingId: {
      // In this class an unqualified R means the bbs R imported above, not cn.DorteMex.android.R.
      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      // The literal must match the id that the inflated layout gives this LinearLayout. An R
      // rename does not update it.
      id = 2131300090;
      LinearLayout lytProductName = ViewBindings.findChildViewById(rootView, id);
      if (lytProductName == null) {
        break missingId;
      }

      // This id is taken explicitly from the app's R class, the same class that supplies the
      // layout.
      id = cn.DorteMex.android.R.id.rlyt_product_message;
      RelativeLayout rlytProductMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlytProductMessage == null) {
        break missingId;
      }

      // Like the other literals in this method, this value is compared directly against child ids,
      // so it must stay equal to the layout's assigned id.
      id = 2131303818;
      IconFontTextView txtIconName = ViewBindings.findChildViewById(rootView, id);
      if (txtIconName == null) {
        break missingId;
      }

      id = R.id.txt_product_descript;
      TextView txtProductDescript = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDescript == null) {
        break missingId;
      }

      id = 2131303859;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = 2131303860;
      TextView txtProductNum = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNum == null) {
        break missingId;
      }

      id = 2131303861;
      TuhuMediumTextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      id = 2131303874;
      TextView txtService = ViewBindings.findChildViewById(rootView, id);
      if (txtService == null) {
        break missingId;
      }

      id = 2131303877;
      TuhuRegularTextView txtServiceNum = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceNum == null) {
        break missingId;
      }

      id = 2131303881;
      TextView txtShop = ViewBindings.findChildViewById(rootView, id);
      if (txtShop == null) {
        break missingId;
      }

      // Both txt_title and v_line are taken from the kf R class.
      id = cn.dortemex.kf.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = 2131303901;
      TextView txtVertical = ViewBindings.findChildViewById(rootView, id);
      if (txtVertical == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new ItemOrderChepinConfirmProductBinding((RelativeLayout) rootView, imgProduct,
          lytProductName, rlytProductMessage, txtIconName, txtProductDescript, txtProductName,
          txtProductNum, txtProductPrice, txtService, txtServiceNum, txtShop, txtTitle, txtVertical,
          vLine);
    }
    // Resolves the failed id through the root's Resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
