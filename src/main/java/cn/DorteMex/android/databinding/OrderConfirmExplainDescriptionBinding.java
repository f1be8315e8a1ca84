/*
 * Binds order_confirm_explain_description, a layout with a LinearLayout root holding one required
 * TextView, confirm_content; inflate builds the tree and bind checks for that view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderConfirmExplainDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmContent;

  private OrderConfirmExplainDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmContent) {
    this.rootView = rootView;
    this.confirmContent = confirmContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmExplainDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmExplainDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply only layout params; addView then attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_confirm_explain_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmExplainDescriptionBinding bind(@NonNull View rootView) {
    // With a single required view the id is checked inline, and a missing view throws with its
    // resource name before the LinearLayout cast below runs.
    TextView confirmContent = ViewBindings.findChildViewById(rootView, R.id.confirm_content);
    if (confirmContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.confirm_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new OrderConfirmExplainDescriptionBinding((LinearLayout) rootView, confirmContent);
  }
}
