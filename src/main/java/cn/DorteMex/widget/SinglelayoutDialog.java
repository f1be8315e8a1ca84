/*
 * Builds a fixed-size reminder dialog. Builder stores a close callback, an action callback and the
 * outside-touch flag; create() makes a SingleImageDialog, sizes it from the screen width, sets an
 * Arial font on text1 and wires two clicks. Each click runs its optional callback first, then
 * dismisses the dialog, then reports the click to Sensors Data tracking. The listeners are read
 * from the builder at click time, so setting them after create() still takes effect, while the
 * outside-touch flag is copied at create() time and must be set before.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SinglelayoutDialog extends DialogBase {
    public SinglelayoutDialog(Context context, int files) {
        super(context, files);
    }
    public static class Builder {
        private Context context;
        private int styleResId;

        private SingleImageDialog.OnCloseListener closeClickListener;
        private boolean canceledOnTouchOutside=true;
        private View.OnClickListener clickListener;

        public Builder(Context context, int styleResId) {
            this.context = context;
            this.styleResId=styleResId;
        }

        /**
         * Returns a SingleImageDialog, not a SinglelayoutDialog; each call builds a new dialog
         * with fresh click handlers that read this builder's fields.
         */
        public SingleImageDialog create() {
            final SingleImageDialog dialog = new SingleImageDialog(context,styleResId);
            // Both sizes scale from the screen width alone, with integer division after
            // multiplying: on a 1080-pixel-wide screen the width is 1080*264/360 = 792 and the
            // height is 1080*355/360 = 1065.
            int dialogWidth = ScreenInfo.screenWidth * 264 / 360;
            int dialogHeight = ScreenInfo.screenWidth * 355 / 360;
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = dialogWidth;
            win.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.getView().findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (closeClickListener != null) {
                        closeClickListener.onClose();
                    }
                    // Dismissal comes after the callback, so the callback runs while the dialog is
                    // still showing.
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            RelativeLayout dialog_layout =(RelativeLayout) dialog.getView().findViewById(cn.DorteMex.android.R.id.dialog_layout);
            ViewGroup.LayoutParams layoutParams= dialog_layout.getLayoutParams();
            // Only the width is set on the window; the height is written into the dialog_layout
            // container's existing params object in place.
            layoutParams.height = dialogHeight;
            final TextView remindGo=(TextView) dialog.findViewById(cn.DorteMex.android.R.id.remind_go);
            Typeface font_arial = Typeface.createFromAsset(context.getAssets(), "fonts/Arial.ttf");
            TextView text1=(TextView) dialog.findViewById(cn.DorteMex.android.R.id.text1);
            text1.setTypeface(font_arial);
            remindGo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (clickListener !=  null) {
                        clickListener.onClick(v);
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return dialog;
        }
        public SinglelayoutDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside=canceledOnTouchOutside;
            return this;
        }
        public SinglelayoutDialog.Builder setOnCloseClickListener(SingleImageDialog.OnCloseListener onCloseClickListener) {
            this.closeClickListener = onCloseClickListener;
            return this;
        }
        public SinglelayoutDialog.Builder setClickListener(View.OnClickListener onImageClickListener) {
            this.clickListener = onImageClickListener;
            return this;
        }
    }
}
