/*
 * Gives typed access to the four children of the item_vehicle layout: two plain views with ids
 * bottom_line and top_line, and two text views. inflate inflates the layout and passes its root to
 * bind. bind looks the children up in declared order and either returns the binding or throws a
 * NullPointerException naming the first id that is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view type with this id satisfies bind; no narrower cast is applied.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView brandType;

  @NonNull
  public final TextView carName;

  @NonNull
  public final View topLine;

  private ItemVehicleBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView brandType, @NonNull TextView carName, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.brandType = brandType;
    this.carName = carName;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.brandType;
      // The result of findViewById is cast to TextView on assignment; a view of another type with
      // this id throws ClassCastException instead of reaching the missing-view report.
      TextView brandType = rootView.findViewById(id);
      if (brandType == null) {
        break missingId;
      }

      id = R.id.carName;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemVehicleBinding((LinearLayout) rootView, bottomLine, brandType, carName,
          topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
