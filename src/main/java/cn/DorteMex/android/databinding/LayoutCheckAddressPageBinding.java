/*
 * Binds the address-check page layout, a LinearLayout root holding one required RecyclerView.
 * inflate builds the tree and bind finds the list by id, throwing if it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutCheckAddressPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located by the binding; the caller must attach an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView lytRecyclerview;

  private LayoutCheckAddressPageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lytRecyclerview) {
    this.rootView = rootView;
    this.lytRecyclerview = lytRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckAddressPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckAddressPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_check_address_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckAddressPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search skips the root itself, so the RecyclerView must be a descendant of the root.
      id = R.id.lyt_recyclerview;
      RecyclerView lytRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lytRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutCheckAddressPageBinding((LinearLayout) rootView, lytRecyclerview);
    }
    // id still holds the RecyclerView's id, the only lookup made, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
