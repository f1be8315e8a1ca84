package cn.DorteMex.weidget.popover;

import cn.DorteMex.weidget.popover.view.BasePopupView;

/**
 * Lifecycle callbacks of a popup: onCreated once when its window is first built, beforeShow and
 * onShow around each show, beforeDismiss and onDismiss around each dismiss, and onClickOutside for
 * a touch outside the popup.
 */
public interface PopupCallback {

    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void onClickOutside(BasePopupView popupView);
}
