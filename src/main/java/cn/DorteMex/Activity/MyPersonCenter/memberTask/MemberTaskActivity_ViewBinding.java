/*
 * Binds the member task screen's header background, list, left button, centre title and right-hand
 * text from a root view into the activity's fields, and forwards clicks on the left button and
 * right text to the activity's onClick. The one-argument constructor uses the window's decor view
 * as that root. The two-argument constructor looks up each view as required, failing if one is
 * absent. unbind clears every field and detaches both listeners, and can succeed only once.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class MemberTaskActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared, which makes a second
   * unbind throw.
   */
  private MemberTaskActivity target;

  /**
   * Kept so unbind can remove the click listener attached here.
   */
  private View btnTopLeftView;

  private View textTopRightView;

  @UiThread
  public MemberTaskActivity_ViewBinding(MemberTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberTaskActivity_ViewBinding(final MemberTaskActivity target, View source) {
    this.target = target;

    target.mLlPageHeadBg = Utils.findRequiredViewAsType(source, R.id.ll_page_head, "field 'mLlPageHeadBg'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_member_task, "field 'mRv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", IconFontTextView.class);
    btnTopLeftView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the view to the
    // activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTopCenter = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'textTopCenter'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.text_top_right, "field 'textTopRight' and method 'onClick'");
    target.textTopRight = Utils.castView(view, cn.DorteMex.android.R.id.text_top_right, "field 'textTopRight'", TextView.class);
    textTopRightView = view;
    // Shares the activity's onClick with the left button, which tells the two apart by the clicked
    // view.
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
    MemberTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPageHeadBg = null;
    target.mRv = null;
    target.btnTopLeft = null;
    target.textTopCenter = null;
    target.textTopRight = null;

    // Listeners are detached so the views no longer reach back into the activity after unbinding.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    textTopRightView.setOnClickListener(null);
    textTopRightView = null;
  }
}
