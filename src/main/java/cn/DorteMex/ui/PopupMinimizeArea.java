package cn.DorteMex.ui;

import android.graphics.Rect;

/**
 * The on-screen area a marketing popup shrinks into when it is minimized; null while no page shows
 * a minimized-popup entry.
 */
public final class PopupMinimizeArea {

    public static Rect targetRect;

    private PopupMinimizeArea() {
    }

    public static void setTargetRect(Rect rect) {
        targetRect = rect;
    }
}
