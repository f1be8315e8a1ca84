/*
 * Binds the activity_storage_battery_body layout, a LinearLayout root holding one required
 * FrameLayout. The inflate overloads inflate the layout without attaching it, optionally add it to
 * a parent, and then hand the root to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStorageBatteryBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutStorageBatteryBody;

  private ActivityStorageBatteryBodyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutStorageBatteryBody) {
    this.rootView = rootView;
    this.layoutStorageBatteryBody = layoutStorageBatteryBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageBatteryBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBatteryBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false so that bind receives the layout's own root; attaching by hand below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_storage_battery_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBatteryBodyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      // With a single lookup, a failure here is the only way to reach the error after the block,
      // and id then names the frame.
      id = R.id.layout_storage_battery_body;
      FrameLayout layoutStorageBatteryBody = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStorageBatteryBody == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the frame was found, so a root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new ActivityStorageBatteryBodyBinding((LinearLayout) rootView,
          layoutStorageBatteryBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
