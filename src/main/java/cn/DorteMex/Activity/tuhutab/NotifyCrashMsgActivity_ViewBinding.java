/*
 * Binds the crash prompt activity's title, message and two buttons to its fields and routes both
 * button clicks to the activity's onClick; unbind reverses this once.
 */
package cn.DorteMex.Activity.tuhutab;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class NotifyCrashMsgActivity_ViewBinding implements Unbinder {
  public NotifyCrashMsgActivity target;

  public View btnOkTipsView;

  public View btnCancelTipsView;

  @UiThread
  public NotifyCrashMsgActivity_ViewBinding(NotifyCrashMsgActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyCrashMsgActivity_ViewBinding(final NotifyCrashMsgActivity target, View source) {
    this.target = target;

    View view;
    target.btnOkTipsTitle = Utils.findRequiredViewAsType(source, R.id.btn_ok_tips_title, "field 'btnOkTipsTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok_tips, "field 'btnOkTips' and method 'onClick'");
    target.btnOkTips = Utils.castView(view, R.id.btn_ok_tips, "field 'btnOkTips'", Button.class);
    btnOkTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, which tells them apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_tips, "field 'btnCancelTips' and method 'onClick'");
    target.btnCancelTips = Utils.castView(view, R.id.btn_cancel_tips, "field 'btnCancelTips'", Button.class);
    btnCancelTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyCrashMsgActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields makes any later unbind throw.
    this.target = null;

    target.btnOkTipsTitle = null;
    target.tvTips = null;
    target.btnOkTips = null;
    target.btnCancelTips = null;

    // Only the two buttons have listeners to detach; the title and message views needed no stored
    // copy.
    btnOkTipsView.setOnClickListener(null);
    btnOkTipsView = null;
    btnCancelTipsView.setOnClickListener(null);
    btnCancelTipsView = null;
  }
}
