/*
 * Binds the express_order_state_view layout: inflate builds the view tree from that layout
 * resource, optionally attaches it to a parent, and passes the root to bind. bind looks up eleven
 * child views by id and stops at the first one that is absent, so a binding object exists only
 * when all eleven were found and the root is a FrameLayout. Callers read the public final fields
 * and getRoot, and nothing in the binding is reassigned after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ExpressOrderStateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View expressFrameLayoutMatch;

  @NonNull
  public final LinearLayout expressOrderTabTopWrap;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final IconFontTextView iconClose1;

  @NonNull
  public final IconFontTextView iconGuangbo;

  @NonNull
  public final IconFontTextView iconGuangbo1;

  @NonNull
  public final RelativeLayout lytOrderLogisticsTag;

  @NonNull
  public final RelativeLayout lytOrderLogisticsTag1;

  @NonNull
  public final TextView txtEstimatedTime;

  @NonNull
  public final TextView txtLogisticHint;

  @NonNull
  public final TextView txtLogisticHint1;

  /**
   * Private, so bind is the only way to build a binding; parameters follow the same order as the
   * fields and the lookups in bind, and because several share a type, swapping two arguments would
   * still compile but wire the wrong views.
   */
  private ExpressOrderStateViewBinding(@NonNull FrameLayout rootView,
      @NonNull View expressFrameLayoutMatch, @NonNull LinearLayout expressOrderTabTopWrap,
      @NonNull IconFontTextView iconClose, @NonNull IconFontTextView iconClose1,
      @NonNull IconFontTextView iconGuangbo, @NonNull IconFontTextView iconGuangbo1,
      @NonNull RelativeLayout lytOrderLogisticsTag, @NonNull RelativeLayout lytOrderLogisticsTag1,
      @NonNull TextView txtEstimatedTime, @NonNull TextView txtLogisticHint,
      @NonNull TextView txtLogisticHint1) {
    this.rootView = rootView;
    this.expressFrameLayoutMatch = expressFrameLayoutMatch;
    this.expressOrderTabTopWrap = expressOrderTabTopWrap;
    this.iconClose = iconClose;
    this.iconClose1 = iconClose1;
    this.iconGuangbo = iconGuangbo;
    this.iconGuangbo1 = iconGuangbo1;
    this.lytOrderLogisticsTag = lytOrderLogisticsTag;
    this.lytOrderLogisticsTag1 = lytOrderLogisticsTag1;
    this.txtEstimatedTime = txtEstimatedTime;
    this.txtLogisticHint = txtLogisticHint;
    this.txtLogisticHint1 = txtLogisticHint1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressOrderStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressOrderStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root LayoutParams of the
    // parent's type, and the explicit addView below does the attaching; parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.express_order_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressOrderStateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the lookup that failed; lookups run in alphabetical order of id names, so if
    // icon_close and txt_logistic_hint were both absent, only icon_close would be reported.
    missingId: {
      id = R.id.express_frameLayout_match_;
      // findChildViewById returns null when no view below rootView has the id; the generic result
      // is cast to the declared type on assignment, so a view of another class throws
      // ClassCastException here instead of reaching the break.
      View expressFrameLayoutMatch = ViewBindings.findChildViewById(rootView, R.id.express_frameLayout_match_);
      if (expressFrameLayoutMatch == null) {
        break missingId;
      }

      id = R.id.express_order_tab_top_wrap;
      LinearLayout expressOrderTabTopWrap = ViewBindings.findChildViewById(rootView, R.id.express_order_tab_top_wrap);
      if (expressOrderTabTopWrap == null) {
        break missingId;
      }

      id = R.id.icon_close;
      IconFontTextView iconClose = ViewBindings.findChildViewById(rootView, R.id.icon_close);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_close1;
      IconFontTextView iconClose1 = ViewBindings.findChildViewById(rootView, R.id.icon_close1);
      if (iconClose1 == null) {
        break missingId;
      }

      id = R.id.icon_guangbo;
      IconFontTextView iconGuangbo = ViewBindings.findChildViewById(rootView, R.id.icon_guangbo);
      if (iconGuangbo == null) {
        break missingId;
      }

      id = R.id.icon_guangbo1;
      IconFontTextView iconGuangbo1 = ViewBindings.findChildViewById(rootView, R.id.icon_guangbo1);
      if (iconGuangbo1 == null) {
        break missingId;
      }

      id = R.id.lyt_order_logistics_tag;
      RelativeLayout lytOrderLogisticsTag = ViewBindings.findChildViewById(rootView, R.id.lyt_order_logistics_tag);
      if (lytOrderLogisticsTag == null) {
        break missingId;
      }

      id = R.id.lyt_order_logistics_tag1;
      RelativeLayout lytOrderLogisticsTag1 = ViewBindings.findChildViewById(rootView, R.id.lyt_order_logistics_tag1);
      if (lytOrderLogisticsTag1 == null) {
        break missingId;
      }

      id = R.id.txt_estimatedTime;
      TextView txtEstimatedTime = ViewBindings.findChildViewById(rootView, R.id.txt_estimatedTime);
      if (txtEstimatedTime == null) {
        break missingId;
      }

      id = R.id.txt_logistic_hint;
      TextView txtLogisticHint = ViewBindings.findChildViewById(rootView, R.id.txt_logistic_hint);
      if (txtLogisticHint == null) {
        break missingId;
      }

      id = R.id.txt_logistic_hint1;
      TextView txtLogisticHint1 = ViewBindings.findChildViewById(rootView, R.id.txt_logistic_hint1);
      if (txtLogisticHint1 == null) {
        break missingId;
      }

      return new ExpressOrderStateViewBinding((FrameLayout) rootView, expressFrameLayoutMatch,
          expressOrderTabTopWrap, iconClose, iconClose1, iconGuangbo, iconGuangbo1,
          lytOrderLogisticsTag, lytOrderLogisticsTag1, txtEstimatedTime, txtLogisticHint,
          txtLogisticHint1);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message names the
    // view, for example ending in id/icon_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
