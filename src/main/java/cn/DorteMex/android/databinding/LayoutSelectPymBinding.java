package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.NewMaintenance.widget.MaintenancePullLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutSelectPymBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaintenancePullLayout layoutRightList;

  @NonNull
  public final XRecyclerView recyclerLeft;

  @NonNull
  public final XRecyclerView recyclerRight;

  @NonNull
  public final THDesignTextView tvVehicleTitleDisplacement;

  private LayoutSelectPymBinding(@NonNull RelativeLayout rootView,
      @NonNull MaintenancePullLayout layoutRightList, @NonNull XRecyclerView recyclerLeft,
      @NonNull XRecyclerView recyclerRight,
      @NonNull THDesignTextView tvVehicleTitleDisplacement) {
    this.rootView = rootView;
    this.layoutRightList = layoutRightList;
    this.recyclerLeft = recyclerLeft;
    this.recyclerRight = recyclerRight;
    this.tvVehicleTitleDisplacement = tvVehicleTitleDisplacement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectPymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, which bind requires;
    // parent only supplies layout parameters, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.layout_select_pym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectPymBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it names the missing view on failure.
    int id;
    // Each miss exits this block with id set to the child being sought. If recycler_right is
    // absent, for instance, layout_right_list and recycler_left are found, id stays at
    // recycler_right's id, and the title view is never looked up.
    missingId: {
      id = R.id.layout_right_list;
      // The generic lookup returns whatever view carries the id, so a view of a different class
      // under this id throws ClassCastException at the assignment rather than returning null.
      MaintenancePullLayout layoutRightList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightList == null) {
        break missingId;
      }

      id = R.id.recycler_left;
      XRecyclerView recyclerLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeft == null) {
        break missingId;
      }

      id = R.id.recycler_right;
      XRecyclerView recyclerRight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRight == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_title_displacement;
      THDesignTextView tvVehicleTitleDisplacement = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTitleDisplacement == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new LayoutSelectPymBinding((RelativeLayout) rootView, layoutRightList, recyclerLeft,
          recyclerRight, tvVehicleTitleDisplacement);
    }
    // getResourceName turns the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
