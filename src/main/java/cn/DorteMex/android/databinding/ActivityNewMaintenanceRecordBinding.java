/*
 * Inflates activity_new_maintenance_record, or wraps a view that is already inflated, and exposes
 * ten descendants as typed final fields beside a LinearLayout root. Both inflate overloads end in
 * bind, which checks each ID with findViewById in a fixed order and passes the results to the
 * private constructor only if all ten are present. On the first null it stops and throws a
 * NullPointerException naming that ID, so every field of a returned binding is non-null.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ActivityNewMaintenanceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView carBrandImg;

  @NonNull
  public final TextView carBrandName;

  @NonNull
  public final RelativeLayout emptyView;

  /**
   * Declared as ImageView, so the view with ID group must be an ImageView or a subclass; any other
   * widget there makes bind fail with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final ImageView group;

  @NonNull
  public final RelativeLayout llCarInfo;

  /**
   * A plain androidx RecyclerView; no adapter or layout manager is set here, so the owner must
   * supply both before any items show.
   */
  @NonNull
  public final RecyclerView maintenanceRecordRecyclerView;

  @NonNull
  public final ImageView noMaintenanceRecordIcon;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only path to an instance. Arguments are positional, and the four
   * ImageView parameters could be swapped without a compile error, so keep the order matching the
   * call in bind.
   */
  private ActivityNewMaintenanceRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView add, @NonNull ImageView back, @NonNull ImageView carBrandImg,
      @NonNull TextView carBrandName, @NonNull RelativeLayout emptyView, @NonNull ImageView group,
      @NonNull RelativeLayout llCarInfo, @NonNull RecyclerView maintenanceRecordRecyclerView,
      @NonNull ImageView noMaintenanceRecordIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.carBrandImg = carBrandImg;
    this.carBrandName = carBrandName;
    this.emptyView = emptyView;
    this.group = group;
    this.llCarInfo = llCarInfo;
    this.maintenanceRecordRecyclerView = maintenanceRecordRecyclerView;
    this.noMaintenanceRecordIcon = noMaintenanceRecordIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMaintenanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMaintenanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root; attaching happens below and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_maintenance_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root is already attached to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityNewMaintenanceRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      TuhuBoldTextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.car_brand_img;
      ImageView carBrandImg = rootView.findViewById(id);
      if (carBrandImg == null) {
        break missingId;
      }

      id = R.id.car_brand_name;
      TextView carBrandName = rootView.findViewById(id);
      if (carBrandName == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.group;
      ImageView group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.llCarInfo;
      RelativeLayout llCarInfo = rootView.findViewById(id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.maintenance_record_recycler_view;
      RecyclerView maintenanceRecordRecyclerView = rootView.findViewById(id);
      if (maintenanceRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_maintenance_record_icon;
      ImageView noMaintenanceRecordIcon = rootView.findViewById(id);
      if (noMaintenanceRecordIcon == null) {
        break missingId;
      }

      // Last check; passing it means every constructor argument below is non-null.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityNewMaintenanceRecordBinding((LinearLayout) rootView, add, back, carBrandImg,
          carBrandName, emptyView, group, llCarInfo, maintenanceRecordRecyclerView,
          noMaintenanceRecordIcon, title);
    }
    // Example: a tree lacking only emptyView fails at the fifth check, after add through
    // car_brand_name were found, and the message names emptyView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
