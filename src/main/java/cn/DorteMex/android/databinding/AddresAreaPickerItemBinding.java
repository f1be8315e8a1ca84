/*
 * Wraps the addres_area_picker_item layout, whose LinearLayout root must contain an area_content
 * view of the project's custom medium text view class. inflate builds the tree and passes its root
 * to bind, which finds that one child and returns the binding, or throws with the missing id's
 * name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class AddresAreaPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuMediumTextView areaContent;

  private AddresAreaPickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuMediumTextView areaContent) {
    this.rootView = rootView;
    this.areaContent = areaContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddresAreaPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddresAreaPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below so bind receives the item layout
    // itself, not the parent.
    View root = inflater.inflate(R.layout.addres_area_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddresAreaPickerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.area_content;
      TuhuMediumTextView areaContent = ViewBindings.findChildViewById(rootView, id);
      if (areaContent == null) {
        break missingId;
      }

      // The cast requires the item layout's top element to be a LinearLayout or a subclass.
      return new AddresAreaPickerItemBinding((LinearLayout) rootView, areaContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
