package text.util;

import android.text.Spannable;
import android.text.SpannableString;

import androidx.annotation.NonNull;

/**
 * A factory that returns the given text itself when it is already spannable.
 */
public class SpannableFactory extends Spannable.Factory {
  public static class Holder {
    public static final SpannableFactory INSTANCE = new SpannableFactory();

    public static SpannableFactory getInstance() {
      return INSTANCE;
    }

  }

  /**
   * Gets the instance.
   */
  public static @NonNull SpannableFactory getInstance() {
    return Holder.getInstance();
  }

  @Override
  public Spannable newSpannable(CharSequence source) {
    if (source instanceof Spannable) {
      return (Spannable) source;
    }
    return new SpannableString(source);
  }
}
