/*
 * Assigns ModifyPhoneActivity's nine @BindView fields from the window's view tree and clears them
 * on unbind. R in this file is the cn.dortemex.kf class, so the title-bar ids appear as R.id and
 * the page ids with their full class name. Every lookup is required: an id absent from the
 * inflated layout, or a view of another type, fails at bind time rather than later.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity b;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Searching the decor view only finds the fields after setContentView; ModifyPhoneActivity
    // binds right after setting its content view and before init reads any of them.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.b = target;

    // The title bar ids come from the cn.dortemex.kf R class, as the activity's own annotations use.
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'btnTopLeft'", ImageView.class);
    target.textTopCenter = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'textTopCenter'", TextView.class);
    // The page ids come from the cn.DorteMex.android R class; mixing up the two R classes would make
    // the lookup fail.
    target.editPhone = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.editCode = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.edit_code, "field 'editCode'", EditText.class);
    target.tvCodeTips = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_code_tips, "field 'tvCodeTips'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvCodeCall = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_code_call, "field 'tvCodeCall'", TextView.class);
    target.tvTimeCall = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_time_call, "field 'tvTimeCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity b = this.b;
    // unbind may run once; a second call finds b already null and throws, and after the first call
    // all nine fields of the activity are null.
    if (b == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.b = null;

    b.btnTopLeft = null;
    b.textTopCenter = null;
    b.editPhone = null;
    b.btnGetCode = null;
    b.editCode = null;
    b.tvCodeTips = null;
    b.btnNext = null;
    b.tvCodeCall = null;
    b.tvTimeCall = null;
  }
}
