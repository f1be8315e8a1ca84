/*
 * Wraps the activity_car_detail_ui layout, whose root is a LinearLayout, in an object that holds
 * its one required child, the FrameLayout found under layout_bbs_car. Both inflate overloads end
 * in bind, which either returns a complete binding or throws when that child is missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ActivityCarDetailUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutBbsCar;

  private ActivityCarDetailUiBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutBbsCar) {
    this.rootView = rootView;
    this.layoutBbsCar = layoutBbsCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarDetailUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarDetailUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned View is the layout root and not parent, and attaches the
    // root by hand below when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_car_detail_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarDetailUiBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.layout_bbs_car;
      FrameLayout layoutBbsCar = rootView.findViewById(R.id.layout_bbs_car);
      if (layoutBbsCar == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // the child has been found.
      return new ActivityCarDetailUiBinding((LinearLayout) rootView, layoutBbsCar);
    }
    // Reached only when layout_bbs_car was not found, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
