/*
 * Holds one Typeface and applies it, with optional fake bold, to TextViews. The face is loaded
 * from an asset path through the application instance, or is Typeface.DEFAULT for a null path.
 * setTypefacePath replaces the held face for later applyTypeface calls; applyDefaultTypeface
 * ignores it.
 */
package cn.DorteMex.Activity.painting.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import cn.DorteMex.ui.TuHuApplication;

/**
 * 自定义字体设置
 */
public class TextTypeFaceUtil {

	private Typeface typeface;

	public TextTypeFaceUtil(String filePath) {
		typeface = loadTypeface(filePath);
	}

	/**
	 * 加载字体
	 */
	public Typeface loadTypeface(String filesPath) {
		Typeface typeface;
		if (filesPath == null) {
			typeface = Typeface.DEFAULT;
		} else {
			// createFromAsset throws if the path does not name a readable font asset.
			typeface = Typeface.createFromAsset(TuHuApplication
					.getInstance().getAssets(), filesPath);
		}
		return typeface;
	}

	/**
	 * 加载默认字体
	 */
	public void applyDefaultTypeface(TextView textView, boolean isJiacu) {
		textView.setTypeface(Typeface.DEFAULT);
		setFakeBold(textView, isJiacu);
	}

	/**
	 * 加载自定义字体
	 */
	public void applyTypeface(TextView textView, boolean isBold) {
		textView.setTypeface(typeface);
		setFakeBold(textView, isBold);
	}


	/**
	 * 加粗设置
	 */
	public void setFakeBold(TextView textView, boolean isBold) {
		// Fake bold is set on the view's own paint, so it stays until set again.
		TextPaint tp = textView.getPaint();
		tp.setFakeBoldText(isBold);
	}

	/**
	 * 选择的类型
	 */
	public void setTypefacePath(String type) {
		typeface = loadTypeface(type);
	}

}
