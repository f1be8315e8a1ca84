package cn.DorteMex.util.keyboard;

/**
 * Told when the soft keyboard opens or closes (see KeyboardUtil.attach).
 */
public interface IPanelHeightTarget {

    void onPanelHeightChanged(boolean isOpened);
}
