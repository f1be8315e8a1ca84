/*
 * Styles a TextView from JSON props. After the parent's margins and background, it sets a positive
 * textSize, then applies either a left-to-right text gradient, when both gradient color keys are
 * present, or a solid textColor.
 */
package app.viewstyle;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import cn.DorteMex.util.ColorUtil;

import com.google.gson.JsonObject;

@SuppressWarnings("ConstantConditions")
public class TextStyle extends MarginBackgroundStyle {


    @Override
    public void apply(@NonNull View view, @NonNull JsonObject props) {
        // This check runs before super.apply, so other views get no margin or background from this
        // style.
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = ((TextView) view);
        super.apply(view, props);
        if (props.has("textSize")) {
            float textSize = optFloat(props.get("textSize"), 0F);
            if (textSize > 0) {
                // TextView.setTextSize(float) reads the value as sp; a zero, negative or
                // unparseable size is ignored.
                textView.setTextSize(textSize);
            }
        }
        if (props.has("textStartColor") && props.has("textEndColor")) {
            view.getContext();
            int startColor = ColorUtil.parseColor(optString(props.get("textStartColor"), ""), 0);
            view.getContext();
            int endColor = ColorUtil.parseColor(optString(props.get("textEndColor"), ""), 0);
            // Skipped when both colors fall back to 0, the parse default.
            if (startColor != 0 || endColor != 0) {
                applyGradient(textView, startColor, endColor);
            }
        } else if (props.has("textColor")) {
            view.getContext();
            int parse = ColorUtil.parseColor(optString(props.get("textColor"), ""), 0);
            if (parse != 0) {
                // A paint shader overrides the text color, so any gradient from an earlier apply
                // is cleared before the solid color is set.
                textView.getPaint().setShader(null);
                textView.setTextColor(parse);
            }
        }
    }

    @Override
    public void registerKeys() {
        super.registerKeys();
        addAllowedKey("textColor");
        addAllowedKey("textSize");
        addAllowedKey("textStartColor");
        addAllowedKey("textEndColor");
    }

    /**
     * The gradient is sized from the text present now, so text set later keeps the old span.
     */
    public final void applyGradient(TextView targetTextView, @ColorInt int startColor, @ColorInt int endColor) {
        if (targetTextView == null || targetTextView.getContext() == null) {
            return;
        }
        // 获取文本的字数长度
        int textLength = targetTextView.getText().length();

        // 获取单个字符的宽度
        TextPaint paint = targetTextView.getPaint();
        // Estimates the width as text size times character count: 14px text of 5 characters gives
        // a 70px span. CLAMP paints any characters past that span in endColor.
        float textViewWidth = paint.getTextSize() * textLength;

        LinearGradient linearGradient = new LinearGradient(
                0, 0, textViewWidth, 0, startColor, endColor,
                Shader.TileMode.CLAMP);

        paint.setShader(linearGradient);
        targetTextView.invalidate();
    }

}
