/*
 * Binds the customer_details_litem layout, a LinearLayout root, to two TextViews and an ImageView.
 * Callers reach bind through either inflate overload, or directly with an existing root. bind
 * verifies all three children before the private constructor runs, so a returned binding never
 * holds a null view.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomerDetailsLitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailItemCount;

  @NonNull
  public final ImageView detailItemIco;

  @NonNull
  public final TextView detailItemTitle;

  /**
   * Private: bind is the only path that creates an instance, after confirming each argument is
   * non-null.
   */
  private CustomerDetailsLitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailItemCount, @NonNull ImageView detailItemIco,
      @NonNull TextView detailItemTitle) {
    this.rootView = rootView;
    this.detailItemCount = detailItemCount;
    this.detailItemIco = detailItemIco;
    this.detailItemTitle = detailItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsLitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailsLitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root; attaching happens below, so bind never searches
    // the parent.
    View root = inflater.inflate(R.layout.customer_details_litem, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailsLitemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      // Checked in the order count, ico, title. With count present and ico absent, the break
      // leaves id at R.id.detail_item_ico.
      id = R.id.detail_item_count;
      TextView detailItemCount = ViewBindings.findChildViewById(rootView, id);
      if (detailItemCount == null) {
        break missingId;
      }

      id = R.id.detail_item_ico;
      ImageView detailItemIco = ViewBindings.findChildViewById(rootView, id);
      if (detailItemIco == null) {
        break missingId;
      }

      id = R.id.detail_item_title;
      TextView detailItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown after all
      // three lookups succeed.
      return new CustomerDetailsLitemBinding((LinearLayout) rootView, detailItemCount,
          detailItemIco, detailItemTitle);
    }
    // getResourceName turns the int in id into its package:type/entry name, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
