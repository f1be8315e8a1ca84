/*
 * Connects a ChatRoomListAct's back_close and click_to_refresh views to its onClick and removes
 * those listeners on unbind.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class ChatRoomListAct_ViewBinding implements Unbinder {
  private ChatRoomListAct target;

  private View backCloseView;

  private View clickToRefreshView;

  @UiThread
  private ChatRoomListAct_ViewBinding(ChatRoomListAct target) {
    // Binds against the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomListAct_ViewBinding(final ChatRoomListAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.back_close, "method 'onClick'");
    backCloseView = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_to_refresh, "method 'onClick'");
    clickToRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    ChatRoomListAct target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backCloseView.setOnClickListener(null);
    backCloseView = null;
    clickToRefreshView.setOnClickListener(null);
    clickToRefreshView = null;
  }
}
