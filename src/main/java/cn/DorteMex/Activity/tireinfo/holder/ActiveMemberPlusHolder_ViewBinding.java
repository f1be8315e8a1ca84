/*
 * Injects the holder's views from its layout and sends clicks on the member row to
 * ActiveMemberPlusHolder.onClick; unbind undoes this and may run only once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class ActiveMemberPlusHolder_ViewBinding implements Unbinder {
  private ActiveMemberPlusHolder target;

  private View viewLlMemberActive;

  @UiThread
  public ActiveMemberPlusHolder_ViewBinding(final ActiveMemberPlusHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the view is kept so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_member_active, "field 'llMemberActive' and method 'onClick'");
    target.llMemberActive = Utils.castView(view, R.id.ll_member_active, "field 'llMemberActive'", LinearLayout.class);
    viewLlMemberActive = view;
    // A debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberTag = Utils.findRequiredViewAsType(source, R.id.tv_member_tag, "field 'tvMemberTag'", TextView.class);
    target.tvMemberValue = Utils.findRequiredViewAsType(source, R.id.tv_member_value, "field 'tvMemberValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveMemberPlusHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMemberActive = null;
    target.tvMemberTag = null;
    target.tvMemberValue = null;

    // Clearing the listener drops the anonymous listener's reference to the holder.
    viewLlMemberActive.setOnClickListener(null);
    viewLlMemberActive = null;
  }
}
