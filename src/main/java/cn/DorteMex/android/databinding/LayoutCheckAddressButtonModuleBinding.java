/*
 * Wraps the layout_check_address_button_module layout, whose LinearLayout root is the only view
 * exposed. No child is looked up by id, so bind never throws for a missing view. The inflate
 * methods create the tree, optionally add it to a parent, and pass it to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class LayoutCheckAddressButtonModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCheckAddressButtonModuleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckAddressButtonModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckAddressButtonModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_check_address_button_module, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckAddressButtonModuleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labeled block. This null check is the only validation
    // before the cast, and it throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayoutCheckAddressButtonModuleBinding((LinearLayout) rootView);
  }
}
