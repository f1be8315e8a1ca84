/*
 * Gives typed access to the two child views of the activity_technician_list layout. inflate builds
 * the tree and calls bind. bind finds the ImageView and then the XRecyclerView by id, and passes
 * them with the LinearLayout root to the private constructor. If either id is absent, bind throws
 * a NullPointerException naming the first one not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

public final class ActivityTechnicianListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityTechnicianListBack;

  @NonNull
  public final XRecyclerView rvActivityTechnicianList;

  private ActivityTechnicianListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityTechnicianListBack,
      @NonNull XRecyclerView rvActivityTechnicianList) {
    this.rootView = rootView;
    this.ivActivityTechnicianListBack = ivActivityTechnicianListBack;
    this.rvActivityTechnicianList = rvActivityTechnicianList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechnicianListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechnicianListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root, then attaches by
    // hand if asked. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_technician_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechnicianListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // If the ImageView lookup fails, id still holds R.id.iv_activity_technician_list_back and the
    // XRecyclerView lookup is skipped.
    missingId: {
      id = R.id.iv_activity_technician_list_back;
      ImageView ivActivityTechnicianListBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityTechnicianListBack == null) {
        break missingId;
      }

      id = R.id.rv_activity_technician_list;
      XRecyclerView rvActivityTechnicianList = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityTechnicianList == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout. Otherwise it throws a
      // ClassCastException even though both children were found.
      return new ActivityTechnicianListBinding((LinearLayout) rootView, ivActivityTechnicianListBack,
          rvActivityTechnicianList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
