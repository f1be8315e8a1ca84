/*
 * Toggles the shadow under the location indicator around its animation. The shadow is off while
 * the animation runs and on afterwards, translucent black when the indicator state is 0 and a
 * red-tinted colour otherwise.
 */
package cn.DorteMex.Activity;

import android.graphics.Color;

import cn.DorteMex.widget.store.OnAnimationEndListener;

class ServeStoreUILocationAnimationListener implements OnAnimationEndListener {
  final ServeStoreUI owner;

  ServeStoreUILocationAnimationListener(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd() {
    // The owner's locating state is cleared before the shadow is restyled.
    ServeStoreUI.clearLocating(owner);
    owner.shadowLayout.setIsShadowed(true);
    if (owner.locationAnimLayout.getState() == 0) {
      owner.shadowLayout.setShadowColor(Color.parseColor("#44000000"));
      return;
    }
    owner.shadowLayout.setShadowColor(Color.parseColor("#56DF3348"));
  }

  @Override
  public final void onAnimationStart() {
    owner.shadowLayout.setIsShadowed(false);
  }
}
