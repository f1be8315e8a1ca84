/*
 * Shared Lottie failure listener that swallows animation load errors, set on remotely loaded tab
 * icons so failed downloads are ignored.
 */
package cn.DorteMex.Activity.tuhutab.view;

import com.airbnb.lottie.LottieListener;

/**
 * Ignores Lottie load failures.
 */
public final class NoOpFailureListener
  implements LottieListener<Throwable>
{
  public static final NoOpFailureListener INSTANCE = new NoOpFailureListener();

  private NoOpFailureListener() {
  }

  @Override
  public final void onResult(Throwable error) {
  }
}
