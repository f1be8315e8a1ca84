/*
 * Ties the layout_auto_detail_customer layout, whose root is a ShadowLayout, to typed final
 * fields. Either inflate overload inflates the layout and hands the root to bind. bind finds each
 * child by id in a fixed order, and either returns a binding built by the private constructor or
 * throws naming the first missing id. slServiceRecommend is not looked up: it is the root cast to
 * ShadowLayout, so it and getRoot return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutAutoDetailCustomerBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final CircularImage imgKefuHead;

  @NonNull
  public final ImageView imgServiceClose;

  @NonNull
  public final RelativeLayout rlLeft;

  /**
   * Same object as rootView, taken by a cast in bind rather than found by id.
   */
  @NonNull
  public final ShadowLayout slServiceRecommend;

  /**
   * This binding only exposes the switcher and adds no child views or factory to it.
   */
  @NonNull
  public final TextSwitcher tsQuestionSwitcher;

  @NonNull
  public final TuhuBoldTextView tvBottomCustomer;

  @NonNull
  public final TuhuBoldTextView tvOnlineChat;

  @NonNull
  public final TextView tvServiceName;

  /**
   * The argument order in bind must match this list. imgArrow and imgServiceClose, and also
   * tvBottomCustomer and tvOnlineChat, share types, so swapping either pair would still compile.
   */
  private LayoutAutoDetailCustomerBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView imgArrow, @NonNull CircularImage imgKefuHead,
      @NonNull ImageView imgServiceClose, @NonNull RelativeLayout rlLeft,
      @NonNull ShadowLayout slServiceRecommend, @NonNull TextSwitcher tsQuestionSwitcher,
      @NonNull TuhuBoldTextView tvBottomCustomer, @NonNull TuhuBoldTextView tvOnlineChat,
      @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgKefuHead = imgKefuHead;
    this.imgServiceClose = imgServiceClose;
    this.rlLeft = rlLeft;
    this.slServiceRecommend = slServiceRecommend;
    this.tsQuestionSwitcher = tsQuestionSwitcher;
    this.tvBottomCustomer = tvBottomCustomer;
    this.tvOnlineChat = tvOnlineChat;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoDetailCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static LayoutAutoDetailCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.layout_auto_detail_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing id, so only that id appears in the exception even when
   * others are also absent.
   */
  @NonNull
  public static LayoutAutoDetailCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_kefu_head;
      CircularImage imgKefuHead = ViewBindings.findChildViewById(rootView, id);
      if (imgKefuHead == null) {
        break missingId;
      }

      id = R.id.img_service_close;
      ImageView imgServiceClose = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceClose == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      // If the root is not a ShadowLayout, this cast throws ClassCastException, and the lookups
      // after it never run.
      ShadowLayout slServiceRecommend = (ShadowLayout) rootView;

      id = R.id.ts_question_switcher;
      TextSwitcher tsQuestionSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tsQuestionSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_bottom_customer;
      TuhuBoldTextView tvBottomCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCustomer == null) {
        break missingId;
      }

      id = R.id.tv_online_chat;
      TuhuBoldTextView tvOnlineChat = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineChat == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, giving the same object as
      // slServiceRecommend.
      return new LayoutAutoDetailCustomerBinding((ShadowLayout) rootView, imgArrow, imgKefuHead,
          imgServiceClose, rlLeft, slServiceRecommend, tsQuestionSwitcher, tvBottomCustomer,
          tvOnlineChat, tvServiceName);
    }
    // Example: if ts_question_switcher is absent, the four lookups before it pass, the cast
    // succeeds, and id names ts_question_switcher here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
