/*
 * Binds activity_invoice_click_layout, whose root is a RelativeLayout, to three typed child views:
 * back, backColor and recyclerInvoice. inflate builds the tree and defers to bind, which looks the
 * views up in order and either constructs the binding or throws naming the first missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityInvoiceClickLayoutBinding implements ViewBinding {
  /**
   * The root and the back field are both RelativeLayout but are separate views: the root is what
   * bind receives, and back is a descendant found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final RecyclerView recyclerInvoice;

  private ActivityInvoiceClickLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout back, @NonNull LinearLayout backColor,
      @NonNull RecyclerView recyclerInvoice) {
    this.rootView = rootView;
    this.back = back;
    this.backColor = backColor;
    this.recyclerInvoice = recyclerInvoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceClickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceClickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Adding it happens in the next step and
    // throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_invoice_click_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceClickLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      // This ID comes from the cn.dortemex.kf R class, not the app's own; both tables must stay in one
      // resource set for the lookup and the name in the message to resolve.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.back_color);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.recycler_invoice;
      RecyclerView recyclerInvoice = ViewBindings.findChildViewById(rootView, R.id.recycler_invoice);
      if (recyclerInvoice == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, otherwise
      // ClassCastException.
      return new ActivityInvoiceClickLayoutBinding((RelativeLayout) rootView, back, backColor,
          recyclerInvoice);
    }
    // If back_color is the missing view, id still holds the kf ID, so the message names that
    // library's resource, not one from the app's own R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
