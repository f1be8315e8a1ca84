package cn.DorteMex.weidget.popover;

import android.view.View;

/**
 * Options of one popup, filled by {@link Popover.Builder} and read by BasePopupView when it shows.
 */
public class PopupConfig {

    /** The view the popup attaches to; required for attached popups. */
    public View atView;

    /** Side of atView to show on; null lets the popup view decide (see BasePopupView#setShowUp). */
    public PopupPosition popupPosition;

    /** Centres the popup horizontally on atView instead of aligning it with atView's left edge. */
    public boolean isCenterHorizontal = false;

    public boolean isDismissOnTouchOutside = true;

    public boolean isDismissOnBackPressed = true;

    /** Dims the window behind the popup. */
    public boolean hasShadowBg = true;

    /** Takes input focus while shown (needed for the back key to reach the popup). */
    public boolean isRequestFocus = true;

    /** Releases the popup window after dismiss; the next show builds a new one. */
    public boolean isDestroyOnDismiss = false;

    /** Maximum width in px; 0 means no limit. */
    public int maxWidth = 0;

    /** Maximum height in px; 0 means no limit. */
    public int maxHeight = 0;

    /** Horizontal and vertical offsets in px, added to the computed position. */
    public int offsetX = 0;

    public int offsetY = 0;

    public PopupCallback popupCallback;
}
