/*
 * Reads a cell's layout style from JSON and applies it to an Android view: width, height, aspect
 * ratio, background colour, margin, padding and column span. readJson sets the inherited color,
 * margin and padding values, along with flags that record which of them the JSON supplied. Each
 * apply method picks the JSON value first. Failing that, it uses the default value, but only while
 * fixed layout is on; otherwise it leaves the view untouched. The default setters are ignored once
 * fixed layout is on, so defaults only take effect if they are set before setFixedLayout(true).
 */
package com.dortemex.ui.component.cell;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.core.BaseStyle;
import com.dortemex.ui.component.json.JsonParser;
import com.dortemex.ui.component.util.Logger;

import java.util.Arrays;

/**
 * 1.加入默认样式 2.加入默认的View初始化动作
 */
public class StyledCell extends BaseStyle {

	private static final String WIDTH_KEY = "width";
	private static final String HEIGHT_KEY = "height";
	private static final String COL_SPAN_KEY = "colSpan";

	/**
	 * Layout size in pixels or a LayoutParams constant; MATCH_PARENT and WRAP_CONTENT are also the
	 * fallbacks readJson passes to parseSize.
	 */
	public int width = ViewGroup.LayoutParams.MATCH_PARENT;
	public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int colSpan = 1;
	/**
	 * Fallback values used only while fixedLayout is true and the JSON gave nothing; each array
	 * holds left, top, right, bottom.
	 */
	private int defaultBgColor = Color.TRANSPARENT;
	private final int[] defaultMargin = new int[] { 0, 0, 0, 0 };
	private final int[] defaultPadding = new int[] { 0, 0, 0, 0 };
	/**
	 * Set by readJson when the JSON supplied the matching property, which makes the JSON value win
	 * over the defaults in the apply methods.
	 */
	private boolean hasBgColor = false;
	private boolean hasMargin = false;
	private boolean hasPadding = false;
	private boolean fixedLayout = false;

	@Override
	public void readJson(@Nullable JsonObject jsonObject) {
		// A null object leaves every field unchanged.
		if (jsonObject == null) {
			return;
		}
		JsonParser jsonParser = new JsonParser(jsonObject);
		String bgColorStr = jsonParser.getString("bgColor");
		// An absent or empty bgColor keeps hasBgColor false, so applyBackground can fall back to
		// the default colour.
		if (!TextUtils.isEmpty(bgColorStr)) {
			this.color = parseColor(bgColorStr);
			hasBgColor = true;
		}

		if (jsonObject.has(WIDTH_KEY)) {
			this.width = parseSize(jsonParser.getString(WIDTH_KEY), ViewGroup.LayoutParams.MATCH_PARENT);
		}
		if (jsonObject.has(HEIGHT_KEY)) {
			this.height = parseSize(jsonParser.getString(HEIGHT_KEY), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		if (jsonObject.has("aspectRatio")) {
			this.aspectRatio = jsonParser.getFloat("aspectRatio");
		}
		// In the array form, entries are copied by position up to the shorter of the two lengths;
		// an entry that fails to parse is logged and keeps its previous value.
		JsonArray jsonMargin = jsonParser.getJsonArray("margin");
		if (jsonMargin != null) {
			int length = Math.min(margin.length, jsonMargin.size());
			for (int i = 0; i < length; ++i) {
				try {
					margin[i] = parseSize(jsonMargin.get(i).getAsString(), 0);
				} catch (Exception e) {
					e.printStackTrace();
					Logger.error(e);
				}
			}
			if (length > 0) {
				hasMargin = true;
				// A short array repeats its last slot into the rest, e.g. two entries parsed as 8
				// and 4 give 8, 4, 4, 4 when margin has four slots; an empty array leaves
				// hasMargin false.
				Arrays.fill(margin, length, margin.length, margin[length - 1]);
			}
		} else {
			// Otherwise margin may be a single string, which parseMargin handles.
			String marginStr = jsonParser.getString("margin");

			if (!TextUtils.isEmpty(marginStr)) {
				this.hasMargin = true;
				parseMargin(marginStr);
			}
		}
		// Padding follows the same array-or-string rules as margin.
		JsonArray jsonPadding = jsonParser.getJsonArray("padding");
		if (jsonPadding != null) {
			int length = Math.min(padding.length, jsonPadding.size());
			for (int i = 0; i < length; ++i) {
				try {
					padding[i] = parseSize(jsonPadding.get(i).getAsString(), 0);
				} catch (Exception e) {
					e.printStackTrace();
					Logger.error(e);
				}
			}
			if (length > 0) {
				hasPadding = true;
				Arrays.fill(padding, length, padding.length, padding[length - 1]);
			}
		} else {
			String paddingStr = jsonParser.getString("padding");
			if (!TextUtils.isEmpty(paddingStr)) {

				hasPadding = true;
				parsePadding(paddingStr);
			}
		}
		if (jsonParser.has(COL_SPAN_KEY)) {
			int col = jsonParser.getInt(COL_SPAN_KEY);
			// A colSpan of 0 becomes 1; any other value, negatives included, is stored as given.
			this.colSpan = (col == 0 ? 1 : col);
		}
	}

	public int getColSpan() {
		return colSpan;
	}

	public boolean isFixedLayout() {
		return fixedLayout;
	}

	/**
	 * An explicit JSON colour wins. Otherwise the default is set only under fixed layout, and only
	 * when it is not transparent, so the view keeps its own background in every other case.
	 */
	public void applyBackground(@NonNull View view) {
		if (hasBgColor) {
			view.setBackgroundColor(color);
		} else if (fixedLayout) {
			if (defaultBgColor != Color.TRANSPARENT) {
				view.setBackgroundColor(defaultBgColor);
			}
		}
	}

	/**
	 * Copies left, top, right, bottom into params; when neither JSON margins nor fixed layout
	 * apply, params is left as it was.
	 */
	public void applyMargin(@NonNull ViewGroup.MarginLayoutParams params) {
		int[] margin = null;
		if (hasMargin) {
			margin = this.margin;
		} else if (fixedLayout) {
			margin = defaultMargin;
		}
		if (margin != null) {
			params.leftMargin = margin[0];
			params.topMargin = margin[1];
			params.rightMargin = margin[2];
			params.bottomMargin = margin[3];
		}
	}

	/**
	 * Same precedence as applyMargin, passed to View.setPadding in left, top, right, bottom order.
	 */
	public void applyPadding(@NonNull View view) {
		int[] padding = null;
		if (hasPadding) {
			padding = this.padding;
		} else if (fixedLayout) {
			padding = defaultPadding;
		}
		if (padding != null) {
			view.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
	}

	public void setFixedLayout(boolean fixed) {
		fixedLayout = fixed;
	}

	/**
	 * Ignored once fixed layout is on, so it must be called before setFixedLayout(true).
	 */
	public void setDefaultBgColor(int bgColor) {
		if (fixedLayout) {
			return;
		}
		this.defaultBgColor = bgColor;
	}

	/**
	 * An array whose length is not exactly four is ignored; values are copied into the field, so
	 * later changes to the caller's array have no effect.
	 */
	public void setDefaultMargin(@NonNull int[] margin) {
		if (fixedLayout) {
			return;
		}
		if (margin.length != 4) {
			return;
		}
		defaultMargin[0] = margin[0];
		defaultMargin[1] = margin[1];
		defaultMargin[2] = margin[2];
		defaultMargin[3] = margin[3];
	}

	public void setDefaultPadding(@NonNull int[] padding) {
		if (fixedLayout) {
			return;
		}
		if (padding.length != 4) {
			return;
		}
		defaultPadding[0] = padding[0];
		defaultPadding[1] = padding[1];
		defaultPadding[2] = padding[2];
		defaultPadding[3] = padding[3];
	}
}
