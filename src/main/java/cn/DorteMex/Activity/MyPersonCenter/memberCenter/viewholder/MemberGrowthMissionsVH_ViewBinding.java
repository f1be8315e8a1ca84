/*
 * Connects the growth-missions holder's title, task list and container fields to views in the
 * item, failing if any is missing or of the wrong type. unbind clears the stored holder and nulls
 * those three fields. It may only be called once.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.kf.R;

public class MemberGrowthMissionsVH_ViewBinding implements Unbinder {
  private MemberGrowthMissionsVH target;

  @UiThread
  public MemberGrowthMissionsVH_ViewBinding(MemberGrowthMissionsVH target, View source) {
    this.target = target;

    // The title is looked up with the id from the cn.dortemex.kf resource set. The list and
    // container use cn.DorteMex.android ids.
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPermissionTitle'", TextView.class);
    target.lvMission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.lv_mission, "field 'lvMission'", ScrollListView.class);
    target.missionContainer = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.mission_container, "field 'missionContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGrowthMissionsVH target = this.target;
    // Guards against a repeated unbind after the holder reference has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionTitle = null;
    target.lvMission = null;
    target.missionContainer = null;
  }
}
