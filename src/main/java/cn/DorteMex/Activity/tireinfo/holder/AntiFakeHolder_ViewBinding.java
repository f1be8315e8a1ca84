/*
 * Butter Knife binding for AntiFakeHolder. The constructor finds six views by id in the source
 * view and stores them in the holder's fields, throwing IllegalStateException if any id is missing
 * or has the wrong type. unbind clears those fields and may be called only once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.core.android.R;
import com.core.android.widget.iconfont.IconFontTextView;

public class AntiFakeHolder_ViewBinding implements Unbinder {
  private AntiFakeHolder target;

  @UiThread
  public AntiFakeHolder_ViewBinding(AntiFakeHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.imgGo = Utils.findRequiredViewAsType(source, R.id.img_go, "field 'imgGo'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", IconFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AntiFakeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind call throws at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.imgGo = null;
    target.llRoot = null;
    target.viewLine = null;
    target.tvGo = null;
  }
}
