/*
 * Binds the beauty annual card layout, whose RelativeLayout root carries an id of its own and
 * holds six required children for slogan, description, price, icon and two labels. inflate builds
 * the tree and passes it to bind. bind resolves the children by id and uses the root directly for
 * the rrBeautyAnnualCardRootView field. A missing child stops binding with an exception that names
 * its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class LayoutBeautyAnnualCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView beautyAnnualCardSlogan;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TuhuMediumTextView cardPrice;

  @NonNull
  public final TextView ci;

  @NonNull
  public final ImageView iconAnnualCard;

  @NonNull
  public final TuhuMediumTextView rmb;

  /**
   * Always the same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout rrBeautyAnnualCardRootView;

  /**
   * Private; only bind creates instances, after confirming every child exists.
   */
  private LayoutBeautyAnnualCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView beautyAnnualCardSlogan, @NonNull TextView cardDescription,
      @NonNull TuhuMediumTextView cardPrice, @NonNull TextView ci, @NonNull ImageView iconAnnualCard,
      @NonNull TuhuMediumTextView rmb, @NonNull RelativeLayout rrBeautyAnnualCardRootView) {
    this.rootView = rootView;
    this.beautyAnnualCardSlogan = beautyAnnualCardSlogan;
    this.cardDescription = cardDescription;
    this.cardPrice = cardPrice;
    this.ci = ci;
    this.iconAnnualCard = iconAnnualCard;
    this.rmb = rmb;
    this.rrBeautyAnnualCardRootView = rrBeautyAnnualCardRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautyAnnualCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyAnnualCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done below, and a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_beauty_annual_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyAnnualCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the child that was not found.
    missingId: {
      id = R.id.beauty_annual_card_slogan;
      TextView beautyAnnualCardSlogan = ViewBindings.findChildViewById(rootView, id);
      if (beautyAnnualCardSlogan == null) {
        break missingId;
      }

      id = R.id.card_description;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_price;
      TuhuMediumTextView cardPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.ci;
      TextView ci = ViewBindings.findChildViewById(rootView, id);
      if (ci == null) {
        break missingId;
      }

      id = R.id.icon_annual_card;
      ImageView iconAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (iconAnnualCard == null) {
        break missingId;
      }

      id = R.id.rmb;
      TuhuMediumTextView rmb = ViewBindings.findChildViewById(rootView, id);
      if (rmb == null) {
        break missingId;
      }

      // The root is cast instead of searched for because findChildViewById skips the root itself,
      // so a lookup for the root's own id would never find it; a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout rrBeautyAnnualCardRootView = (RelativeLayout) rootView;

      // The root is passed twice: once as the private rootView and once as the public field.
      return new LayoutBeautyAnnualCardBinding((RelativeLayout) rootView, beautyAnnualCardSlogan,
          cardDescription, cardPrice, ci, iconAnnualCard, rmb, rrBeautyAnnualCardRootView);
    }
    // Builds the exception message from the resource name of the last id attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
