/*
 * Looks up MemberMallActivity's views by id and stores them in its fields, then clears those
 * fields again when unbind is called. The activity's decor view is the default root searched, and
 * each binding can be unbound only once.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.MyPersonCenter.view.MallTabView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.ScrollGridView;

public class MemberMallActivity_ViewBinding implements Unbinder {
  private MemberMallActivity target;

  @UiThread
  public MemberMallActivity_ViewBinding(MemberMallActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberMallActivity_ViewBinding(MemberMallActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the source tree or the view has another type,
    // so a layout change shows up here at bind time.
    target.textTopCenter = Utils.findRequiredViewAsType(source, R.id.textTopCenter, "field 'textTopCenter'", TextView.class);
    // Unlike the others, this id comes from a different module's R class.
    target. recycleView = Utils.findRequiredViewAsType(source, com.dortemex.ab.R.id.recyclerView, "field 'recycleView'", XRecyclerView.class);
    target. scrollViewMember = Utils.findRequiredViewAsType(source, R.id.scrollViewMember, "field 'scrollViewMember'", NestedScrollView.class);
    target. space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", LinearLayout.class);
    target. tvTitleMallGoods = Utils.findRequiredViewAsType(source, R.id.tvTitleMallGoods, "field 'tvTitleMallGoods'", TextView.class);
    target. tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", MallTabView.class);
    target. mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", ScrollGridView.class);
    target. layoutMallGoods = Utils.findRequiredViewAsType(source, R.id.layoutMallGoods, "field 'layoutMallGoods'", LinearLayout.class);
    target. textfooter = Utils.findRequiredViewAsType(source, R.id.textfooter, "field 'textfooter'", TextView.class);
    target. tabViewTop = Utils.findRequiredViewAsType(source, R.id.tabViewTop, "field 'tabViewTop'", MallTabView.class);
    target. btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberMallActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity's fields from holding views after unbinding.
    target.textTopCenter = null;
    target. recycleView = null;
    target. scrollViewMember = null;
    target. space = null;
    target. tvTitleMallGoods = null;
    target. tabView = null;
    target. mGridView = null;
    target. layoutMallGoods = null;
    target. textfooter = null;
    target. tabViewTop = null;
    target. btnTopLeft = null;
  }
}
