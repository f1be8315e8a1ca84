/*
 * A horizontal, centred row made of a text label followed by a 30 by 30 indicator image, both
 * created in code by init whichever constructor is used. Alongside the two views it holds a list
 * of filter strings, a key, a value and an indicator-down flag that starts true. These are plain
 * fields set and read by callers, and nothing here ties them to the label or the image.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class FilterButton extends LinearLayout {
	private TextView filterLabel;
	private ImageView filterIndicator;
	private ArrayList<String> filterData;
	private boolean isIndicatorDown = true;
	private String filterKey;
	private String filterValue;

	public FilterButton(Context context) {
		super(context);
		init(context);
	}

	public FilterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public FilterButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	/**
	 * Every constructor ends here, so the label is child 0 and the indicator is child 1, each with
	 * 10 px side margins and 5 px top and bottom margins.
	 */
	private void init(Context context) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		filterLabel = new TextView(context);
		filterIndicator = new ImageView(context);
		filterData = new ArrayList<String>();

		LayoutParams lpTextView = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpTextView.setMargins(10, 5, 10, 5);
		addView(filterLabel, lpTextView);

		// Fixed size of 30 by 30 pixels, not scaled by screen density.
		LayoutParams lpImageView = new LayoutParams(30, 30);
		lpImageView.setMargins(10, 5, 10, 5);
		addView(filterIndicator, lpImageView);

		invalidate();
	}

	/**
	 * Sets the text of the filterLabel element from a string resource id.
	 * 
	 * @param resid
	 */
	public void setFilterLabelText(int resid) {
		getFilterLabel().setText(resid);
	}

	/**
	 * Sets the text of the filterLabel element from a text string.
	 * 
	 * @param text
	 */
	public void setFilterLabelText(String text) {
		getFilterLabel().setText(text);
	}

	/**
	 * Sets the image of filterIndicator from a drawable resource id.
	 * 
	 * @param img
	 */
	public void setFilterIndicatorImage(int img) {
		getFilterIndicator().setImageResource(img);
	}

	/**
	 * Sets the image of filterIndicator from a drawable.
	 * 
	 * @param img
	 */
	public void setFilterIndicatorImage(Drawable img) {
		getFilterIndicator().setImageDrawable(img);
	}

	/**
	 * get the text value from the filterLabel
	 * 
	 * @return String
	 */
	public String getFilterLabelText() {
		return this.getFilterLabel().getText().toString();
	}

	public TextView getFilterLabel() {
		return filterLabel;
	}

	/**
	 * Only the field changes: the TextView added by init stays in the layout, and later
	 * setFilterLabelText and getFilterLabelText calls use the new view.
	 */
	public void setFilterLabel(TextView filterLabel) {
		this.filterLabel = filterLabel;
		invalidate();
	}

	public ImageView getFilterIndicator() {
		return filterIndicator;
	}

	/**
	 * As with setFilterLabel, the ImageView added by init stays in the layout, and later image
	 * setters go to the new view.
	 */
	public void setFilterIndicator(ImageView filterIndicator) {
		this.filterIndicator = filterIndicator;
		invalidate();
	}

	public ArrayList<String> getFilterData() {
		return filterData;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getFilterData.
	 */
	public void setFilterData(ArrayList<String> filterData) {
		this.filterData = filterData;
	}

	public String getFilterKey() {
		return filterKey;
	}

	public void setFilterKey(String filterKey) {
		this.filterKey = filterKey;
	}

	public String getFilterValue() {
		return filterValue;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}
	public boolean isIndicatorDown() {
		return isIndicatorDown;
	}

	/**
	 * Only records the flag; the indicator image is not changed here.
	 */
	public void setIsIndicatorDown(boolean isIndicatorDown) {
		this.isIndicatorDown = isIndicatorDown;
	}
}
