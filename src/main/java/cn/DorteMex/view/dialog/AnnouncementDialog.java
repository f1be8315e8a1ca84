/*
 * Builds a centered announcement dialog from a layout id. A Builder collects the title, the
 * content, whether a touch outside cancels, and a close callback. create() then sizes the content
 * panel from AppState values and wires the close button. It caps the panel's height once the first
 * layout pass reports its measured size, and makes the root panel the dialog's content view.
 */
package cn.DorteMex.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.AppState;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AnnouncementDialog extends DialogBase {

    public interface OnCloseListener {
        void onClose();
    }

    public static class Builder {

        public Context context;
        /**
         * Defaults to true, so a touch outside the dialog dismisses it unless
         * setCanceledOnTouchOutside is turned off through setCancelable(false).
         */
        public boolean cancelable = true;
        public String title;
        public String content;
        public OnCloseListener closeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCloseListener(OnCloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public AnnouncementDialog create() {
            final AnnouncementDialog dialog = new AnnouncementDialog(context, R.layout.dialog_announcement);
            final View view = dialog.getView();
            // When the dialog exposes no view, none of the setup below runs and an unconfigured
            // dialog is returned.
            if (view != null) {
                // Integer math multiplies before dividing, so the result truncates toward zero.
                // For example, 1080 gives 72 * 1080 / 100 = 777. The height cap works the same way
                // with 53 percent.
                final int width = 72 * AppState.launchCount / 100;
                final int maxHeight = 53 * AppState.lastVersionCode / 100;
                final LinearLayout contentLayout = view.findViewById(R.id.ll_content);
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.width = width;
                contentLayout.setLayoutParams(layoutParams);
                // The callback runs before dismiss(), so the listener still sees the dialog as
                // showing.
                view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (closeListener != null) {
                            closeListener.onClose();
                        }
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Empty or null text leaves whatever the layout already holds in that view.
                if (!TextUtils.isEmpty(title)) {
                    ((TextView) view.findViewById(R.id.tv_title)).setText(title);
                }
                if (!TextUtils.isEmpty(content)) {
                    ((TextView) view.findViewById(R.id.tv_content)).setText(content);
                }
                // The measured height is only known after layout, so the cap is applied in this
                // callback. For example, a measured 900 against a cap of 600 becomes 600. Shorter
                // content keeps its own height.
                contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int measuredHeight = contentLayout.getMeasuredHeight();
                        if (measuredHeight > (maxHeight)) {
                            layoutParams.height = maxHeight;
                            contentLayout.setLayoutParams(layoutParams);
                        }
                        // The listener removes itself after the first pass, so the check runs once
                        // and setting the height does not trigger it again.
                        contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                LinearLayout mContentView = view.findViewById(R.id.ll_root);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
                dialog.setContentView(mContentView);
                // Only touches outside are governed here. The back-key cancel behaviour is left as
                // DialogBase sets it.
                dialog.setCanceledOnTouchOutside(cancelable);
            }
            return dialog;
        }

    }


    public AnnouncementDialog(Context context, int layoutId, int theme) {
        super(context, layoutId, theme);
    }

    public AnnouncementDialog(Context context, int layoutId) {
        super(context, layoutId);
    }
}
