/*
 * Binds the hub_headview layout, whose only bound view is its LinearLayout root. Each inflate
 * overload inflates the layout and passes it to bind, which wraps the root without looking up any
 * children.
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

public final class HubHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HubHeadviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hub_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubHeadviewBinding bind(@NonNull View rootView) {
    // Null is the only case bind checks explicitly, and the NullPointerException it throws carries
    // just the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException rather than at the
    // null check above.
    return new HubHeadviewBinding((LinearLayout) rootView);
  }
}
