/*
 * Connects HomePromotionSplitViewHolder's image field to its view and releases it again on unbind.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.dortemex.splitview.SplitImageView;

public class HomePromotionSplitViewHolder_ViewBinding implements Unbinder {
  private HomePromotionSplitViewHolder target;

  /**
   * Looks up iv_promotion_config_image in source as a SplitImageView; findRequiredViewAsType
   * throws if the view is missing or of another type, naming the field in its message.
   */
  @UiThread
  public HomePromotionSplitViewHolder_ViewBinding(HomePromotionSplitViewHolder target,
      View source) {
    this.target = target;

    target.ivPromotionConfigImage = Utils.findRequiredViewAsType(source, R.id.iv_promotion_config_image, "field 'ivPromotionConfigImage'", SplitImageView.class);
  }

  /**
   * Works once: it drops the holder reference and then nulls the field, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePromotionSplitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPromotionConfigImage = null;
  }
}
