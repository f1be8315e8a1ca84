/*
 * Binds the supplier-list popup layout, exposing its ListView and a bottom LinearLayout alongside
 * the LinearLayout root. inflate builds the view tree and delegates to bind, which checks for both
 * children in order and throws with the missing id's name instead of returning a partial binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
public final class PopwinSupplierListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popwinSupplierListBottom;

  @NonNull
  public final ListView popwinSupplierListLv;

  private PopwinSupplierListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popwinSupplierListBottom, @NonNull ListView popwinSupplierListLv) {
    this.rootView = rootView;
    this.popwinSupplierListBottom = popwinSupplierListBottom;
    this.popwinSupplierListLv = popwinSupplierListLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinSupplierListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinSupplierListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root; attaching happens in addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popwin_supplier_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinSupplierListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are absent the error names
      // popwin_supplier_list_bottom, the first one checked.
      id = R.id.popwin_supplier_list_bottom;
      LinearLayout popwinSupplierListBottom = ViewBindings.findChildViewById(rootView, id);
      if (popwinSupplierListBottom == null) {
        break missingId;
      }

      id = R.id.popwin_supplier_list_lv;
      ListView popwinSupplierListLv = ViewBindings.findChildViewById(rootView, id);
      if (popwinSupplierListLv == null) {
        break missingId;
      }

      // Requires the layout root itself to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new PopwinSupplierListBinding((LinearLayout) rootView, popwinSupplierListBottom,
          popwinSupplierListLv);
    }
    // Turns the stored int id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
