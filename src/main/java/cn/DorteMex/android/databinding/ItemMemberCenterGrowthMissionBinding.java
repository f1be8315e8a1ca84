/*
 * Binds a growth-mission item layout: a scrolling mission list, a title, and the root layout,
 * which also serves as the mission container. The inflate overloads inflate the layout and pass it
 * to bind, which looks up the two children in order and either builds the holder or throws, naming
 * the first one it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberCenterGrowthMissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollListView lvMission;

  @NonNull
  public final LinearLayout missionContainer;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  private ItemMemberCenterGrowthMissionBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollListView lvMission, @NonNull LinearLayout missionContainer,
      @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.lvMission = lvMission;
    this.missionContainer = missionContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterGrowthMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterGrowthMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout itself; when attachToParent is true it is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_center_growth_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterGrowthMissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_mission;
      ScrollListView lvMission = (ScrollListView) ViewBindings.findChildViewById(rootView, id);
      if (lvMission == null) {
        break missingId;
      }

      // The root layout itself serves as the mission container.
      LinearLayout missionContainer = (LinearLayout) rootView;

      // tv_title is looked up among the cn.dortemex.kf ids rather than the app's own ids.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMemberCenterGrowthMissionBinding((LinearLayout) rootView, lvMission,
          missionContainer, tvTitle);
    }
    // For example, if lv_mission is missing, id still holds R.id.lv_mission, the message names it,
    // and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
