/*
 * Keeps typed references to the views of the empty_storage_battery_v3_layout layout, whose root is
 * a RelativeLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks up each required child by id in a fixed order and throws as soon as one is absent. Only
 * when all are found does it call the private constructor, so an instance never holds a missing
 * view, and getRoot returns the same root that bind received.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStorageBatteryV3LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBatteryDefault;

  @NonNull
  public final ImageView ivEmptyView;

  @NonNull
  public final RelativeLayout layoutEmptyView;

  @NonNull
  public final TuhuBoldTextView tvChooseAction;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvEmptyViewDes;

  private EmptyStorageBatteryV3LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBatteryDefault, @NonNull ImageView ivEmptyView,
      @NonNull RelativeLayout layoutEmptyView, @NonNull TuhuBoldTextView tvChooseAction,
      @NonNull TextView tvEmptyView, @NonNull TextView tvEmptyViewDes) {
    this.rootView = rootView;
    this.ivBatteryDefault = ivBatteryDefault;
    this.ivEmptyView = ivEmptyView;
    this.layoutEmptyView = layoutEmptyView;
    this.tvChooseAction = tvChooseAction;
    this.tvEmptyView = tvEmptyView;
    this.tvEmptyViewDes = tvEmptyViewDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStorageBatteryV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStorageBatteryV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root. Attaching is always
    // done by the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.empty_storage_battery_v3_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStorageBatteryV3LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent the error names the
      // earliest. For example, if tv_choose_action and tv_empty_view are both absent, only
      // tv_choose_action is reported.
      id = R.id.iv_battery_default;
      ImageView ivBatteryDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryDefault == null) {
        break missingId;
      }

      id = R.id.iv_empty_view;
      ImageView ivEmptyView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyView == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for. A root that is not a RelativeLayout
      // fails here with ClassCastException, before the remaining lookups run.
      RelativeLayout layoutEmptyView = (RelativeLayout) rootView;

      id = R.id.tv_choose_action;
      TuhuBoldTextView tvChooseAction = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAction == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_empty_view_des;
      TextView tvEmptyViewDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewDes == null) {
        break missingId;
      }

      return new EmptyStorageBatteryV3LayoutBinding((RelativeLayout) rootView, ivBatteryDefault,
          ivEmptyView, layoutEmptyView, tvChooseAction, tvEmptyView, tvEmptyViewDes);
    }
    // getResourceName returns the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/tv_empty_view_des".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
