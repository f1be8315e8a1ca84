/*
 * Lays out coloured text labels in one row or in several. setTags, setLabels and setDefaultTags
 * turn Label objects into LabelItem text and colour records through buildItems. addLabelViews then
 * replaces all children with one single-line TextView per item. In centred mode, the default and
 * also what setCollapsible sets, labels share one vertically centred row; otherwise they wrap onto
 * rows spaced by mLineBreak, optionally capped by mMaxLine. onLayout places labels left to right
 * and removes from the layout every label from the first one with no allowed row, so children can
 * disappear after a layout pass.
 */
package cn.DorteMex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.domain.draderex.Label;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * LabelLayout for display the label list 
 */
public class LabelLayout<T extends Label> extends ViewGroup {
	public static final int MODE_WRAP = 1;
	/**
	 * Must inflate to a GradientDrawable, since addLabelViews casts each label background to one.
	 */
	public static final  int LABEL_BG_RES = cn.DorteMex.android.R.drawable.label_bg;
	/**
	 * Width and height from the latest measure specs, in px; measureFlowHeight wraps rows against
	 * mMaxWidth.
	 */
	public int mMaxWidth;
	public int mSpecHeight;
	public boolean mTextBold;
	/**
	 * mVerticalSpacing seeds the starting height and is added per extra wrapped row, while
	 * mHorizontalSpacing is added to the height above and below the rows in both height helpers.
	 */
	public int mVerticalSpacing = 6;
	public int mHorizontalSpacing = 6;
	/**
	 * Extra px reserved when testing whether another label still fits on a wrapped row.
	 */
	public int mLineWidth = 0;
	public int mTextSize = 10;
	public int mTextColorRes = R.color.white;
	public boolean mCenterVertical = true;
	/**
	 * Horizontal gap in px after each label; the first label itself is laid out at x 0.
	 */
	public int mMarginLeft=15;
	/**
	 * Gap in px above the first row and between wrapped rows in onLayout.
	 */
	public int mLineBreak = 0;
	/** Most rows shown in the wrapping (non-centred) mode; 0 means no limit. */
	public int mMaxLine = 0;
	/** Corner radius (px) of the label backgrounds; 0 keeps the radius of LABEL_BG_RES. */
	public int mCornerRadius = 0;
	public Context mContext;

	public boolean isCompact(){
		return false;
	}

	public LabelLayout(Context context) {
		this(context, null);
	}

	public LabelLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LabelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	private int getAvailableWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return super.onInterceptTouchEvent(e);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		this.mMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
		this.mSpecHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Children are measured first because both height helpers and the width sum read their
		// measured sizes.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int height = mVerticalSpacing;
		if(mCenterVertical){
			height = measureFirstRowHeight(height);
		}else{
			height = measureFlowHeight(0, height);
		}

		if(mCenterVertical){
			int tmpCalWidth = getChildLayoutWidth();
			int measuredWidth = mMaxWidth;
			// In centred mode an at-most width shrinks to the labels' sum; e.g. labels of 80 and
			// 60 with 15px gaps sum to 170, so a 300px limit measures 170 wide.
			if(widthMode == MeasureSpec.AT_MOST && tmpCalWidth < mMaxWidth){
				measuredWidth = tmpCalWidth;
			}
			setMeasuredDimension(measuredWidth, heightMode==MeasureSpec.EXACTLY?mSpecHeight:height);
		}else{
			setMeasuredDimension(mMaxWidth, heightMode == MeasureSpec.EXACTLY ? mSpecHeight: height);
		}
	}

	/**
	 * Measure the layout height when the labels wrap into several rows.
	 * 
	 * @param width
	 *            starting row width
	 * @param height
	 *            starting height, replaced by the first row's height when there are children
	 * @return the measured height
	 */
	public final int measureFlowHeight(int width, int height) {
		int tmpWidth = width, tmpHeight = height;
		int newLine = 0;
		int rows = 1;
		for (int index = 0, count = getChildCount(); index < count; index++) {
			View c = getChildAt(index);
			int cw = c.getMeasuredWidth();
			int ch = c.getMeasuredHeight();

			tmpWidth += cw + mMarginLeft;
			if (index == 0) {
				tmpHeight = ch + mHorizontalSpacing;
			}

			// E.g. max width 200, gaps 15 and 6, mLineWidth 0 and three 80x30 labels: running
			// widths 95 and 190 fit (196 is not over 200), the third reaches 285 and starts row
			// two, so the height is 36 + 36 + 6 = 78.
			if (tmpWidth + mLineWidth + mHorizontalSpacing > mMaxWidth) {
				newLine = 1;
				rows++;
				// With a row limit the loop stops before the overflowing row's height is added;
				// with mMaxLine 1 the example gives 36 + 6 = 42.
				if (mMaxLine > 0 && rows > mMaxLine) {
					break;
				}

				// The new row starts with the label that overflowed.
				tmpWidth = cw + mMarginLeft;
			} else {
				newLine = 0;
			}

			tmpHeight += (ch + mVerticalSpacing) * newLine;
		}
		tmpHeight +=mHorizontalSpacing;

		return tmpHeight;
	}

	private int getChildLayoutWidth(){
		if(getChildCount() == 0){
			return 0;
		}
		int width = 0;

		for(int index=0;index<getChildCount();index++){
			View c = getChildAt(index);
			// Only children tagged 1 count, and addLabelViews tags every label it creates that
			// way.
			if(null != c.getTag() &&  (int)c.getTag() == 1){
				width += c.getMeasuredWidth() + this.mMarginLeft;
			}
		}
		return width;
	}

	public final int measureFirstRowHeight(int height){
		int tmpHeight = height;
		View c = null;
		// With labels the result is the first label's height plus twice mHorizontalSpacing, e.g.
		// 30 + 6 + 6 = 42; with none it is the given height plus one spacing, 6 + 6 = 12 from
		// onMeasure.
		if(getChildCount() > 0){
			c = getChildAt(0);
			tmpHeight = c.getMeasuredHeight() + mHorizontalSpacing;
		}
		tmpHeight += mHorizontalSpacing;
		return tmpHeight;
	}

	@Override
	public void onLayout(boolean change, int left, int top, int right, int bottom) {
		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();
		int left2 = this.mMarginLeft, top2 = 0;

		int count = this.getChildCount();
		View c = null;
		int  position = -10, row = 0;
		for (int i = 0; i < count; i++) {
			c = getChildAt(i);
			if(i == 0){
				// left2 starts at mMarginLeft, but the first label is placed at x 0; each later
				// label starts after the previous one's width plus the gap.
				left2 = 0;
			}
			int cw = c.getMeasuredWidth();
			// Each child is cast to TextView, so only TextViews may be added to this layout.
			String text = ((TextView)c).getText().toString();
			int ch = c.getMeasuredHeight();
			//居中显示需要设置top值
			if (mCenterVertical) {
				top2 = (height - ch) / 2;
			} else {
				top2 = this.mLineBreak;
			}
			// An overflowing label starts a new row at x 0 unless that row is not allowed: in
			// centred mode any overflow, and in wrapping mode reaching mMaxLine rows, marks the
			// previous index as the last kept one and ends the loop.
			if (left2 + cw > width) {
				row++;
				left2 = 0;
				if (mCenterVertical || (mMaxLine > 0 && row >= mMaxLine)) {
					//居中显示时只保留一行，放不下的标签从这里开始删除
					position = i - 1;
					break;
				}
			}
			if (row != 0) {
				top2 += this.mLineBreak * row;
			}
			// A row's top is mLineBreak times (row + 1) plus row label heights; e.g. mLineBreak 4
			// and 30px labels put row 0 at 4 and row 1 at 38.
			top2 += ch * row;
			// position briefly holds the right edge for layout, then the index of the last placed
			// label.
			position = c.getMeasuredWidth() + left2;

			c.layout(left2, top2, position, top2 + ch);

			left2 += cw + this.mMarginLeft;
			position = i;
		}
		//如果需要删除，同时有数据
		if (position != -10 && position != --count) {
			if (position == -1) {
				//如果删除位置的合法值是-1，则整个都删掉
				this.removeAllViews();
			} else {
				int n = count;
				//删除
				while (n > position) {
					this.removeViewAt(n);
					n--;
				}
			}
		}
	}

	/**
	 * @param marginLeft
	 *            the marginLeft to set
	 */
	public void setMarginLeft(int marginLeft) {
		this.mMarginLeft = marginLeft;
	}

	/**
	 * @param lineBreak
	 *            the lineBreak to set
	 */
	/**
	 * A collapsible layout keeps its labels on one centred row; otherwise they wrap into rows.
	 */
	public void setCollapsible(boolean collapsible) {
		setCenterVertical(collapsible);
	}

	public void setCornerRadius(int cornerRadius) {
		// Applied only when label views are built, so existing labels keep their radius until the
		// next set call.
		this.mCornerRadius = cornerRadius;
	}

	public void setMaxLine(int maxLine) {
		this.mMaxLine = maxLine;
		// Unlike the other setters, this also schedules a new measure and layout.
		requestLayout();
	}

	public void setLineBreak(int lineBreak) {
		this.mLineBreak = lineBreak;
	}

	/**
	 * Whether layout the content vertically center. Default is true.
	 */
	public void setCenterVertical(boolean value) {
		this.mCenterVertical = value;
	}

	public void addLabelViews(List<LabelItem> labelViews){
		// Existing labels are always removed first, so a null or empty list clears the layout.
		this.removeAllViews();
		if(null == labelViews || labelViews.isEmpty() ||  labelViews.size() <= 0){
			return;
		}
		for (int i = 0; i < labelViews.size(); i++) {
			LabelItem item = labelViews.get(i);
			TextView tv = new TextView(mContext);
			tv.setBackgroundResource(LABEL_BG_RES);
			GradientDrawable background = (GradientDrawable) tv
					.getBackground().mutate();
			if (mCornerRadius > 0) {
				background.setCornerRadius(mCornerRadius);
			}
			tv.setText(item.text);
			// Colours may be hex with or without a leading '#'; Color.parseColor throws
			// IllegalArgumentException for anything it cannot parse.
			if(item.backgroundColor.startsWith("#")){
				background.setColor(Color.parseColor(item.backgroundColor));
			}else{
				background.setColor(Color.parseColor(new StringBuilder("#")
						.append(item.backgroundColor).toString()));
			}
			if(item.textColor.startsWith("#")){
				tv.setTextColor(Color.parseColor(item.textColor));
			}else{
				tv.setTextColor(Color.parseColor(new StringBuilder("#")
						.append(item.textColor).toString()));
			}
			if(item.borderColor.startsWith("#")){
				background.setStroke(DimenUtil.dpToPx(0.8f), Color.parseColor(item.borderColor));
			}else{
				background.setStroke(DimenUtil.dpToPx(0.8f), Color.parseColor(new StringBuilder("#")
						.append(item.borderColor).toString()));
			}
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,this.mTextSize);
			tv.setPadding(DisplayUtil.dpToPx(getContext(), 3f), 0,
					DisplayUtil.dpToPx(getContext(), 3f), 0);
			// Tag 1 marks the view as a label for getChildLayoutWidth's width sum.
			tv.setTag(1);
			tv.setLines(1);
			Typeface font = mTextBold?Typeface.defaultFromStyle(Typeface.BOLD):Typeface.defaultFromStyle(Typeface.NORMAL);
			tv.setTypeface(font);
			this.addView(tv);
		}
		postInvalidate();
	}

	public void setDefaultTags(List<String> defaultTags) {
		if(null == defaultTags){
			return;
		}
		// Each string becomes a Label with fixed colour strings and an empty border colour, which
		// LabelItem replaces with the background colour; the texts go in as short tabs because
		// setTags shows short texts.
		List labelItems = new ArrayList<>();
		for (String text:defaultTags) {
			Label item = new Label();
			item.setColor("FBEAEC");
			item.setBorderColor("");
			item.setShortTab(text);
			item.setFontColor("FF270A");
			labelItems.add(item);
		}
		setTags(labelItems);
	}

	/**
	 * Set the tag list, only display the short tag.
	 */
	public void setTags(List<T> labels) {
		setTagsInternal(labels, false);
	}

	/**
	 * Same as setTags: shows the short tag texts.
	 */
	public void setLabels(List<T> labels) {
		setTags(labels);
	}

	/**
	 * Shows the labels, with their long texts when useLong is true.
	 */
	public void setLabels(List<T> labels, boolean useLong) {
		setTagsInternal(labels, useLong);
	}

	public void setTagsInternal(List<T> labels, boolean useLong) {
		// LabelItem is an inner class, so an instance is created here only to call buildItems for
		// this layout.
		LabelItem labelItem = new LabelItem();
		addLabelViews(labelItem.buildItems(labels, useLong));
	}

	public class LabelItem{
		public String text;
		public String backgroundColor;
		public String borderColor;
		public String textColor;
		
		public LabelItem(String text, String bgColor, String textColor, String borderColor) {
			this.text = text;
			// Empty background and text colours fall back to fixed hex strings.
			this.backgroundColor = TextUtils.isEmpty(bgColor) ? "00000000" : bgColor;
			this.textColor = TextUtils.isEmpty(textColor) ? "ffffffff" : textColor;
			// 设置了边框就用设置的颜色作为边框色，没有边框就跟背景色一样
			this.borderColor = TextUtils.isEmpty(borderColor) ? this.backgroundColor
					: borderColor;
		}

		public LabelItem(){
		}

		public LabelItem createItem(Label t, boolean useLong) {
			// useLong picks the long text, otherwise the short one; the colours are passed on for
			// defaulting.
			String tag = useLong ? t.getLongTab() : t.getShortTab();
			return new LabelItem(tag, t.getColor(), t.getFontColor(),
					t.getBorderColor());
		}

		public List<LabelItem> buildItems(List<T> ts, boolean useLong) {
			List<LabelItem> labelItems = new ArrayList<>();
			// A null or empty list yields an empty list, and null entries are skipped, so fewer
			// labels than entries may be shown.
			if (null != ts && ts.size() != 0) {
				for (int count = 0; count < ts.size(); count++) {
					T t = ts.get(count);
					if (null == t) {
						continue;
					}
					LabelItem labelItem = createItem(t, useLong);
					labelItems.add(labelItem);
				}
			}
			return labelItems;
		}
	}

	/**
	 * @param textBold
	 *            the textBold to set
	 */
	public void setTextBold(boolean textBold) {
		// Like text size and corner radius, this is read only when labels are built, so it must be
		// set before the tags.
		this.mTextBold = textBold;
	}

	/**
	 * @param textSize
	 *            the textSize to set
	 */
	public void setTextSize(int textSize) {
		this.mTextSize = textSize;
	}

}
