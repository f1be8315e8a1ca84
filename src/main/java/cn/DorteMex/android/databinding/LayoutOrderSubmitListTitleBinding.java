/*
 * Binds a RelativeLayout that holds a title text view and a price text view. inflate creates the
 * layout and passes the root to bind. bind looks up the price first, then the title, and throws
 * with the resource name of the first one it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortemex.android.bbs.R;

public final class LayoutOrderSubmitListTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private so bind is the only route to an instance; it stores the arguments
   * unchecked.
   */
  private LayoutOrderSubmitListTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtPrice, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the imported R class belongs to another package;
    // that imported class supplies txt_price below.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_submit_list_title, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitListTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The price is looked up before the title, so if both are missing the exception names
      // txt_price.
      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The title id is taken from a third R class, yet it must still resolve to a view inside
      // this layout.
      id = cn.dortemex.kf.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout.
      return new LayoutOrderSubmitListTitleBinding((RelativeLayout) rootView, txtPrice, txtTitle);
    }
    // The name comes from the id that failed, for example txt_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
