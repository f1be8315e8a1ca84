/*
 * Turns delete key presses into callbacks on DelKeyListener by wrapping the input connection the
 * keyboard talks to. When a listener is set, each delete key down is consumed and handed to it, so
 * it never reaches the text. Single-character backspaces that a keyboard sends as
 * deleteSurroundingText are first turned into delete key events, so they take the same path.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import cn.DorteMex.ui.DTReportAPI;

public class LicensePlateEditText extends AppCompatEditText {

    private DelKeyListener delKeyEventListener;

    public LicensePlateEditText(Context context) {
        super(context);
    }

    public LicensePlateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LicensePlateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        // A null connection is passed back as is; otherwise every keyboard call goes through the
        // wrapper below.
        return new DelKeyInputConnection(connection, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The normal touch handling still runs, but returning false reports the event as not
        // consumed by this view.
        super.onTouchEvent(event);

        return false;
    }

    public void setDelKeyEventListener(DelKeyListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {

        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the down event is held back; the up event and every other key still reach the
            // wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                boolean delete = event.getKeyCode() == KeyEvent.KEYCODE_DEL;
                if (delete) {
                    if (delKeyEventListener != null) {
                        delKeyEventListener.onDelKey();
                        return true;
                    }
                }
            }
            return super.sendKeyEvent(event);
        }

        // some input methods delete via deleteSurroundingText instead of a DEL key event
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a one-character backspace before the cursor is mapped. Because of &&, the up
            // event is sent only if the down event returned true.
            if (beforeLength == 1 && afterLength == 0) {
                boolean result = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                return result;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean finishComposingText() {
            // Exceptions from the wrapped connection are reported through DTReportAPI and returned
            // as false instead of propagating.
            try {
                return super.finishComposingText();
            } catch (Exception e) {
                DTReportAPI.reportException(e,null);
                e.printStackTrace();
                return false;
            }
        }

    }

    public interface DelKeyListener {
        void onDelKey();
    }
}
