/*
 * Binds the views of the include_layout_coupon_list_header layout to four public fields: a button,
 * an edit text and two containers, with a FrameLayout as the root. inflate builds the tree and
 * passes it to bind, which looks the views up in order and throws on the first missing one, so a
 * returned instance never holds null fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeLayoutCouponListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCodeSubmit;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RelativeLayout rlMdTip;

  private IncludeLayoutCouponListHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCodeSubmit, @NonNull EditText etCodeInput, @NonNull LinearLayout llEdit,
      @NonNull RelativeLayout rlMdTip) {
    this.rootView = rootView;
    this.btnCodeSubmit = btnCodeSubmit;
    this.etCodeInput = etCodeInput;
    this.llEdit = llEdit;
    this.rlMdTip = rlMdTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutCouponListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutCouponListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; it is attached
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.include_layout_coupon_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutCouponListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is named on failure: if both btn_code_submit and
      // et_code_input were absent, only btn_code_submit would be reported, because the first break
      // ends the block.
      id = R.id.btn_code_submit;
      Button btnCodeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeSubmit == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.rl_md_tip;
      RelativeLayout rlMdTip = ViewBindings.findChildViewById(rootView, id);
      if (rlMdTip == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException when bind is given a root of another
      // type, even if all four children were found.
      return new IncludeLayoutCouponListHeaderBinding((FrameLayout) rootView, btnCodeSubmit,
          etCodeInput, llEdit, rlMdTip);
    }
    // Converts the id that caused the break into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
