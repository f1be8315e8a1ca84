/*
 * Binds the car-status-with-exception block: a LinearLayout root with an inner LinearLayout, an
 * image RecyclerView and four TextViews. bind looks up each child by ID in order and returns a
 * binding only when all six are present. The root is also exposed as llCarStatusHasException, so
 * that field and getRoot return the same view. The inflate overloads only create the tree and
 * leave all checking to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutIncludeCarStatusHasExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCarProjectHasException;

  /**
   * Holds the same view as rootView; bind gets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llCarStatusHasException;

  @NonNull
  public final RecyclerView rcvImg;

  @NonNull
  public final TextView tvArrivalDistance;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvNormal;

  /**
   * Reachable only through bind, so every argument is non-null when it runs.
   */
  private LayoutIncludeCarStatusHasExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCarProjectHasException, @NonNull LinearLayout llCarStatusHasException,
      @NonNull RecyclerView rcvImg, @NonNull TextView tvArrivalDistance,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvException, @NonNull TextView tvNormal) {
    this.rootView = rootView;
    this.llCarProjectHasException = llCarProjectHasException;
    this.llCarStatusHasException = llCarStatusHasException;
    this.rcvImg = rcvImg;
    this.tvArrivalDistance = tvArrivalDistance;
    this.tvArrivalTime = tvArrivalTime;
    this.tvException = tvException;
    this.tvNormal = tvNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeCarStatusHasExceptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeCarStatusHasExceptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; parent
    // still supplies suitable layout parameters.
    View root = inflater.inflate(R.layout.layout_include_car_status_has_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeCarStatusHasExceptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; for example, with tv_arrival_time
    // absent, tv_exception and tv_normal are never searched and id names tv_arrival_time.
    missingId: {
      id = R.id.ll_car_project_has_exception;
      LinearLayout llCarProjectHasException = ViewBindings.findChildViewById(rootView, id);
      if (llCarProjectHasException == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, which is a
      // different failure from the NullPointerException for an absent child.
      LinearLayout llCarStatusHasException = (LinearLayout) rootView;

      id = R.id.rcv_img;
      RecyclerView rcvImg = ViewBindings.findChildViewById(rootView, id);
      if (rcvImg == null) {
        break missingId;
      }

      id = R.id.tv_arrival_distance;
      TextView tvArrivalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDistance == null) {
        break missingId;
      }

      id = R.id.tv_arrival_time;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_exception;
      TextView tvException = ViewBindings.findChildViewById(rootView, id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      return new LayoutIncludeCarStatusHasExceptionBinding((LinearLayout) rootView,
          llCarProjectHasException, llCarStatusHasException, rcvImg, tvArrivalDistance,
          tvArrivalTime, tvException, tvNormal);
    }
    // This is reached only through a break, so id is always set to the ID of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
