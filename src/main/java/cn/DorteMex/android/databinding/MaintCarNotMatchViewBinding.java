/*
 * Wraps the maint_car_not_match_view layout, binding its LinearLayout root and one hint TextView;
 * inflate builds the tree and defers to bind for the lookup.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaintCarNotMatchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotMatchHint;

  private MaintCarNotMatchViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNotMatchHint) {
    this.rootView = rootView;
    this.tvNotMatchHint = tvNotMatchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintCarNotMatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintCarNotMatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.maint_car_not_match_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintCarNotMatchViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single child there is one exit. Either tv_not_match_hint is found and the holder is
    // returned, or id still holds that id when the block is left and the exception below reports
    // it.
    missingId: {
      id = R.id.tv_not_match_hint;
      TextView tvNotMatchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotMatchHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view class throws ClassCastException here.
      return new MaintCarNotMatchViewBinding((LinearLayout) rootView, tvNotMatchHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
