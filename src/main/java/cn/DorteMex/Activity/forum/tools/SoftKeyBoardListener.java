/*
 * Detects the soft keyboard from changes in the visible window height on each global layout of an
 * activity's decor view. The first layout only records the height. After that, a drop of more than
 * 200 pixels is reported as shown and a rise of more than 200 as hidden, each with the size of the
 * change. The recorded height is updated only then. setOnSoftKeyBoardChangeListener creates the
 * watcher and sets its listener.
 */
package cn.DorteMex.Activity.forum.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {

    private OnSoftKeyBoardChangeListener listener;
    private View decorView;
    int lastHeight;
    public SoftKeyBoardListener(Activity activity){
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                System.out.println(""+height);
                if(lastHeight==0){
                    lastHeight = height;
                    return;
                }
                if(lastHeight==height)return;
                // Smaller changes leave lastHeight untouched, so they add up; e.g. 1800 then 1000
                // reports shown(800), and back to 1800 reports hidden(800).
                if(lastHeight-height>200){
                    if(listener!=null)listener.onKeyboardShown(lastHeight-height);
                    lastHeight = height;
                }else if(height-lastHeight>200){
                    if(listener!=null)listener.onKeyboardHidden(height-lastHeight);
                    lastHeight = height;
                }
            }
        });
    }
    private void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public static void setOnSoftKeyBoardChangeListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
         SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
         softKeyBoardListener.setListener(onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }

}
