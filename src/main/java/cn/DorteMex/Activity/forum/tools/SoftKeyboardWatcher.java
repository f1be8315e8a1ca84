/*
 * Detects the soft keyboard from changes in the window's visible height. A global layout listener
 * on the decor view compares each new visible-frame height with the last recorded one and reports
 * a drop or rise of more than 200 pixels as shown or hidden, passing the difference. attach builds
 * a watcher and sets its listener.
 */
package cn.DorteMex.Activity.forum.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {
  private View decorView;
  /**
   * Zero means no height has been recorded yet; the first layout only stores the baseline.
   */
  int previousHeight;
  private KeyboardListener listener;

  public interface KeyboardListener {
    void onKeyboardHidden(int h);

    void onKeyboardShown(int h);
  }

  public SoftKeyboardWatcher(Activity activity) {
    this.decorView = activity.getWindow().getDecorView();
    this.decorView
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {

              @Override
              public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                System.out.println(height + "");
                if (previousHeight != 0) {
                  if (previousHeight != height) {
                    // 键盘弹出
                    if ((previousHeight - height) > 200) {
                      if (listener != null) {
                        listener.onKeyboardShown(previousHeight - height);
                      }
                      previousHeight = height;
                    } else if ((height - previousHeight) > 200) {
                      if (listener != null) {
                        listener.onKeyboardHidden(height - previousHeight);
                      }
                      previousHeight = height;
                    }
                  }
                } else {
                  previousHeight = height;
                }
              }
            });
  }

  public static void attach(Activity activity, KeyboardListener listener) {
    SoftKeyboardWatcher softKeyboardWatcher = new SoftKeyboardWatcher(activity);
    softKeyboardWatcher.setListener(listener);
  }

  private void setListener(KeyboardListener listener) {
    this.listener = listener;
  }
}
