/*
 * Binds the layout_beauty_annual_card_new layout, a RelativeLayout root, to eight typed fields.
 * Seven are child views found by id: mostly custom text view types, plus one TextView and one
 * ImageView. The eighth, rrBeautyAnnualCardRootView, is the root itself, cast rather than looked
 * up. Both inflate methods create the tree and end in bind, which checks the seven children in a
 * fixed order and throws on the first one missing. So any binding returned holds all of them, and
 * getRoot and rrBeautyAnnualCardRootView give back the same view.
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
import cn.DorteMex.widget.TuhuRegularTextView;

public final class LayoutBeautyAnnualCardNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuMediumTextView beautyAnnualCardBuy;

  @NonNull
  public final TuhuRegularTextView beautyAnnualCardSlogan;

  @NonNull
  public final TuhuMediumTextView cardName;

  @NonNull
  public final TuhuMediumTextView cardPrice;

  @NonNull
  public final TextView ci;

  @NonNull
  public final ImageView iconAnnualCard;

  @NonNull
  public final TuhuMediumTextView rmb;

  /**
   * The same object as rootView; bind fills it by casting the root, so it can never be reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout rrBeautyAnnualCardRootView;

  private LayoutBeautyAnnualCardNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuMediumTextView beautyAnnualCardBuy,
      @NonNull TuhuRegularTextView beautyAnnualCardSlogan, @NonNull TuhuMediumTextView cardName,
      @NonNull TuhuMediumTextView cardPrice, @NonNull TextView ci, @NonNull ImageView iconAnnualCard,
      @NonNull TuhuMediumTextView rmb, @NonNull RelativeLayout rrBeautyAnnualCardRootView) {
    this.rootView = rootView;
    this.beautyAnnualCardBuy = beautyAnnualCardBuy;
    this.beautyAnnualCardSlogan = beautyAnnualCardSlogan;
    this.cardName = cardName;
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
  public static LayoutBeautyAnnualCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyAnnualCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_beauty_annual_card_new, parent, false);
    // Inflation always passes false so the parent only supplies layout params. The add happens
    // here, and a null parent with attachToParent set to true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyAnnualCardNewBinding bind(@NonNull View rootView) {
    // A missing child view throws with the resource name of its id.
    int id;
    missingId: {
      // The lookup order is beauty_annual_card_buy, beauty_annual_card_slogan, card_name,
      // card_price, ci, icon_annual_card, rmb. id is reassigned before each lookup, so the error
      // names the earliest child that is absent.
      id = R.id.beauty_annual_card_buy;
      TuhuMediumTextView beautyAnnualCardBuy = ViewBindings.findChildViewById(rootView, id);
      if (beautyAnnualCardBuy == null) {
        break missingId;
      }

      id = R.id.beauty_annual_card_slogan;
      // This field uses a different custom text view class from its neighbours. The generic lookup
      // casts on assignment, so a view with this id of another class throws ClassCastException.
      TuhuRegularTextView beautyAnnualCardSlogan = ViewBindings.findChildViewById(rootView, id);
      if (beautyAnnualCardSlogan == null) {
        break missingId;
      }

      id = R.id.card_name;
      TuhuMediumTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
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
      // The only image child. A layout that swaps it for a non-ImageView fails with
      // ClassCastException here, not with the missing-view message.
      ImageView iconAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (iconAnnualCard == null) {
        break missingId;
      }

      id = R.id.rmb;
      TuhuMediumTextView rmb = ViewBindings.findChildViewById(rootView, id);
      if (rmb == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups. If the root is not a RelativeLayout and,
      // say, card_name is also absent, the missing card_name NullPointerException is thrown first
      // and this cast never runs.
      RelativeLayout rrBeautyAnnualCardRootView = (RelativeLayout) rootView;

      // The root is passed twice, once as rootView and once as rrBeautyAnnualCardRootView, so both
      // fields refer to one instance.
      return new LayoutBeautyAnnualCardNewBinding((RelativeLayout) rootView, beautyAnnualCardBuy,
          beautyAnnualCardSlogan, cardName, cardPrice, ci, iconAnnualCard, rmb,
          rrBeautyAnnualCardRootView);
    }
    // Only a break reaches this line. For example, if the first four children exist but ci does
    // not, id was last set to R.id.ci and the message names ci.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
