/*
 * Binds the four views of one permission cell to MemberPermissionBlackCardAdapter.ViewHolder and
 * can clear them later. ButterKnife finds this class from the holder's runtime class name, which
 * for the inner class is MemberPermissionBlackCardAdapter$ViewHolder, so the name must keep that
 * form.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MemberPermissionBlackCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberPermissionBlackCardAdapter.ViewHolder target;

  @UiThread
  public MemberPermissionBlackCardAdapter$ViewHolder_ViewBinding(
      MemberPermissionBlackCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the item layout or
    // its view has a different type.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvTopRightMark = Utils.findRequiredViewAsType(source, R.id.tv_top_right_mark, "field 'tvTopRightMark'", TextView.class);
    // This id must match the ViewHolder's @BindView, which also uses cn.dortemex.thcrashreporter.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.dortemex.thcrashreporter.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPermissionBlackCardAdapter.ViewHolder target = this.target;
    // Once the bindings are cleared, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvTopRightMark = null;
    target.tvTitle = null;
    target.tvDescription = null;
  }
}
