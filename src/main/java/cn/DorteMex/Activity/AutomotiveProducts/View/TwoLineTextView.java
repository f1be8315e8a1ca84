/*
 * Text view that cuts itself to two lines once its text is laid out, and remembers how many lines
 * the full text needed. SetTextString lifts the line limit, swaps out any earlier pre-draw
 * listener and then sets the text. On the next pre-draw pass the listener records the line count
 * and caps the view; isMoreTwo later reads that count.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 只显示两行的 TextView
 */
public class TwoLineTextView extends TextView {

	/**
	 * The limit isMoreTwo compares against; the pre-draw cap below stays at two whatever this
	 * holds.
	 */
	private int MAX = 2;
	private int maxLines = 0;
	private boolean hasMesure = false;
	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	public TwoLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public TwoLineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwoLineTextView(Context context) {
		this(context, null);
	}

	public void setMAX(int max) {
		this.MAX = max;
	}

	public void setHasMesure(boolean isMesure){
		hasMesure = isMesure;
	}
	
	/**
	 * Clearing hasMesure and lifting maxLines first lets getLineCount see the whole text, so five
	 * lines are recorded before the view is cut to two.
	 */
	public void SetTextString(String text) {
		ViewTreeObserver vto = getViewTreeObserver();
		hasMesure =false;
		
		setMaxLines(Integer.MAX_VALUE);
		if (preDrawListener != null) {
			vto.removeOnPreDrawListener(preDrawListener);
		}
		preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// The flag makes the count be taken once per text; returning true never cancels
				// the draw.
				if (!hasMesure) {
					maxLines = getLineCount();
					hasMesure = true;
					if (maxLines > 2) {
						setMaxLines(2);
					}
				}
				return true;
			}
		};
		vto.addOnPreDrawListener(preDrawListener);

		setText(text);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public boolean isMoreTwo(){
		return maxLines > MAX;	
	}
	

}
