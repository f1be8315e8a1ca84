/*
 * Connects the fragment's five annotated view fields to views in a layout and later releases them.
 * The constructor looks up each view by id in the given root view and casts it to its field's
 * type. unbind sets the target and every field to null.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.forum.tools.view.HorizontalCarTypeView;
import cn.DorteMex.Activity.forum.tools.view.HorizontalTagView;
import cn.DorteMex.android.R;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSPublishSheetFM_ViewBinding implements Unbinder {
  private BBSPublishSheetFM target;

  @UiThread
  public BBSPublishSheetFM_ViewBinding(BBSPublishSheetFM target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field description is used in that error.
    target.layoutAppBar = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'layoutAppBar'", AppBarLayout.class);
    target.layoutHoriCarType = Utils.findRequiredViewAsType(source, R.id.layout_hori_car_type, "field 'layoutHoriCarType'", HorizontalCarTypeView.class);
    target.layoutHoriTag = Utils.findRequiredViewAsType(source, R.id.layout_hori_tag, "field 'layoutHoriTag'", HorizontalTagView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list_spublish, "field 'refreshList'", RecyclerView.class);
    target.refreshBody = Utils.findRequiredViewAsType(source, R.id.refresh_body, "field 'refreshBody'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSPublishSheetFM target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAppBar = null;
    target.layoutHoriCarType = null;
    target.layoutHoriTag = null;
    target.refreshList = null;
    target.refreshBody = null;
  }
}
