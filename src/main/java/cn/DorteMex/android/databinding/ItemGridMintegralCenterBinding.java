/*
 * Gives typed public fields for the item_grid_mintegral_center layout, a LinearLayout root with
 * eleven required child views. inflate inflates the layout and passes the root to bind, which
 * looks up the eleven ids in the order the fields are declared. Each found view is held in a local
 * until the last lookup succeeds. Only then are all of them handed to the private constructor
 * together with the cast root. The first id that finds nothing stops the search, and its resource
 * name goes into the thrown NullPointerException.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.SelectableRoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGridMintegralCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fuliOldprice;

  @NonNull
  public final ImageView imgProductType;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final RelativeLayout itemImgLayout;

  @NonNull
  public final TextView itemIntegralCenterPrice;

  @NonNull
  public final SelectableRoundImageView itemIntegralImg;

  @NonNull
  public final TextView itemIntegralTvName;

  @NonNull
  public final TextView itemTipInteger;

  @NonNull
  public final LinearLayout layoutItemContainer;

  @NonNull
  public final LinearLayout layoutTipInteger;

  @NonNull
  public final TextView rmb;

  /**
   * Private, so the only way to get an instance is bind, and every field is a view that a lookup
   * actually found.
   */
  private ItemGridMintegralCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fuliOldprice, @NonNull ImageView imgProductType,
      @NonNull LinearLayout itemContent, @NonNull RelativeLayout itemImgLayout,
      @NonNull TextView itemIntegralCenterPrice, @NonNull SelectableRoundImageView itemIntegralImg,
      @NonNull TextView itemIntegralTvName, @NonNull TextView itemTipInteger,
      @NonNull LinearLayout layoutItemContainer, @NonNull LinearLayout layoutTipInteger,
      @NonNull TextView rmb) {
    this.rootView = rootView;
    this.fuliOldprice = fuliOldprice;
    this.imgProductType = imgProductType;
    this.itemContent = itemContent;
    this.itemImgLayout = itemImgLayout;
    this.itemIntegralCenterPrice = itemIntegralCenterPrice;
    this.itemIntegralImg = itemIntegralImg;
    this.itemIntegralTvName = itemIntegralTvName;
    this.itemTipInteger = itemTipInteger;
    this.layoutItemContainer = layoutItemContainer;
    this.layoutTipInteger = layoutTipInteger;
    this.rmb = rmb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridMintegralCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridMintegralCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; with true, inflate would return the
    // parent instead, and the cast in bind would not apply.
    View root = inflater.inflate(R.layout.item_grid_mintegral_center, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridMintegralCenterBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fuli_oldprice;
      TextView fuliOldprice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fuliOldprice == null) {
        break missingId;
      }

      id = R.id.imgProductType;
      ImageView imgProductType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProductType == null) {
        break missingId;
      }

      id = R.id.itemContent;
      LinearLayout itemContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemImgLayout;
      RelativeLayout itemImgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemImgLayout == null) {
        break missingId;
      }

      id = R.id.item_integral_center_price;
      TextView itemIntegralCenterPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemIntegralCenterPrice == null) {
        break missingId;
      }

      id = R.id.item_integral_img;
      // The found view must be a SelectableRoundImageView; a plain image view under this id fails
      // the cast with ClassCastException rather than the missing-view exception.
      SelectableRoundImageView itemIntegralImg = (SelectableRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIntegralImg == null) {
        break missingId;
      }

      id = R.id.item_integral_tv_name;
      TextView itemIntegralTvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemIntegralTvName == null) {
        break missingId;
      }

      id = R.id.item_tip_integer;
      TextView itemTipInteger = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTipInteger == null) {
        break missingId;
      }

      // layoutItemContainer shares the root's LinearLayout type but is a child view, since
      // findChildViewById never matches the root itself.
      id = R.id.layoutItemContainer;
      LinearLayout layoutItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutItemContainer == null) {
        break missingId;
      }

      id = R.id.layout_tip_integer;
      LinearLayout layoutTipInteger = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTipInteger == null) {
        break missingId;
      }

      id = R.id.rmb;
      TextView rmb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rmb == null) {
        break missingId;
      }

      return new ItemGridMintegralCenterBinding((LinearLayout) rootView, fuliOldprice,
          imgProductType, itemContent, itemImgLayout, itemIntegralCenterPrice, itemIntegralImg,
          itemIntegralTvName, itemTipInteger, layoutItemContainer, layoutTipInteger, rmb);
    }
    // Example: if item_tip_integer is missing, the seven earlier views are found and dropped, id
    // holds R.id.item_tip_integer, and the last three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
