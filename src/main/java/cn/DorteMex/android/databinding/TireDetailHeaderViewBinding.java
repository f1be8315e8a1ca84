/*
 * Binds the tire_detail_header_view layout, which exposes no child views, only its LinearLayout
 * root. bind therefore does no id lookups: it only rejects a null view and casts the rest.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;

public final class TireDetailHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TireDetailHeaderViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tire_detail_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireDetailHeaderViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a null argument a NullPointerException with a plain "rootView"
    // message, instead of letting the cast pass null into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      return new TireDetailHeaderViewBinding((LinearLayout) rootView);
  }
}
