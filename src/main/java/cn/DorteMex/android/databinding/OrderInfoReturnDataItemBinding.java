/*
 * Binds a list item whose LinearLayout root holds a single TextView. inflate creates the layout,
 * optionally adds it to a parent, and bind resolves order_return_txt or throws naming that id.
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

public final class OrderInfoReturnDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderReturnTxt;

  private OrderInfoReturnDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderReturnTxt) {
    this.rootView = rootView;
    this.orderReturnTxt = orderReturnTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInfoReturnDataItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_return_txt;
      TextView orderReturnTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnTxt == null) {
        break missingId;
      }

      // The cast happens only after the lookup succeeds, so a root of another class throws
      // ClassCastException rather than the missing-id error.
      return new OrderInfoReturnDataItemBinding((LinearLayout) rootView, orderReturnTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderInfoReturnDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInfoReturnDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the item's own LinearLayout. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.order_info_return_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
