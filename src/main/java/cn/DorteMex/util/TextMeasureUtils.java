/*
 * Sizes, wraps, styles and measures text for TextViews. fitTextSize shrinks a view's text size
 * until the text fits a given width. setWrappedText sets the text and, after the next global
 * layout, replaces it with wrapText's copy, which has explicit line breaks wherever a line would
 * overflow the view's content width. The span builders style only the first occurrence of a
 * substring, and createTextView applies its defaults before delegating to configureTextView.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.util.StringUtils;

public class TextMeasureUtils {

  public interface TextClickListener {

    void onTextClick(View v, String originText);
  }

  /**
   * 这个方法可以兼容单行等长
   */
  public static void fitTextSize(TextView textView, int lineHeight, String text) {
    // 15 px is subtracted on top of the horizontal padding: with 300 and padding of 10 on each
    // side, the text must fit in 265 px.
    final int sum = lineHeight
        - textView.getPaddingLeft()
        - textView.getPaddingRight()
        - 15;
    if (sum <= 0) {
      return;
    }
    // Measuring happens on a copy of the view's paint, so the view's own paint is untouched until
    // the final size is set.
    TextPaint textPaintClone = new TextPaint(textView.getPaint());
    float startTextSize = textPaintClone.getTextSize();
    float textWidth = textPaintClone.measureText(text);

    // Shrinks by 1 px per step and remeasures: text 300 px wide at size 40 goes to 39, 38 and so
    // on until it is no wider than the target.
    while (textWidth > sum) {
      startTextSize -= 1.0f;
      textPaintClone.setTextSize(startTextSize);
      textWidth = textPaintClone.measureText(text);
    }
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize);
  }

  private static String wrapText(TextView dest) {
    String text = dest.getText().toString();
    Paint paint = dest.getPaint();
    // The content width is known only after layout; before it, getWidth is 0 and the method
    // returns an empty string.
    float width = (float) (dest.getWidth() - dest.getPaddingLeft() - dest.getPaddingRight());
    // Empty text, or a width too narrow for one sample glyph, yields an empty string, which
    // setWrappedText treats as "keep the current text".
    if (TextUtils.isEmpty(text) || width < paint.measureText("途")) {
      return "";
    }

    String replacedText = text.replaceAll("\r", "");
    String[] lines = replacedText.split("\n");
    StringBuilder result = new StringBuilder();
    for (String tmp : lines) {
      if (paint.measureText(tmp) <= width) {
        result.append(tmp);
      } else {
        float num = 0.0f;

        for (int index = 0; index != tmp.length(); ++index) {
          char textChar = tmp.charAt(index);
          float textWidth = paint.measureText(String.valueOf(textChar));
          num += textWidth;
          if (num <= width) {
            result.append(textChar);
          } else if (textWidth > width) {
            result.append(textChar);
          } else {
            // On overflow a newline is inserted, the index steps back so the same character is
            // retried on the new line, and the running width resets: with width 100 and characters
            // 30 wide, the fourth character starts line two.
            result.append("\n");
            --index;
            num = 0.0F;
          }
        }
      }
      result.append("\n");
    }
    // The loop ends every source line with a newline, the last included; that final one is handled
    // here only when the source text did not itself end with a newline.
    if (!text.endsWith("\n")) {
      StringUtils.deleteCharAtOffset(result, -1);
    }

    return result.toString();
  }

  /**
   * 设置文本，并在布局完成后按控件宽度手动换行
   */
  public static void setWrappedText(final TextView textView, String text) {
    if (TextUtils.isEmpty(text)) {
      return;
    }
    textView.setText(text);
    ViewTreeObserver m = textView.getViewTreeObserver();
    m.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ViewTreeObserver m = textView.getViewTreeObserver();
        // The listener removes itself before setting text, so the setText below does not trigger
        // wrapping again on later layouts.
        m.removeOnGlobalLayoutListener(this);
        String text = wrapText(textView);
        if (!TextUtils.isEmpty(text)) {
          textView.setText(text);
        }
      }
    });
  }

  /**
   * A plain table cell: the text in the given colour, size (sp) and gravity, with padding left to
   * the row.
   */
  public static TextView createCellView(Context context, String text, int textColor, int textSize,
      int gravity) {
    TextView cell = new TextView(context);
    cell.setText(text);
    cell.setTextColor(textColor);
    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    cell.setGravity(gravity);
    return cell;
  }

  public static TextView createTextView(Context context, String text, int gravity,
      int minWidth, int maxWidth) {
    TextView tvSelect = new TextView(context);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        AppConfig.launchCount / 4, DensityUtil2.dpToPx(context, 46f));
    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
    tvSelect.setLayoutParams(lp);
    tvSelect.setGravity(Gravity.CENTER);
    tvSelect.setMaxLines(2);
    tvSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    tvSelect.setTextColor(Color.parseColor("#333333"));
    tvSelect.setEllipsize(TextUtils.TruncateAt.END);
    // configureTextView runs last, so its gravity replaces the Gravity.CENTER set above.
    configureTextView(tvSelect, text, gravity, minWidth, maxWidth);
    return tvSelect;
  }

  public static SpannableStringBuilder buildSizeSpan(String wholeText,
      String sizeText, float sizeVal) {
    SpannableStringBuilder builder = new SpannableStringBuilder(wholeText);
    // Only the first occurrence is styled: in "Total 99", the text "99" is spanned from index 6 to
    // 8.
    int indexPrice = wholeText.indexOf(sizeText);
    if (indexPrice != -1) {
      // The size uses the system scaledDensity through spToPxSystem, not the metrics of any
      // context.
      builder.setSpan(new AbsoluteSizeSpan(DensityUtil2.spToPxSystem(sizeVal)), indexPrice,
          sizeText.length() + indexPrice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return builder;
  }

  public static SpannableStringBuilder buildColorSpan(String wholeText,
      String sizeText, float sizeVal, int color) {
    SpannableStringBuilder builder = buildSizeSpan(wholeText, sizeText, sizeVal);
    // The index is looked up again, so the colour covers the same first occurrence as the size
    // span.
    int indexPrice = wholeText.indexOf(sizeText);
    if (indexPrice != -1) {
      builder.setSpan(new ForegroundColorSpan(color), indexPrice, sizeText.length() + indexPrice,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return builder;
  }

  public static float measureTextWidth(String text, TextView tv) {
    if (tv == null || TextUtils.isEmpty(text)) {
      return 0;
    }
    return tv.getPaint().measureText(text);
  }

  public static float measureTextWidthScaled(Context mContext, @NonNull String str, int textSize) {
    TextPaint textPaint = new TextPaint();
    DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
    // textSize is in sp: 14 at a scaledDensity of 2 measures with a 28 px paint.
    textPaint.setTextSize(metrics.scaledDensity * textSize);
    return textPaint.measureText(str);
  }

  public static void configureTextView(TextView tv, String text, int gravity, int minWidth,
      int maxWidth) {
    tv.setText(text);
    tv.setGravity(gravity);
    tv.setMinWidth(minWidth);
    tv.setMaxWidth(maxWidth);
  }
}
