/*
 * Vertical LinearLayout that frames its content with a top band and a bottom band, each made of a
 * background-coloured block and a coloured line. The top band puts the block above the line and
 * the bottom band puts the line above the block. Heights and colours come from the T styleable by
 * index, and a true isTop or isBottom suppresses that band. The bands are added on the first
 * global layout, once the inflated children exist, and the listener is then removed so that later
 * layouts do not add them again.
 */
package cn.DorteMex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.DorteMex.android.R;

public class HomeMarginView extends LinearLayout {

	private int lineHeight;
	private int linecolor;
	View InterView;
	private int backgroundHeight;
	private int backgroundcolor;
	/**
	 * 顶部view 底部view
	 */
	LinearLayout TopView, BottomView;
	private boolean isTop, isBottom;

	public HomeMarginView(Context context) {
		this(context, null);
	}

	public HomeMarginView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeMarginView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Indices 0 to 5 are read in order as line height, line colour, block height, block
		// colour, isTop and isBottom.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.T);
		lineHeight = a.getDimensionPixelSize(0, 0);
		linecolor = a.getColor(1, -1);
		backgroundHeight = a.getDimensionPixelSize(2, 0);
		backgroundcolor = a.getColor(3, -1);
		isTop = a.getBoolean(4, false);
		isBottom = a.getBoolean(5, false);
		a.recycle();
		TopView = new LinearLayout(getContext());
		BottomView = new LinearLayout(getContext());
		TopView.setOrientation(LinearLayout.VERTICAL);
		BottomView.setOrientation(LinearLayout.VERTICAL);
		setOrientation(LinearLayout.VERTICAL);
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (!isTop) {
					addTopView(this);
				}
				if (!isBottom) {
					addBottomView(this);
				}

			}
		});
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	/**
	 * Inserting at index 0 moves the original first child to index 1, which is where InterView is
	 * taken from. The listener is removed here only when no bottom band will follow.
	 */
	private void addTopView(ViewTreeObserver.OnGlobalLayoutListener lister) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		TopView.setLayoutParams(params);
		addView(TopView, 0);
		InterView = getChildAt(1);
		View view = new View(getContext());
		view.setBackgroundColor(backgroundcolor);
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, backgroundHeight));
		TopView.addView(view);

		View view2 = new View(getContext());
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
		view2.setBackgroundColor(linecolor);
		view2.setLayoutParams(params2);
		TopView.addView(view2);
		if (isBottom) {
			removeViewTreeObserver(lister);
		}
	}

	private void addBottomView(ViewTreeObserver.OnGlobalLayoutListener lister) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		BottomView.setLayoutParams(params);
		// Appended after all current children, so it always sits last; this is the final step, so
		// the listener is removed unconditionally.
		addView(BottomView);
		View view2 = new View(getContext());
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
		view2.setBackgroundColor(linecolor);
		view2.setLayoutParams(params2);
		BottomView.addView(view2);

		View view3 = new View(getContext());
		view3.setBackgroundColor(backgroundcolor);

		view3.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, backgroundHeight));
		BottomView.addView(view3);
		removeViewTreeObserver(lister);
	}

	@SuppressLint("NewApi")
	public void removeViewTreeObserver(ViewTreeObserver.OnGlobalLayoutListener lister) {
		// The removal method was renamed in API 16; both branches remove the same listener.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getViewTreeObserver().removeGlobalOnLayoutListener(lister);
		} else {
			getViewTreeObserver().removeOnGlobalLayoutListener(lister);
		}

	}
}
