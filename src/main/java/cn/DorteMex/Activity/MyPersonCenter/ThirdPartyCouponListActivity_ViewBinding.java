/*
 * Assigns the activity's six view fields by id from a root view and clears them again in unbind.
 * ButterKnife.bind(activity) creates this class with the activity's decor view as that root.
 * unbind can run once; a second call throws.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;

public class ThirdPartyCouponListActivity_ViewBinding implements Unbinder {
  private ThirdPartyCouponListActivity target;

  @UiThread
  public ThirdPartyCouponListActivity_ViewBinding(ThirdPartyCouponListActivity target) {
    // The decor view is used as the root, so any id inside the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPartyCouponListActivity_ViewBinding(ThirdPartyCouponListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.btnTopLeft = Utils.findRequiredViewAsType(source,
        R.id.btnTopLeft, "field 'btnTopLeft'", Button.class);
    target.textTopCenter = Utils.findRequiredViewAsType(source,
        R.id.textTopCenter, "field 'textTopCenter'", TextView.class);
    target.imgTopCenter = Utils.findRequiredViewAsType(source,
        R.id.imgTopCenterIcon, "field 'imgTopCenter'", ImageView.class);
    target.layoutTopCenter = Utils.findRequiredViewAsType(source,
        R.id.layoutTopCenter, "field 'layoutTopCenter'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source,
        R.id.head, "field 'head'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source,
        R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyCouponListActivity target = this.target;
    // A second call finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.btnTopLeft = null;
    target.textTopCenter = null;
    target.imgTopCenter = null;
    target.layoutTopCenter = null;
    target.head = null;
    target.viewPager = null;
  }
}
