/*
 * Binds the nine child views of the layout activity_select_vehicle_series to typed final fields,
 * under a FrameLayout root. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks up each id in order and constructs the binding only when all nine are found; the
 * first missing id ends it with a NullPointerException naming that id. The vLine lookup takes its
 * id from a different R class than the other eight.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.JaldaTia.viewUtil.CarSelectedIndicatorView;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenancePullLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ActivitySelectVehicleSeriesBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot. bind casts to FrameLayout only after all lookups, so
   * a missing child is reported before a wrong root type would throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CarSelectedIndicatorView carSelectedIndicator;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final MaintenancePullLayout overScrollPull;

  @NonNull
  public final THDesignTextView tvBrandName;

  @NonNull
  public final THDesignTextView tvLeftRecyclerTitle;

  @NonNull
  public final THDesignTextView tvRightRecyclerTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final XRecyclerView vehicleSeriesNumberList;

  @NonNull
  public final XRecyclerView vehicleSeriesTypeList;

  /**
   * Only bind calls this, with every argument already checked non-null. Argument order must match
   * the field order, since two THDesignTextView or two XRecyclerView arguments swapped would still
   * compile.
   */
  private ActivitySelectVehicleSeriesBinding(@NonNull FrameLayout rootView,
      @NonNull CarSelectedIndicatorView carSelectedIndicator, @NonNull ImageView ivBrandLogo,
      @NonNull MaintenancePullLayout overScrollPull, @NonNull THDesignTextView tvBrandName,
      @NonNull THDesignTextView tvLeftRecyclerTitle, @NonNull THDesignTextView tvRightRecyclerTitle,
      @NonNull View vLine, @NonNull XRecyclerView vehicleSeriesNumberList,
      @NonNull XRecyclerView vehicleSeriesTypeList) {
    this.rootView = rootView;
    this.carSelectedIndicator = carSelectedIndicator;
    this.ivBrandLogo = ivBrandLogo;
    this.overScrollPull = overScrollPull;
    this.tvBrandName = tvBrandName;
    this.tvLeftRecyclerTitle = tvLeftRecyclerTitle;
    this.tvRightRecyclerTitle = tvRightRecyclerTitle;
    this.vLine = vLine;
    this.vehicleSeriesNumberList = vehicleSeriesNumberList;
    this.vehicleSeriesTypeList = vehicleSeriesTypeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVehicleSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVehicleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root rather than the
    // parent. Attaching is then done by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_select_vehicle_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order. For example, if over_scroll_pull is missing,
   * car_selected_indicator and iv_brand_logo are found first, id then holds R.id.over_scroll_pull,
   * and the exception names it.
   */
  @NonNull
  public static ActivitySelectVehicleSeriesBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.car_selected_indicator;
      CarSelectedIndicatorView carSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.over_scroll_pull;
      MaintenancePullLayout overScrollPull = ViewBindings.findChildViewById(rootView, id);
      if (overScrollPull == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      THDesignTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_left_recycler_title;
      THDesignTextView tvLeftRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_recycler_title;
      THDesignTextView tvRightRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRecyclerTitle == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class, not the app's own R. Renaming or moving v_line
      // in that module changes which class defines it.
      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vehicle_series_number_list;
      XRecyclerView vehicleSeriesNumberList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSeriesNumberList == null) {
        break missingId;
      }

      id = R.id.vehicle_series_type_list;
      XRecyclerView vehicleSeriesTypeList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSeriesTypeList == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast here is the one place a
      // non-FrameLayout root fails.
      return new ActivitySelectVehicleSeriesBinding((FrameLayout) rootView, carSelectedIndicator,
          ivBrandLogo, overScrollPull, tvBrandName, tvLeftRecyclerTitle, tvRightRecyclerTitle, vLine,
          vehicleSeriesNumberList, vehicleSeriesTypeList);
    }
    // Resolves the id left by the break to its package:id/name form for the message. For the vLine
    // case, the value comes from the other R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
