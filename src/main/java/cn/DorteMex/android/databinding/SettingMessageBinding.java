/*
 * Holds typed references to the six named children of the setting_message layout under its
 * LinearLayout root. These include a container, a list view, a border view, a back control and two
 * texts. inflate creates the tree and hands it to bind. bind looks each child up in declaration
 * order and constructs the holder only when every lookup succeeds. Otherwise it throws naming the
 * first missing id, so a returned binding never holds a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.textview.IconFontTextView;

public final class SettingMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSystemNotifyType;

  /**
   * XRecyclerView is the class from the cn.DorteMex.view.recyclerview package; the view under id
   * recyclerView must be one, or bind throws ClassCastException.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * Typed only as View, so any view class carrying the id top_border passes the lookup.
   */
  @NonNull
  public final View topBorder;

  /**
   * Same IconFontTextView class as in ScreenshotFeedbackLayoutBinding, from the
   * cn.DorteMex.view.textview package.
   */
  @NonNull
  public final IconFontTextView tvActivityMessageSettingBack;

  @NonNull
  public final TextView tvCloseSystemNotifyTip;

  @NonNull
  public final TextView tvSystemNotifyStatus;

  private SettingMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSystemNotifyType, @NonNull XRecyclerView recyclerView,
      @NonNull View topBorder, @NonNull IconFontTextView tvActivityMessageSettingBack,
      @NonNull TextView tvCloseSystemNotifyTip, @NonNull TextView tvSystemNotifyStatus) {
    this.rootView = rootView;
    this.llSystemNotifyType = llSystemNotifyType;
    this.recyclerView = recyclerView;
    this.topBorder = topBorder;
    this.tvActivityMessageSettingBack = tvActivityMessageSettingBack;
    this.tvCloseSystemNotifyTip = tvCloseSystemNotifyTip;
    this.tvSystemNotifyStatus = tvSystemNotifyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The stored id always names the lookup being attempted. If tv_activity_message_setting_back
    // is absent, the three earlier views found are dropped, and the message names that id.
    missingId: {
      id = R.id.ll_system_notify_type;
      LinearLayout llSystemNotifyType = ViewBindings.findChildViewById(rootView, R.id.ll_system_notify_type);
      if (llSystemNotifyType == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so the layout must declare it
      // exactly as recyclerView.
      id = R.id.recyclerView;
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, R.id.top_border);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.tv_activity_message_setting_back;
      IconFontTextView tvActivityMessageSettingBack = ViewBindings.findChildViewById(rootView, R.id.tv_activity_message_setting_back);
      if (tvActivityMessageSettingBack == null) {
        break missingId;
      }

      id = R.id.tv_close_system_notify_tip;
      TextView tvCloseSystemNotifyTip = ViewBindings.findChildViewById(rootView, R.id.tv_close_system_notify_tip);
      if (tvCloseSystemNotifyTip == null) {
        break missingId;
      }

      id = R.id.tv_system_notify_status;
      TextView tvSystemNotifyStatus = ViewBindings.findChildViewById(rootView, R.id.tv_system_notify_status);
      if (tvSystemNotifyStatus == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, and throws ClassCastException if
      // the root is not a LinearLayout.
      return new SettingMessageBinding((LinearLayout) rootView, llSystemNotifyType, recyclerView,
          topBorder, tvActivityMessageSettingBack, tvCloseSystemNotifyTip, tvSystemNotifyStatus);
    }
    // getResourceName expands the numeric id into its full package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
