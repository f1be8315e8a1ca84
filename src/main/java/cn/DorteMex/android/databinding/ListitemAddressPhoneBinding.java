/*
 * Holds a LinearLayout-rooted list item layout with one phone text view. It also exposes the root
 * a second time under the field name parent. inflate creates the item and hands it to bind. bind
 * casts the root and then looks up txt_phone, throwing a NullPointerException with its resource
 * name if it is absent.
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

public final class ListitemAddressPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. Inside the static inflate, the name parent refers to the ViewGroup
   * argument, not to this field.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView txtPhone;

  private ListitemAddressPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.parent = parent;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAddressPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAddressPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When this is used as a list row, passing the list as parent with attachToParent false gives
    // the row that list's layout params without adding it.
    View root = inflater.inflate(R.layout.listitem_address_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAddressPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is needed for this step. A non-LinearLayout root fails here with a
      // ClassCastException before txt_phone is searched.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parent, with txtPhone already checked for
      // null.
      return new ListitemAddressPhoneBinding((LinearLayout) rootView, parent, txtPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
