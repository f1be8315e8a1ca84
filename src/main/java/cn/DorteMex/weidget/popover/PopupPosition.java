package cn.DorteMex.weidget.popover;

/**
 * Side of the anchor view on which an attached popup is placed.
 */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
