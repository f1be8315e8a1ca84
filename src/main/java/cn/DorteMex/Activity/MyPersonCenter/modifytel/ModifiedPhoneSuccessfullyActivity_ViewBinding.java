/*
 * Wires the activity's four view fields to views found by id and clears them again on unbind. The
 * top-bar ids come from the imported kf resource class, while the mobile text and complete button
 * use the app's own resources, matching the activity's annotations.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class ModifiedPhoneSuccessfullyActivity_ViewBinding implements Unbinder {
  public ModifiedPhoneSuccessfullyActivity target;

  @UiThread
  public ModifiedPhoneSuccessfullyActivity_ViewBinding(ModifiedPhoneSuccessfullyActivity target) {
    // Looks up views in the window's decor view, so it only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifiedPhoneSuccessfullyActivity_ViewBinding(ModifiedPhoneSuccessfullyActivity target,
      View source) {
    this.target = target;

    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'ivTopLeft'", ImageView.class);
    target.tvTopCenter = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'tvTopCenter'", TextView.class);
    target.tvNewMobile = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_new_mobile, "field 'tvNewMobile'", THDesignTextView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.btn_complete, "field 'btnComplete'", THDesignButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifiedPhoneSuccessfullyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any second unbind fail at the check
    // above.
    this.target = null;

    target.ivTopLeft = null;
    target.tvTopCenter = null;
    target.tvNewMobile = null;
    target.btnComplete = null;
  }
}
