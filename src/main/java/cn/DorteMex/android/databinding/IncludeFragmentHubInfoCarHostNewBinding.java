/*
 * Binds the include_fragment_hub_info_car_host_new layout, a LinearLayout root holding a
 * RelativeLayout and a RecyclerView, to typed fields. inflate creates the tree and hands the root
 * to bind, which checks both children by ID and constructs the binding only if neither is missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public final class IncludeFragmentHubInfoCarHostNewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind stores the root itself here, so this field and getRoot are the same view.
   */
  @NonNull
  public final LinearLayout llFragmentTireInfoCarHost;

  @NonNull
  public final RelativeLayout rlFragmentTireInfoCarHostHint;

  @NonNull
  public final RecyclerView rvFragmentTireInfoHost;

  private IncludeFragmentHubInfoCarHostNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFragmentTireInfoCarHost,
      @NonNull RelativeLayout rlFragmentTireInfoCarHostHint,
      @NonNull RecyclerView rvFragmentTireInfoHost) {
    this.rootView = rootView;
    this.llFragmentTireInfoCarHost = llFragmentTireInfoCarHost;
    this.rlFragmentTireInfoCarHostHint = rlFragmentTireInfoCarHostHint;
    this.rvFragmentTireInfoHost = rvFragmentTireInfoHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentHubInfoCarHostNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentHubInfoCarHostNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_hub_info_car_host_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the inflation above does not
      // attach on its own.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentHubInfoCarHostNewBinding bind(@NonNull View rootView) {
    // The root is cast before the labeled block, so a wrong root type fails with
    // ClassCastException before any child is checked.
    LinearLayout llFragmentTireInfoCarHost = (LinearLayout) rootView;

    int id;
    // A break from this block skips the return and falls through to the throw, with id naming the
    // lookup that returned null.
    missingId: {
      id = R.id.rl_fragment_tire_info_car_host_hint;
      RelativeLayout rlFragmentTireInfoCarHostHint = rootView.findViewById(R.id.rl_fragment_tire_info_car_host_hint);
      if (rlFragmentTireInfoCarHostHint == null) {
        break missingId;
      }

      id = R.id.rv_fragment_tire_info_host;
      RecyclerView rvFragmentTireInfoHost = rootView.findViewById(R.id.rv_fragment_tire_info_host);
      if (rvFragmentTireInfoHost == null) {
        break missingId;
      }

      return new IncludeFragmentHubInfoCarHostNewBinding((LinearLayout) rootView,
          llFragmentTireInfoCarHost, rlFragmentTireInfoCarHostHint, rvFragmentTireInfoHost);
    }
    // Only reached when a child is absent; for example, a missing RecyclerView gives a name ending
    // in id/rv_fragment_tire_info_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
