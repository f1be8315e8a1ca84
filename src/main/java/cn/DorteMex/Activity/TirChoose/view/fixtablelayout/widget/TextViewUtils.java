/*
 * Builds fixed-size text cells for a table layout and measures how wide a string draws in a given
 * TextView.
 */
package cn.DorteMex.Activity.TirChoose.view.fixtablelayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;

public class TextViewUtils {

	/*
	 * 创建居中、最多两行的文本单元格
	 */
	public static TextView createCommentTextView(Context context, String content, int gravity, int minWidth) {
		TextView commentTitleText = new TextView(context);
		// Width is a quarter of CGlobal.screenWidth by integer division, so 1080 gives 270. Height
		// is 46 passed through DensityUtils.dp2px.
		LayoutParams parms = new LayoutParams((CGlobal.screenWidth / 4),
				DensityUtils.dp2px(context, 46.0F));
		parms.addRule(RelativeLayout.CENTER_IN_PARENT);
		commentTitleText.setLayoutParams(parms);
		// This centering is replaced by the gravity argument inside applyTextAndLayout, so only
		// the caller's gravity takes effect.
		commentTitleText.setGravity(Gravity.CENTER);
		commentTitleText.setMaxLines(2);
		commentTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		commentTitleText.setTextColor(Color.parseColor("#333333"));
		commentTitleText.setEllipsize(TextUtils.TruncateAt.END);
		applyTextAndLayout(commentTitleText, content, gravity, minWidth);
		return commentTitleText;
	}

	private static void applyTextAndLayout(TextView textView, String text, int gravity, int width) {
		textView.setText(text);
		textView.setGravity(gravity);
		textView.setMinWidth(width);
	}

	/**
	 * Returns 0 for a null view or null or empty content. Otherwise it returns the single-line
	 * width, in pixels, of content drawn with the view's current paint and text size.
	 */
	public static float measureTextWidth(String content, TextView textView) {
		float measureResult = 0;
		if (textView == null || TextUtils.isEmpty(content)) {
			return measureResult;
		}
		TextPaint paint = textView.getPaint();
		measureResult = paint.measureText(content);
		return measureResult;
	}
}
