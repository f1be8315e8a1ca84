/*
 * Binds the activity_smart_device_bind layout, which exposes no child views: the binding only
 * holds the LinearLayout root. inflate loads it detached, attaches it on request and passes it to
 * bind.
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

public final class ActivitySmartDeviceBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySmartDeviceBindBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_smart_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartDeviceBindBinding bind(@NonNull View rootView) {
    // No child lookups exist here, so the only checks are this null test and the cast to
    // LinearLayout, which throws ClassCastException for another root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySmartDeviceBindBinding((LinearLayout) rootView);
  }
}
