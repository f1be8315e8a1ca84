/*
 * Binds the two banner fields of PersonCenterBannerViewHolder by view id and clears them again on
 * unbind.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

public class PersonCenterBannerViewHolder_ViewBinding implements Unbinder {
  private PersonCenterBannerViewHolder target;

  /**
   * Each lookup requires the view to exist with the expected type; a missing or mismatched view
   * fails here rather than at first use.
   */
  @UiThread
  public PersonCenterBannerViewHolder_ViewBinding(PersonCenterBannerViewHolder target, View source) {
    this.target = target;

    target.layoutBannerHorizontal = Utils.findRequiredViewAsType(source, R.id.layout_banner_horizontal, "field 'layoutBannerHorizontal'", CommonActivityBanner.class);
    target.layoutBannerVertical = Utils.findRequiredViewAsType(source, R.id.layout_banner_vertical, "field 'layoutBannerVertical'", NewsHotBanner.class);
  }

  /**
   * Works only once: the first call drops the target and nulls its fields, and any later call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper public void unbind() {
    PersonCenterBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBannerHorizontal = null;
    target.layoutBannerVertical = null;
  }
}
