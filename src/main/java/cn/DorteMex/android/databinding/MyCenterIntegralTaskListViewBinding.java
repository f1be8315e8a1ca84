/*
 * Binds the my_center_integral_task_list_view layout: a LinearLayout root holding an ImageView and
 * two TextViews. Both inflate overloads pass the new root to bind. bind finds each child by id and
 * returns a binding holding all three, or throws naming the first id not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class MyCenterIntegralTaskListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTaskLogo;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskStatus;

  private MyCenterIntegralTaskListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTaskLogo, @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskStatus) {
    this.rootView = rootView;
    this.ivTaskLogo = ivTaskLogo;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskStatus = tvTaskStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCenterIntegralTaskListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCenterIntegralTaskListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here supplies layout params only. Attaching is done separately below, and
    // it requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_center_integral_task_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCenterIntegralTaskListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Checks run as iv_task_logo, tv_task_desc, then tv_task_status. A miss skips the rest, so
    // each failure reports exactly one missing id.
    missingId: {
      id = R.id.iv_task_logo;
      ImageView ivTaskLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskLogo == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      // tvTaskDesc and tvTaskStatus share the TextView type, so only their distinct ids keep them
      // from being swapped.
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, as getRoot declares.
      return new MyCenterIntegralTaskListViewBinding((LinearLayout) rootView, ivTaskLogo,
          tvTaskDesc, tvTaskStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
