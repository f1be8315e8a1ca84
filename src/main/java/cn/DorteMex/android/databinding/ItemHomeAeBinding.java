/*
 * Binds the item_home_ae layout, exposing a Lottie animation, a shaped image, a card and two
 * nested bindings for the left and right head tags. inflate builds the tree and defers to bind.
 * bind looks up each child in a fixed order and turns the two included tag views into their own
 * binding objects. It constructs the instance only when every lookup has succeeded. A failed
 * lookup leaves the block with id still naming that view, and that id becomes the exception
 * message.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHomeAeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aeHeadCard;

  @NonNull
  public final ShapeableImageView ivHeadCard;

  @NonNull
  public final CardView vCardAe;

  /**
   * Holds a binding object built from the view found under v_left_tag, not that view itself.
   */
  @NonNull
  public final VHomeHeadLeftTagBinding vLeftTag;

  @NonNull
  public final VHomeHeadRightTagBinding vRightTag;

  /**
   * Private and reached only from bind after every null check, so each field is non-null once the
   * object exists.
   */
  private ItemHomeAeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aeHeadCard, @NonNull ShapeableImageView ivHeadCard,
      @NonNull CardView vCardAe, @NonNull VHomeHeadLeftTagBinding vLeftTag,
      @NonNull VHomeHeadRightTagBinding vRightTag) {
    this.rootView = rootView;
    this.aeHeadCard = aeHeadCard;
    this.ivHeadCard = ivHeadCard;
    this.vCardAe = vCardAe;
    this.vLeftTag = vLeftTag;
    this.vRightTag = vRightTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout root instead of parent; parent only lends
    // layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_home_ae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in field order, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.ae_head_card;
      // findViewById casts to the declared type, so a view with this id but a different class
      // throws ClassCastException here rather than the missing-view message.
      LottieAnimationView aeHeadCard = rootView.findViewById(id);
      if (aeHeadCard == null) {
        break missingId;
      }

      id = R.id.iv_head_card;
      ShapeableImageView ivHeadCard = rootView.findViewById(id);
      if (ivHeadCard == null) {
        break missingId;
      }

      id = R.id.v_card_ae;
      CardView vCardAe = rootView.findViewById(id);
      if (vCardAe == null) {
        break missingId;
      }

      id = R.id.v_left_tag;
      View vLeftTag = rootView.findViewById(id);
      if (vLeftTag == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found and before v_right_tag is looked up; it
      // receives only the subtree under v_left_tag.
      VHomeHeadLeftTagBinding binding_vLeftTag = VHomeHeadLeftTagBinding.bind(vLeftTag);

      id = R.id.v_right_tag;
      View vRightTag = rootView.findViewById(id);
      if (vRightTag == null) {
        break missingId;
      }
      VHomeHeadRightTagBinding binding_vRightTag = VHomeHeadRightTagBinding.bind(vRightTag);

      // The root is cast only after every lookup passed, so a root that is not a ConstraintLayout
      // but has all children fails here with ClassCastException.
      return new ItemHomeAeBinding((ConstraintLayout) rootView, aeHeadCard, ivHeadCard, vCardAe,
          binding_vLeftTag, binding_vRightTag);
    }
    // If, for example, ae_head_card through v_card_ae are found but v_left_tag is not, id equals
    // R.id.v_left_tag and getResourceName yields a name of the form package:id/v_left_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
