/*
 * A vertical index bar that spreads a list of labels evenly down its height, by default '#'
 * followed by A to Z, and maps touches to them. dispatchTouchEvent turns the touch position into
 * an index and stores it in selectedIndex, which onDraw highlights. When the index changes, it
 * also notifies the listener and updates an optional preview TextView.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.dortemex.util.DisplayUtil;

public class SideBar extends View {

	public OnLetterChangedListener letterListener;
	public String[] letters = new String[] { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	public int selectedIndex = -1;
	public Paint paint = new Paint();
	private TextView textDialog;

	public SideBar(Context context) {
		super(context);
		this.context = context;
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public Context context;
	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldIndex = selectedIndex;
		final OnLetterChangedListener listener = letterListener;
		// The index is the touch's share of the height; with a height of 540 and 27 letters, y =
		// 100 gives (int)(100 / 540 * 27) = 5, the letter E.
		final int i = (int) (y / getHeight() * letters.length);

		if (action != MotionEvent.ACTION_UP) {
			this.setBackgroundResource(R.drawable.sidebar_background);
			// The listener and the preview only fire when the index changes, so dragging within
			// one slot reports once; the range check drops touches below the bar.
			if (oldIndex != i) {
				if (i >= 0 && i < letters.length) {
					if (listener != null) {
						listener.onLetterChanged(letters[i]);
					}
					if (textDialog != null) {
						textDialog.setText(letters[i]);
						textDialog.setVisibility(View.VISIBLE);
					}
					selectedIndex = i;
					invalidate();
				}
			}
		} else {
			// On release the background is cleared and the preview hidden, but selectedIndex is
			// kept, so the last letter stays highlighted.
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
		}
		// Consuming every event keeps the later move and up events coming to this view.
		return true;
	}

	public String[] getAbcStr() {
		return letters;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer slot height; each label's baseline sits at the bottom of its slot, so with 540
		// px and 27 labels, label 0 is drawn at y = 20.
		int singleHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.DKGRAY);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(DisplayUtil.spToPx(context, 10));
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#FF270A"));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2f;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset after each label so the highlight colour and fake bold do not carry over,
			// which is why every paint setting is applied again at the top of the loop.
			paint.reset();
		}

	}

	public void setAbcStr(String[] abcs) {
		this.letters = abcs;
		this.invalidate();
	}

	public void setChooseText(String text) {
		// The first exact match wins; with no match, selectedIndex keeps its previous value.
		for (int i = 0; i < letters.length; i++) {
			if (letters[i].equals(text)) {
				selectedIndex = i;
				break;
			}
		}
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnLetterChangedListener letterListener) {
		this.letterListener = letterListener;
	}

	/** The view that shows the touched letter while the bar is held; hidden on release. */
	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public interface OnLetterChangedListener {
		void onLetterChanged(String s);
	}
}
