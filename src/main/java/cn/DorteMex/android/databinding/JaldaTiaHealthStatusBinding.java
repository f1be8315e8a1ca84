/*
 * Holds typed references to the eleven named children of the love_car_health_status layout beneath
 * a ConstraintLayout root: two RelativeLayout rows, a RecyclerView, six plain text views and two
 * bold text views. Callers get an instance from either inflate overload, which inflates the layout
 * and hands its root to bind, or by calling bind on a tree that is already inflated. bind looks up
 * every child in a fixed order and either returns a fully populated holder or throws. The
 * constructor is private and only bind calls it, so once an instance exists none of its fields is
 * null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JaldaTiaHealthStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlStatusExecption;

  @NonNull
  public final RelativeLayout rlStatusNormal;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvArrivalDistance;

  @NonNull
  public final TextView tvArrivalDistanceTag;

  @NonNull
  public final TuhuBoldTextView tvCarStatus;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvUpdatetime;

  @NonNull
  public final TextView tvUpdatetimeTag;

  @NonNull
  public final TuhuBoldTextView tvWholeReport;

  /**
   * Private so that bind is the only caller, which means every argument has already passed its
   * null check.
   */
  private JaldaTiaHealthStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlStatusExecption, @NonNull RelativeLayout rlStatusNormal,
      @NonNull RecyclerView rvPhotos, @NonNull TextView tvArrivalDistance,
      @NonNull TextView tvArrivalDistanceTag, @NonNull TuhuBoldTextView tvCarStatus,
      @NonNull TextView tvException, @NonNull TextView tvNormal, @NonNull TextView tvUpdatetime,
      @NonNull TextView tvUpdatetimeTag, @NonNull TuhuBoldTextView tvWholeReport) {
    this.rootView = rootView;
    this.rlStatusExecption = rlStatusExecption;
    this.rlStatusNormal = rlStatusNormal;
    this.rvPhotos = rvPhotos;
    this.tvArrivalDistance = tvArrivalDistance;
    this.tvArrivalDistanceTag = tvArrivalDistanceTag;
    this.tvCarStatus = tvCarStatus;
    this.tvException = tvException;
    this.tvNormal = tvNormal;
    this.tvUpdatetime = tvUpdatetime;
    this.tvUpdatetimeTag = tvUpdatetimeTag;
    this.tvWholeReport = tvWholeReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JaldaTiaHealthStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JaldaTiaHealthStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because inflating with true would return
    // the parent instead of the layout root that bind must receive. addView below performs the
    // attach, and it dereferences parent, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.love_car_health_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JaldaTiaHealthStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each target is stored in id before its lookup, so a break leaves id naming the first child
      // that was not found. Lookups stop there, and later children are not checked.
      id = R.id.rl_status_execption;
      RelativeLayout rlStatusExecption = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusExecption == null) {
        break missingId;
      }

      id = R.id.rl_status_normal;
      RelativeLayout rlStatusNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusNormal == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_arrivalDistance;
      TextView tvArrivalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDistance == null) {
        break missingId;
      }

      id = R.id.tv_arrivalDistance_tag;
      TextView tvArrivalDistanceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDistanceTag == null) {
        break missingId;
      }

      id = R.id.tv_carStatus;
      TuhuBoldTextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCarStatus == null) {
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

      id = R.id.tv_updatetime;
      TextView tvUpdatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatetime == null) {
        break missingId;
      }

      id = R.id.tv_updatetime_tag;
      TextView tvUpdatetimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatetimeTag == null) {
        break missingId;
      }

      id = R.id.tv_whole_report;
      TuhuBoldTextView tvWholeReport = ViewBindings.findChildViewById(rootView, id);
      if (tvWholeReport == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // raises ClassCastException here rather than the missing-view error.
      return new JaldaTiaHealthStatusBinding((ConstraintLayout) rootView, rlStatusExecption,
          rlStatusNormal, rvPhotos, tvArrivalDistance, tvArrivalDistanceTag, tvCarStatus,
          tvException, tvNormal, tvUpdatetime, tvUpdatetimeTag, tvWholeReport);
    }
    // Reached only after a break. getResourceName gives the full package:type/name form, so a
    // missing tv_whole_report produces a message ending in id/tv_whole_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
