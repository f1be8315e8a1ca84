/*
 * Holds typed references into the fragment_layout_complaint_list view tree so callers need not
 * look views up by id. Either inflate overload builds the tree and hands its root to bind, which
 * finds the single BridgeWebView child and pairs it with the LinearLayout root, throwing if that
 * child is absent.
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

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;

public final class FragmentLayoutComplaintListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BridgeWebView carProduceWebwiew;

  private FragmentLayoutComplaintListBinding(@NonNull LinearLayout rootView,
      @NonNull BridgeWebView carProduceWebwiew) {
    this.rootView = rootView;
    this.carProduceWebwiew = carProduceWebwiew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutComplaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutComplaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even with a parent; parent only supplies layout parameters,
    // and attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_layout_complaint_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutComplaintListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.car_produce_webwiew;
      BridgeWebView carProduceWebwiew = ViewBindings.findChildViewById(rootView, id);
      if (carProduceWebwiew == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentLayoutComplaintListBinding((LinearLayout) rootView, carProduceWebwiew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
