/*
 * Binds the LinearLayout llServiceFeeDesc and the text views tvFeeMoney and tvSure from the
 * dialog_order_confirm_service_fee layout. A caller uses inflate, which builds the tree and then
 * calls bind, or calls bind on an existing tree. bind looks up the three IDs in order and either
 * returns a binding with every field set or throws on the first one it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOrderConfirmServiceFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container. Its own children are not bound as fields here, so callers reach them through this
   * layout.
   */
  @NonNull
  public final LinearLayout llServiceFeeDesc;

  @NonNull
  public final TuhuMediumTextView tvFeeMoney;

  @NonNull
  public final TuhuBoldTextView tvSure;

  private DialogOrderConfirmServiceFeeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llServiceFeeDesc, @NonNull TuhuMediumTextView tvFeeMoney,
      @NonNull TuhuBoldTextView tvSure) {
    this.rootView = rootView;
    this.llServiceFeeDesc = llServiceFeeDesc;
    this.tvFeeMoney = tvFeeMoney;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderConfirmServiceFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached, so the caller must add getRoot to a container
    // for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderConfirmServiceFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_confirm_service_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderConfirmServiceFeeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ll_service_fee_desc;
      LinearLayout llServiceFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (llServiceFeeDesc == null) {
        break missingId;
      }

      id = R.id.tv_fee_money;
      TuhuMediumTextView tvFeeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeMoney == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_sure is missing, the exception names tv_sure after the
      // first two lookups succeeded.
      id = R.id.tv_sure;
      TuhuBoldTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogOrderConfirmServiceFeeBinding((LinearLayout) rootView, llServiceFeeDesc,
          tvFeeMoney, tvSure);
    }
    // Turns the failed ID into its resource name so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
