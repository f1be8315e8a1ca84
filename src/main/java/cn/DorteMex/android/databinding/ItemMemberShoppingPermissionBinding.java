/*
 * Inflates or wraps the item_member_shopping_permission layout and exposes its FrameLayout root
 * and five child views as final fields. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order and passes them to the private constructor. An instance therefore
 * exists only when every child was found. The first absent ID stops the lookup and raises a
 * NullPointerException naming that ID, and a root that is not a FrameLayout fails on the cast.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberShoppingPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgToLast;

  @NonNull
  public final ImageView imgToNext;

  @NonNull
  public final LinearLayout llBannerContainer;

  @NonNull
  public final RelativeLayout rlBannerTop;

  @NonNull
  public final TuhuBoldTextView tvBannerTitle;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private ItemMemberShoppingPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgToLast, @NonNull ImageView imgToNext,
      @NonNull LinearLayout llBannerContainer, @NonNull RelativeLayout rlBannerTop,
      @NonNull TuhuBoldTextView tvBannerTitle) {
    this.rootView = rootView;
    this.imgToLast = imgToLast;
    this.imgToNext = imgToNext;
    this.llBannerContainer = llBannerContainer;
    this.rlBannerTop = rlBannerTop;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberShoppingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberShoppingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and attaching is done by hand below, so a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_member_shopping_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberShoppingPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: each failed lookup breaks out with id still
    // holding the ID that was not found. For example, if img_to_last is present but img_to_next is
    // absent, id ends as R.id.img_to_next and only that one is reported.
    missingId: {
      id = R.id.img_to_last;
      ImageView imgToLast = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgToLast == null) {
        break missingId;
      }

      id = R.id.img_to_next;
      ImageView imgToNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgToNext == null) {
        break missingId;
      }

      id = R.id.ll_banner_container;
      LinearLayout llBannerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBannerContainer == null) {
        break missingId;
      }

      id = R.id.rl_banner_top;
      RelativeLayout rlBannerTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBannerTop == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TuhuBoldTextView tvBannerTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new ItemMemberShoppingPermissionBinding((FrameLayout) rootView, imgToLast, imgToNext,
          llBannerContainer, rlBannerTop, tvBannerTitle);
    }
    // getResourceName turns the int back into its full name, in the form package:id/entry, so the
    // message ends with something like id/img_to_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
