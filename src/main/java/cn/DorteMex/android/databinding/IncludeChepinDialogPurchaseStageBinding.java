/*
 * Binds the purchase-stage layout: a LinearLayout root with three stage rows, their labels and fee
 * texts, a tip, a purchase text and a question icon text. inflate builds
 * R.layout.include_chepin_dialog_purchase_stage and hands its root to bind; bind can also be
 * called directly on a root that is already inflated. bind first casts the root, then looks up
 * twelve children in a fixed order, and throws with the first missing id's resource name. As a
 * result, every field of a returned binding is non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class IncludeChepinDialogPurchaseStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCarGoodsPurchaseStageRoot;

  @NonNull
  public final RelativeLayout rlSixStages;

  @NonNull
  public final RelativeLayout rlThreeStages;

  @NonNull
  public final RelativeLayout rlTwelveStages;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final IconFontTextView tvPurchaseStageQuestion;

  @NonNull
  public final TextView tvSixStages;

  @NonNull
  public final TextView tvSixStagesFee;

  @NonNull
  public final TextView tvThreeStages;

  @NonNull
  public final TextView tvThreeStagesFee;

  @NonNull
  public final TextView tvTwelveStages;

  @NonNull
  public final TextView tvTwelveStagesFee;

  /**
   * The constructor is private, so only bind creates bindings. Many parameters here are TextView,
   * so swapping two arguments in bind's call would compile and silently bind the wrong views.
   */
  private IncludeChepinDialogPurchaseStageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCarGoodsPurchaseStageRoot, @NonNull RelativeLayout rlSixStages,
      @NonNull RelativeLayout rlThreeStages, @NonNull RelativeLayout rlTwelveStages,
      @NonNull TextView tip, @NonNull TextView tvPurchase,
      @NonNull IconFontTextView tvPurchaseStageQuestion, @NonNull TextView tvSixStages,
      @NonNull TextView tvSixStagesFee, @NonNull TextView tvThreeStages,
      @NonNull TextView tvThreeStagesFee, @NonNull TextView tvTwelveStages,
      @NonNull TextView tvTwelveStagesFee) {
    this.rootView = rootView;
    this.llCarGoodsPurchaseStageRoot = llCarGoodsPurchaseStageRoot;
    this.rlSixStages = rlSixStages;
    this.rlThreeStages = rlThreeStages;
    this.rlTwelveStages = rlTwelveStages;
    this.tip = tip;
    this.tvPurchase = tvPurchase;
    this.tvPurchaseStageQuestion = tvPurchaseStageQuestion;
    this.tvSixStages = tvSixStages;
    this.tvSixStagesFee = tvSixStagesFee;
    this.tvThreeStages = tvThreeStages;
    this.tvThreeStagesFee = tvThreeStagesFee;
    this.tvTwelveStages = tvTwelveStages;
    this.tvTwelveStagesFee = tvTwelveStagesFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChepinDialogPurchaseStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root stays detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChepinDialogPurchaseStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind needs, not
    // the parent.
    View root = inflater.inflate(R.layout.include_chepin_dialog_purchase_stage, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChepinDialogPurchaseStageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException immediately, before any missing-view check.
      LinearLayout llCarGoodsPurchaseStageRoot = (LinearLayout) rootView;

      id = R.id.rl_six_stages;
      // Assigning to the typed local casts the result, so a view of the wrong class under this id
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout rlSixStages = ViewBindings.findChildViewById(rootView, id);
      if (rlSixStages == null) {
        // A break leaves the block with id naming this lookup. If rl_six_stages and tip are both
        // absent, only rl_six_stages is reported.
        break missingId;
      }

      id = R.id.rl_three_stages;
      RelativeLayout rlThreeStages = ViewBindings.findChildViewById(rootView, id);
      if (rlThreeStages == null) {
        break missingId;
      }

      id = R.id.rl_twelve_stages;
      RelativeLayout rlTwelveStages = ViewBindings.findChildViewById(rootView, id);
      if (rlTwelveStages == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_purchase_stage_question;
      IconFontTextView tvPurchaseStageQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseStageQuestion == null) {
        break missingId;
      }

      id = R.id.tv_six_stages;
      TextView tvSixStages = ViewBindings.findChildViewById(rootView, id);
      if (tvSixStages == null) {
        break missingId;
      }

      id = R.id.tv_six_stages_fee;
      TextView tvSixStagesFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSixStagesFee == null) {
        break missingId;
      }

      id = R.id.tv_three_stages;
      TextView tvThreeStages = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeStages == null) {
        break missingId;
      }

      id = R.id.tv_three_stages_fee;
      TextView tvThreeStagesFee = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeStagesFee == null) {
        break missingId;
      }

      id = R.id.tv_twelve_stages;
      TextView tvTwelveStages = ViewBindings.findChildViewById(rootView, id);
      if (tvTwelveStages == null) {
        break missingId;
      }

      id = R.id.tv_twelve_stages_fee;
      TextView tvTwelveStagesFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTwelveStagesFee == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. rootView is passed twice, once as the root
      // and once as llCarGoodsPurchaseStageRoot.
      return new IncludeChepinDialogPurchaseStageBinding((LinearLayout) rootView,
          llCarGoodsPurchaseStageRoot, rlSixStages, rlThreeStages, rlTwelveStages, tip,
          tvPurchase, tvPurchaseStageQuestion, tvSixStages, tvSixStagesFee, tvThreeStages,
          tvThreeStagesFee, tvTwelveStages, tvTwelveStagesFee);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
