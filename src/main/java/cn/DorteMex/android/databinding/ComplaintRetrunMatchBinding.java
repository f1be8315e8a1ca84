/*
 * Wraps the complaint_retrun_match layout, whose LinearLayout root holds two text views for
 * prices, exposing them as typed fields. inflate builds the tree from that layout and passes it to
 * bind, which requires return_price and return_title_price under the root and throws naming the
 * first one that is missing.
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

public final class ComplaintRetrunMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView returnPrice;

  @NonNull
  public final TextView returnTitlePrice;

  private ComplaintRetrunMatchBinding(@NonNull LinearLayout rootView, @NonNull TextView returnPrice,
      @NonNull TextView returnTitlePrice) {
    this.rootView = rootView;
    this.returnPrice = returnPrice;
    this.returnTitlePrice = returnTitlePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintRetrunMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintRetrunMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached with addView below when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.complaint_retrun_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintRetrunMatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup, so if return_price is missing the break leaves id on
      // it and return_title_price is never looked up.
      id = R.id.return_price;
      TextView returnPrice = ViewBindings.findChildViewById(rootView, id);
      if (returnPrice == null) {
        break missingId;
      }

      // The return_title_price id also appears in the return item layout; the lookup stays within
      // rootView, so only this layout's view is found.
      id = R.id.return_title_price;
      TextView returnTitlePrice = ViewBindings.findChildViewById(rootView, id);
      if (returnTitlePrice == null) {
        break missingId;
      }

      return new ComplaintRetrunMatchBinding((LinearLayout) rootView, returnPrice,
          returnTitlePrice);
    }
    // Reached only after a break; the id is turned into its resource name for the message, so a
    // layout without one of the two views fails here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
