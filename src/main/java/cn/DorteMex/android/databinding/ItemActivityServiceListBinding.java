/*
 * Binds item_activity_service_list: the layout's RelativeLayout root plus its one required
 * TextView, tv_item_activity_service_list. bind looks up that TextView and must find it, or else
 * it throws NullPointerException carrying that id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActivityServiceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemActivityServiceList;

  private ItemActivityServiceListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemActivityServiceList) {
    this.rootView = rootView;
    this.tvItemActivityServiceList = tvItemActivityServiceList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityServiceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single required lookup; findChildViewById returns null when no view below the
      // root carries this id.
      id = R.id.tv_item_activity_service_list;
      TextView tvItemActivityServiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityServiceList == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout, matching the type returned by
      // getRoot.
      return new ItemActivityServiceListBinding((RelativeLayout) rootView, tvItemActivityServiceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
