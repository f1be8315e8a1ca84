/*
 * Binds the layout_auto_product_consultant layout, whose root is a RelativeLayout, to typed final
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * child by id in a fixed order and builds the binding through the private constructor, or throws
 * naming the first id it cannot find.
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

import cn.DorteMex.Activity.NewMaintenance.widget.MarqueeView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutAutoProductConsultantBinding implements ViewBinding {
  /**
   * The root view given to bind, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivConsult;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final TuhuBoldTextView tvConsultName;

  @NonNull
  public final TuhuBoldTextView tvCustomer;

  @NonNull
  public final TextView tvQuestionFirst;

  /**
   * tvConsultName and tvCustomer share a type, so their order here and in bind must be kept in
   * step, because a swap would compile.
   */
  private LayoutAutoProductConsultantBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivConsult, @NonNull MarqueeView marqueeView,
      @NonNull TuhuBoldTextView tvConsultName, @NonNull TuhuBoldTextView tvCustomer,
      @NonNull TextView tvQuestionFirst) {
    this.rootView = rootView;
    this.ivConsult = ivConsult;
    this.marqueeView = marqueeView;
    this.tvConsultName = tvConsultName;
    this.tvCustomer = tvCustomer;
    this.tvQuestionFirst = tvQuestionFirst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoProductConsultantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. attachToRoot stays false so that bind
   * receives the layout root and not the parent.
   */
  @NonNull
  public static LayoutAutoProductConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_auto_product_consultant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong class under one of these ids fails with ClassCastException at its lookup,
   * not with the missing-view message.
   */
  @NonNull
  public static LayoutAutoProductConsultantBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_consult;
      ImageView ivConsult = ViewBindings.findChildViewById(rootView, id);
      if (ivConsult == null) {
        break missingId;
      }

      // The id is written in camel case, unlike the others, and must match the layout's id exactly
      // for the lookup to succeed.
      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.tv_consult_name;
      TuhuBoldTextView tvConsultName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultName == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TuhuBoldTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_question_first;
      TextView tvQuestionFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionFirst == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all five
      // children were found.
      return new LayoutAutoProductConsultantBinding((RelativeLayout) rootView, ivConsult,
          marqueeView, tvConsultName, tvCustomer, tvQuestionFirst);
    }
    // Example: if only tv_customer is absent, three lookups pass, the fourth breaks out, and the
    // message ends with ":id/tv_customer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
