/*
 * Binds the include_activity_car_goods_details_header_new layout: a LinearLayout root with twelve
 * required children, namely four LinearLayout sections, four plain View lines and four TextViews.
 * Both inflate overloads route the inflated root into bind. bind looks each child up by id in
 * field order and either returns a fully populated binding or throws naming the first missing id.
 * The binding keeps only these references, so it reflects the one view tree it was built from.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeActivityCarGoodsDetailsHeaderNewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; unlike the child fields it is not public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flBuyProcess;

  @NonNull
  public final View lineBuyProcess;

  @NonNull
  public final View lineComment;

  @NonNull
  public final View lineIntroduction;

  @NonNull
  public final View lineNewDetail;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llIntroduction;

  @NonNull
  public final LinearLayout llNewDetails;

  @NonNull
  public final TextView tvGuid3;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvNewDetails;

  @NonNull
  public final TextView tvTitleBuyProcess;

  /**
   * Private, so every instance passes through bind's checks. The four View, four LinearLayout and
   * four TextView parameters are positional, so swapping two same-typed arguments in the call from
   * bind would compile and silently misassign the fields.
   */
  private IncludeActivityCarGoodsDetailsHeaderNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flBuyProcess, @NonNull View lineBuyProcess, @NonNull View lineComment,
      @NonNull View lineIntroduction, @NonNull View lineNewDetail, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llIntroduction, @NonNull LinearLayout llNewDetails,
      @NonNull TextView tvGuid3, @NonNull TextView tvIntroduction, @NonNull TextView tvNewDetails,
      @NonNull TextView tvTitleBuyProcess) {
    this.rootView = rootView;
    this.flBuyProcess = flBuyProcess;
    this.lineBuyProcess = lineBuyProcess;
    this.lineComment = lineComment;
    this.lineIntroduction = lineIntroduction;
    this.lineNewDetail = lineNewDetail;
    this.llComment = llComment;
    this.llIntroduction = llIntroduction;
    this.llNewDetails = llNewDetails;
    this.tvGuid3 = tvGuid3;
    this.tvIntroduction = tvIntroduction;
    this.tvNewDetails = tvNewDetails;
    this.tvTitleBuyProcess = tvTitleBuyProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityCarGoodsDetailsHeaderNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityCarGoodsDetailsHeaderNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout params here; adding to it is done separately below so
    // that bind still gets the layout root.
    View root = inflater.inflate(R.layout.include_activity_car_goods_details_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityCarGoodsDetailsHeaderNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Setting id before each lookup is what lets the break report the failing view. With
    // fl_buy_process and tv_guid3 both absent, only fl_buy_process is named.
    missingId: {
      id = R.id.fl_buy_process;
      // The declared type acts as a cast at this assignment. If the view with id fl_buy_process is
      // not a LinearLayout, bind throws ClassCastException here rather than reporting the view as
      // missing.
      LinearLayout flBuyProcess = ViewBindings.findChildViewById(rootView, id);
      if (flBuyProcess == null) {
        break missingId;
      }

      id = R.id.line_buy_process;
      // These line lookups are typed as plain View, so they accept any widget class and check only
      // that the view is present.
      View lineBuyProcess = ViewBindings.findChildViewById(rootView, id);
      if (lineBuyProcess == null) {
        break missingId;
      }

      id = R.id.line_comment;
      View lineComment = ViewBindings.findChildViewById(rootView, id);
      if (lineComment == null) {
        break missingId;
      }

      id = R.id.line_introduction;
      View lineIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (lineIntroduction == null) {
        break missingId;
      }

      id = R.id.line_new_detail;
      View lineNewDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineNewDetail == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_introduction;
      LinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_new_details;
      LinearLayout llNewDetails = ViewBindings.findChildViewById(rootView, id);
      if (llNewDetails == null) {
        break missingId;
      }

      id = R.id.tv_guid3;
      TextView tvGuid3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid3 == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_new_details;
      TextView tvNewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDetails == null) {
        break missingId;
      }

      id = R.id.tv_title_buy_process;
      TextView tvTitleBuyProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBuyProcess == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException on this cast.
      return new IncludeActivityCarGoodsDetailsHeaderNewBinding((LinearLayout) rootView,
          flBuyProcess, lineBuyProcess, lineComment, lineIntroduction, lineNewDetail, llComment,
          llIntroduction, llNewDetails, tvGuid3, tvIntroduction, tvNewDetails, tvTitleBuyProcess);
    }
    // Reached only through a break; getResourceName supplies the id's full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
