/*
 * Gives typed access to the item_evaluate_check_survey layout, a LinearLayout root with two
 * parallel item groups, each made of a container, a KeFuAEImageView and a THDesignTextView.
 * inflate builds the view tree detached, attaches it only when asked, and then passes it to bind.
 * bind resolves the six children by ID and fails with a NullPointerException that names the first
 * one it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.android.tuhukefu.widget.ae.KeFuAEImageView;

public final class ItemEvaluateCheckSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields pair up by their suffix: ivItem1, llItem1 and tvItem1 come from the IDs ending in
   * item1, and the fields ending in 2 come from the IDs ending in item2.
   */
  @NonNull
  public final KeFuAEImageView ivItem1;

  @NonNull
  public final KeFuAEImageView ivItem2;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final THDesignTextView tvItem1;

  @NonNull
  public final THDesignTextView tvItem2;

  private ItemEvaluateCheckSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull KeFuAEImageView ivItem1, @NonNull KeFuAEImageView ivItem2,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull THDesignTextView tvItem1, @NonNull THDesignTextView tvItem2) {
    this.rootView = rootView;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateCheckSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateCheckSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evaluate_check_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateCheckSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup result is assigned straight to KeFuAEImageView, so a view with this ID but of
      // another class fails with ClassCastException rather than with the missing-view error.
      KeFuAEImageView ivItem1 = ViewBindings.findChildViewById(rootView, R.id.iv_item1);
      if (ivItem1 == null) {
        id = R.id.iv_item1;
        break missingId;
      }

      KeFuAEImageView ivItem2 = ViewBindings.findChildViewById(rootView, R.id.iv_item2);
      if (ivItem2 == null) {
        id = R.id.iv_item2;
        break missingId;
      }

      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, R.id.ll_item1);
      if (llItem1 == null) {
        id = R.id.ll_item1;
        break missingId;
      }

      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, R.id.ll_item2);
      if (llItem2 == null) {
        id = R.id.ll_item2;
        break missingId;
      }

      THDesignTextView tvItem1 = ViewBindings.findChildViewById(rootView, R.id.tv_item1);
      if (tvItem1 == null) {
        id = R.id.tv_item1;
        break missingId;
      }

      THDesignTextView tvItem2 = ViewBindings.findChildViewById(rootView, R.id.tv_item2);
      if (tvItem2 == null) {
        id = R.id.tv_item2;
        break missingId;
      }

      // Reached only when all six lookups succeed. The root itself must be a LinearLayout, or the
      // cast throws.
      return new ItemEvaluateCheckSurveyBinding((LinearLayout) rootView, ivItem1, ivItem2, llItem1,
          llItem2, tvItem1, tvItem2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
