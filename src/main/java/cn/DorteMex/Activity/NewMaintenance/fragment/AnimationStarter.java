/*
 * Runnable that, when run, starts the given fragment's tigerAnimView animation by calling its
 * playAnimation method.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

public final class AnimationStarter implements Runnable {
  public final MaintenanceFragmentV5 fragment;

  @Override
  public final void run() {
    fragment.tigerAnimView.playAnimation();
  }

  public AnimationStarter(MaintenanceFragmentV5 fragment) {
    this.fragment = fragment;
  }
}
