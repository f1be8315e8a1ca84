/*
 * Fills NotifySettingView's three @BindView fields by id and clears them again on unbind. The
 * one-argument constructor searches the target view itself, which matches a view that inflated its
 * layout into itself. Each lookup is required, so a missing id or a view of another type fails
 * when binding. unbind nulls the fields.
 */
package cn.DorteMex.Activity.MessageManage.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class NotifySettingView_ViewBinding implements Unbinder {
  private NotifySettingView b;

  @UiThread
  public NotifySettingView_ViewBinding(NotifySettingView target) {
    this(target, target);
  }

  @UiThread
  public NotifySettingView_ViewBinding(NotifySettingView target, View source) {
    this.b = target;

    target.mTvOpenNotification = Utils.findRequiredViewAsType(source, R.id.tv_open_notification, "field 'mTvOpenNotification'", TextView.class);
    target.mLlOpenNotification = Utils.findRequiredViewAsType(source, R.id.ll_open_notification, "field 'mLlOpenNotification'", LinearLayout.class);
    target.mBtnOpenNotification = Utils.findRequiredViewAsType(source, R.id.btn_open_notification, "field 'mBtnOpenNotification'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingView b = this.b;
    // unbind may run once; a second call finds b already null and throws.
    if (b == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.b = null;

    b.mTvOpenNotification = null;
    b.mLlOpenNotification = null;
    b.mBtnOpenNotification = null;
  }
}
