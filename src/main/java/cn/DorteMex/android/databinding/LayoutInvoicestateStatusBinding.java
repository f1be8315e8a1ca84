/*
 * Binds the invoice state status layout: a LinearLayout root with an ImageView and a TextView
 * looked up by ID, plus lytParent, which is the root itself. inflate builds the view and calls
 * bind, and bind throws naming the ID if either child is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutInvoicestateStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconState;

  /**
   * Holds the same object as rootView, so lytParent and getRoot() return one LinearLayout.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView txtState;

  private LayoutInvoicestateStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconState, @NonNull LinearLayout lytParent, @NonNull TextView txtState) {
    this.rootView = rootView;
    this.iconState = iconState;
    this.lytParent = lytParent;
    this.txtState = txtState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvoicestateStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvoicestateStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.layout_invoicestate_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvoicestateStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.icon_state;
      ImageView iconState = ViewBindings.findChildViewById(rootView, id);
      if (iconState == null) {
        break missingId;
      }

      // No lookup is made here, because lytParent is the root view and findChildViewById searches
      // only below it. It cannot trigger the missing-ID path, but it fails with ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout lytParent = (LinearLayout) rootView;

      // id still holds icon_state at this point, and reassigning it first is what lets a failure
      // here report txt_state.
      id = R.id.txt_state;
      TextView txtState = ViewBindings.findChildViewById(rootView, id);
      if (txtState == null) {
        break missingId;
      }

      return new LayoutInvoicestateStatusBinding((LinearLayout) rootView, iconState, lytParent,
          txtState);
    }
    // The name comes from the resources of rootView, so the message shows the full resource name
    // of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
