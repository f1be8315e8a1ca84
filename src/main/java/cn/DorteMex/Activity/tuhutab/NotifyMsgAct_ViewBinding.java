/*
 * ButterKnife binder for NotifyMsgAct: it looks up the title, tips text and both buttons in the
 * decor view, assigns them to the activity's fields, and sends clicks on either button to the
 * activity's single onClick through debouncing listeners. unbind reverses this and may run only
 * once.
 */
package cn.DorteMex.Activity.tuhutab;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class NotifyMsgAct_ViewBinding implements Unbinder {
  private NotifyMsgAct target;

  private View btnOkTipsView;
  private View btnCancelTipsView;

  @UiThread
  public NotifyMsgAct_ViewBinding(NotifyMsgAct target) {
    // Binds against the whole window, so the views must be present once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyMsgAct_ViewBinding(final NotifyMsgAct target, View source) {
    this.target = target;

    View view;
    target.btnOkTipsTitle = Utils.findRequiredViewAsType(source, R.id.btn_ok_tips_title, "field 'btnOkTipsTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok_tips, "field 'btnOkTips' and method 'onClick'");
    target.btnOkTips = Utils.castView(view, R.id.btn_ok_tips, "field 'btnOkTips'", Button.class);
    btnOkTipsView = view;
    // Debouncing drops rapid repeat taps, so one quick double tap cannot run onClick twice, for
    // example launching the link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_tips, "field 'btnCancelTips' and method 'onClick'");
    target.btnCancelTips = Utils.castView(view, R.id.btn_cancel_tips, "field 'btnCancelTips'", Button.class);
    btnCancelTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMsgAct target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOkTipsTitle = null;
    target.tvTips = null;
    target.btnOkTips = null;
    target.btnCancelTips = null;

    // Listeners are cleared so the views no longer hold a reference back to the activity through
    // the anonymous listener.
    btnOkTipsView.setOnClickListener(null);
    btnOkTipsView = null;
    btnCancelTipsView.setOnClickListener(null);
    btnCancelTipsView = null;
  }
}
