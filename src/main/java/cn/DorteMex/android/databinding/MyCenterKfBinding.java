/*
 * Binds the my_center_kf layout: a LinearLayout root with a ProgressBar and a WebView. inflate
 * creates the tree, and bind looks up both children by id. bind returns a binding only if both are
 * present; otherwise it throws with the missing id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class MyCenterKfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar myCenterH5Pb;

  @NonNull
  public final WebView myCenterWeb;

  private MyCenterKfBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar myCenterH5Pb,
      @NonNull WebView myCenterWeb) {
    this.rootView = rootView;
    this.myCenterH5Pb = myCenterH5Pb;
    this.myCenterWeb = myCenterWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCenterKfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCenterKfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. With attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.my_center_kf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCenterKfBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The ProgressBar is checked first, so if both children are missing the error names
      // my_center_h5_pb and the WebView lookup never runs.
      id = R.id.my_center_h5_pb;
      ProgressBar myCenterH5Pb = ViewBindings.findChildViewById(rootView, id);
      if (myCenterH5Pb == null) {
        break missingId;
      }

      id = R.id.my_center_web;
      WebView myCenterWeb = ViewBindings.findChildViewById(rootView, id);
      if (myCenterWeb == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout for this cast to pass.
      return new MyCenterKfBinding((LinearLayout) rootView, myCenterH5Pb, myCenterWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
