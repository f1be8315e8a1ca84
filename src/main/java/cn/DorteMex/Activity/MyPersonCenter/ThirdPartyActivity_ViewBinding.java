/*
 * Connects ThirdPartyActivity's four @BindView fields to its views and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup fails when the id is missing or has another type. unbind nulls the
 * fields and throws if it is called a second time.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

public class ThirdPartyActivity_ViewBinding implements Unbinder {
  private ThirdPartyActivity target;

  @UiThread
  public ThirdPartyActivity_ViewBinding(ThirdPartyActivity target) {
    // Passes the decor view so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPartyActivity_ViewBinding(ThirdPartyActivity target, View source) {
    this.target = target;

    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'btnTopLeft'", ImageView.class);
    target.autoTopCenter = Utils.findRequiredViewAsType(source, R.id.auto_top_center, "field 'autoTopCenter'", TextView.class);
    target.autoTopRightText = Utils.findRequiredViewAsType(source, R.id.auto_top_right_text, "field 'autoTopRightText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.thirdPartyRecycler, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call meets the null check and throws.
    this.target = null;

    target.btnTopLeft = null;
    target.autoTopCenter = null;
    target.autoTopRightText = null;
    target.recyclerView = null;
  }
}
