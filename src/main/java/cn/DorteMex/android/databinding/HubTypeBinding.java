/*
 * Binds the hub_type layout to typed fields: a TextView, a nested LinearLayout and a ListView
 * under a LinearLayout root. Each inflate overload ends in bind, which looks up the three children
 * in a fixed order. It builds the binding only when all three are found; otherwise it throws with
 * the resource name of the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class HubTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hubTypeGoHome;

  /**
   * Unlike the root fields in the other bindings, this is a separate child found by its own id,
   * not the root cast to a LinearLayout.
   */
  @NonNull
  public final LinearLayout llHubTypeNoRims;

  @NonNull
  public final ListView typeListview;

  private HubTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView hubTypeGoHome,
      @NonNull LinearLayout llHubTypeNoRims, @NonNull ListView typeListview) {
    this.rootView = rootView;
    this.hubTypeGoHome = hubTypeGoHome;
    this.llHubTypeNoRims = llHubTypeNoRims;
    this.typeListview = typeListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout params; attaching is done by hand
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.hub_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding its resource id.
    int id;
    // Lookup order decides which id the error reports: if the ListView and the TextView are both
    // absent, the message names hub_type_go_home, which is checked first.
    missingId: {
      id = R.id.hub_type_go_home;
      TextView hubTypeGoHome = ViewBindings.findChildViewById(rootView, id);
      if (hubTypeGoHome == null) {
        break missingId;
      }

      id = R.id.ll_hub_type_no_rims;
      LinearLayout llHubTypeNoRims = ViewBindings.findChildViewById(rootView, id);
      if (llHubTypeNoRims == null) {
        break missingId;
      }

      id = R.id.type_listview;
      ListView typeListview = ViewBindings.findChildViewById(rootView, id);
      if (typeListview == null) {
        break missingId;
      }

      return new HubTypeBinding((LinearLayout) rootView, hubTypeGoHome, llHubTypeNoRims,
          typeListview);
    }
    // This point is reached only through a break, so id still holds the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
