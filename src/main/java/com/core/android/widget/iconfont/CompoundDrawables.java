/*
 * Reads the CompoundDrawables styled attributes of a TextView and installs icon-font drawables as
 * its compound drawables. apply can switch the view to the shared icon typeface. It then loads
 * left/top/right/bottom icons and, from API 17, start/end icons, each inflated by
 * IconFontDrawable.inflate. Sides without an attribute keep the view's existing drawable. The
 * refresh methods pass the current drawables back to the view's setters.
 */
package com.core.android.widget.iconfont;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.core.android.R;

public class CompoundDrawables {

  /**
   * Returns false when there is no view, theme or attribute array, and true once drawables are
   * set; the finally recycles the array even if inflating throws. textIsUsedFont needs a typeface
   * set beforehand, since getTypeface throws IllegalStateException otherwise.
   */
  public static boolean apply(Context context, AttributeSet attrs, TextView textView) {
    if (textView == null) return false;
    Resources.Theme theme = context.getTheme();
    if (theme == null) return false;
    TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.CompoundDrawables, 0, 0);
    if (a == null) return false;
    if (a.getBoolean(R.styleable.CompoundDrawables_textIsUsedFont, false)) {
      textView.setTypeface(IconFontTypefaceHolder.getTypeface());
    }
    try {
      setCompoundDrawablesFromArray(context, textView, a);
      // The relative getter and setter exist only from API 17, hence the version check.
      if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
        setRelativeDrawablesFromArray(context, textView, a);
      }
      return true;
    } finally {
      a.recycle();
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private static void setRelativeDrawablesFromArray(Context context, TextView textView, TypedArray a) {
    final int drawableStart = a.getResourceId(R.styleable.CompoundDrawables_iconStart, 0);
    final int drawableEnd = a.getResourceId(R.styleable.CompoundDrawables_iconEnd, 0);
    // Slots follow start, top, end, bottom; top and bottom stay 0 so the view keeps its existing
    // ones.
    final int[] drawableRes = {
        drawableStart, 0, drawableEnd, 0
    };
    Drawable[] drawables = textView.getCompoundDrawablesRelative();
    if (drawables == null) {
      drawables = new Drawable[4];
    }
    if (loadDrawables(context, drawableRes, drawables)) {
      textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
  }

  public static void refreshCompoundDrawablesRelative(TextView textView) {
    if (textView == null) return;
    Drawable[] drawables;
    if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
      drawables = textView.getCompoundDrawablesRelative();
      if (drawables != null) {
        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
      }
    }
  }

  /**
   * Inflates only non-zero ids into the matching slot and returns whether any id was non-zero, so
   * callers skip the setter when nothing was declared. Example: ids {0, 5, 0, 0} replace index 1
   * only and return true.
   */
  private static boolean loadDrawables(Context context, int[] drawableRes, Drawable[] newDrawables) {
    boolean loaded = false;
    for (int i = 0; i < 4; i++) {
      if (drawableRes[i] != 0) {
        loaded = true;
        newDrawables[i] = IconFontDrawable.inflate(context, drawableRes[i]);
      }
    }
    return loaded;
  }

  private static void setCompoundDrawablesFromArray(Context context, TextView textView, TypedArray a) {
    final int drawableLeft = a.getResourceId(R.styleable.CompoundDrawables_iconLeft, 0);
    final int drawableTop = a.getResourceId(R.styleable.CompoundDrawables_iconTop, 0);
    final int drawableRight = a.getResourceId(R.styleable.CompoundDrawables_iconRight, 0);
    final int drawableBottom = a.getResourceId(R.styleable.CompoundDrawables_iconBottom, 0);
    final int[] drawableRes = {
        drawableLeft, drawableTop, drawableRight, drawableBottom
    };
    Drawable[] drawables = textView.getCompoundDrawables();
    if (drawables == null) {
      drawables = new Drawable[4];
    }
    if (loadDrawables(context, drawableRes, drawables)) {
      textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
  }

  public static void refreshCompoundDrawables(TextView textView) {
    if (textView == null) return;
    Drawable[] drawables = textView.getCompoundDrawables();
    if (drawables == null) return;
    textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
  }

}
