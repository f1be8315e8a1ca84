/*
 * Binds the order_over_dialog layout, whose root is a RelativeLayout, and exposes its exit_layout2
 * container and tv_tips text view as fields. inflate creates the tree and calls bind, which looks
 * up both children and either returns the binding or throws naming the missing id.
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

public final class OrderOverDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout exitLayout2;

  @NonNull
  public final TextView tvTips;

  private OrderOverDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout exitLayout2, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.exitLayout2 = exitLayout2;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderOverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderOverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.order_over_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderOverDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    // A null lookup breaks to the throw with id left at the failing view's id. exit_layout2 is
    // checked first, so it is the one reported when both views are missing.
    missingId: {
      id = R.id.exit_layout2;
      LinearLayout exitLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the top view of the inflated layout to be a RelativeLayout; any other
      // root type throws ClassCastException.
      return new OrderOverDialogBinding((RelativeLayout) rootView, exitLayout2, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
