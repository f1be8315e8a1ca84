/*
 * A KeyboardView subclass that holds a key background drawable set from outside. drawKey paints
 * that drawable over a single key, while onDraw and setKeyboard defer to the framework view.
 */
package cn.DorteMex.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class TuhuKeyboardView extends KeyboardView {

	private static final String TAG = "TuhuKeyboardView";

	private Drawable keyBackground;

	public TuhuKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public TuhuKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void drawKey(Keyboard.Key key, Canvas canvas) {
		// The bounds span the key's x and y and its width and height, so the drawable covers
		// exactly that key.
		keyBackground.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
		keyBackground.draw(canvas);
	}

	public void setKeyBackground(Drawable keyBackground){
		this.keyBackground = keyBackground;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void setKeyboard(Keyboard keyboard) {
		super.setKeyboard(keyboard);

	}
}
