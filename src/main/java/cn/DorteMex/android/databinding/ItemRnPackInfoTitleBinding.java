/*
 * Wraps the item_rn_pack_info_title layout, a LinearLayoutCompat root holding the moduleRight and
 * moduleTitle text views. Inflating through either inflate overload ends in bind. bind checks
 * module_right, then module_title, and returns the holder only if both are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemRnPackInfoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView moduleRight;

  @NonNull
  public final TextView moduleTitle;

  private ItemRnPackInfoTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView moduleRight, @NonNull TextView moduleTitle) {
    this.rootView = rootView;
    this.moduleRight = moduleRight;
    this.moduleTitle = moduleTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRnPackInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root whose layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRnPackInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but kept detached, so it receives that parent's layout
    // params.
    View root = inflater.inflate(R.layout.item_rn_pack_info_title, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRnPackInfoTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked first: if module_right is absent, the error names it even when module_title is
      // also missing.
      id = R.id.module_right;
      TextView moduleRight = ViewBindings.findChildViewById(rootView, id);
      if (moduleRight == null) {
        break missingId;
      }

      id = R.id.module_title;
      TextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ItemRnPackInfoTitleBinding((LinearLayoutCompat) rootView, moduleRight,
          moduleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
