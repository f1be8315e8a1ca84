/*
 * Binds the img field of PersonCenterImageViewHolder by view id and clears it on unbind.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class PersonCenterImageViewHolder_ViewBinding implements Unbinder {
  private PersonCenterImageViewHolder target;

  @UiThread
  public PersonCenterImageViewHolder_ViewBinding(PersonCenterImageViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  /**
   * A second unbind throws IllegalStateException because the first one drops the target.
   */
  @Override
  @CallSuper public void unbind() {
    PersonCenterImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
