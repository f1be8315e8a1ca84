package cn.DorteMex.weidget.popover;

import android.content.Context;
import android.view.View;

import cn.DorteMex.weidget.popover.view.BasePopupView;

/**
 * Entry of the popover library: a Builder collects the options in {@link #popupInfo} and hands them
 * to a popup view with {@link Builder#asCustom(BasePopupView)}.
 */
public class Popover {

    public static class Builder {

        private final Context context;

        public final PopupConfig popupInfo = new PopupConfig();

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.isDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder setPopupCallback(PopupCallback callback) {
            popupInfo.popupCallback = callback;
            return this;
        }

        /** Gives the collected options to the popup view and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
